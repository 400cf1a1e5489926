package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The line above a teaser title. The subtype decides how it is drawn: LiveBlog with a pulsing
 * dot, LiveStream with a video icon, Variant with an optional badge icon, Advertisement in caps,
 * None not at all. View states write it with writeParcelable, so each subtype has its own CREATOR.
 */
sealed class Supertitle : Parcelable {

    /**
     * The text to show, or null for None.
     */
    fun resolveTitle(): String? = when (this) {
        is LiveBlog -> title
        is LiveStream -> title
        is Variant -> title
        is Advertisement -> title
        None -> null
    }

    override fun describeContents(): Int = 0

    data class LiveBlog(val title: String) : Supertitle() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<LiveBlog> {
            override fun createFromParcel(parcel: Parcel) = LiveBlog(parcel.readString() ?: "")
            override fun newArray(size: Int): Array<LiveBlog?> = arrayOfNulls(size)
        }
    }

    data class LiveStream(val title: String) : Supertitle() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<LiveStream> {
            override fun createFromParcel(parcel: Parcel) = LiveStream(parcel.readString() ?: "")
            override fun newArray(size: Int): Array<LiveStream?> = arrayOfNulls(size)
        }
    }

    data class Variant(val title: String, val icon: VariantIconState) : Supertitle() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // The icon is stored by name; an unknown name reads back as None.
            out.writeString(
                when (icon) {
                    VariantIconState.VariantIcon.PlusRed -> ICON_PLUS_RED
                    VariantIconState.VariantIcon.PlusGames -> ICON_PLUS_GAMES
                    VariantIconState.VariantIcon.LiveStream -> ICON_LIVE_STREAM
                    VariantIconState.None -> null
                }
            )
        }

        companion object CREATOR : Parcelable.Creator<Variant> {
            private const val ICON_PLUS_RED = "plus-red"
            private const val ICON_PLUS_GAMES = "plus-games"
            private const val ICON_LIVE_STREAM = "live-stream"

            override fun createFromParcel(parcel: Parcel) = Variant(
                parcel.readString() ?: "",
                when (parcel.readString()) {
                    ICON_PLUS_RED -> VariantIconState.VariantIcon.PlusRed
                    ICON_PLUS_GAMES -> VariantIconState.VariantIcon.PlusGames
                    ICON_LIVE_STREAM -> VariantIconState.VariantIcon.LiveStream
                    else -> VariantIconState.None
                }
            )

            override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
        }
    }

    data class Advertisement(val title: String) : Supertitle() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<Advertisement> {
            override fun createFromParcel(parcel: Parcel) = Advertisement(parcel.readString() ?: "")
            override fun newArray(size: Int): Array<Advertisement?> = arrayOfNulls(size)
        }
    }

    object None : Supertitle() {
        override fun writeToParcel(out: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel) = None
            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }
}
