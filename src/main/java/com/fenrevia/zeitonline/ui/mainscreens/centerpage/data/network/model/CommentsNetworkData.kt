package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * count is the number shown next to the comment icon, label the text that ends the subline, and
 * url the page the comments open on.
 */
data class CommentsNetworkData(
    val count: String?,
    val label: String,
    val url: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CommentsNetworkData> {
        override fun createFromParcel(parcel: Parcel): CommentsNetworkData {
            // Same order as writeToParcel. A null label reads back as "".
            return CommentsNetworkData(
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommentsNetworkData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(count)
        out.writeString(label)
        out.writeString(url)
    }
}
