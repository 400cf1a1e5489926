package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * A place where an audio series can be subscribed. id names the platform ("itunes", "spotify",
 * "google"), link is opened when the user picks it from the subscription menu.
 */
data class SubscriptionChannel(
    val id: String?,
    val link: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionChannel> {
        override fun createFromParcel(parcel: Parcel): SubscriptionChannel =
            SubscriptionChannel(parcel.readString(), parcel.readString() ?: "")

        override fun newArray(size: Int): Array<SubscriptionChannel?> = arrayOfNulls(size)
    }
}
