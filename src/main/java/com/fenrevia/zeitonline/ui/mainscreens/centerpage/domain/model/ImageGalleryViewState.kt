package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of the image gallery, as the article page sends it with a "present-image" event. url
 * is the image address; caption and credits are shown below the image. Parcelable, so the gallery
 * can keep the list in its arguments.
 */
data class ImageGalleryViewState(
    val url: String?,
    val caption: String? = null,
    val credits: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageGalleryViewState> {

        override fun createFromParcel(parcel: Parcel): ImageGalleryViewState {
            // Read in writeToParcel's order.
            return ImageGalleryViewState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageGalleryViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(caption)
        out.writeString(credits)
    }
}
