package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import kotlinx.parcelize.Parcelize

/**
 * The distinct serialized names keep these fields apart from subclass properties that override
 * them with their own backing fields. Gson rejects a class whose fields, inherited ones included,
 * share a JSON name.
 */
abstract class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_id")
    open val id: String? = "",
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false,
) : Parcelable {

    /**
     * Parcelize writes only primary constructor properties, so state kept elsewhere is lost across
     * a parcel round trip. Because bookmarked and other vars are constructor properties, changing
     * them changes equals and hashCode.
     */
    @Parcelize
    data class AudioTeaserViewState(
        val supertitle: Supertitle?,
        val superTitleString: String?,
        val title: String?,
        val description: String?,
        val image: ImageViewState?,
        val dateFirstPublished: String?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val volumeImage: ImageViewState?,
        val poster: String?,
        val audioState: AudioState,
        val link: String?,
        val url: String?,
        val subscriptionChannels: List<SubscriptionChannel>?,
        val type: String?,
        val trackingData: TrackingItemData?,
        val badges: List<String>?,
        val playList: PlaylistData?,
        val seriesUrl: String?,
        val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean,
        override var bookmarkable: Boolean,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData?,
        val audioFilePath: String?,
        val imageFilePath: String?,
        var currentSourceType: String?,
        val startingPosition: String?,
    ) : BaseAudioTeaserViewState()

}
