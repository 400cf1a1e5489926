package com.fenrevia.zeitonline.tracking

import android.os.Parcel
import android.os.Parcelable

/**
 * Per-teaser tracking values that come with a center-page item. They are the click parameters the
 * older web-analytics tracking sent (location, line, column, subseries, item id). Parsed by Gson
 * and carried along in the teaser view states.
 */
data class TrackingItemData(
    val location: String? = null,
    val line: String? = null,
    val column: String? = null,
    val subseries: String? = null,
    val itemId: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(line)
        parcel.writeString(column)
        parcel.writeString(subseries)
        parcel.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingItemData> {
            override fun createFromParcel(parcel: Parcel): TrackingItemData {
                return TrackingItemData(parcel)
            }

            override fun newArray(size: Int): Array<TrackingItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
