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
 * The superclass's own fields get prefixed JSON names so Gson does not see two fields with the
 * same name. Subclasses override these properties and keep their own fields named bookmarked,
 * bookmarkable and id.
 */
abstract class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false,
    @SerializedName("teaser_view_id")
    open val id: String? = null
) : Parcelable {

    @Parcelize
    data class AudioPosterTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean,
        override var bookmarkable: Boolean,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData?,
        override var currentSourceType: String?
    ) : BaseAudioTeaserViewState(
        supertitle,
        superTitleString,
        title,
        description,
        image,
        dateFirstPublished,
        episodeImage,
        seriesImage,
        volumeImage,
        poster,
        audioState,
        link,
        url,
        subscriptionChannels,
        type,
        trackingData,
        badges,
        playList,
        seriesUrl,
        author,
        id,
        teaserLayout,
        bookmarked,
        bookmarkable,
        entitlements,
        snowplowTeaserData,
        snowplowPageData,
        articleTrackingData,
        currentSourceType
    )
}
