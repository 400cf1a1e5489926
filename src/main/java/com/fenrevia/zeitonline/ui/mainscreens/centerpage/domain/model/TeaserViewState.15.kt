package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.VolumeNetworkData

/**
 * Subclasses parcel only their own constructor properties. The private fields declared here are
 * not written by CpHeaderTeaser.writeToParcel.
 */
sealed class TeaserViewState : Parcelable {

    @SerializedName("teaser_view_bookmarked")
    private var bookmarked: Boolean = false

    @SerializedName("teaser_view_bookmarkable")
    private var bookmarkable: Boolean = false

    @SerializedName("teaser_view_id")
    private val id: String = ""

    data class CpHeaderTeaser(
        val type: String?,
        val teaserLayout: String?,
        val url: String?,
        val dateLastPublishedSemantic: String?,
        val dateFirstPublished: String?,
        val uuid: String?,
        val image: ImageViewState?,
        val superTitle: String?,
        val title: String?,
        val text: String?,
        val byline: String?,
        val date: String?,
        val badges: List<String>?,
        val id: String?,
        var bookmarked: Boolean,
        var bookmarkable: Boolean,
        val trackingData: TrackingItemData?,
        val volume: VolumeNetworkData?,
        val linkedUuid: String?,
        val sharingLink: String?,
        val snowplowTeaserEntity: TrackingModels.TeaserData?,
        val pageTrackingData: TrackingModels.PageData?,
        val followingUuid: String?,
        val followingType: String?,
        val accentColor: String?,
        val releaseFrequency: String?,
        val podcast: String?,
    ) : TeaserViewState() {
        /**
         * Returns 0, declaring no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order that createFromParcel reads back one for one.
         * Adding, removing or reordering a field here without the same change there shifts every
         * later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(teaserLayout)
            parcel.writeString(url)
            parcel.writeString(dateLastPublishedSemantic)
            parcel.writeString(dateFirstPublished)
            parcel.writeString(uuid)
            // Each nullable parcelable field is preceded by a presence flag. A null image writes
            // only 0. A present one writes 1 followed by the image's own fields. The reader checks
            // this flag before deciding whether to call the nested CREATOR.
            if (this.image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.image.writeToParcel(parcel, flags)
            }

            parcel.writeString(superTitle)
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(byline)
            parcel.writeString(date)
            // writeStringList handles a null list, and createStringArrayList reads that back as
            // null, so no separate flag is needed here.
            parcel.writeStringList(badges)
            parcel.writeString(id)
            // Booleans travel as ints. The reader treats any non-zero value as true.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (this.trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.trackingData.writeToParcel(parcel, flags)
            }
            if (this.volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.volume.writeToParcel(parcel, flags)
            }
            parcel.writeString(linkedUuid)
            parcel.writeString(sharingLink)
            if (this.snowplowTeaserEntity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.snowplowTeaserEntity.writeToParcel(parcel, flags)
            }
            if (this.pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.pageTrackingData.writeToParcel(parcel, flags)
            }
            parcel.writeString(followingUuid)
            parcel.writeString(followingType)
            parcel.writeString(accentColor)
            parcel.writeString(releaseFrequency)
            parcel.writeString(podcast)
        }

        class Creator : Parcelable.Creator<CpHeaderTeaser> {
            override fun createFromParcel(parcel: Parcel): CpHeaderTeaser {
                // Named arguments keep the constructor call readable, but the parcel reads still
                // run top to bottom. Their order must mirror writeToParcel, not the constructor
                // parameters.
                return CpHeaderTeaser(
                    type = parcel.readString(),
                    teaserLayout = parcel.readString(),
                    url = parcel.readString(),
                    dateLastPublishedSemantic = parcel.readString(),
                    dateFirstPublished = parcel.readString(),
                    uuid = parcel.readString(),
                    image = if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    superTitle = parcel.readString(),
                    title = parcel.readString(),
                    text = parcel.readString(),
                    byline = parcel.readString(),
                    date = parcel.readString(),
                    badges = parcel.createStringArrayList(),
                    id = parcel.readString(),
                    bookmarked = parcel.readInt() != 0,
                    bookmarkable = parcel.readInt() != 0,
                    trackingData = if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    ),
                    volume = if (parcel.readInt() == 0) null else VolumeNetworkData.CREATOR.createFromParcel(
                        parcel
                    ),
                    linkedUuid = parcel.readString(),
                    sharingLink = parcel.readString(),
                    snowplowTeaserEntity = if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    ),
                    pageTrackingData = if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    ),
                    followingUuid = parcel.readString(),
                    followingType = parcel.readString(),
                    accentColor = parcel.readString(),
                    releaseFrequency = parcel.readString(),
                    podcast = parcel.readString(),
                )
            }

            /**
             * Array slots start as null and are filled by the caller.
             */
            override fun newArray(size: Int): Array<CpHeaderTeaser?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CpHeaderTeaser> = Creator()
        }
    }

}
