package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import kotlinx.parcelize.Parcelize

sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked") open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_bookmarkable") open var bookmarkable: Boolean = false,
    @SerializedName("teaser_view_id") open val id: String,
) : Parcelable {

    /**
     * Represents the base data for an article teaser.
     *
     * This class is marked as `@Parcelize`, allowing it to be easily passed between Android components
     * (e.g., Activities, Fragments) via an Intent or Bundle. It implements `Parcelable`.
     * It extends `TeaserViewState`, making it a subclass of a
     * sealed class to represent different types of teaser views.
     *
     * @param image The image data for the article teaser.
     * @param supertitle The supertitle data for the article teaser.
     * @param title The title of the article.
     * @param articleUrl The URL of the article.
     * @param description The description of the article.
     * @param authorName The name of the article's author.
     * @param subline The subline data for the article teaser.
     * @param comments The comments data for the article teaser.
     * @param authorImage The author image data for the article teaser.
     * @param isFirstItem Indicates whether this teaser is the first item.
     * @param galleryLabel The gallery label of the article teaser.
     * @param id The unique identifier for the teaser.
     * @param bookmarked Indicates whether the teaser is bookmarked.
     * @param bookmarkable Indicates whether the teaser can be bookmarked.
     * @param trackingData The tracking data for the article teaser.
     * @param snowplowTeaserEntity The Snowplow teaser data for the article teaser.
     * @param pageTrackingData The page data for the article teaser Snowplow page tracking.
     */
    @Parcelize
    data class ArticleTeaserViewState(
        val image: ImageViewState?,
        val supertitle: Supertitle?,
        val title: String?,
        val articleUrl: String,
        val description: String?,
        val authorName: String?,
        val subline: Subline?,
        val comments: CommentsNetworkData?,
        val authorImage: ImageViewState?,
        val isFirstItem: Boolean,
        val galleryLabel: String?,
        override val id: String,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(
        bookmarked,
        bookmarkable,
        id
    ), Parcelable

    /**
     * Represents the data for an audio list item view state.
     *
     * This class is marked as `@Parcelize` so it can be passed between Android components easily, such as in an Intent or Bundle.
     * It extends [BaseAudioTeaserViewState] and implements [Parcelable] to allow it to be parceled and unparceled.
     *
     * @param supertitle The supertitle associated with the audio item. Optional.
     * @param superTitleString The string version of the supertitle. Optional.
     * @param title The title of the audio item. Optional.
     * @param description The description of the audio item. Optional.
     * @param image The image associated with the audio item. Optional.
     * @param dateFirstPublished The date the audio item was first published. Optional.
     * @param episodeImage The image associated with the episode. Optional.
     * @param seriesImage The image associated with the series. Optional.
     * @param volumeImage The image associated with the volume. Optional.
     * @param poster The URL or identifier of the poster image. Optional.
     * @param audioState The state of the audio playback. Optional.
     * @param link The link associated with the audio item. Optional.
     * @param url The URL of the audio item. Optional.
     * @param subscriptionChannels The list of subscription channels associated with the audio item. Optional.
     * @param type The type of the audio item. Optional.
     * @param trackingData The tracking data associated with the audio item, e.g. for analytics. Optional.
     * @param badges A list of badges associated with the audio item. Optional.
     * @param playList The playlist associated with the audio item. Optional.
     * @param seriesUrl The URL of the series associated with the audio item. Optional.
     * @param author The author of the audio item. Optional.
     * @param id The unique identifier of the audio item.
     * @param teaserLayout The layout style for the teaser view. Optional.
     * @param bookmarked Whether the audio item is bookmarked. Defaults to false.
     * @param bookmarkable Whether the audio item can be bookmarked. Defaults to false.
     * @param uuid The UUID of the audio item. Optional.
     * @param date The date associated with the audio item. Optional.
     * @param isPlus Whether the audio item is a plus item.
     * @param entitlements The entitlements of the audio item. Optional.
     * @param snowplowTeaserData The Snowplow teaser data for analytics. Optional.
     * @param snowplowPageData The Snowplow page data for analytics. Optional.
     * @param articleTrackingData The tracking data of an article related to the audio item. Optional.
     * @param currentSourceType The current source type of the audio item. Optional.
     */
    @Parcelize
    class AudioListItemViewState(
        private val supertitle: Supertitle?,
        private val superTitleString: String?,
        private val title: String?,
        private val description: String?,
        private val image: ImageViewState?,
        private val dateFirstPublished: String?,
        private val episodeImage: ImageViewState?,
        private val seriesImage: ImageViewState?,
        private val volumeImage: ImageViewState?,
        private val poster: String?,
        private val audioState: AudioState?,
        private val link: String?,
        private val url: String?,
        private val subscriptionChannels: List<SubscriptionChannel>?,
        private val type: String?,
        private val trackingData: TrackingItemData?,
        private val badges: List<String>?,
        private val playList: PlaylistData?,
        private val seriesUrl: String?,
        private val author: String?,
        override val id: String,
        private var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        private val uuid: String?,
        private val date: String?,
        private val isPlus: Boolean,
        private var entitlements: List<String>?,
        private var snowplowTeaserData: TrackingModels.TeaserData?,
        private var snowplowPageData: TrackingModels.PageData?,
        private var articleTrackingData: TrackingModels.ArticleData? = null,
        private var currentSourceType: String? = null
    ) : BaseAudioTeaserViewState(bookmarked, bookmarkable, id), Parcelable
}
