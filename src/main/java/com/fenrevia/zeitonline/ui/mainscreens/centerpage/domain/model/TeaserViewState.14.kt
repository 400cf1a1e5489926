package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.VolumeNetworkData
import kotlinx.parcelize.Parcelize

/**
 * Each subtype overrides these properties and passes them to this constructor. teaserList defaults
 * to empty, so only CarouselTeaserViewState takes it as a constructor argument.
 */
sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked") open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable") open var bookmarkable: Boolean,
    @SerializedName("teaser_view_id") open val id: String?,
    open var teaserList: List<TeaserViewState> = emptyList()
) : Parcelable {

    @Parcelize
    data class CarouselTeaserViewState(
        val title: String?,
        val superTitle: String?,
        val link: String?,
        val teaserWidth: Int,
        override var teaserList: List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val layout: String?,
        val linkedUuid: String?
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * Always starts as not bookmarked and not bookmarkable. teaserList is not a constructor
     * property, so it comes back empty after unparceling.
     */
    @Parcelize
    data class CpExtraViewState(
        override val id: String?,
        val key: String,
        val pageTrackingData: TrackingModels.PageData?,
        val title: String?,
        val superTitle: String?,
    ) : TeaserViewState(false, false, id)

    /**
     * teaserList is not a constructor property, so a value assigned to it is lost when parceled.
     */
    @Parcelize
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
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val volume: VolumeNetworkData? = null,
        val linkedUuid: String?,
        val sharingLink: String?,
        val snowplowTeaserEntity: TrackingModels.TeaserData?,
        val pageTrackingData: TrackingModels.PageData?,
        val followingUuid: String? = null,
        val followingType: String? = null,
        val accentColor: String? = null,
        val releaseFrequency: String? = null,
        val podcast: String? = null
    ) : TeaserViewState(bookmarked, bookmarkable, id)
}
