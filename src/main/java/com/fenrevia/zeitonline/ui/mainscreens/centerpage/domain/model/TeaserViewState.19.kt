package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels

/**
 * The SerializedName keys apply only to Gson serialization of the shared fields; parcelling
 * ignores them.
 */
sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean,

    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean,

    @SerializedName("teaser_view_id")
    open val id: String?
): Parcelable {

    data class HeadlineTeaserViewState(
        val imageUrl: ImageViewState?,
        val supertitle: Supertitle,
        val title: String,
        val articleUrl: String,
        val subline: Subline?,
        val text: String?,
        val byline: String?,
        val shouldIncludeText: Boolean,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val dateFirstPublished: String?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState(bookmarked, bookmarkable, id) {
        /**
         * Fields are written in a fixed order that createFromParcel reads back one for one.
         * Adding, removing or reordering a field here without the same change there shifts every
         * later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable nested object is preceded by a 1 or 0 presence marker, so the reader
            // knows whether to call its CREATOR or return null.
            if (imageUrl == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                imageUrl.writeToParcel(parcel, flags)
            }

            // Unlike the other nested values, supertitle goes through writeParcelable, which also
            // records its class name. The reader resolves that class with this class's loader.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(title)
            parcel.writeString(articleUrl)

            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            parcel.writeString(text)
            parcel.writeString(byline)
            // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads back as
            // true.
            parcel.writeInt(if (shouldIncludeText) 1 else 0)
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)

            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            // Written with no presence marker because the property is non-null, so the reader
            // always creates it.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HeadlineTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): HeadlineTeaserViewState {
                // supertitle, title and articleUrl are asserted non-null, so a parcel holding null
                // for any of them throws here.
                return HeadlineTeaserViewState(
                    imageUrl = if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    supertitle = parcel.readParcelable(HeadlineTeaserViewState::class.java.classLoader)!!,
                    title = parcel.readString()!!,
                    articleUrl = parcel.readString()!!,
                    subline = if (parcel.readInt() == 0) null else Subline.CREATOR.createFromParcel(parcel),
                    text = parcel.readString(),
                    byline = parcel.readString(),
                    shouldIncludeText = if (parcel.readInt() == 0) false else true,
                    id = parcel.readString(),
                    bookmarked = if (parcel.readInt() == 0) false else true,
                    bookmarkable = if (parcel.readInt() == 0) false else true,
                    trackingData = if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel),
                    dateFirstPublished = parcel.readString(),
                    snowplowTeaserEntity = TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    pageTrackingData = if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(p0: Int): Array<HeadlineTeaserViewState?>  = arrayOfNulls(p0)
        }

    }

}
