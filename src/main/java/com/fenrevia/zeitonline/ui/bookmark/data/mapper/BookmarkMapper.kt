/*
 * Converts bookmark data between the network, database and view layers: network teasers and
 * category or id entries become database rows or simple DTOs, database rows become domain teasers
 * and categories, and filled teasers become audio view states. A bookmarked teaser travels network
 * item, then database row, then Teaser, then audio view state. Entitlements are joined with commas
 * when the row is stored and split again when it is read back, so both directions must use the
 * same separator. Most mappers return null instead of throwing when a required value is missing,
 * so incomplete records simply drop out.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.shared.extensions.formatISO8601ToGermanRelativeTime
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkCategoryData
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkIdsEntryData
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.PodcastEpisodeIdsData
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeDto
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState

/**
 * @file: BookmarkMapper
 * Extension functions to map
 *   - [BookmarkCategoryLocal] to [BookmarkCategory]
 *   - [BookmarkCategoryData] to [BookmarkCategoryLocal]
 *   - [BookmarkTeaserLocal] to [Teaser]
 *   - [CenterPageNetworkItem] to [BookmarkTeaserLocal]
 */

fun CenterPageNetworkItem.toBookmarkTeaserLocal(): BookmarkTeaserLocal = BookmarkTeaserLocal(
    uuid = uuid,
    layout = layout,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    isPodcast = audioInfo?.audioType == "podcast",
    // Podcasts show their relative publication date instead of a byline
    articleInfo = if (audioInfo?.audioType == "podcast") dateFirstPublished?.formatISO8601ToGermanRelativeTime() else byline,
    createdAt = "",
    audioUuid = audioInfo?.audioUuid,
    audioUrl = audioInfo?.url,
    audioType = audioInfo?.audioType,
    audioBarFillColor = audioInfo?.color,
    access = audioInfo?.access,
    seriesUrl = seriesUrl,
    adFreeAudioUrl = audioInfo?.adFreeAudioLink,
    commaSeparatedEntitlements = entitlements.orEmpty().joinToString(","),
    episodeImageUrl = episodeImage?.baseUrl,
    episodeImageFillColor = episodeImage?.fillColor,
    seriesImageUrl = seriesImage?.baseUrl,
    seriesImageFillColor = seriesImage?.fillColor,
    audioDuration = audioInfo?.duration,
    hasValidData = true,
    updatedAt = System.currentTimeMillis()
)

/**
 * A missing name makes the function return null before any row is built, because the elvis return
 * runs while the constructor arguments are evaluated; a missing count falls back to 0. Example:
 * name "podcast" with count null gives a row with count 0, and name null with count 5 gives null.
 */
fun BookmarkCategoryData.toBookmarkCategoryLocal(): BookmarkCategoryLocal? {
    return BookmarkCategoryLocal(
        name = name ?: return null,
        count = count ?: 0
    )
}

fun BookmarkIdsEntryData.toBookmarkDto(): BookmarkDto? {
    // An entry needs both uuid and createdAt; if either is null the whole entry is discarded
    // rather than stored with a blank field.
    return if (uuid != null && createdAt != null) {
        BookmarkDto(uuid, createdAt)
    } else {
        null
    }
}

fun PodcastEpisodeIdsData.toPodcastEpisodeDto(): PodcastEpisodeDto? {
    // All three ids must be present. Note that the DTO takes podcastId first, a different order
    // from the checks here, so keep the argument positions aligned with its constructor.
    return if (uuid != null && createdAt != null && podcastId != null) {
        PodcastEpisodeDto(podcastId, uuid, createdAt)
    } else {
        null
    }
}

/**
 * Only the five known category keys get German display labels. Any other key yields a null label,
 * and the elvis return then drops the category. Example: "rezept" becomes "Rezept", while an
 * unlisted key such as "video" returns null. A null count is shown as 0.
 */
fun BookmarkCategoryLocal.toBookmarkCategory(): BookmarkCategory? {
    return BookmarkCategory(
        name = name,
        displayName = when (name) {
            "all" -> "Alle"
            "artikel" -> "Artikel"
            "podcast" -> "Podcast"
            "rezept" -> "Rezept"
            "audio" -> "Audio"
            else -> null
        } ?: return null,
        count = count ?: 0
    )
}

fun BookmarkTeaserLocal.toBookmarkTeaser(): Teaser? {
    // Rows flagged as not holding valid data are never shown, not even as placeholders.
    return if (!hasValidData) {
        null
    } else if (this.title != null && this.url != null) {
        // A full teaser needs both title and url. Everything else is copied field by field, except
        // entitlements, which are rebuilt from the comma string. Example: "a,b" becomes ["a",
        // "b"]. An empty string becomes an empty list, because the isNotEmpty guard stops split
        // from returning a list holding one empty string.
        Teaser.Filled(
            uuid = uuid,
            layout = layout,
            url = url,
            createdAt = createdAt,
            showZPlusBadge = showZPlusBadge,
            superTitle = superTitle,
            title = title,
            text = text,
            articleInfo = articleInfo,
            audioUuid = audioUuid,
            audioUrl = audioUrl,
            audioType = audioType,
            audioBarFillColor = audioBarFillColor,
            access = access,
            seriesUrl = seriesUrl,
            adFreeAudioUrl = adFreeAudioUrl,
            entitlements = commaSeparatedEntitlements?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList(),
            episodeImageUrl = episodeImageUrl,
            episodeImageFillColor = episodeImageFillColor,
            seriesImageUrl = seriesImageUrl,
            seriesImageFillColor = seriesImageFillColor,
            audioDuration = audioDuration,
            imageUrl = imageUrl,
            imageFillColor = imageFillColor,
            isPodcast = isPodcast
        )
    } else {
        // Rows lacking title or url still keep their uuid and createdAt, so the bookmark stays
        // identifiable even though it cannot be rendered as a full teaser.
        Teaser.Placeholder(
            uuid = uuid,
            createdAt = createdAt,
        )
    }
}

/**
 * Returns null when audioUrl is missing. The isBookmarked argument sets both bookmarked and
 * bookmarkable. The teaser url serves as both link and url.
 */
fun Teaser.Filled.toAudioTeaserViewState(isBookmarked: Boolean): TeaserViewState.AudioTeaserViewState? {
    // Arguments are evaluated in order, so the image states built before audioState are thrown
    // away when audioUrl is null and the elvis return fires. The publication date, tracking and
    // layout fields are left null because the teaser does not carry them.
    return TeaserViewState.AudioTeaserViewState(
        id = uuid,
        supertitle = Supertitle.None,
        superTitleString = superTitle,
        title = title,
        description = text,
        image = ImageViewState(
            url = imageUrl,
            fillColor = imageFillColor
        ),
        dateFirstPublished = null,
        episodeImage = episodeImageUrl?.let {
            // An episode image is created only when its URL exists; a fill colour alone produces
            // no image state.
            ImageViewState(
                url = it,
                fillColor = episodeImageFillColor
            )
        },
        seriesImage = seriesImageUrl?.let {
            // The series image follows the same rule: no URL means null, regardless of the fill
            // colour.
            ImageViewState(
                url = it,
                fillColor = seriesImageFillColor
            )
        },
        volumeImage = null,
        poster = null,
        audioState = AudioState(
            audioDuration = audioDuration,
            audioLink = audioUrl ?: return null,
            audioUuid = audioUuid,
            audioType = audioType,
            adFreeAudioLink = adFreeAudioUrl,
            access = access,
            entitlements = entitlements
        ),
        link = url,
        url = url,
        subscriptionChannels = null,
        type = null,
        trackingData = null,
        badges = null,
        playList = null,
        seriesUrl = seriesUrl,
        author = null,
        teaserLayout = null,
        bookmarked = isBookmarked,
        bookmarkable = isBookmarked,
        entitlements = entitlements,
        snowplowTeaserData = null,
        snowplowPageData = null
    )
}

/**
 * Returns null when audioUrl is missing. bookmarkable is always true.
 */
fun Teaser.Filled.toAudioPlaylistTeaserViewState(): TeaserViewState.AudioPlaylistTeaserViewState? {
    // Mirrors the audio teaser mapping but has no bookmarked, author, badges or tracking-data
    // fields. Its AudioState also omits audioDuration, so the duration is not carried into
    // playlist entries.
    return TeaserViewState.AudioPlaylistTeaserViewState(
        id = uuid,
        supertitle = Supertitle.None,
        superTitleString = superTitle,
        title = title,
        description = text,
        image = ImageViewState(
            url = imageUrl,
            fillColor = imageFillColor
        ),
        episodeImage = episodeImageUrl?.let {
            // Built only when episodeImageUrl is non-null, as in the single teaser variant.
            ImageViewState(
                url = it,
                fillColor = episodeImageFillColor
            )
        },
        seriesImage = seriesImageUrl?.let {
            // Built only when seriesImageUrl is non-null; otherwise the series image stays null.
            ImageViewState(
                url = it,
                fillColor = seriesImageFillColor
            )
        },
        volumeImage = null,
        poster = null,
        audioState = AudioState(
            audioLink = audioUrl ?: return null,
            audioUuid = audioUuid,
            audioType = audioType,
            adFreeAudioLink = adFreeAudioUrl,
            access = access,
            entitlements = entitlements
        ),
        link = url,
        url = url,
        type = null,
        playList = null,
        seriesUrl = seriesUrl,
        teaserLayout = null,
        bookmarkable = true,
        entitlements = entitlements,
        snowplowTeaserData = null,
        snowplowPageData = null
    )
}

/**
 * Returns null when audioUrl is missing. Unlike the teaser view states, the episode and series
 * images are always built, even with null URLs. The teaser url serves as sharing and subscription
 * link.
 */
fun Teaser.Filled.toAudioPlayerViewState(
    teaserTrackingData: TrackingModels.TeaserData?,
    pageTrackingData: TrackingModels.PageData?,
    articleTrackingData: TrackingModels.ArticleData? = null
): AudioPlayerViewState? {
    // Unlike the teaser view states, this one carries articleInfo and audioBarFillColor from the
    // teaser and passes the given tracking objects straight through. articleTrackingData defaults
    // to null for callers that have no article context.
    return AudioPlayerViewState(
        id = uuid,
        superTitle = superTitle,
        title = title,
        image = ImageViewState(
            url = imageUrl,
            fillColor = imageFillColor
        ),
        episodeImage = ImageViewState(
            url = episodeImageUrl,
            fillColor = episodeImageFillColor
        ),
        seriesImage = ImageViewState(
            url = seriesImageUrl,
            fillColor = seriesImageFillColor
        ),
        description = text,
        articleInfo = articleInfo,
        audioUuid = audioUuid,
        duration = audioDuration,
        audioLink = audioUrl ?: return null,
        adFreeAudioLink = adFreeAudioUrl,
        sharingLink = url,
        audioType = audioType,
        access = access,
        subscriptionUrl = url,
        poster = null,
        seriesUrl = seriesUrl,
        audioBarFillColor = audioBarFillColor,
        entitlements = entitlements,
        snowplowTeaserEntity = teaserTrackingData,
        pageTrackingData = pageTrackingData,
        articleTrackingData = articleTrackingData
    )
}
