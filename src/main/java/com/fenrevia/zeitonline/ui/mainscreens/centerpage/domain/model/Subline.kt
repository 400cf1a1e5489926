package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The line under a teaser title: time, byline and comments label joined into [text]. When the
 * teaser has comments, [commentInfo] marks the part of [text] that links to them.
 */
data class Subline(
    val text: String,
    val commentInfo: CommentInfo?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // A 0/1 presence flag, then the comment info's own fields.
        if (commentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commentInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subline> {
        override fun createFromParcel(parcel: Parcel): Subline = Subline(
            parcel.readString() ?: "",
            if (parcel.readInt() == 0) null else CommentInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Subline?> = arrayOfNulls(size)
    }
}

/**
 * The comments part of a subline. [range] is the character range of the comments label inside
 * the subline text, [link] the comments page and [count] the number shown.
 */
data class CommentInfo(
    val range: IntRange,
    val link: String,
    val count: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(range.first)
        parcel.writeInt(range.last)
        parcel.writeString(link)
        parcel.writeString(count)
    }

    companion object CREATOR : Parcelable.Creator<CommentInfo> {
        override fun createFromParcel(parcel: Parcel): CommentInfo = CommentInfo(
            parcel.readInt()..parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CommentInfo?> = arrayOfNulls(size)
    }
}
