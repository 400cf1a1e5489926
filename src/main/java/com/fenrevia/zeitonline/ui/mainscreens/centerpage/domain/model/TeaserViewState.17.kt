package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import kotlinx.parcelize.Parcelize

/**
 * Sealed so every teaser kind is declared here. Gson writes the base id under the key
 * "teaser_view_id". The cluster flags default to false, and link is private to this base.
 */
@Parcelize
sealed class TeaserViewState(
    val hasClusteredWithEinschaetzung: Boolean = false,
    val hasClusteredWithMittendrin: Boolean = false,
    @field:SerializedName("teaser_view_id")
    open val id: String?,
    private val link: LinkViewState? = null,
) : Parcelable {


    /**
     * The id defaults to a fixed string when the caller gives none, and is also passed to the
     * base. The cluster flags are always false. The String link here is separate from the base's
     * LinkViewState link, which stays null.
     */
    @Parcelize
    data class CpPodcastSimilarPodcastViewState(
        val title: String?,
        val supertitle: String?,
        val link: String?,
        val url: String?,
        val uuid: String?,
        val linkedUuid: String?,
        val type: String?,
        val image: ImageViewState?,
        val text: String?,
        val byline: String?,
        val layout: String?,
        val dateFirstPublished: String?,
        val badges: List<String>?,
        val audioState: AudioState?,
        val seriesUrl: String?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val trackingData: TrackingItemData? = null,
        val teaserTrackingData: TrackingModels.TeaserData? = null,
        val pageTrackingData: TrackingModels.PageData? = null,
        override val id: String? = "cp_podcast_similar_podcast",
    ) : TeaserViewState(
        hasClusteredWithEinschaetzung = false,
        hasClusteredWithMittendrin = false,
        id = id
    )
}
