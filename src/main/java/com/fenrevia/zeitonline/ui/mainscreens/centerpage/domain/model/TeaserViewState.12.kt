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

sealed class TeaserViewState: Parcelable {
    @SerializedName("teaser_view_id")
    open val id: String? = null

    @SerializedName("teaser_view_bookmarked")
    open var bookmarked = false

    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable = false

    data class AudioTileTeaserViewState(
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
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean,
        override var bookmarkable: Boolean,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData? = null,
        override var snowplowPageData: TrackingModels.PageData? = null,
        override var articleTrackingData: TrackingModels.ArticleData? = null,
        override var currentSourceType: String?
    ) : BaseAudioTeaserViewState() {
        /**
         * Fields are written in constructor order, and createFromParcel reads them back by
         * position with no tags, so adding, removing or reordering a write here needs the same
         * change in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)
            // Nullable nested objects get a presence int first: 0 for null, 1 followed by the
            // object's own fields.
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
            // audioState is non-null, so it gets no presence flag; the reader calls
            // AudioState.CREATOR directly.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            // The flag, then the size, then the elements: null writes just 0, an empty list writes
            // 1 then 0, so null and empty stay distinct after reading.
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionChannels.size)
                for (it in subscriptionChannels) {
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // writeStringList records null itself, and createStringArrayList returns it, so no
            // flag is needed here.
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
            // Booleans go out as ints; the reader treats any non-zero value as true.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The safe call is needed because a var property cannot be smart-cast after the
                // null check.
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            // Unlike the other tracking fields, this one goes through Java serialization and is
            // cast back to ArticleData on read.
            parcel.writeSerializable(articleTrackingData as Serializable?)
            parcel.writeString(currentSourceType)
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTileTeaserViewState> = object :
                Parcelable.Creator<AudioTileTeaserViewState> {
                override fun createFromParcel(parcel: Parcel): AudioTileTeaserViewState {
                    // Each argument reads exactly what the matching write produced, in the same
                    // order, so the constructor's parameter order is also the wire order.
                    return AudioTileTeaserViewState(
                        parcel.readParcelable(AudioTileTeaserViewState::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        AudioState.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // This count was written right after the presence flag, so the list is
                            // filled with exactly that many channels.
                            val value = parcel.readInt()
                            ArrayList<SubscriptionChannel>(value).apply {
                                repeat(value) {
                                    add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingItemData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            PlaylistData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingModels.TeaserData.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readSerializable() as TrackingModels.ArticleData?,
                        parcel.readString()
                    )
                }

                // The array starts out all nulls, one slot per requested element.
                override fun newArray(size: Int): Array<AudioTileTeaserViewState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
