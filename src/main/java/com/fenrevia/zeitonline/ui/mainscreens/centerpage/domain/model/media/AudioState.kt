package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * The audio of a teaser as the views read it. audioDuration is the length in seconds as text,
 * audioBarFillColor the fill colour of the audio bar, audioLink the file with ads and
 * adFreeAudioLink the file without. access and entitlements decide who may hear the ad-free file
 * (see [getPlayableAudioUrl]).
 *
 * Parcelled by hand: the view states write it with writeToParcel and read it back with
 * AudioState.CREATOR, so both sides must keep the same field order.
 */
data class AudioState(
    val audioBarFillColor: String? = null,
    val audioDuration: String? = null,
    val audioLink: String = "",
    val audioUuid: String? = null,
    val audioType: String? = null,
    val adFreeAudioLink: String? = null,
    val access: String? = null,
    val entitlements: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioBarFillColor)
        parcel.writeString(audioDuration)
        parcel.writeString(audioLink)
        parcel.writeString(audioUuid)
        parcel.writeString(audioType)
        parcel.writeString(adFreeAudioLink)
        parcel.writeString(access)
        // writeStringList keeps null apart from an empty list.
        parcel.writeStringList(entitlements)
    }

    companion object CREATOR : Parcelable.Creator<AudioState> {
        override fun createFromParcel(parcel: Parcel): AudioState {
            // Same order as writeToParcel.
            return AudioState(
                audioBarFillColor = parcel.readString(),
                audioDuration = parcel.readString(),
                audioLink = parcel.readString() ?: "",
                audioUuid = parcel.readString(),
                audioType = parcel.readString(),
                adFreeAudioLink = parcel.readString(),
                access = parcel.readString(),
                entitlements = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AudioState?> = arrayOfNulls(size)
    }
}
