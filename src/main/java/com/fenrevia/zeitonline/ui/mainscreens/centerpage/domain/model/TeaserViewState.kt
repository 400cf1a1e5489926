package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Base of the teaser view states: bookmark flags, id and nested teaser list.
sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked") open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable") var bookmarkable: Boolean,
    @SerializedName("teaser_view_id") open val id: String?,
    var teaserList: List<TeaserViewState> = emptyList()
) : Parcelable {
    
    data class AdvertisementViewState(
        var position: Int = -1,
        var adUnitId: String = "",
        var centerPageId: String = "",
        override val id: String?,
        override var bookmarked: Boolean = false,
    ) : TeaserViewState(false, false, "") {
        /**
         * Reads fields in exactly the order writeToParcel writes them (int, two strings, nullable
         * id, int), so both sides must change together.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )
        
        /**
         * Only these five fields count; the base bookmarkable and teaserList are not compared.
         */
        override fun equals(other: Any?): Boolean {
            return  (other as? AdvertisementViewState)?.run {
                return this@AdvertisementViewState.position == position
                    && this@AdvertisementViewState.adUnitId == adUnitId
                    && this@AdvertisementViewState.centerPageId == centerPageId
                    && this@AdvertisementViewState.id == id
                    && this@AdvertisementViewState.bookmarked == bookmarked
            } ?: false
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(position)
            parcel.writeString(adUnitId)
            parcel.writeString(centerPageId)
            parcel.writeString(id)
            // Stored as 1 or 0; the reading constructor treats any nonzero value as true.
            parcel.writeInt(if (bookmarked) 1 else 0)
        }
        
        override fun describeContents(): Int = 0
        
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdvertisementViewState> {
                override fun createFromParcel(parcel: Parcel): AdvertisementViewState {
                    return AdvertisementViewState(parcel)
                }
                
                override fun newArray(size: Int): Array<AdvertisementViewState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
