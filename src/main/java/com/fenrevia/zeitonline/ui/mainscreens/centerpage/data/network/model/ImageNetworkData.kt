package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * baseUrl is the image without size parameters; the size, variant and fill colour are added when
 * the image is loaded. width, height and transparent are kept as the API sends them; nothing reads
 * them yet.
 */
data class ImageNetworkData(
    val baseUrl: String?,
    val fillColor: String?,
    val width: Double? = null,
    val height: Double? = null,
    val transparent: Boolean? = null,
    val accentColor: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageNetworkData> {
        override fun createFromParcel(parcel: Parcel): ImageNetworkData {
            // Read in writeToParcel's order. Each nullable number or flag is preceded by a
            // presence int, where 0 means null.
            return ImageNetworkData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageNetworkData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baseUrl)
        out.writeString(fillColor)
        writeNullableDouble(out, width)
        writeNullableDouble(out, height)
        if (transparent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (transparent) 1 else 0)
        }
        out.writeString(accentColor)
    }

    private fun writeNullableDouble(out: Parcel, value: Double?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }
}
