package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels

/**
 * The Gson names apply to the shared bookmark and id fields. Subclasses override them and pass
 * their own values up.
 */
abstract class TeaserViewState(
    @SerializedName(value = "teaser_view_bookmarked")
    open var bookmarked: Boolean,
    @SerializedName(value = "teaser_view_bookmarkable")
    open var bookmarkable: Boolean,
    @SerializedName(value = "teaser_view_id")
    open val id: String?
) : Parcelable {

    data class AudioListTeaserViewState(
        val supertitle: Supertitle,
        val title: String?,
        val description: String?,
        val image: ImageViewState?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val link: String?,
        val dateFirstPublished: String?,
        val url: String,
        val type: String,
        val layout: String?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel is positional, so every field must be written in exactly the order
         * createFromParcel reads it back. Adding, removing or reordering a field on one side alone
         * shifts all later reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This is read back with this class's loader and asserted non-null, so it must never
            // be written as null.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(title)
            parcel.writeString(description)
            // A 0/1 presence flag goes before each nullable nested object, so the reader knows
            // whether a payload follows. Null writes just the 0.
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(link)
            parcel.writeString(dateFirstPublished)
            parcel.writeString(url)
            parcel.writeString(type)
            parcel.writeString(layout)
            parcel.writeString(id)
            // Booleans are stored as 1/0 ints. The reader treats any non-zero value as true.
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // This field is non-null, so it gets no presence flag. The reader calls its CREATOR
            // directly.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<AudioListTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): AudioListTeaserViewState {
                // Arguments follow the write order one for one. Each nullable object reads its 0/1
                // flag first, and its payload only when the flag is 1.
                return AudioListTeaserViewState(
                    parcel.readParcelable(AudioListTeaserViewState::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel),
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<AudioListTeaserViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
