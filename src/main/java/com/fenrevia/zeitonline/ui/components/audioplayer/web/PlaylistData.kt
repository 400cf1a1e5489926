package com.fenrevia.zeitonline.ui.components.audioplayer.web

import android.os.Parcel
import android.os.Parcelable

/**
 * The playlist an audio belongs to, as the content API and the web player send it: source is a
 * center page id, url the address of a remote playlist page. Read by Gson from page events and
 * parcelled inside the teaser view states, so the parcel order below must match Creator.
 */
data class PlaylistData(
    val type: String? = null,
    val source: String? = null,
    val url: String? = null,
    val teaservalues: List<String>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(source)
        parcel.writeString(url)
        parcel.writeStringList(teaservalues)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlaylistData> {
        override fun createFromParcel(parcel: Parcel): PlaylistData =
            PlaylistData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
            )

        override fun newArray(size: Int): Array<PlaylistData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistData> = Creator()
    }
}
