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
 * Subclasses pass their values up and also override each property, so reads and writes go to the
 * subclass's own storage. The SerializedName keys name the base-class fields, which keep whatever
 * the constructor got.
 */
sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean,

    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean,

    @SerializedName("teaser_view_id")
    open val id: String?,

    open var teaserList: List<TeaserViewState> = emptyList()
) : Parcelable {

    /**
     * A list teaser that nests other teasers. The override of teaserList is not passed to the
     * super constructor, so the base field stays at its empty default while reads see the
     * override.
     */
    @Parcelize
    data class AudioListViewState(
        override val id: String?,
        val type: String,
        val layout: String?,
        val title: String?,
        val link: String?,
        override var teaserList: List<TeaserViewState>,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false
    ) : TeaserViewState(bookmarked, bookmarkable, id), Parcelable {

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Gson skips transient fields by default, so supertitle is left out of JSON. addedByUser is
     * the only parameter not forwarded by name to BaseAudioTeaserViewState.
     */
    @Parcelize
    data class AudioPlaylistTeaserViewState(
        @Transient override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String? = null,
        override val description: String? = null,
        override val image: ImageViewState?,
        override val dateFirstPublished: String? = null,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String?,
        override val subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        override val type: String?,
        override val trackingData: TrackingItemData? = null,
        override val badges: List<String>? = emptyList(),
        override var playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String? = null,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val addedByUser: Boolean = false,
        override var currentSourceType: String? = null,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData? = null
    ) : BaseAudioTeaserViewState(
        type = type,
        subscriptionChannels = subscriptionChannels,
        url = url,
        title = title,
        description = description,
        audioState = audioState,
        image = image,
        volumeImage = volumeImage,
        seriesImage = seriesImage,
        episodeImage = episodeImage,
        dateFirstPublished = dateFirstPublished,
        badges = badges,
        supertitle = supertitle,
        superTitleString = superTitleString,
        trackingData = trackingData,
        poster = poster,
        author = author,
        playList = playList,
        seriesUrl = seriesUrl,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType,
        link = link
    )
}
