package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaserLocal
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Maps a network item to a filled teaser through the bookmark mapping, which keeps the same
 * fields. Items without a title or url are skipped.
 */
fun CenterPageNetworkItem.toTeaser(): Teaser.Filled? {
    if (title.isEmpty() || url.isEmpty()) return null
    return toBookmarkTeaserLocal().toBookmarkTeaser() as? Teaser.Filled
}

/**
 * The teaser stands for the page's following, so its uuid is the following uuid (falling back to
 * the page uuid). Null without a uuid or title.
 */
fun TeaserViewState.CpHeaderTeaser.toTeaserFilled(): Teaser.Filled? {
    val teaserUuid = followingUuid ?: uuid ?: return null
    val teaserTitle = title ?: return null
    return Teaser.Filled(
        uuid = teaserUuid,
        createdAt = "",
        layout = teaserLayout,
        url = url ?: sharingLink ?: "",
        showZPlusBadge = badges?.contains("zplus") == true,
        superTitle = superTitle,
        title = teaserTitle,
        text = text,
        articleInfo = byline,
        audioUuid = null,
        audioUrl = null,
        audioType = null,
        audioBarFillColor = null,
        access = null,
        seriesUrl = null,
        adFreeAudioUrl = null,
        entitlements = emptyList(),
        episodeImageUrl = null,
        episodeImageFillColor = null,
        seriesImageUrl = null,
        seriesImageFillColor = null,
        audioDuration = null,
        imageUrl = image?.url,
        imageFillColor = image?.fillColor,
        isPodcast = type == "podcast_serienseite",
        accentColor = accentColor
    )
}

/**
 * The cell's following (author or series) as a teaser. Null without a following uuid or title.
 */
fun TeaserViewState.TeaserCellFollowViewState.toTeaserFilled(): Teaser.Filled? {
    val teaserUuid = followingUuid ?: return null
    val teaserTitle = title ?: return null
    return Teaser.Filled(
        uuid = teaserUuid,
        createdAt = "",
        layout = null,
        url = url ?: "",
        showZPlusBadge = false,
        superTitle = null,
        title = teaserTitle,
        text = null,
        articleInfo = null,
        audioUuid = null,
        audioUrl = null,
        audioType = null,
        audioBarFillColor = null,
        access = null,
        seriesUrl = null,
        adFreeAudioUrl = null,
        entitlements = emptyList(),
        episodeImageUrl = null,
        episodeImageFillColor = null,
        seriesImageUrl = null,
        seriesImageFillColor = null,
        audioDuration = null,
        imageUrl = image?.url,
        imageFillColor = image?.fillColor,
        isPodcast = false
    )
}

/**
 * The similar podcast as a teaser; its uuid is the linked (followed) uuid when there is one. Null
 * without a uuid or title.
 */
fun TeaserViewState.CpPodcastSimilarPodcastViewState.toTeaserFilled(): Teaser.Filled? {
    val teaserUuid = linkedUuid ?: uuid ?: return null
    val teaserTitle = title ?: return null
    return Teaser.Filled(
        uuid = teaserUuid,
        createdAt = "",
        layout = layout,
        url = url ?: link ?: "",
        showZPlusBadge = badges?.contains("zplus") == true,
        superTitle = supertitle,
        title = teaserTitle,
        text = text,
        articleInfo = byline,
        audioUuid = audioState?.audioUuid,
        audioUrl = audioState?.audioLink?.takeIf { it.isNotEmpty() },
        audioType = audioState?.audioType,
        audioBarFillColor = audioState?.audioBarFillColor,
        access = audioState?.access,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = audioState?.adFreeAudioLink,
        entitlements = audioState?.entitlements.orEmpty(),
        episodeImageUrl = episodeImage?.url,
        episodeImageFillColor = episodeImage?.fillColor,
        seriesImageUrl = seriesImage?.url,
        seriesImageFillColor = seriesImage?.fillColor,
        audioDuration = audioState?.audioDuration,
        imageUrl = image?.url,
        imageFillColor = image?.fillColor,
        isPodcast = true
    )
}
