package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData

abstract class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean,
    @SerializedName("teaser_view_id")
    open val id: String?,
    open var teaserList : List<TeaserViewState> = listOf()
) : Parcelable {

    data class CpPlaylistRegionTeaserViewState(
        val type: String?,
        val teaserLayout: String?,
        val title: String,
        val link: String?,
        override var teaserList : List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?
    ) : TeaserViewState(bookmarked,bookmarkable,id), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CpPlaylistRegionTeaserViewState> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the exact order the Creator passes them to the constructor.
         * Reordering either side shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(teaserLayout)
            parcel.writeString(title)
            parcel.writeString(link)
            // The count goes before the items because the Creator reads this number first and then
            // reads exactly that many parcelables, so both sides must stay in step.
            parcel.writeInt(teaserList.size)
            teaserList.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeString(id)
            // Booleans travel as 1 or 0 and are read back as true when the value is nonzero.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // The 0/1 marker tells the reader whether tracking data follows. Without it, a null
            // value could not be told apart from the next bytes.
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
        }

        class Creator : Parcelable.Creator<CpPlaylistRegionTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): CpPlaylistRegionTeaserViewState = with(parcel) {
                CpPlaylistRegionTeaserViewState(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    // teaser list read fun
                    (0 until parcel.readInt()).map {
                        // writeParcelable stores each item's class name, and this class loader is
                        // used to resolve it. Every nested item must be a TeaserViewState.
                        parcel.readParcelable(CpPlaylistRegionTeaserViewState::class.java.classLoader) as TeaserViewState
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CpPlaylistRegionTeaserViewState?> = arrayOfNulls(size)
        }
    }


    data class CpPodcastAuthorViewState(
        val title: String?,
        val text: String?,
        val imageUrl: String?,
        val imageFillColor: String?,
        val url: String?,
        override val id: String? = "cp_podcast_author"
    ) : TeaserViewState(false,false,id), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CpPodcastAuthorViewState> = CpPodcastAuthorViewState.Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * bookmarked and bookmarkable are not written, so a restored instance always has both
         * false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(imageUrl)
            parcel.writeString(imageFillColor)
            parcel.writeString(url)
            parcel.writeString(id)
        }

        class Creator : Parcelable.Creator<CpPodcastAuthorViewState> {
            override fun createFromParcel(parcel: Parcel): CpPodcastAuthorViewState = with(parcel) {
                CpPodcastAuthorViewState(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CpPodcastAuthorViewState?> = arrayOfNulls(size)
        }

    }


    data class CpPodcastInfoViewState(
        val areaTitle: String?,
        val rows: List<CpPodcastMetadataRowViewState> = listOf(),
        override val id: String? = "cp_podcast_info"
    ) : TeaserViewState(false,false,id), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CpPodcastInfoViewState> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaTitle)
            parcel.writeInt(rows.size)
            rows.forEach {
                // Rows are written inline without a class name, so the reader must use
                // CpPodcastMetadataRowViewState.CREATOR directly, in the same order.
                it.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
        }

        class Creator : Parcelable.Creator<CpPodcastInfoViewState> {
            override fun createFromParcel(parcel: Parcel): CpPodcastInfoViewState = with(parcel) {
                CpPodcastInfoViewState(
                    parcel.readString(),
                    (0 until parcel.readInt()).map {
                        CpPodcastMetadataRowViewState.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CpPodcastInfoViewState?> = arrayOfNulls(size)
        }

    }

}
