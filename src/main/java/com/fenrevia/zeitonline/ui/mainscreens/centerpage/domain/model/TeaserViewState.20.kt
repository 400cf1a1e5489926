package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData

sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked") open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_bookmarkable") open var bookmarkable: Boolean = false,
    @SerializedName("teaser_view_id") open val id: String?
) : Parcelable {

    data class SquareTeaserViewState(
        val image: ImageViewState,
        val title: String,
        val description: String?,
        val supertitle: Supertitle,
        val articleUrl: String,
        val authorName: String?,
        val comments: CommentsNetworkData?,
        val badges: List<String>?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {
        override fun describeContents(): Int = 0

        /**
         * Fields are written in a fixed order and Creator reads them back in exactly that order,
         * so adding, removing or reordering a field here needs the same change in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Image has no presence flag, so it must never be null; it is read back directly with
            // ImageViewState.CREATOR.
            image.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(description)
            out.writeParcelable(supertitle, flags)
            out.writeString(articleUrl)
            out.writeString(authorName)
            // Nullable members are preceded by a presence flag
            if (comments == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                comments.writeToParcel(out, flags)
            }
            // A null list round-trips as null through createStringArrayList, so no presence flag
            // is needed.
            out.writeStringList(badges)
            out.writeString(id)
            // Booleans travel as 1 or 0 and are read back as "not zero".
            out.writeInt(if (bookmarked) 1 else 0)
            out.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                trackingData.writeToParcel(out, flags)
            }
            // Unlike the tracking data around it, this entity is always present and has no flag.
            snowplowTeaserEntity.writeToParcel(out, flags)
            if (pageTrackingData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                pageTrackingData.writeToParcel(out, flags)
            }
        }

        /**
         * Every constructor value is compared, including the mutable bookmarked and bookmarkable.
         * Toggling either one changes equality and the hash, so don't mutate an instance while it
         * sits in a hashed collection.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SquareTeaserViewState) return false

            if (image != other.image) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (supertitle != other.supertitle) return false
            if (articleUrl != other.articleUrl) return false
            if (authorName != other.authorName) return false
            if (comments != other.comments) return false
            if (badges != other.badges) return false
            if (id != other.id) return false
            if (bookmarked != other.bookmarked) return false
            if (bookmarkable != other.bookmarkable) return false
            if (trackingData != other.trackingData) return false
            if (snowplowTeaserEntity != other.snowplowTeaserEntity) return false
            if (pageTrackingData != other.pageTrackingData) return false

            return true
        }

        /**
         * Null members add 0, and each step multiplies the running result by 31 before adding the
         * next member.
         */
        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + supertitle.hashCode()
            result = 31 * result + articleUrl.hashCode()
            result = 31 * result + (authorName?.hashCode() ?: 0)
            result = 31 * result + (comments?.hashCode() ?: 0)
            result = 31 * result + (badges?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + bookmarked.hashCode()
            result = 31 * result + bookmarkable.hashCode()
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + snowplowTeaserEntity.hashCode()
            result = 31 * result + (pageTrackingData?.hashCode() ?: 0)
            return result
        }

        class Creator : Parcelable.Creator<SquareTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): SquareTeaserViewState {
                // Arguments are positional and follow the write order. The two !! reads make a
                // null title or supertitle fail here, and a null articleUrl too.
                return SquareTeaserViewState(
                    ImageViewState.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(SquareTeaserViewState::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else CommentsNetworkData.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else TrackingItemData.CREATOR.createFromParcel(parcel),
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SquareTeaserViewState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SquareTeaserViewState> = Creator()
        }
    }

    object Undefined : TeaserViewState(false, false, "") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A single marker int is written so the object still occupies space in the parcel;
            // Creator must consume it.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel): Undefined {
                // The marker is read and discarded to keep the parcel position aligned, and the
                // singleton is always returned.
                parcel.readInt()
                return Undefined
            }

            override fun newArray(size: Int): Array<Undefined?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Undefined> = Creator()
    }
}
