package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData

/**
 * Subclasses override these properties and pass their own values to this constructor.
 */
sealed class TeaserViewState(
    @field:SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false,
    @field:SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false,
    @field:SerializedName("teaser_view_id")
    open val id: String,
) : Parcelable {

    data class WideTeaserViewState(
        val image: ImageViewState?,
        val supertitle: Supertitle,
        val title: String,
        val articleUrl: String,
        val description: String?,
        val comments: CommentsNetworkData?,
        val authorName: String?,
        val subline: Subline?,
        val authorImage: ImageViewState?,
        val isFirstItem: Boolean,
        val galleryLabel: String?,
        override val id: String,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val isHeroVariant: Boolean?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        companion object CREATOR : Parcelable.Creator<WideTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): WideTeaserViewState {
                // Arguments are positional and follow the write order exactly; one misplaced read
                // shifts every later value.
                return WideTeaserViewState(
                    if (parcel.readInt() != 0) ImageViewState.CREATOR.createFromParcel(parcel) else null,
                    parcel.readParcelable<Parcelable>(WideTeaserViewState::class.java.classLoader) as Supertitle,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) CommentsNetworkData.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Subline.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ImageViewState.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) TrackingItemData.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) TrackingModels.PageData.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<WideTeaserViewState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the wire format: createFromParcel reads the same values in the same
         * order, so adding, removing or reordering a field must change both sides together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable object is preceded by 1 (present) or 0 (absent), and the reader checks
            // this flag before calling the matching CREATOR.
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            // writeParcelable stores the class name with the object, so the reader needs a class
            // loader to rebuild it.
            parcel.writeParcelable(supertitle as Parcelable, flags)
            parcel.writeString(title)
            parcel.writeString(articleUrl)
            parcel.writeString(description)
            if (comments == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                comments.writeToParcel(parcel, flags)
            }
            parcel.writeString(authorName)
            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            if (authorImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                authorImage.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isFirstItem) 1 else 0)
            parcel.writeString(galleryLabel)
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // A nullable Boolean takes two ints: a presence flag, then the value. For example,
            // false is written as 1, 0 and null as a single 0.
            if (isHeroVariant == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isHeroVariant) 1 else 0)
            }
            // snowplowTeaserEntity is non-null, so it is written without a presence flag.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }
    }
}
