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
 * network item's byline is not stored.
 */
fun CenterPageNetworkItem.toAuthorFollowTeaserLocal() = AuthorFollowTeaserLocal(
    uuid = uuid,
    layout = layout,
    url = url,
    showZPlusBadge = badges?.contains("zplus") == true,
    superTitle = supertitle,
    title = title,
    text = text?.trim(),
    imageUrl = image?.baseUrl,
    imageFillColor = image?.fillColor,
    accentColor = image?.accentColor,
    createdAt = "",
    hasValidData = true,
    lastUpdatedTime = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Follows the same null, Placeholder and Filled order as the podcast variant. articleInfo is
 * always null because the row has nothing to supply it, and isAudioPodcast is false.
 */
fun AuthorFollowTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, created = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        created = createdAt,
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
        accentColor = accentColor,
        isAudioPodcast = false,
        followingType = BookmarkRepository.FollowingType.from(followingType)
    )
}

/**
 * Differs from the other follow mappers in one field: articleInfo holds dateFirstPublished
 * formatted by formatISO8601ToGermanRelativeTime rather than the byline. A null date leaves
 * articleInfo null.
 */
fun CenterPageNetworkItem.toSeriesFollowTeaserLocal() = SeriesFollowTeaserLocal(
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
    lastUpdatedTime = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Same three-way result as the other follow mappers. articleInfo passes through the relative-date
 * text stored by toSeriesFollowTeaserLocal, and isAudioPodcast is false.
 */
fun SeriesFollowTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, created = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        created = createdAt,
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
        isAudioPodcast = false,
        followingType = BookmarkRepository.FollowingType.from(followingType)
    )
}

/**
 * Same field mapping as the episode row, including the comma-joined entitlements. authorUuid is
 * written as an empty string rather than taken from the network item.
 */
fun CenterPageNetworkItem.toAuthorArticleTeaserLocal() = AuthorArticleTeaserLocal(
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
    accentColor = image?.accentColor,
    createdAt = "",
    hasValidData = true,
    lastUpdatedTime = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Same reconstruction as the episode variant, with entitlements split back from the stored string,
 * but isAudioPodcast is false even when audio fields are present.
 */
fun AuthorArticleTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, created = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        created = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
        articleInfo = articleInfo,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        accentColor = accentColor,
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
        isAudioPodcast = false,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor,
        followingType = BookmarkRepository.FollowingType.from(followingType)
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
fun CenterPageNetworkItem.toSeriesArticleTeaserLocal() = SeriesArticleTeaserLocal(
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
    accentColor = image?.accentColor,
    createdAt = "",
    hasValidData = true,
    lastUpdatedTime = System.currentTimeMillis(),
    followingType = followingType
)

/**
 * Identical to the author-article reconstruction, reading from the series-article row, and
 * isAudioPodcast is false.
 */
fun SeriesArticleTeaserLocal.toTeaser(): Teaser? {
    if(!hasValidData) {
        return null
    }
    if (title == null || url == null) {
        return Teaser.Placeholder(uuid = uuid, created = createdAt)
    }
    return Teaser.Filled(
        uuid = uuid,
        created = createdAt,
        layout = layout,
        url = url,
        showZPlusBadge = showZPlusBadge,
        superTitle = superTitle,
        title = title,
        text = text,
        articleInfo = articleInfo,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        accentColor = accentColor,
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
        isAudioPodcast = false,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor,
        followingType = BookmarkRepository.FollowingType.from(followingType)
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
 * the audio data. The view state's audioUrl receives seriesUrl, articleType falls back to "" when
 * layout is null, and the same url fills both articleUrl and articleUrlToTrack.
 */
fun PodcastEpisodeTeaser.toAudioPosterTeaserViewState(isBookmarked: Boolean) : TeaserViewState.AudioPosterTeaserViewState? {
    if(teaser !is Teaser.Filled){
        return null
    }
    return TeaserViewState.AudioPosterTeaserViewState(
        variant = teaser.superTitle?.let { text ->
            Supertitle.Variant(title = text, icon = if(teaser.showZPlusBadge) VariantIconState.VariantIcon.PlusRed else VariantIconState.None)
        },
        superTitle = teaser.superTitle,
        title = teaser.title,
        teaserText = teaser.text,
        image = teaser.imageUrl?.let { ImageViewState(it, teaser.imageFillColor) },
        imageA11yText = null,
        episodeImage = teaser.episodeImageUrl?.let { ImageViewState(it, teaser.episodeImageFillColor) },
        seriesImage = teaser.seriesImageUrl?.let { ImageViewState(it, teaser.seriesImageFillColor) },
        seriesAudioImage = null,
        titleForA11y = null,
        audioData = AudioState(
            barFillColorHex = teaser.audioBarFillColor,
            duration = teaser.audioDuration,
            audioUrl = teaser.audioUrl ?: "",
            audioUuid = teaser.audioUuid,
            audioType = teaser.audioType,
            adFreeAudioUrl = teaser.adFreeAudioUrl,
            access = teaser.access,
            entitlements = teaser.entitlements,
        ),
        articleUrl = teaser.url,
        articleUrlToTrack = teaser.url,
        adFreeArticleUrl = null,
        articleType = teaser.layout ?: "",
        paidContentType = null,
        trackingIdentifier = null,
        touchImmediately = null,
        audioUrl = teaser.seriesUrl,
        articleInfo = null,
        utms = null,
        id = teaser.uuid,
        layout = teaser.layout,
        bookmarkIsBookmarked = isBookmarked,
        entitlements = teaser.entitlements,
        a11yStrings = null,
        commentCount = null,
        title1000 = null,
        onTeaserEvent = null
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
        variant = superTitle,
        withZPlusIcon = this.showZPlusBadge,
        title = this.title,
        teaserText = this.text,
        image = imageUrl,
        backgroundColor = imageFillColor,
        url = this.url,
        articleUrl = this.url,
        adFreeArticleUrl = null,
        infoPageLink = null,
        infoPageLocalLink = null,
        trackingData = TrackingModels.TeaserData(),
        paidContentType = null,
        articleType = layout
    )
    // Unlike the audio poster above, a missing audioUrl here leaves audioData null instead of
    // building AudioState with an empty URL.
    val audioState = audioUrl?.let { AudioState(
        barFillColorHex = audioBarFillColor,
        duration = audioDuration,
        audioUrl = it,
        audioUuid = audioUuid,
        audioType = audioType,
        adFreeAudioUrl = adFreeAudioUrl,
        access = access,
        entitlements = entitlements
    )}
    val seriesImage = seriesImageUrl?.let { ImageViewState(it, seriesImageFillColor) }
    // Only the exact layouts "audio-poster-m" and "audio-poster-l" produce the Audio variant. Any
    // other value, including null, produces Article. articleInfo becomes infoPageLink for Audio
    // and paidContentInfo for Article.
    return if(layout == "audio-poster-m" || layout == "audio-poster-l"){
        TeaserViewState.PosterTeaserViewState.Audio(
            id = uuid,
            isBookmarked = isBookmarked,
            bookmarkingAvailable = true,
            common = posterCommon,
            audioData = audioState,
            seriesImage = seriesImage,
            a11yStrings = null,
            podcastUrl = seriesUrl,
            infoPageLink = articleInfo
        )
    } else {
        TeaserViewState.PosterTeaserViewState.Article(
            id = uuid,
            isBookmarked = isBookmarked,
            bookmarkingAvailable = true,
            common = posterCommon,
            audioData = audioState,
            seriesImage = seriesImage,
            paidContentInfo = articleInfo,
            scrollToComments = false
        )
    }
}
