package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.VideoState

sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean,
    @SerializedName("teaser_view_id")
    open val id: String?
) : Parcelable {

    data class VideoTeaserViewState(
        val title: String?,
        val subline: Subline?,
        val authorImageUrl: ImageViewState?,
        val supertitle: Supertitle,
        val description: String?,
        val image: ImageViewState,
        val videoState: VideoState,
        val noAdFlag: Boolean,
        var position: Int,
        val url: String,
        val hasLargeImage: Boolean,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?
    ) : TeaserViewState(bookmarked = bookmarked, bookmarkable = bookmarkable, id = id) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are read back by position, so this write order must match the read order in
         * CREATOR exactly. Adding, removing or reordering a field here without the same change
         * there shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // A nullable child is preceded by an int flag, 0 for null and 1 for present. The
            // reader only calls the child's CREATOR when the flag is not 0.
            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            if (authorImageUrl == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                authorImageUrl.writeToParcel(parcel, flags)
            }
            // supertitle goes through writeParcelable, which records its class, so it is read with
            // readParcelable and a class loader. image and videoState are written raw and read
            // straight through their CREATORs.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(description)
            image.writeToParcel(parcel, flags)
            videoState.writeToParcel(parcel, flags)
            parcel.writeInt(if (noAdFlag) { 1 } else { 0 })
            parcel.writeInt(position)
            parcel.writeString(url)
            parcel.writeInt(if (hasLargeImage) { 1 } else { 0 })
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) { 1 } else { 0 })
            parcel.writeInt(if (bookmarkable) { 1 } else { 0 })
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VideoTeaserViewState> {
                override fun createFromParcel(parcel: Parcel): VideoTeaserViewState {
                    return VideoTeaserViewState(
                        title = parcel.readString(),
                        subline = if (parcel.readInt() == 0) { null } else { Subline.CREATOR.createFromParcel(parcel) },
                        authorImageUrl = if (parcel.readInt() == 0) { null } else { ImageViewState.CREATOR.createFromParcel(parcel) },
                        supertitle = parcel.readParcelable(VideoTeaserViewState::class.java.classLoader)!!,
                        description = parcel.readString(),
                        image = ImageViewState.CREATOR.createFromParcel(parcel),
                        videoState = VideoState.CREATOR.createFromParcel(parcel),
                        noAdFlag = parcel.readInt() != 0,
                        position = parcel.readInt(),
                        url = parcel.readString()!!,
                        hasLargeImage = parcel.readInt() != 0,
                        id = parcel.readString(),
                        bookmarked = parcel.readInt() != 0,
                        bookmarkable = parcel.readInt() != 0,
                        trackingData = if (parcel.readInt() != 0) {TrackingItemData.CREATOR.createFromParcel(parcel)} else { null }
                    )
                }

                override fun newArray(size: Int): Array<VideoTeaserViewState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Web : TeaserViewState(bookmarked = false, bookmarkable = false, id = "") {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Web writes one placeholder int, which createFromParcel reads and discards so the parcel
         * position stays aligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Web> {
            // Always returns the singleton, so unparcelling never creates a second Web instance.
            override fun createFromParcel(parcel: Parcel) = Web.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Web?> {
                return arrayOfNulls(size)
            }
        }
    }
}
