package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An image as the views load it. url is the image without size parameters (or a "file://" path for
 * downloaded images); loadImage adds variant, size and fillColor. accentColor is the colour posters
 * draw around the image.
 */
data class ImageViewState(
    val url: String?,
    val fillColor: String? = null,
    val accentColor: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageViewState> {

        /**
         * Sample images for Compose previews.
         */
        val PreviewSample1 = ImageViewState(
            "https://img.news.example/politik/2017-09/illu-podcast-news",
            "8ed8a6"
        )
        val PreviewSample2 = ImageViewState(
            "https://img.news.example/ausgabe/2026/08",
            "E8D5B0"
        )

        override fun createFromParcel(parcel: Parcel): ImageViewState {
            // Read in writeToParcel's order; every field may come back null.
            return ImageViewState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(fillColor)
        out.writeString(accentColor)
    }
}
