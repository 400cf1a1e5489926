/*
 * Wraps a video teaser's player id so it can travel in a Parcel; writeToParcel writes the single
 * string that createFromParcel reads back.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * The video of a video teaser; id is the player's video id.
 */
data class VideoState(
    val id: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<VideoState> {
        /**
         * A null string read back becomes an empty id, since id is non-null.
         */
        override fun createFromParcel(parcel: Parcel): VideoState = VideoState(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<VideoState?> = arrayOfNulls(size)
    }
}
