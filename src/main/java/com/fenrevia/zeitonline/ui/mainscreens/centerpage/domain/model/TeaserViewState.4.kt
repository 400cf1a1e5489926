package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel

/**
 * These defaults apply only where a subclass does not override id, bookmarkable or bookmarked. The
 * SerializedName keys fix the Gson JSON names apart from the Kotlin property names.
 */
sealed class TeaserViewState : Parcelable {
    @SerializedName("teaser_view_id")
    open val id: String = ""

    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false

    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false

    data class AudioListItemViewState constructor(
        val supertitle: Supertitle?,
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
        val url: String,
        val subscriptionChannels: List<SubscriptionChannel>?,
        val type: String,
        val trackingData: TrackingItemData?,
        val badges: List<String>?,
        val playList: PlaylistData?,
        val seriesUrl: String?,
        val author: String?,
        override val id: String,
        override var teaserLayout: String?,
        override var bookmarked: Boolean,
        override var bookmarkable: Boolean,
        override val uuid: String,
        override val date: String?,
        override val isPlus: Boolean,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData?,
        override var currentSourceType: String?
    ) : TeaserViewState.BaseAudioTeaserViewState() {

        // Nullable nested objects are preceded by a 0/1 presence flag.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The field order here is the wire format. createFromParcel reads the same fields in
            // the same order, so adding, removing or moving a write without the matching read
            // shifts every later field.
            parcel.writeParcelable(supertitle, flags)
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
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count follows the presence flag, so an empty list is written as 1 then 0 and
                // reads back as an empty list rather than null.
                parcel.writeInt(subscriptionChannels.size)
                for (subscriptionChannel in subscriptionChannels) {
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
            // writeStringList records null apart from an empty list, and createStringArrayList
            // returns null for it, so badges keep their nullability without a separate flag.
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
            parcel.writeString(uuid)
            parcel.writeString(date)
            parcel.writeInt(if (isPlus) 1 else 0)
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // snowplowTeaserData is an open var, so Kotlin cannot smart-cast it after the null
                // check. The !! only restates that check.
                snowplowTeaserData!!.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData!!.writeToParcel(parcel, flags)
            }
            // Unlike the other tracking objects, article data uses Java serialization and has no
            // presence flag. writeSerializable handles null itself, and the read casts back to a
            // nullable type.
            parcel.writeSerializable(articleTrackingData)
            parcel.writeString(currentSourceType)
        }

        class Creator : Parcelable.Creator<AudioListItemViewState> {
            override fun createFromParcel(parcel: Parcel): AudioListItemViewState {
                // writeParcelable stores the class name alongside the data, so reading needs a
                // class loader that can resolve Supertitle. A written null reads back as null.
                val supertitle = parcel.readParcelable<Supertitle>(
                    AudioListItemViewState::class.java.classLoader
                )
                val superTitleString = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                // Any nonzero flag counts as present. The writer only emits 0 or 1.
                val image =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val dateFirstPublished = parcel.readString()
                val episodeImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val volumeImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val poster = parcel.readString()
                // audioState is non-null and written without a presence flag, so it is read
                // directly.
                val audioState = AudioState.CREATOR.createFromParcel(parcel)
                val link = parcel.readString()
                // url, type, id and uuid are non-null properties, so the writer never writes null
                // for them. These !! reads hold only while both sides stay in step.
                val url = parcel.readString()!!
                val subscriptionChannels: List<SubscriptionChannel>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val n = parcel.readInt()
                        // The list is presized from the count in the parcel. For example, 3
                        // channels become an ArrayList of capacity 3, filled in write order.
                        val subscriptionList: MutableList<SubscriptionChannel> = ArrayList(n)

                        for (i in 0 until n) {
                            val subscriptionChannel =
                                SubscriptionChannel.CREATOR.createFromParcel(parcel)
                            subscriptionList.add(subscriptionChannel)
                        }

                        subscriptionList
                    }
                val type = parcel.readString()!!
                val trackingData =
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    )
                val badges = parcel.createStringArrayList()
                val playList =
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesUrl = parcel.readString()
                val author = parcel.readString()
                val id = parcel.readString()!!
                val teaserLayout = parcel.readString()
                // Any nonzero int reads back as true.
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                val uuid = parcel.readString()!!
                val date = parcel.readString()
                val isPlus = parcel.readInt() != 0
                val entitlements = parcel.createStringArrayList()
                val snowplowTeaserData =
                    if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    )
                val snowplowPageData =
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    )
                val articleTrackingData =
                    parcel.readSerializable() as TrackingModels.ArticleData?
                val currentSourceType = parcel.readString()

                return AudioListItemViewState(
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
                    playList,
                    seriesUrl,
                    author,
                    id,
                    teaserLayout,
                    bookmarked,
                    bookmarkable,
                    uuid,
                    date,
                    isPlus,
                    entitlements,
                    snowplowTeaserData,
                    snowplowPageData,
                    articleTrackingData,
                    currentSourceType
                )
            }

            override fun newArray(size: Int): Array<AudioListItemViewState?> {
                // Parcel fills the slots of this array as it reads, so every slot starts null.
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioListItemViewState> = Creator()
        }
    }
}
