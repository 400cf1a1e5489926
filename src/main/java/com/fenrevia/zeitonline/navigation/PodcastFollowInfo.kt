package com.fenrevia.zeitonline.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * What the context menu needs to follow or unfollow a podcast: the image for the followings
 * sheet, the following's type id and whether it is already followed.
 */
data class PodcastFollowInfo(
    val imageUrl: String?,
    val fillColor: String?,
    val followingType: String?,
    val isFollowed: Boolean,
) : Parcelable {

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(fillColor)
        parcel.writeString(followingType)
        parcel.writeByte(if (isFollowed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastFollowInfo> {
            override fun createFromParcel(parcel: Parcel): PodcastFollowInfo {
                return PodcastFollowInfo(parcel)
            }

            override fun newArray(size: Int): Array<PodcastFollowInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
