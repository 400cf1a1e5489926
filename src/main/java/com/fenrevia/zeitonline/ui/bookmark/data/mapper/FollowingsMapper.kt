/*
 * Converts followed podcasts, authors and series, and the episodes and articles listed under them,
 * between three shapes: center-page network items, local database rows, and the shared Teaser and
 * view-state models. Every network-to-local function marks the row valid, leaves createdAt empty
 * and stamps it with the current time in epoch milliseconds. Every local-to-Teaser function
 * returns null for an invalid row, a Placeholder when title or url is missing, and a Filled teaser
 * otherwise. The episode and article wrappers pair that teaser with a parent uuid, and the
 * view-state builders accept only Filled teasers. Entitlements are stored as one comma-joined
 * string and split again when read.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.AuthorArticleTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.AuthorFollowTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.SeriesArticleTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal
import com.fenrevia.zeitonline.shared.extensions.formatISO8601ToGermanRelativeTime
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.model.AuthorArticleTeaser
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import com.fenrevia.zeitonline.ui.bookmark.model.SeriesArticleTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState

/**
 * Same mapping as the podcast variant, except that this row type has no articleInfo column, so the
 * network item's byline is not stored. The network item carries no following type, so the caller
 * passes it.
 */
fun CenterPageNetworkItem.toAuthorFollowTeaserLocal(followingType: String?) = AuthorFollowTeaserLocal(
    uuid = uuid,
    layout = layout,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    createdAt = "",
    hasValidData = true,
    updatedAt = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Follows the same null, Placeholder and Filled order as the podcast variant. articleInfo is
 * always null because the row has nothing to supply it, and isPodcast is false.
 */
fun AuthorFollowTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, createdAt = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        createdAt = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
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
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        isPodcast = false
    )
}

/**
 * Differs from the other follow mappers in one field: articleInfo holds dateFirstPublished
 * formatted by formatISO8601ToGermanRelativeTime rather than the byline. A null date leaves
 * articleInfo null.
 */
fun CenterPageNetworkItem.toSeriesFollowTeaserLocal(followingType: String?) = SeriesFollowTeaserLocal(
    uuid = uuid,
    layout = layout,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    articleInfo = dateFirstPublished?.formatISO8601ToGermanRelativeTime(),
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    accentColor = image?.accentColor,
    createdAt = "",
    hasValidData = true,
    updatedAt = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Same three-way result as the other follow mappers. articleInfo passes through the relative-date
 * text stored by toSeriesFollowTeaserLocal, and isPodcast is false.
 */
fun SeriesFollowTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, createdAt = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        createdAt = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
        articleInfo = articleInfo,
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
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        accentColor = accentColor,
        isPodcast = false
    )
}

/**
 * Same field mapping as the episode row, including the comma-joined entitlements. authorUuid is
 * written as an empty string rather than taken from the network item.
 */
fun CenterPageNetworkItem.toAuthorArticleTeaserLocal(followingType: String?) = AuthorArticleTeaserLocal(
    uuid = uuid,
    authorUuid = "",
    layout = layout,
    type = type,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    articleInfo = byline,
    audioUuid = audioInfo?.audioUuid,
    audioDuration = audioInfo?.duration,
    audioUrl = audioInfo?.url,
    audioType = audioInfo?.audioType,
    audioBarFillColor = audioInfo?.color,
    seriesUrl = seriesUrl,
    access = audioInfo?.access,
    adFreeAudioUrl = audioInfo?.adFreeAudioLink,
    commaSeparatedEntitlements = (entitlements ?: emptyList()).joinToString(","),
    episodeImageUrl = episodeImage?.baseUrl,
    episodeImageFillColor = episodeImage?.fillColor,
    seriesImageUrl = seriesImage?.baseUrl,
    seriesImageFillColor = seriesImage?.fillColor,
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    createdAt = "",
    hasValidData = true,
    updatedAt = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Same reconstruction as the episode variant, with entitlements split back from the stored string,
 * but isPodcast is false even when audio fields are present.
 */
fun AuthorArticleTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, createdAt = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        createdAt = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
        articleInfo = articleInfo,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        audioUuid = audioUuid,
        audioUrl = audioUrl,
        audioType = audioType,
        audioBarFillColor = audioBarFillColor,
        access = access,
        audioDuration = audioDuration,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = adFreeAudioUrl,
        entitlements = commaSeparatedEntitlements?.takeIf { it.isNotEmpty() }?.split(",")
            ?: emptyList(),
        isPodcast = false,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor
    )
}

/**
 * Wraps the teaser with the row's authorUuid. A null result means the row was invalid, and
 * Placeholder teasers pass through unchanged.
 */
fun AuthorArticleTeaserLocal.toAuthorArticleTeaser() : AuthorArticleTeaser? {
    val teaser = this.toTeaser() ?: return null
    return AuthorArticleTeaser(
        teaser = teaser,
        authorUuid = authorUuid
    )
}

/**
 * Same mapping as the author-article row. seriesUuid is written as an empty string rather than
 * taken from the network item.
 */
fun CenterPageNetworkItem.toSeriesArticleTeaserLocal(followingType: String?) = SeriesArticleTeaserLocal(
    uuid = uuid,
    seriesUuid = "",
    layout = layout,
    type = type,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    articleInfo = byline,
    audioUuid = audioInfo?.audioUuid,
    audioDuration = audioInfo?.duration,
    audioUrl = audioInfo?.url,
    audioType = audioInfo?.audioType,
    audioBarFillColor = audioInfo?.color,
    seriesUrl = seriesUrl,
    access = audioInfo?.access,
    adFreeAudioUrl = audioInfo?.adFreeAudioLink,
    commaSeparatedEntitlements = (entitlements ?: emptyList()).joinToString(","),
    episodeImageUrl = episodeImage?.baseUrl,
    episodeImageFillColor = episodeImage?.fillColor,
    seriesImageUrl = seriesImage?.baseUrl,
    seriesImageFillColor = seriesImage?.fillColor,
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    createdAt = "",
    hasValidData = true,
    updatedAt = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Identical to the author-article reconstruction, reading from the series-article row, and
 * isPodcast is false.
 */
fun SeriesArticleTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, createdAt = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        createdAt = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
        articleInfo = articleInfo,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        audioUuid = audioUuid,
        audioUrl = audioUrl,
        audioType = audioType,
        audioBarFillColor = audioBarFillColor,
        access = access,
        audioDuration = audioDuration,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = adFreeAudioUrl,
        entitlements = commaSeparatedEntitlements?.takeIf { it.isNotEmpty() }?.split(",")
            ?: emptyList(),
        isPodcast = false,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor
    )
}

/**
 * Pairs the teaser with the row's seriesUuid and returns null only for an invalid row.
 */
fun SeriesArticleTeaserLocal.toSeriesArticleTeaser() : SeriesArticleTeaser? {
    val teaser = this.toTeaser() ?: return null
    return SeriesArticleTeaser(
        teaser = teaser,
        seriesUuid = seriesUuid
    )
}

/**
 * Builds the audio poster only from a Filled teaser; a Placeholder gives null. The supertitle
 * variant exists only when superTitle is non-null, and its icon is PlusRed when the z-plus badge
 * is set and None otherwise. A missing audio URL becomes "" inside AudioState instead of dropping
 * the audio data. The same url fills both url and link.
 */
fun PodcastEpisodeTeaser.toAudioPosterTeaserViewState(isBookmarked: Boolean) : TeaserViewState.AudioPosterTeaserViewState? {
    if(teaser !is Teaser.Filled){
        return null
    }
    return TeaserViewState.AudioPosterTeaserViewState(
        supertitle = teaser.superTitle?.let { text ->
            Supertitle.Variant(title = text, icon = if(teaser.showZPlusBadge) VariantIconState.VariantIcon.PlusRed else VariantIconState.None)
        },
        superTitleString = teaser.superTitle,
        title = teaser.title,
        description = teaser.text,
        image = teaser.imageUrl?.let { ImageViewState(it, teaser.imageFillColor) },
        episodeImage = teaser.episodeImageUrl?.let { ImageViewState(it, teaser.episodeImageFillColor) },
        seriesImage = teaser.seriesImageUrl?.let { ImageViewState(it, teaser.seriesImageFillColor) },
        audioState = AudioState(
            audioBarFillColor = teaser.audioBarFillColor,
            audioDuration = teaser.audioDuration,
            audioLink = teaser.audioUrl ?: "",
            audioUuid = teaser.audioUuid,
            audioType = teaser.audioType,
            adFreeAudioLink = teaser.adFreeAudioUrl,
            access = teaser.access,
            entitlements = teaser.entitlements,
        ),
        url = teaser.url,
        link = teaser.url,
        seriesUrl = teaser.seriesUrl,
        author = null,
        id = teaser.uuid,
        teaserLayout = teaser.layout,
        bookmarked = isBookmarked,
        entitlements = teaser.entitlements
    )
}

/**
 * Unwraps an author article and hands a Filled teaser to the shared poster builder. A Placeholder
 * teaser gives null.
 */
fun AuthorArticleTeaser.toPosterArticleTeaserViewState(isBookmarked: Boolean) : TeaserViewState.PosterTeaserViewState? {
    if(teaser !is Teaser.Filled){
        return null
    }
    return teaser.toPosterArticleTeaserViewState(isBookmarked)
}

/**
 * Same unwrapping for a series article, and a Placeholder teaser gives null.
 */
fun SeriesArticleTeaser.toPosterArticleTeaserViewState(isBookmarked: Boolean) : TeaserViewState.PosterTeaserViewState? {
    if(teaser !is Teaser.Filled){
        return null
    }
    return teaser.toPosterArticleTeaserViewState(isBookmarked)
}

/**
 * Returns null unless superTitle, imageUrl and a background color are all present. The color
 * prefers accentColor over imageFillColor: with accentColor null and imageFillColor "#ffffff", the
 * background is "#ffffff", and with both null the result is null. The shared PosterCommon is built
 * once and then placed in either the Audio or the Article variant.
 */
private fun Teaser.Filled.toPosterArticleTeaserViewState(isBookmarked: Boolean) : TeaserViewState.PosterTeaserViewState? {
    val superTitle = this.superTitle ?: return null
    val imageUrl = this.imageUrl ?: return null
    val imageFillColor = this.accentColor ?: this.imageFillColor ?: return null

    val posterCommon = TeaserViewState.PosterCommon(
        url = this.url,
        imageUrl = imageUrl,
        accentColor = imageFillColor,
        superTitle = superTitle,
        showZPlusBadge = this.showZPlusBadge,
        title = this.title,
        description = this.text,
        link = this.url,
        teaserLayout = layout,
        commentsCount = null,
        commentsUrl = null,
        trackingData = null,
        snowplowTeaserData = TrackingModels.TeaserData(),
        snowplowPageData = null
    )
    // Unlike the audio poster above, a missing audioUrl here leaves audioState null instead of
    // building AudioState with an empty URL.
    val audioState = audioUrl?.let { AudioState(
        audioBarFillColor = audioBarFillColor,
        audioDuration = audioDuration,
        audioLink = it,
        audioUuid = audioUuid,
        audioType = audioType,
        adFreeAudioLink = adFreeAudioUrl,
        access = access,
        entitlements = entitlements
    )}
    val seriesImage = seriesImageUrl?.let { ImageViewState(it, seriesImageFillColor) }
    // Only the exact layouts "audio-poster-m" and "audio-poster-l" produce the Audio variant. Any
    // other value, including null, produces Article. articleInfo becomes author for Audio and
    // authorName for Article.
    return if(layout == "audio-poster-m" || layout == "audio-poster-l"){
        TeaserViewState.PosterTeaserViewState.Audio(
            id = uuid,
            bookmarked = isBookmarked,
            bookmarkable = true,
            common = posterCommon,
            audioState = audioState,
            seriesImage = seriesImage,
            seriesUrl = seriesUrl,
            author = articleInfo
        )
    } else {
        TeaserViewState.PosterTeaserViewState.Article(
            id = uuid,
            bookmarked = isBookmarked,
            bookmarkable = true,
            common = posterCommon,
            audioState = audioState,
            seriesImage = seriesImage,
            authorName = articleInfo
        )
    }
}
