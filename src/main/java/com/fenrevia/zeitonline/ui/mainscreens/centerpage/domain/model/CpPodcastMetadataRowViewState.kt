package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of a podcast's info section (CpPodcastInfoSection). type selects how the row is shown
 * (genres, description, distribution channels); channels are set only for the row that lists where
 * the podcast can be subscribed.
 */
data class CpPodcastMetadataRowViewState(
    val type: String?,
    val title: String?,
    val content: String?,
    val channels: List<CpPodcastDistributionChannelViewState>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(content)
        // -1 for a null list, otherwise the count followed by the channels.
        val list = channels
        if (list == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<CpPodcastMetadataRowViewState> {
        override fun createFromParcel(parcel: Parcel): CpPodcastMetadataRowViewState {
            val type = parcel.readString()
            val title = parcel.readString()
            val content = parcel.readString()
            val size = parcel.readInt()
            val channels = if (size < 0) null else List(size) {
                CpPodcastDistributionChannelViewState.CREATOR.createFromParcel(parcel)
            }
            return CpPodcastMetadataRowViewState(type, title, content, channels)
        }

        override fun newArray(size: Int): Array<CpPodcastMetadataRowViewState?> = arrayOfNulls(size)
    }
}

/**
 * A place where a podcast can be subscribed; id names the platform and picks its icon.
 */
data class CpPodcastDistributionChannelViewState(
    val id: String?,
    val url: String?,
    val title: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CpPodcastDistributionChannelViewState> {
        override fun createFromParcel(parcel: Parcel): CpPodcastDistributionChannelViewState =
            CpPodcastDistributionChannelViewState(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CpPodcastDistributionChannelViewState?> = arrayOfNulls(size)
    }
}
