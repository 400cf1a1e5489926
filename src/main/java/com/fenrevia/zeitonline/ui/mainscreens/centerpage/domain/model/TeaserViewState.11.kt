package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels.ArticleData
import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel

abstract class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false,
    @SerializedName("teaser_view_id")
    open val id: String? = null
) : Parcelable {

    /**
     * Audio teaser that also carries audioFilePath, imageFilePath, currentSourceType and
     * startingPosition. Every constructor value is passed to BaseAudioTeaserViewState unchanged.
     */
    data class AudioTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TeaserData?,
        override var snowplowPageData: PageData?,
        override var articleTrackingData: ArticleData? = null,
        override val audioFilePath: String? = null,
        override val imageFilePath: String? = null,
        override var currentSourceType: String? = null,
        override val startingPosition: String? = null
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType,
        audioFilePath = audioFilePath,
        imageFilePath = imageFilePath,
        startingPosition = startingPosition
    ) {

        // Writes fields in a fixed order that Creator.createFromParcel reads back one for one. Any
        // field added, removed or moved here must change at the same spot there, or every later
        // read gets the wrong data.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)

            // Nullable nested objects get a leading int flag, 0 for null and 1 for present,
            // because writeToParcel cannot be called on null. The reader checks this flag before
            // calling the matching CREATOR.
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            if (volumeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volumeImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(poster)
            // No flag here: audioState is non-null, so the reader always calls AudioState.CREATOR
            // straight away.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            // Layout is flag, then count, then each channel. For example, two channels are written
            // as 1, 2, channel, channel, while null is written as a single 0.
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionChannels.size)
                for (channel in subscriptionChannels) {
                    channel.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // writeStringList encodes null itself, so no flag is needed, and createStringArrayList
            // returns null for it on the reading side.
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                playList.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            // Booleans travel as ints, 1 for true and 0 for false.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            parcel.writeStringList(entitlements)

            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The safe call is needed because a var property cannot be smart-cast after the
                // null check. The flag is already written, so a non-null value is expected here.
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            // Goes through Java serialization rather than a flag, and a null value is written and
            // read back as null.
            parcel.writeSerializable(articleTrackingData)
            // These four fields exist only on this class and come last. New fields should be
            // appended at the end on both the write side and the read side.
            parcel.writeString(audioFilePath)
            parcel.writeString(imageFilePath)
            parcel.writeString(currentSourceType)
            parcel.writeString(startingPosition)
        }

        // 0 because nothing written here is a file descriptor.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTeaserViewState> = Creator()
        }

        // Reads the fields in the same order writeToParcel writes them.
        class Creator : Parcelable.Creator<AudioTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): AudioTeaserViewState {
                // writeParcelable stores the class name with the value, so the read needs a class
                // loader to rebuild it. A null written there reads back as null.
                val supertitle =
                    parcel.readParcelable<Supertitle>(AudioTeaserViewState::class.java.classLoader)
                val superTitleString = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                val image: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val dateFirstPublished = parcel.readString()
                val episodeImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val volumeImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val poster = parcel.readString()
                val audioState = AudioState.CREATOR.createFromParcel(parcel)
                val link = parcel.readString()
                // url is non-null in the constructor and is always written as a string. The !!
                // throws only if the parcel is out of step with writeToParcel.
                val url = parcel.readString()!!
                val subscriptionChannels: MutableList<SubscriptionChannel>? =
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Presized to the count that was written, so adding the channels does not
                        // grow the list.
                        val channels = ArrayList<SubscriptionChannel>(size)
                        for (index in 0 until size) {
                            channels.add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                        }
                        channels
                    }
                // Same as url: type is non-null when written, so a null here means the read order
                // has drifted.
                val type = parcel.readString()!!
                val trackingData: TrackingItemData? =
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    )
                // A null list written by writeStringList comes back as null, not as an empty list.
                val badges: MutableList<String>? = parcel.createStringArrayList()
                val playListData: PlaylistData? =
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesUrl = parcel.readString()
                val author = parcel.readString()
                val id = parcel.readString()
                val teaserLayout = parcel.readString()
                // Any nonzero value reads as true, which matches the 1/0 written for bookmarked
                // and bookmarkable.
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                val entitlements = parcel.createStringArrayList()
                val snowplowTeaserData = if (parcel.readInt() == 0) null else {
                    TeaserData.CREATOR.createFromParcel(parcel)
                }
                val snowplowPageData = if (parcel.readInt() == 0) null else {
                    PageData.CREATOR.createFromParcel(parcel)
                }
                // The cast keeps null as null, and it throws if the serialized object is not
                // ArticleData.
                val articleTrackingData: ArticleData? = parcel.readSerializable() as ArticleData?
                val audioFilePath: String? = parcel.readString()
                val imageFilePath: String? = parcel.readString()
                val currentSourceType: String? = parcel.readString()
                val startingPosition = parcel.readString()
                // Arguments are positional and must follow the constructor's parameter order.
                // Swapping two values of the same type, such as bookmarked and bookmarkable or two
                // strings, would still compile.
                return AudioTeaserViewState(
                    supertitle,
                    superTitleString,
                    title,
                    description,
                    image,
                    dateFirstPublished,
                    episodeImage,
                    seriesImage,
                    volumeImage,
                    poster,
                    audioState,
                    link,
                    url,
                    subscriptionChannels,
                    type,
                    trackingData,
                    badges,
                    playListData,
                    seriesUrl,
                    author,
                    id,
                    teaserLayout,
                    bookmarked,
                    bookmarkable,
                    entitlements,
                    snowplowTeaserData,
                    snowplowPageData,
                    articleTrackingData,
                    audioFilePath,
                    imageFilePath,
                    currentSourceType,
                    startingPosition
                )
            }

            /**
             * Required by Parcelable.Creator, and every slot starts as null.
             */
            override fun newArray(size: Int): Array<AudioTeaserViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same field set as AudioTeaserViewState without audioFilePath, imageFilePath and
     * startingPosition. It is constructed the same way through BaseAudioTeaserViewState.
     */
    data class AudioTileTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TeaserData?,
        override var snowplowPageData: PageData?,
        override var articleTrackingData: ArticleData? = null,
        override var currentSourceType: String? = null
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType
    ) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTileTeaserViewState> = Creator()
        }
    }
}
