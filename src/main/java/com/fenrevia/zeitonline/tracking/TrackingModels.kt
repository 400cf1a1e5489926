/*
 * Holds the plain data types used for tracking payloads: lists of page, audio, teaser and article
 * records grouped in Entities, plus audio paywall event and audio player context data. Fields
 * marked with SerializedName map to snake_case JSON keys under Gson. TeaserData and PageData
 * implement Parcelable by hand, writing and reading their fields in one fixed order so they can be
 * passed in Android bundles, while ArticleData uses Java Serializable instead. None of the nested
 * classes extend the sealed outer class, which only groups them and holds two page category
 * constants.
 */
package com.fenrevia.zeitonline.tracking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class TrackingModels {

    /**
     * Each list is null when that kind of entity is absent, so callers must tell null apart from
     * an empty list.
     */
    data class Entities(
            val page: List<PageData>? = null,
            val audio: List<AudioData>? = null,
            val teaser: List<TeaserData>? = null,
            val article: List<ArticleData>? = null

    )

    /**
     * startPosition and audioUuid carry no SerializedName, so Gson uses the Kotlin property names
     * as their JSON keys.
     */
    data class TeaserData(
            @SerializedName("area_layout") val areaLayout: String? = null,
            @SerializedName("area_position") val areaPosition: String? = null,
            @SerializedName("cp_position") val cpPosition: String? = null,
            @SerializedName("linked_page_url") val linkedPageUrl: String? = null,
            @SerializedName("linked_page_uuid") val linkedPageUuid: String? = null,
            @SerializedName("teaser_layout") val teaserLayout: String? = null,
            val startPosition: String? = null,
            val audioUuid: String? = null
    ) : Parcelable {

        /**
         * Reads eight strings in exactly the order writeToParcel writes them. A parcel stores no
         * field names, so reordering either side would shift values into the wrong properties.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        /**
         * writeString accepts null and readString gives it back as null, so absent fields survive
         * the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaLayout)
            parcel.writeString(areaPosition)
            parcel.writeString(cpPosition)
            parcel.writeString(linkedPageUrl)
            parcel.writeString(linkedPageUuid)
            parcel.writeString(teaserLayout)
            parcel.writeString(startPosition)
            parcel.writeString(audioUuid)
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField makes CREATOR a static field, which Android looks up by name when it
             * rebuilds a TeaserData from a parcel.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<TeaserData> {
                override fun createFromParcel(parcel: Parcel): TeaserData {
                    return TeaserData(parcel)
                }

                override fun newArray(size: Int): Array<TeaserData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Uses Java serialization rather than Parcelable, so it can be stored as a Serializable extra.
     */
    data class ArticleData(
            val access: String? = null,
            @SerializedName("article_uuid") val articleUuid: String? = null,
            @SerializedName("article_url") val articleUrl: String? = null,
            @SerializedName("entitlements") val entitlements: List<String>? = null,
            @SerializedName("freebie_id") val freebieId: String? = null,
            @SerializedName("wall_status") val wallStatus: String? = null
    ) : Serializable

    /**
     * mediasync_id is decoded as a number here, while PageData keeps its media sync id as a
     * string.
     */
    data class AudioData(
            @SerializedName("audio_uuid") val audioUuid: String? = null,
            @SerializedName("mediasync_id") val mediasyncId: Int? = null
    )

    /**
     * Unlike the other models, all three values are required and cannot be null.
     */
    data class NativeAudioPaywallEvent(
            val actionName: String,
            val eventTouchpointData: TouchpointEntityData,
            val audioEntityData: AudioEntityData,
    )

    data class TouchpointEntityData(
            val carouselNumber: String? = null,
            val touchpoint: String? = null,
            val touchpointLayout: String? = null,
            val touchpointType: String? = null
    )

    data class AudioEntityData(
            val access: String? = null,
            val audioType: String? = null,
            val audioUrl: String? = null,
            val audioUuid: String? = null,
            val podcastEpisode: String? = null,
            val podcastEpisodeNumber: Int? = null,
            val podcastSeries: String? = null,
            val wallStatus: String? = null
    )

    /**
     * category is the only var, so it can be changed after construction; all other fields are
     * fixed.
     */
    data class PageData(
            var category: String? = null,
            @SerializedName("ivw_code") val ivwCode: String? = null,
            @SerializedName("ivw_device_layout") val ivwDeviceLayout: String? = null,
            @SerializedName("pagination_is_full_view") val paginationIsFullView: Boolean? = null,
            @SerializedName("pagination_page") val paginationPage: Int? = null,
            @SerializedName("pagination_total_pages") val paginationTotalPages: Int? = null,
            @SerializedName("screen_url") val screenUrl: String? = null,
            @SerializedName("vivi_page_mediasyncid") val viviPageMediasyncid: String? = null,
            @SerializedName("vivi_page_uuid") val viviPageUuid: String? = null
    ) : Parcelable {
        // Nullable Boolean and Int fields are read as a presence int followed by the value only
        // when that int is nonzero. This must mirror writeToParcel, or every later read is
        // misaligned.
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(category)
            parcel.writeString(ivwCode)
            parcel.writeString(ivwDeviceLayout)
            // A nullable value is written as a presence flag plus its value. For example,
            // paginationPage 3 writes 1 then 3, while null writes only 0.
            if (paginationIsFullView == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is stored as 1 or 0 because it is written with writeInt.
                parcel.writeInt(if (paginationIsFullView) 1 else 0)
            }
            if (paginationPage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(paginationPage)
            }
            if (paginationTotalPages == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(paginationTotalPages)
            }
            // The remaining strings follow the three flagged values, matching the order the Parcel
            // constructor reads them in.
            parcel.writeString(screenUrl)
            parcel.writeString(viviPageMediasyncid)
            parcel.writeString(viviPageUuid)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PageData> {
                override fun createFromParcel(parcel: Parcel): PageData {
                    return PageData(parcel)
                }

                override fun newArray(size: Int): Array<PageData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The defaults describe plain online playback with no autoplay, no carplay and no filtering.
     */
    data class AudioplayerContext(
            val autoplay: Boolean = false,
            val carplay: Boolean = false,
            val playlist: String? = null,
            val playbackMode: String = "online",
            val filteredByEntitlements: Boolean = false,
            val filteredByAudioType: Boolean = false,
            val filteredByDownloadStatus: Boolean = false,
            val playlistUuid: String? = null
    )

    /**
     * String values for PageData.category that name the kind of page being tracked.
     */
    companion object {
        const val PAGE_CATEGORY_CENTERPAGE = "centerpage"
        const val PAGE_CATEGORY_WEBPAGE = "webpage"
    }
}
