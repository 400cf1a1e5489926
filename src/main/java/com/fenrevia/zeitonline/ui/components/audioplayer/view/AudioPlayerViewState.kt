/*
 * Holds what the audio player needs to show and play one audio item, and turns it into either a
 * plain audio teaser or a playlist teaser for the center page models. The same state can travel
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator reads them back in exactly that order. Any field added, removed or moved must be changed
 * in the constructor, writeToParcel and createFromParcel together.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.os.Parcel
import android.os.Parcelable
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel

/**
 * createFromParcel calls this constructor with positional arguments, so the order of these
 * parameters must match the read order there. audioLink is the only non-null string, and the
 * Creator depends on that.
 */
data class AudioPlayerViewState(
    val id: String?,
    val audioUuid: String?,
    val superTitle: String?,
    val title: String?,
    val description: String?,
    val articleInfo: String?,
    val duration: String?,
    val audioLink: String,
    val audioBarFillColor: String?,
    val adFreeAudioLink: String?,
    val sharingLink: String?,
    val audioType: String?,
    val access: String?,
    val subscriptionUrl: String?,
    val isBookmarked: Boolean = false,
    val image: ImageViewState? = null,
    val imageFilePath: String? = null,
    val episodeImage: ImageViewState? = null,
    val episodeImageFilePath: String? = null,
    val seriesImage: ImageViewState? = null,
    val seriesImageFilePath: String? = null,
    val poster: String?,
    val volumeImage: ImageViewState? = null,
    val playList: PlaylistData? = null,
    val seriesUrl: String? = null,
    val source: String? = null,
    val currentSourceType: String? = null,
    val entitlements: List<String>? = null,
    val snowplowTeaserEntity: TrackingModels.TeaserData? = null,
    val pageTrackingData: TrackingModels.PageData? = null,
    val articleTrackingData: TrackingModels.ArticleData? = null,
    val startingPosition:String? = null
) : Parcelable {

    // Premium audio carries the access value "premium", as AudioManagerTracker reads it too.
    fun isPremium() = access == "premium"

    /**
     * Copies this state into the teaser model by position. The supertitle is wrapped as a Variant
     * with VariantIconState.None, and a null subscriptionUrl becomes "". The image is passed
     * through unchanged, and source is passed as null.
     */
    fun toAudioTeaserViewState(): TeaserViewState.AudioTeaserViewState {
        // The nulls, empty lists and the true flag fill teaser slots that this state has no data
        // for. Since every argument is positional, each value has to line up with the
        // AudioTeaserViewState parameter order.
        return TeaserViewState.AudioTeaserViewState(
            superTitle?.let { Supertitle.Variant(it, VariantIconState.None) },
            superTitle,
            title,
            description,
            image,
            null,
            episodeImage,
            seriesImage,
            volumeImage,
            poster,
            AudioState(
                audioBarFillColor, duration, audioLink, audioUuid = audioUuid, audioType = audioType,
                adFreeAudioLink = adFreeAudioLink, access = access,
                entitlements = entitlements
            ),
            sharingLink,
            subscriptionUrl ?: "",
            emptyList(),
            null,
            null,
            emptyList(),
            playList,
            seriesUrl,
            null,
            id,
            null,
            isBookmarked,
            true,
            entitlements,
            snowplowTeaserEntity,
            pageTrackingData,
            articleTrackingData
        )
    }

    /**
     * Builds the playlist teaser. It differs from toAudioTeaserViewState in three ways: the poster
     * fallback for the image, passing source, and adding addedByUser. It also forwards its own
     * currentSourceType parameter, which defaults to null, and not the property of the same name.
     */
    fun toAudioPlaylistTeaserViewState(
        addedByUser: Boolean = false,
        currentSourceType: String? = null
    ): TeaserViewState.AudioPlaylistTeaserViewState {
        // As an example of the image choice, an image whose url is null together with poster "p"
        // gives ImageViewState("p"). If both url and poster are null, the original image object is
        // kept, even though its url is null.
        return TeaserViewState.AudioPlaylistTeaserViewState(
            superTitle?.let { Supertitle.Variant(it, VariantIconState.None) },
            superTitle,
            title,
            description,
            // Use the poster as image when the image has no URL
            image?.takeIf { it.url != null } ?: poster?.let { ImageViewState(it) } ?: image,
            null,
            episodeImage,
            seriesImage,
            volumeImage,
            poster,
            AudioState(
                audioBarFillColor, duration, audioLink, audioUuid = audioUuid, audioType = audioType,
                adFreeAudioLink = adFreeAudioLink, access = access,
                entitlements = entitlements
            ),
            sharingLink,
            subscriptionUrl ?: "",
            emptyList<SubscriptionChannel>(),
            source,
            null,
            emptyList<String>(),
            playList,
            seriesUrl,
            null,
            id,
            null,
            isBookmarked,
            true,
            addedByUser,
            currentSourceType,
            entitlements,
            snowplowTeaserEntity,
            pageTrackingData,
            articleTrackingData
        )
    }

    /**
     * Writes the fields in declaration order, and createFromParcel must read them in that same
     * order. A mismatch silently shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(audioUuid)
        parcel.writeString(superTitle)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(articleInfo)
        parcel.writeString(duration)
        parcel.writeString(audioLink)
        parcel.writeString(audioBarFillColor)
        parcel.writeString(adFreeAudioLink)
        parcel.writeString(sharingLink)
        parcel.writeString(audioType)
        parcel.writeString(access)
        parcel.writeString(subscriptionUrl)
        // Parcel has no boolean writer here, so the flag goes out as 1 or 0, and the reader treats
        // any nonzero value as true.
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeParcelable(image, flags)
        parcel.writeString(imageFilePath)
        parcel.writeParcelable(episodeImage, flags)
        parcel.writeString(episodeImageFilePath)
        parcel.writeParcelable(seriesImage, flags)
        parcel.writeString(seriesImageFilePath)
        parcel.writeString(poster)
        parcel.writeParcelable(volumeImage, flags)
        parcel.writeParcelable(playList, flags)
        parcel.writeString(seriesUrl)
        parcel.writeString(source)
        parcel.writeString(currentSourceType)
        // writeStringList also accepts a null list, and createStringArrayList reads it back as
        // null, so a missing entitlements list stays null instead of becoming empty.
        parcel.writeStringList(entitlements)
        parcel.writeParcelable(snowplowTeaserEntity, flags)
        parcel.writeParcelable(pageTrackingData, flags)
        // articleTrackingData is written with Java serialization, not as a Parcelable, so the
        // reader has to use readSerializable and cast the result.
        parcel.writeSerializable(articleTrackingData)
        parcel.writeString(startingPosition)
    }

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the state from a Parcel that writeToParcel filled.
     */
    class Creator : Parcelable.Creator<AudioPlayerViewState> {
        override fun createFromParcel(parcel: Parcel): AudioPlayerViewState {
            // The !! on the eighth read, audioLink, throws if that slot holds null. This cannot
            // happen for data that writeToParcel wrote, because audioLink is non-null. Nested
            // Parcelables are loaded with this class's class loader.
            return AudioPlayerViewState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readParcelable(AudioPlayerViewState::class.java.classLoader),
                parcel.readSerializable() as TrackingModels.ArticleData?,
                parcel.readString()
            )
        }

        /**
         * Gives an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<AudioPlayerViewState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds the creator through a static field named CREATOR.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlayerViewState> = Creator()
    }
}
