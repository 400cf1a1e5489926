/*
 * Converts poster teasers that carry audio into audio player state, and from there into audio
 * teaser or playlist teaser view states. Each player mapping yields null when the poster has no
 * audioState, and that null passes through the teaser mappings untouched. The teaser mappings
 * reuse the player state's own conversions and then put back the poster's layout and bookmark
 * flags.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Only the Audio variant fills playList and seriesUrl; its articleInfo (byline) comes from author.
 */
fun TeaserViewState.PosterTeaserViewState.Audio.toAudioPlayerViewState(): AudioPlayerViewState? {
    // Inside the block audioState is read directly rather than through the let parameter; it
    // supplies uuid, duration, links, bar colour, type, access and entitlements.
    return audioState?.let {
        // poster is always null here, and the image pairs the poster's imageUrl with its
        // accentColor.
        AudioPlayerViewState(
            id = this.id,
            audioUuid = audioState.audioUuid,
            superTitle = common.superTitle,
            title = common.title,
            description = common.description,
            articleInfo = author,
            duration = audioState.audioDuration,
            audioLink = audioState.audioLink,
            audioBarFillColor = audioState.audioBarFillColor,
            adFreeAudioLink = audioState.adFreeAudioLink,
            sharingLink = common.link,
            audioType = audioState.audioType,
            access = audioState.access,
            subscriptionUrl = common.url,
            isBookmarked = this.bookmarked,
            image = ImageViewState(common.imageUrl, accentColor = common.accentColor),
            seriesImage = seriesImage,
            poster = null,
            playList = playList,
            seriesUrl = seriesUrl,
            entitlements = audioState.entitlements,
            snowplowTeaserEntity = common.snowplowTeaserData,
            pageTrackingData = common.snowplowPageData,
        )
    }
}

/**
 * Same mapping as the Audio variant, except articleInfo comes from authorName and neither playList nor
 * seriesUrl is passed, so both keep whatever defaults AudioPlayerViewState declares.
 */
fun TeaserViewState.PosterTeaserViewState.Article.toAudioPlayerViewState(): AudioPlayerViewState? {
    return audioState?.let {
        AudioPlayerViewState(
            id = this.id,
            audioUuid = audioState.audioUuid,
            superTitle = common.superTitle,
            title = common.title,
            description = common.description,
            articleInfo = authorName,
            duration = audioState.audioDuration,
            audioLink = audioState.audioLink,
            audioBarFillColor = audioState.audioBarFillColor,
            adFreeAudioLink = audioState.adFreeAudioLink,
            sharingLink = common.link,
            audioType = audioState.audioType,
            access = audioState.access,
            subscriptionUrl = common.url,
            isBookmarked = this.bookmarked,
            image = ImageViewState(common.imageUrl, accentColor = common.accentColor),
            seriesImage = seriesImage,
            poster = null,
            entitlements = audioState.entitlements,
            snowplowTeaserEntity = common.snowplowTeaserData,
            pageTrackingData = common.snowplowPageData,
        )
    }
}

/**
 * articleInfo is always null for Tiny, and playList and seriesUrl are omitted as for Article.
 */
fun TeaserViewState.PosterTeaserViewState.Tiny.toAudioPlayerViewState(): AudioPlayerViewState? {
    return audioState?.let {
        AudioPlayerViewState(
            id = this.id,
            audioUuid = audioState.audioUuid,
            superTitle = common.superTitle,
            title = common.title,
            description = common.description,
            articleInfo = null,
            duration = audioState.audioDuration,
            audioLink = audioState.audioLink,
            audioBarFillColor = audioState.audioBarFillColor,
            adFreeAudioLink = audioState.adFreeAudioLink,
            sharingLink = common.link,
            audioType = audioState.audioType,
            access = audioState.access,
            subscriptionUrl = common.url,
            isBookmarked = this.bookmarked,
            image = ImageViewState(common.imageUrl, accentColor = common.accentColor),
            seriesImage = seriesImage,
            poster = null,
            entitlements = audioState.entitlements,
            snowplowTeaserEntity = common.snowplowTeaserData,
            pageTrackingData = common.snowplowPageData,
        )
    }
}

/**
 * Example: an Audio poster with audioState set becomes player state, then an audio teaser whose
 * teaserLayout, bookmarked and bookmarkable are overwritten with the poster's values; without
 * audioState the result is null.
 */
fun TeaserViewState.PosterTeaserViewState.Audio.toAudioTeaserViewState(): TeaserViewState.AudioTeaserViewState? {
    // The copy runs after the conversion, so whatever the conversion set in those three fields is
    // replaced.
    return this.toAudioPlayerViewState()?.toAudioTeaserViewState()?.copy(
        teaserLayout = this.common.teaserLayout,
        bookmarked = this.bookmarked,
        bookmarkable = this.bookmarkable
    )
}

/**
 * Same chain as the Audio teaser mapping, fed by Tiny player state with its null byline.
 */
fun TeaserViewState.PosterTeaserViewState.Tiny.toAudioTeaserViewState(): TeaserViewState.AudioTeaserViewState? {
    return this.toAudioPlayerViewState()?.toAudioTeaserViewState()?.copy(
        teaserLayout = this.common.teaserLayout,
        bookmarked = this.bookmarked,
        bookmarkable = this.bookmarkable
    )
}

/**
 * The Audio source carries its own playList into the player state before the playlist teaser is
 * built.
 */
fun TeaserViewState.PosterTeaserViewState.Audio.toAudioPlaylistTeaserViewState(): TeaserViewState.AudioPlaylistTeaserViewState? {
    return this.toAudioPlayerViewState()?.toAudioPlaylistTeaserViewState()?.copy(
        teaserLayout = this.common.teaserLayout,
        bookmarked = this.bookmarked,
        bookmarkable = this.bookmarkable,
    )
}

/**
 * Article player state omits playList, so the playlist teaser gets the player state's default for
 * that field, with the poster's layout and bookmark flags applied on top.
 */
fun TeaserViewState.PosterTeaserViewState.Article.toAudioPlaylistTeaserViewState(): TeaserViewState.AudioPlaylistTeaserViewState? {
    return this.toAudioPlayerViewState()?.toAudioPlaylistTeaserViewState()?.copy(
        teaserLayout = this.common.teaserLayout,
        bookmarked = this.bookmarked,
        bookmarkable = this.bookmarkable,
    )
}
