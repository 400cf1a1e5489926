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
 * Parcelize writes only primary-constructor properties, so each subclass carries its own state in
 * its constructor. The private fields declared in this body are not parcelled and come back with
 * their defaults after restore.
 */
@Parcelize
sealed class TeaserViewState : Parcelable {

    /**
     * Gson walks the whole class hierarchy, and the subclasses declare their own backing fields
     * named id, bookmarked and bookmarkable. Without distinct serialized names, Gson would reject
     * the type for declaring the same JSON field name twice.
     */
    @SerializedName("teaser_view_id")
    private val id: String? = null

    /**
     * Keep this serialized name distinct from every subclass field name, for the same Gson
     * duplicate-name reason as id.
     */
    @SerializedName("teaser_view_bookmarkable")
    private var bookmarkable: Boolean = false

    /**
     * This field is separate from the subclasses' own bookmarked property. Setting one never
     * changes the other.
     */
    @SerializedName("teaser_view_bookmarked")
    private var bookmarked: Boolean = false

    /**
     * Shares most of its properties with [TeaserViewState.AudioTeaserViewState] through
     * [TeaserViewState.BaseAudioTeaserViewState].
     */
    @Parcelize
    data class AudioPosterTeaserViewState(
        override val supertitle: Supertitle? = null,
        override val superTitleString: String? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val image: ImageViewState? = null,
        override val dateFirstPublished: String? = null,
        override val episodeImage: ImageViewState? = null,
        override val seriesImage: ImageViewState? = null,
        override val volumeImage: ImageViewState? = null,
        override val poster: String? = null,
        override val audioState: AudioState,
        override val link: String? = null,
        override val url: String? = null,
        override val subscriptionChannels: List<SubscriptionChannel>? = null,
        override val type: String? = null,
        override val trackingData: TrackingItemData? = null,
        override val badges: List<String>? = null,
        override val playList: PlaylistData? = null,
        override val seriesUrl: String? = null,
        override val author: String? = null,
        override val id: String? = null,
        override var teaserLayout: String? = null,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>? = null,
        override var snowplowTeaserData: TrackingModels.TeaserData? = null,
        override var snowplowPageData: TrackingModels.PageData? = null,
        override var articleTrackingData: TrackingModels.ArticleData? = null,
        override var currentSourceType: String? = null
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType
    )

    /**
     * Unlike the poster variant, most parameters here have no default, so every caller must pass
     * them. audioFilePath, imageFilePath and startingPosition are not passed to the base
     * constructor, but as data-class properties they still take part in equals, hashCode and copy.
     * The var properties, such as bookmarked, do too, so mutating one changes the hash of an
     * instance already held in a hash-based collection.
     */
    @Parcelize
    data class AudioTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String? = null,
        override val episodeImage: ImageViewState? = null,
        override val seriesImage: ImageViewState? = null,
        override val volumeImage: ImageViewState? = null,
        override val poster: String? = null,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String?,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String? = null,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData? = null,
        private val audioFilePath: String? = null,
        private val imageFilePath: String? = null,
        override var currentSourceType: String? = null,
        override val startingPosition: String? = null
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType
    )
}
