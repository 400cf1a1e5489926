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
 * Sealed, so every subtype is known at compile time and a `when` over it can be exhaustive.
 * Subclasses override `id` with their own constructor property; this annotation sets its JSON key
 * for Gson.
 */
sealed class TeaserViewState(
        @SerializedName("teaser_view_id")
        open val id: String
) : Parcelable {
    /**
     * Defaults to false for subtypes that do not take this flag in their constructor.
     */
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false

    /**
     * Because bookmarked and bookmarkable are mutable primary-constructor properties, Parcelize
     * writes them and equals, hashCode and copy include them. Changing either one changes the
     * hash, so don't mutate an instance while it is a key in a hash-based set or map.
     */
    @Parcelize
    data class AudioListItemViewState(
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
            override val subscriptionChannels: List<SubscriptionChannel?>?,
            override val type: String,
            override val trackingData: TrackingItemData?,
            override val badges: List<String?>?,
            override val playList: PlaylistData?,
            override val seriesUrl: String?,
            override val author: String?,
            override val id: String,
            override var teaserLayout: String?,
            override var bookmarked: Boolean,
            override var bookmarkable: Boolean,
            val uuid: String,
            val date: String?,
            val isPlus: Boolean,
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
