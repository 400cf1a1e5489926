/*
 * Converts podcast data through three shapes: network items become locally stored follow or
 * episode rows, stored rows become the shared Teaser model, and episode teasers become an audio
 * poster view state. Each network mapping marks the row with hasValidData set to true and stamps
 * updatedAt with the current epoch milliseconds. Going back, a stored row becomes null when
 * hasValidData is false, a Placeholder when title or url is missing, and Filled otherwise. Episode
 * entitlements are stored as one comma-joined string and split back into a list when the Teaser is
 * built.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.shared.extensions.formatISO8601ToGermanRelativeTime
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState

/**
 * The Z badge is set only when the badges list contains "zplus". A null list gives false. Trailing
 * and leading whitespace is trimmed from text. articleInfo is the first-published date rendered as
 * German relative time, and stays null when that date is absent.
 */
fun CenterPageNetworkItem.toPodcastFollowTeaserLocal() =
    PodcastFollowTeaserLocal(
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
            createdAt = "",
            hasValidData = true,
            updatedAt = System.currentTimeMillis(),
        )
/**
 * A followed podcast keeps no audio, series or episode image data. Those fields are null,
 * entitlements are an empty list, and isPodcast is true, so the result is always marked as a
 * podcast.
 */
fun PodcastFollowTeaserLocal.toTeaser(): Teaser? {
    if (!hasValidData) return null
    // Both title and url must be non-null for a Filled teaser. For example, a row with a title but
    // no url gives a Placeholder that keeps only uuid and createdAt.
    return if(title!=null && url!=null){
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
            audioDuration = null,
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
            audioUuid = null,
            imageUrl = imageUrl,
            imageFillColor = imageFillColor,
            isPodcast = true
        )
    } else Teaser.Placeholder(uuid = uuid, createdAt = createdAt)
}
/**
 * Unlike follow rows, articleInfo comes from byline, not from the publish date. podcastUuid is
 * left blank here. When audioInfo is null, every audio field, access and the ad-free link become
 * null. Entitlements ["a","b"] are stored as "a,b", and a null list is stored as an empty string.
 */
fun CenterPageNetworkItem.toPodcastEpisodeTeaserLocal(): PodcastEpisodeTeaserLocal {
    return PodcastEpisodeTeaserLocal(
        uuid = uuid,
        podcastUuid = "",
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
        commaSeparatedEntitlements = (entitlements?: emptyList()).joinToString(","),
        episodeImageUrl = episodeImage?.baseUrl,
        episodeImageFillColor = episodeImage?.fillColor,
        seriesImageUrl = seriesImage?.baseUrl,
        seriesImageFillColor = seriesImage?.fillColor,
        imageUrl = image?.baseUrl,
        imageFillColor = image?.fillColor,
        createdAt = "",
        hasValidData = true,
        updatedAt = System.currentTimeMillis(),
    )
}

/**
 * The validity and placeholder rules match the follow mapping. This version also copies the audio,
 * access, series and image fields that follow rows lack.
 */
fun PodcastEpisodeTeaserLocal.toTeaser(): Teaser?  {
    if (!hasValidData) return null
    return if(title!=null && url!=null){
        return Teaser.Filled(
            uuid= uuid,
            createdAt= createdAt,
            layout= layout,
            url= url!!,
            showZPlusBadge= showZPlusBadge,
            superTitle= superTitle,
            title= title,
            text= text,
            articleInfo= articleInfo,
            access= access,
            entitlements= commaSeparatedEntitlements?.let {
                // An empty string is checked first because splitting "" on commas would yield one
                // empty entry instead of an empty list. "a,b" gives ["a","b"], and a null column
                // gives an empty list.
                if (it.isEmpty()) emptyList() else it.split(",")
            } ?: emptyList(),
            imageUrl= imageUrl,
            imageFillColor= imageFillColor,
            audioDuration= audioDuration,
            audioUuid= audioUuid,
            audioUrl= audioUrl,
            audioType= audioType,
            audioBarFillColor= audioBarFillColor,
            seriesUrl= seriesUrl,
            adFreeAudioUrl= adFreeAudioUrl,
            episodeImageUrl= episodeImageUrl,
            episodeImageFillColor= episodeImageFillColor,
            seriesImageUrl= seriesImageUrl,
            seriesImageFillColor= seriesImageFillColor,
            isPodcast = true
        )
    } else Teaser.Placeholder(uuid,createdAt)
}

/**
 * When toTeaser returns null because the row is invalid, this returns null too. A Placeholder
 * teaser is still wrapped with the row's podcastUuid.
 */
fun PodcastEpisodeTeaserLocal.toPodcastEpisodeTeaser(): PodcastEpisodeTeaser? {
    return toTeaser()?.let {
        PodcastEpisodeTeaser(
            teaser = it,
            podcastUuid = podcastUuid
        )
    }
}

fun PodcastEpisodeTeaser.toAudioTileTeaserViewState(isBookmarked: Boolean): TeaserViewState.AudioPosterTeaserViewState? {
    // Only a Filled teaser can produce a view state. A Placeholder gives null.
    val filled = this.teaser as? Teaser.Filled ?: return null
    // A supertitle variant exists only when superTitle is non-null. Its icon is PlusRed when the Z
    // badge is set and None otherwise. author is always null, and each image view state is built
    // only when its URL is present. The entitlements list is passed both to the audio state and to
    // the view state itself.
    val variant = filled.superTitle?.let {
        Supertitle.Variant(
            title = it,
            icon = if (filled.showZPlusBadge) VariantIconState.VariantIcon.PlusRed else VariantIconState.None,
        )
    }

    // A missing audio url becomes "" for audioLink. The teaser url serves as both url and link.
    return TeaserViewState.AudioPosterTeaserViewState(
        supertitle = variant,
        superTitleString = filled.superTitle,
        title = filled.title,
        description = filled.text,
        image = filled.imageUrl?.let { ImageViewState(it, filled.imageFillColor) },
        author = null,
        episodeImage = filled.episodeImageUrl?.let { ImageViewState(it, filled.episodeImageFillColor) },
        seriesImage = filled.seriesImageUrl?.let { ImageViewState(it, filled.seriesImageFillColor) },
        audioState = AudioState(
            audioBarFillColor = filled.audioBarFillColor,
            audioDuration = filled.audioDuration,
            audioLink = filled.audioUrl ?: "",
            audioUuid = filled.audioUuid,
            audioType = filled.audioType,
            adFreeAudioLink = filled.adFreeAudioUrl,
            access = filled.access,
            entitlements = filled.entitlements
        ),
        url = filled.url,
        link = filled.url,
        teaserLayout = filled.layout,
        seriesUrl = filled.seriesUrl,
        id = filled.uuid,
        bookmarked = isBookmarked,
        entitlements = filled.entitlements
    )
}
