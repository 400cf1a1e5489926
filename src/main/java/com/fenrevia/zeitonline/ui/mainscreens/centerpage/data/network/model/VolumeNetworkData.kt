/*
 * Holds one volume's data from the network and flattens it into an Android Parcel so it can be
 * passed between components. createFromParcel rebuilds the object by reading fields back in
 * exactly the order writeToParcel wrote them, with the image's own fields coming first.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

import android.os.Parcel
import android.os.Parcelable

data class VolumeNetworkData(
    val volumeImage: ImageNetworkData,
    val volumeLabel: String,
    val volumeColor: String,
    val url: String,
    val year: Int,
    val number: Int,
    val datePublished: String,
    val teaser: String,
    val title: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VolumeNetworkData> {
        override fun createFromParcel(parcel: Parcel): VolumeNetworkData {
            // Each read must mirror the matching write; swapping two reads, or changing only one
            // side, shifts every later value. Only title may come back null, and the other strings
            // throw through !! if null.
            return VolumeNetworkData(
                ImageNetworkData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VolumeNetworkData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The image is written inline through its own writeToParcel with no marker, so
        // createFromParcel must call ImageNetworkData's creator before anything else.
        volumeImage.writeToParcel(out, flags)
        out.writeString(volumeLabel)
        out.writeString(volumeColor)
        out.writeString(url)
        out.writeInt(year)
        out.writeInt(number)
        out.writeString(datePublished)
        out.writeString(teaser)
        out.writeString(title)
    }
}
