package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import java.io.Serializable

abstract class TeaserViewState : Parcelable {

    /**
     * These base fields are private and separate from the subclasses' own id, bookmarked and
     * bookmarkable properties. Their JSON keys carry a teaser_view_ prefix, so they are not the
     * same keys as those property names.
     */
    @SerializedName("teaser_view_id")
    private val id: String? = null

    @SerializedName("teaser_view_bookmarked")
    private var bookmarked: Boolean = false

    @SerializedName("teaser_view_bookmarkable")
    private var bookmarkable: Boolean = false

    data class AudioPlaylistTeaserViewState(
        @Transient val supertitle: Supertitle?,
        val superTitleString: String?,
        val title: String?,
        val description: String?,
        val image: ImageViewState?,
        val dateFirstPublished: String?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val volumeImage: ImageViewState?,
        val poster: String?,
        val audioState: AudioState,
        val link: String?,
        val url: String?,
        val subscriptionChannels: List<SubscriptionChannel>?,
        val type: String?,
        val trackingData: TrackingItemData?,
        val badges: List<String>?,
        var playList: PlaylistData?,
        val seriesUrl: String?,
        val author: String?,
        val id: String?,
        var teaserLayout: String?,
        var bookmarked: Boolean = false,
        var bookmarkable: Boolean = false,
        val addedByUser: Boolean = false,
        var currentSourceType: String?,
        var entitlements: List<String>?,
        var snowplowTeaserData: TrackingModels.TeaserData?,
        var snowplowPageData: TrackingModels.PageData?,
        var articleTrackingData: TrackingModels.ArticleData?
    ) : BaseAudioTeaserViewState() {

        /**
         * Every property takes part, including vars such as bookmarked, playList and teaserLayout.
         * Changing one of them while the instance sits in a HashSet or is a HashMap key makes it
         * unfindable there.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioPlaylistTeaserViewState) return false

            if (supertitle != other.supertitle) return false
            if (superTitleString != other.superTitleString) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (image != other.image) return false
            if (dateFirstPublished != other.dateFirstPublished) return false
            if (episodeImage != other.episodeImage) return false
            if (seriesImage != other.seriesImage) return false
            if (volumeImage != other.volumeImage) return false
            if (poster != other.poster) return false
            if (audioState != other.audioState) return false
            if (link != other.link) return false
            if (url != other.url) return false
            if (subscriptionChannels != other.subscriptionChannels) return false
            if (type != other.type) return false
            if (trackingData != other.trackingData) return false
            if (badges != other.badges) return false
            if (playList != other.playList) return false
            if (seriesUrl != other.seriesUrl) return false
            if (author != other.author) return false
            if (id != other.id) return false
            if (teaserLayout != other.teaserLayout) return false
            if (bookmarked != other.bookmarked) return false
            if (bookmarkable != other.bookmarkable) return false
            if (addedByUser != other.addedByUser) return false
            if (currentSourceType != other.currentSourceType) return false
            if (entitlements != other.entitlements) return false
            if (snowplowTeaserData != other.snowplowTeaserData) return false
            if (snowplowPageData != other.snowplowPageData) return false
            if (articleTrackingData != other.articleTrackingData) return false

            return true
        }

        override fun hashCode(): Int {
            // This must cover the same fields as equals. Each nullable field adds 0 when null. For
            // example, with only title set, a hash of 5 from title puts 5 at step two, which then
            // goes through 28 more rounds of times 31 plus the next field's value.
            var result = supertitle?.hashCode() ?: 0
            result = 31 * result + (superTitleString?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (dateFirstPublished?.hashCode() ?: 0)
            result = 31 * result + (episodeImage?.hashCode() ?: 0)
            result = 31 * result + (seriesImage?.hashCode() ?: 0)
            result = 31 * result + (volumeImage?.hashCode() ?: 0)
            result = 31 * result + (poster?.hashCode() ?: 0)
            result = 31 * result + audioState.hashCode()
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (subscriptionChannels?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + (badges?.hashCode() ?: 0)
            result = 31 * result + (playList?.hashCode() ?: 0)
            result = 31 * result + (seriesUrl?.hashCode() ?: 0)
            result = 31 * result + (author?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (teaserLayout?.hashCode() ?: 0)
            result = 31 * result + bookmarked.hashCode()
            result = 31 * result + bookmarkable.hashCode()
            result = 31 * result + addedByUser.hashCode()
            result = 31 * result + (currentSourceType?.hashCode() ?: 0)
            result = 31 * result + (entitlements?.hashCode() ?: 0)
            result = 31 * result + (snowplowTeaserData?.hashCode() ?: 0)
            result = 31 * result + (snowplowPageData?.hashCode() ?: 0)
            result = 31 * result + (articleTrackingData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AudioPlaylistTeaserViewState(supertitle=$supertitle, superTitleString=$superTitleString, title=$title, description=$description, image=$image, dateFirstPublished=$dateFirstPublished, episodeImage=$episodeImage, seriesImage=$seriesImage, volumeImage=$volumeImage, poster=$poster, audioState=$audioState, link=$link, url=$url, subscriptionChannels=$subscriptionChannels, type=$type, trackingData=$trackingData, badges=$badges, playList=$playList, seriesUrl=$seriesUrl, author=$author, id=$id, teaserLayout=$teaserLayout, bookmarked=$bookmarked, bookmarkable=$bookmarkable, addedByUser=$addedByUser, currentSourceType=$currentSourceType, entitlements=$entitlements, snowplowTeaserData=$snowplowTeaserData, snowplowPageData=$snowplowPageData, articleTrackingData=$articleTrackingData)"
        }

        /**
         * Field order here is the wire format. It must match the argument order in
         * Creator.createFromParcel exactly, because each value is read back by position. Adding,
         * removing or reordering a field on one side only shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable and readParcelable carry null themselves, so supertitle needs no
            // presence flag.
            parcel.writeParcelable(supertitle as Parcelable?, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)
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
            // audioState is non-null, so it is written with no presence flag. The reader always
            // calls AudioState.CREATOR here.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            // A nullable list is written as a presence int (0 = null, 1 = present), then the size,
            // then each channel. A null list and an empty list therefore round-trip differently:
            // null becomes 0, and empty becomes 1 followed by 0.
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionChannels.size)
                subscriptionChannels.forEach { subscriptionChannel ->
                    subscriptionChannel.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // writeStringList and createStringArrayList encode null on their own, so badges and
            // entitlements need no presence flag.
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // playList is a var, so no smart cast follows the null check and the safe call is
                // needed.
                playList?.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            // Booleans travel as ints (1 or 0). The reader turns any non-zero value back into
            // true.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            parcel.writeInt(if (addedByUser) 1 else 0)
            parcel.writeString(currentSourceType)
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            // articleTrackingData is written as a Serializable, not with a presence flag. A null
            // value passes through writeSerializable and comes back null from readSerializable.
            parcel.writeSerializable(articleTrackingData as Serializable?)
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<AudioPlaylistTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): AudioPlaylistTeaserViewState {
                // This class's class loader is passed so the parcelled Supertitle class can be
                // resolved on read.
                return AudioPlaylistTeaserViewState(
                    parcel.readParcelable<Parcelable>(AudioPlaylistTeaserViewState::class.java.classLoader) as Supertitle?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    AudioState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<SubscriptionChannel>().apply {
                        // This reads the size written before the channels. The loop runs that many
                        // times, so a size of 0 gives an empty list, not null.
                        repeat(parcel.readInt()) {
                            add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readSerializable() as TrackingModels.ArticleData?
                )
            }

            /**
             * The array is only allocated here. The parcel framework fills the slots.
             */
            override fun newArray(size: Int): Array<AudioPlaylistTeaserViewState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioPlaylistTeaserViewState> = Creator()
        }
    }

    /**
     * The last two parameters default to null, so callers can leave out articleTrackingData and
     * currentSourceType.
     */
    class AudioPosterTeaserViewState(
        private val supertitle: Supertitle?,
        private val superTitleString: String?,
        private val title: String?,
        private val description: String?,
        private val image: ImageViewState?,
        private val dateFirstPublished: String?,
        private val episodeImage: ImageViewState?,
        private val seriesImage: ImageViewState?,
        private val volumeImage: ImageViewState?,
        private val poster: String?,
        private val audioState: AudioState,
        private val link: String?,
        private val url: String?,
        private val subscriptionChannels: List<SubscriptionChannel>?,
        private val type: String?,
        private val trackingData: TrackingItemData?,
        private val badges: List<String>?,
        private val playList: PlaylistData?,
        private val seriesUrl: String?,
        private val author: String?,
        private val id: String?,
        private var teaserLayout: String?,
        private var bookmarked: Boolean = false,
        private var bookmarkable: Boolean = false,
        private var entitlements: List<String>?,
        private var snowplowTeaserData: TrackingModels.TeaserData?,
        private var snowplowPageData: TrackingModels.PageData?,
        private var articleTrackingData: TrackingModels.ArticleData? = null,
        private var currentSourceType: String? = null,
    ) : BaseAudioTeaserViewState() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioPosterTeaserViewState> = Creator()
        }
    }

}
