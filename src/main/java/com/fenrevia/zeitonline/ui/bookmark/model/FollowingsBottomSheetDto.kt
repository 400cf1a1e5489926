/*
 * Carries the nullable fields a followings bottom sheet uses, made Parcelable by hand.
 * writeToParcel writes the six strings first. It then writes each tracking object behind a 0/1
 * presence flag, and followingType last. The private Parcel constructor reads the values back in
 * exactly that order, and CREATOR hands that constructor to the platform.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

import android.os.Parcel
import android.os.Parcelable
import com.fenrevia.zeitonline.tracking.TrackingModels

data class FollowingsBottomSheetDto(
    val uuid: String?,
    val supertitle: String?,
    val title: String?,
    val imageUrl : String?,
    val fillColor : String?,
    val buttonLocation: String?,
    val pageData: TrackingModels.PageData?,
    val teaserData: TrackingModels.TeaserData?,
    val followingType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowingsBottomSheetDto> = object : Parcelable.Creator<FollowingsBottomSheetDto> {

            override fun createFromParcel(parcel: Parcel): FollowingsBottomSheetDto {
                return FollowingsBottomSheetDto(parcel)
            }

            override fun newArray(size: Int): Array<FollowingsBottomSheetDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads must mirror writeToParcel field for field. A flag of 0 yields null, and any other
     * value reads the nested object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(supertitle)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(fillColor)
        out.writeString(buttonLocation)

        // The flag tells the reader whether pageData follows. Without it, a null would shift every
        // later read.
        if (pageData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pageData.writeToParcel(out, flags)
        }

        if (teaserData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            teaserData.writeToParcel(out, flags)
        }

        out.writeString(followingType)
    }


}
