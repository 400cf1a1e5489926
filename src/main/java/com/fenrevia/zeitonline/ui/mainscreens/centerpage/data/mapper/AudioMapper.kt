/*
 * Maps audio data through three stages: live player state becomes a stored playback-state row, the
 * row becomes a domain teaser, and the teaser becomes an audio tile view state. The caller
 * supplies the position and update time when saving, chooses whether to drop playlist data when
 * reading, and passes the bookmark flag when building the tile. Entitlements are stored as one
 * comma-joined string and split back into a list when read.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.AudioPlaybackStateTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState

/**
 * Returns null when audioUuid or id is null; the elvis-return inside the argument list leaves the
 * whole function before any row is built. The link falls back from sharingLink to subscriptionUrl,
 * then to an empty string. If duration is null or converting it throws, the stored duration is 0.
 * Entitlements are joined with commas, so ["zplus","abo"] becomes "zplus,abo".
 */
internal fun AudioPlayerViewState.toAudioPlaybackStateTeaserLocal(
    position: Long,
    updatedAt: Long,
): AudioPlaybackStateTeaserLocal? {
    // Arguments are positional, so their order must match the entity constructor; swapping two
    // values of the same type still compiles but stores them in the wrong columns.
    return AudioPlaybackStateTeaserLocal(
        audioUuid ?: return null,
        id ?: return null,
        position,
        updatedAt,
        superTitle,
        title,
        description,
        articleInfo,
        this.sharingLink ?: this.subscriptionUrl ?: "",
        this.seriesUrl,
        this.poster,
        this.image?.url,
        this.image?.fillColor,
        this.episodeImage?.url,
        this.episodeImage?.fillColor,
        this.seriesImage?.url,
        this.seriesImage?.fillColor,
        this.volumeImage?.url,
        this.volumeImage?.fillColor,
        this.audioBarFillColor,
        runCatching { this.duration?.toLong() ?: 0L }.getOrDefault(0L),
        this.audioLink,
        this.audioUuid,
        null,
        this.audioType,
        this.adFreeAudioLink,
        this.access,
        this.entitlements?.joinToString(separator = ","),
        this.entitlements?.joinToString(separator = ","),
        this.playList?.type,
        this.playList?.source,
        this.playList?.url,
        this.audioType,
        this.snowplowTeaserEntity?.areaLayout,
        this.snowplowTeaserEntity?.areaPosition,
        this.snowplowTeaserEntity?.cpPosition,
        this.snowplowTeaserEntity?.linkedPageUrl,
        this.snowplowTeaserEntity?.linkedPageUuid,
        this.snowplowTeaserEntity?.teaserLayout,
        this.snowplowTeaserEntity?.startPosition,
        this.pageTrackingData?.category,
        this.pageTrackingData?.screenUrl,
        this.pageTrackingData?.viviPageUuid,
    )
}

/**
 * Splitting the stored string drops blank pieces, so "zplus,,abo" gives [zplus, abo] and "" gives
 * an empty list, while null stays null. When removePlaylistData is true, all three playlist fields
 * are null, so the tile mapper later builds no PlaylistData. Of the tracking columns, only the
 * teaser layout is carried over.
 */
internal fun AudioPlaybackStateTeaserLocal.toAudioPlaybackStateTeaser(
    removePlaylistData: Boolean,
): AudioPlaybackStateTeaser =
    AudioPlaybackStateTeaser(
        audioUuid = audioUuid,
        teaserId = teaserId,
        position = position,
        updatedAt = updatedAt,
        superTitle = superTitle,
        title = title,
        description = description,
        link = link,
        seriesUrl = seriesUrl,
        poster = poster,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor,
        volumeImageUrl = volumeImageUrl,
        volumeImageFillColor = volumeImageFillColor,
        audioStateAudioBarFillColor = audioStateAudioBarFillColor,
        audioStateAudioDuration = audioStateAudioDuration,
        audioStateAudioLink = audioStateAudioLink,
        audioStateAudioUuid = audioStateAudioUuid,
        audioStateMediaSyncId = audioStateMediaSyncId,
        audioStateAudioType = audioStateAudioType,
        audioStateAdFreeAudioLink = audioStateAdFreeAudioLink,
        audioStateAccess = audioStateAccess,
        entitlements = commaSeparatedEntitlements?.split(",")?.filter { it.isNotBlank() },
        playlistType = if (removePlaylistData) null else playlistType,
        playlistSource = if (removePlaylistData) null else playlistSource,
        playlistUrl = if (removePlaylistData) null else playlistUrl,
        type = type,
        teaserLayout = trackingTeaserLayout,
    )

/**
 * Also positional, so argument order must follow the view state constructor. The link is passed
 * twice, once as nullable and once with an empty-string fallback. The duration is turned to text
 * with toString, and a null audio link becomes "".
 */
internal fun AudioPlaybackStateTeaser.toAudioTileTeaserViewState(
    isBookmarked: Boolean,
): TeaserViewState.AudioTileTeaserViewState =
    TeaserViewState.AudioTileTeaserViewState(
        superTitle?.let { supertitle ->
            Supertitle.Variant(
                title = supertitle,
                icon = when {
                    // Matches only a list element equal to "zplus", not a substring; a null list,
                    // or a list without "zplus", gives no icon. A null superTitle yields no
                    // variant at all.
                    entitlements?.contains("zplus") == true -> VariantIconState.VariantIcon.PlusRed
                    else -> VariantIconState.None
                },
            )
        },
        superTitle,
        title,
        description,
        imageUrl?.let { imageUrl ->
            ImageViewState(url = imageUrl, fillColor = imageFillColor)
        },
        null,
        episodeImageUrl?.let { episodeImageUrl ->
            ImageViewState(
                url = episodeImageUrl,
                fillColor = episodeImageFillColor,
            )
        },
        seriesImageUrl?.let { seriesImageUrl ->
            ImageViewState(
                url = seriesImageUrl,
                fillColor = seriesImageFillColor,
            )
        },
        volumeImageUrl?.let { volumeImageUrl -> ImageViewState(url = volumeImageUrl, fillColor = volumeImageFillColor) },
        poster,
        AudioState(
            audioBarFillColor = audioStateAudioBarFillColor,
            audioDuration = audioStateAudioDuration.toString(),
            audioLink = audioStateAudioLink ?: "",
            audioUuid = audioStateAudioUuid,
            audioType = audioStateAudioType,
            adFreeAudioLink = audioStateAdFreeAudioLink,
            access = audioStateAccess,
            entitlements = entitlements,
        ),
        link,
        link ?: "",
        null,
        type ?: "",
        null,
        null,
        when {
            // A playlist exists when any one of its three fields is set, for example only a URL;
            // if all three are null, the tile gets no PlaylistData.
            playlistType != null || playlistSource != null || playlistUrl != null -> {
                PlaylistData(
                    type = playlistType,
                    source = playlistSource,
                    url = playlistUrl,
                )
            }
            else -> null
        },
        seriesUrl,
        null,
        teaserId,
        teaserLayout,
        isBookmarked,
        entitlements = entitlements,
        snowplowTeaserData = null,
        snowplowPageData = null,
    )
