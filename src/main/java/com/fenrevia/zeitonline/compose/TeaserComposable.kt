/*
 * Renders one filled teaser as a column: a text block with optional supertitle and title beside an
 * optional thumbnail, then optional body text, then an info row, and for teasers with audio a
 * further row with a player. It keeps no state of its own. Playback, download, queue and bookmark
 * state arrive as parameters, and each user action goes back out through a callback with the
 * teaser or its uuid. Whether the teaser has audio decides which row hosts the modal actions, so
 * exactly one TeaserModalActions is shown in either case.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

@Composable
fun TeaserComposable(
    modifier: Modifier = Modifier,
    item: Teaser.Filled,
    isPlaying: Boolean,
    showText: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    isDownloaded: Boolean,
    downloadState: DownloadState,
    downloadProgress: Int?,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    isInQueue: Boolean,
    addToPlaylist: (String) -> Unit,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    showBookmark: Boolean = true
) {
    // A non-null audioUuid moves the actions out of the info row into the player row further down.
    val hasAudio = item.audioUuid != null
    // isNullOrBlank treats whitespace-only info as absent; the check at the info row applies the
    // same test.
    val hasArticleInfo = !item.articleInfo.isNullOrBlank()
    // Podcasts show the series artwork rather than the item image. A null URL here means no
    // thumbnail is drawn at all.
    val imageUrl =
        if (item.isPodcast) item.seriesImageUrl else item.imageUrl
    // The fill color follows the same podcast switch, so the placeholder color always belongs to
    // the image that is actually loaded.
    var imageFillColor =
        if (item.isPodcast) item.seriesImageFillColor else item.imageFillColor
    Column(modifier = modifier) {
        Row {
            // weight(1f) gives the text column all the width left over after the thumbnail, so a
            // long title wraps instead of pushing the image out of the row.
            Column(modifier = Modifier.weight(1f)) {
                // The whole row exists only when a supertitle is present, so showZPlusBadge has no
                // visible effect on a teaser without a supertitle.
                item.superTitle?.let { superTitle ->
                    Row(
                        modifier = Modifier.padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (item.showZPlusBadge) {
                            Image(painter = painterResource(id = R.drawable.zon_z_plus_badge), contentDescription = "ZEIT Plus Icon")
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        Text(
                            superTitle,
                            color = Color.accent100,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                        )
                    }
                }
                // This gap is added even when there is no supertitle, so the title always starts
                // 4dp below the top.
                Spacer(modifier = Modifier.height(4.dp))
                // The title has no maxLines and can grow to any number of lines.
                Text(
                    item.title,
                    color = Color.text100,
                    lineHeight = 21.sp,
                    style = TextStyles.gothicBold.copy(fontSize = 18.sp)
                )
            }
            // Podcast artwork is drawn as a 48x48 square with the SquarePadded variant. Other
            // images are 65dp wide at the same 48dp height.
            imageUrl?.let {
                GlideImageWithPreview(
                    modifier = Modifier.padding(
                        start = 8.dp,
                    ).height(48.dp).width(if (item.isPodcast) 48.dp else 65.dp).clip(RoundedCornerShape(1.dp)),
                    imageUrl = it,
                    fillColor = imageFillColor,
                    contentDescription = null,
                    imageSize = ImageSize.Thumbnail,
                    imageVariant = if (item.isPodcast) ImageVariant.SquarePadded else ImageVariant.Standard
                )
            }
        }
        // Body text appears only when the teaser has text and the caller passes showText as true.
        item.text?.let {
            if (showText) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    it,
                    color = Color.text70,
                    style = TextStyles.gothicRegular.copy(lineHeight = 23.sp),
                )
            }
        }
        // The top padding is applied only when both info and audio exist. With audio but no info,
        // this row holds just a spacer, and padding would add an empty gap above the player row.
        // Without audio, the actions sit here and need no extra gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .modifyIf(hasArticleInfo && hasAudio) { padding(top = 8.dp) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val articleInfo = item.articleInfo
            if (articleInfo != null && articleInfo.isNotBlank()) {
                Text(
                    text = articleInfo,
                    modifier = Modifier.weight(1f),
                    color = Color.text55,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
            } else {
                // The weighted spacer keeps the actions pinned to the end of the row when there is
                // no info text.
                Spacer(modifier = Modifier.weight(1f))
            }
            // Without audio, the actions live in this row. The remembered addToPlaylist adapter is
            // rebuilt only when the callback instance changes, and it drops null ids, because
            // audioId is null here.
            if (!hasAudio) {
                TeaserModalActions(
                    viewType = TeaserModalLastActionViewType.MORE,
                    teaserId = item.uuid,
                    tintColor = Color.text70,
                    isBookmarked = isBookmarked,
                    isDownloaded = isDownloaded,
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    audioId = null,
                    isInQueue = isInQueue,
                    articleUrl = item.url,
                    toggleBookmark = toggleBookmark,
                    addToPlaylist = remember(addToPlaylist) { { audioId: String? -> if (audioId != null) addToPlaylist(audioId) } },
                    onMoreClicked = { onMore(item) },
                    onDownloadClicked = { onDownload(item) },
                    showBookmark = showBookmark
                )
            }
        }

        // This second row is laid out only for audio teasers. SpaceBetween puts the player at the
        // start and the actions at the end.
        if (hasAudio) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button color is 0x12 alpha (about 7% opacity) over white in dark theme and
                // over black in light theme, giving a faint tint on either background. onPlay
                // forwards the teaser uuid, not the audio uuid.
                TeaserAudioPlayer(
                    height = 32.dp,
                    teaserId = item.uuid,
                    audioDuration = item.audioDuration,
                    buttonColor = Color(if (isSystemInDarkTheme()) 0x12FFFFFF else 0x12000000),
                    buttonTextColor = Color.text70,
                    isPlaying = isPlaying,
                    playerTimeState = playerTimeState,
                    isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                    onPlay = { onPlay(item.uuid) },
                    onPause = onPause,
                    onResume = onResume
                )
                // Here audioId is the real audioUuid, so the same null-dropping adapter forwards a
                // playlist addition.
                TeaserModalActions(
                    viewType = TeaserModalLastActionViewType.MORE,
                    teaserId = item.uuid,
                    tintColor = Color.text70,
                    isBookmarked = isBookmarked,
                    isDownloaded = isDownloaded,
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    audioId = item.audioUuid,
                    isInQueue = isInQueue,
                    articleUrl = item.url,
                    toggleBookmark = toggleBookmark,
                    addToPlaylist = remember(addToPlaylist) { { audioId: String? -> if (audioId != null) addToPlaylist(audioId) } },
                    onMoreClicked = { onMore(item) },
                    onDownloadClicked = { onDownload(item) },
                    showBookmark = showBookmark
                )
            }
        }
    }
}

@Preview
@Composable
private fun TeaserPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun TeaserFilledPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun TeaserNoArticleInfoPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun TeaserNoImagePreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun TeaserNoArticleInfoButAudioPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun TeaserTitleOnlyPreview() {
    MaterialTheme {
    }
}
