/*
 * Draws a teaser header with a title, an optional podcast-name line, and a row that holds a
 * duration or date label followed by action buttons. The shape of that row and its buttons depends
 * on which CpMainHeaderConfig variant is passed in: Volume, PodcastWithVolume or Podcast. The
 * header's type decides whether anything beyond the title appears, and the pipeline habitat
 * decides which label is shown. The private previews at the end render these variants with sample
 * headers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text50

@Composable
fun CpMainHeader(
    header: CpVolumePane.MainHeader,
    config: CpMainHeaderConfig,
) = Column {
    // The volume is only found when the type is a VolumePane; any other type, or a null type,
    // gives null here. That value is then passed to placeholder together with the header and
    // config.
    val volume = (header.type as? MainHeaderType.VolumePane)?.volumeAnchor?.volume
    Text(
        color = LocalContentColor.current,
        text = header.teaser.title,
        style = MaterialTheme.typography.h5,
        maxLines = 3,
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(header, volume, config)
    )

    val mainHeaderType = header.type
    // With a null type only the title is drawn, so headers without a type show no podcast line, no
    // date or duration, and no buttons.
    if (mainHeaderType != null) {
        Spacer(modifier = Modifier.height(4.dp))
        // The podcast-name line appears only for the two podcast configs; Volume skips it. If
        // podcastName returns null, the safe call leaves null, and dashedText receives null rather
        // than an uppercased name.
        when (config) {
            is CpMainHeaderConfig.PodcastWithVolume,
            is CpMainHeaderConfig.Podcast,
            -> Text(
                color = LocalContentColor.current,
                style = MaterialTheme.typography.subtitle2,
                text = dashedText(podcastName(mainHeaderType, volumePane = header)?.uppercase()),
                maxLines = 1,
                modifier = Modifier
                    .run {
                        // Only PodcastWithVolume styles the podcast name with placeholderVisual;
                        // Podcast keeps the plain Modifier returned as this.
                        if (config is CpMainHeaderConfig.PodcastWithVolume) {
                            placeholderVisual()
                        }
                        else this
                    }
            )
            else -> {}
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The habitat stays null unless tabTeaser yields a TeaserPipeline, and a null habitat
        // falls through to the date branch below.
        val habitat = (tabTeaser(mainHeaderType) as? TeaserPipeline)?.habitat
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .run {
                    // Only Volume makes this row span the full width; the other configs wrap their
                    // content.
                    when (config) {
                        is CpMainHeaderConfig.Volume,
                        -> fillMaxWidth()
                        else -> wrapContentWidth()
                    }
                }
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                style = MaterialTheme.typography.overline,
                text = when (habitat) {
                    // Only AUDIO pipelines show a duration, which is passed to secondsToTimeString
                    // as the duration interpolated into a string; all other habitats, including
                    // null, show the formatted publication date.
                    Habitat.AUDIO -> TimeUtil.secondsToTimeString("${header.duration}")
                    else -> dateString(publicationDate(header))
                },
                maxLines = 1,
                modifier = Modifier.run {
                    // Reindexed types dim the label to 80% opacity. The == true check also gives
                    // full opacity when isReindexed is false or null.
                    alpha(
                        if (header.type?.isReindexed == true) {
                            0.8f
                        } else {
                            1.0f
                        }
                    )
                }
            )
            // The weighted spacer takes the remaining width between the label and the trailing
            // buttons.
            Spacer(modifier = Modifier.weight(1.0f))
            // Everything in the button area is tinted with a linear gradient from text100 to
            // text50.
            ProvideTextTinter(brush = Brush.linearGradient(listOf(Color.text100, Color.text50))) {
                when (config) {
                    is CpMainHeaderConfig.Volume -> {
                        // The negative spacing pulls adjacent buttons 12dp into each other's
                        // bounds.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(-12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The download button appears only when showVolumeDownload is set, and
                            // showDownload controls its opened state.
                            if (config.showVolumeDownload) {
                                CpMainHeaderVolumeDownloadButton(
                                    onPlayStateChanged = config.onPlayStateChanged,
                                    enabled = config.enabled,
                                    opened = config.showDownload,
                                    habitat = habitat,
                                    header = header,
                                )
                            }
                            // The ellipsis button calls config.onClick and shares config.enabled
                            // with the download button.
                            IconButton(
                                onClick = config.onClick,
                                enabled = config.enabled,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.zon_ellipsis),
                                    contentDescription = "Mehr Optionen",
                                    tint = Color.text100,
                                )
                            }
                        }
                    }

                    is CpMainHeaderConfig.PodcastWithVolume -> {
                        // Same layout as Volume, plus a follow button after the ellipsis; both
                        // configs pass the same callbacks and flags.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(-12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (config.showVolumeDownload) {
                                CpMainHeaderVolumeDownloadButton(
                                    onPlayStateChanged = config.onPlayStateChanged,
                                    enabled = config.enabled,
                                    opened = config.showDownload,
                                    habitat = habitat,
                                    header = header,
                                )
                            }
                            IconButton(
                                onClick = config.onClick,
                                enabled = config.enabled,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.zon_ellipsis),
                                    contentDescription = null,
                                    tint = Color.text100,
                                )
                            }
                            // The follow button takes its state and click handler from the config
                            // and is enabled together with the other buttons.
                            CpMainHeaderFollowButton(
                                followButtonState = config.followButtonState,
                                onClick = config.onFollowClick,
                                enabled = config.enabled,
                                habitat = habitat,
                                header = header,
                            )
                        }
                    }
                    is CpMainHeaderConfig.Podcast -> {
                        // The Podcast variant always receives enabled = false, whatever the config
                        // holds, and is styled with placeholderVisual; it is the only button this
                        // config shows.
                        CpMainHeaderFollowButton(
                            followButtonState = config.followButtonState,
                            onClick = config.onFollowClick,
                            enabled = false,
                            modifier = Modifier.placeholderVisual(),
                            habitat = habitat,
                            header = header,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The Volume previews pair previewVolumeTeaser and previewVolumeTeaserCover with two argument
 * sets, (false, false, false) and (true, true, false), each with an empty click lambda.
 */
@Preview
@Composable
private fun CpMainHeaderVolumePreview() = Surface {
    CpMainHeader(previewVolumeTeaser, CpMainHeaderConfig.Volume(false, false, false) {})
}

@Preview
@Composable
private fun CpMainHeaderVolumeOpenedPreview() = Surface {
    CpMainHeader(previewVolumeTeaser, CpMainHeaderConfig.Volume(true, true, false) {})
}

@Preview
@Composable
private fun CpMainHeaderVolumeCoverPreview() = Surface {
    CpMainHeader(previewVolumeTeaserCover, CpMainHeaderConfig.Volume(false, false, false) {})
}

@Preview
@Composable
private fun CpMainHeaderVolumeCoverOpenedPreview() = Surface {
    CpMainHeader(previewVolumeTeaserCover, CpMainHeaderConfig.Volume(true, true, false) {})
}

/**
 * These two previews pass the same header and arguments as the first two Volume previews.
 */
@Preview
@Composable
private fun CpMainHeaderVolumePreview2() = Surface {
    CpMainHeader(previewVolumeTeaser, CpMainHeaderConfig.Volume(false, false, false) {})
}

@Preview
@Composable
private fun CpMainHeaderVolumeOpenedPreview2() = Surface {
    CpMainHeader(previewVolumeTeaser, CpMainHeaderConfig.Volume(true, true, false) {})
}

/**
 * The PodcastWithVolume previews contrast FollowButtonState(false) and false flags with
 * FollowButtonState(true, true) and true flags.
 */
@Preview
@Composable
private fun CpMainHeaderPodcastWithVolumePreview() = Surface {
    CpMainHeader(
        previewVolumeTeaser,
        CpMainHeaderConfig.PodcastWithVolume(FollowButtonState(false), {}, false, false) {}
    )
}

@Preview
@Composable
private fun CpMainHeaderPodcastWithVolumeFollowingPreview() = Surface {
    CpMainHeader(
        previewVolumeTeaser,
        CpMainHeaderConfig.PodcastWithVolume(FollowButtonState(true, true), {}, true, true) {}
    )
}

@Preview
@Composable
private fun CpMainHeaderPodcastWithVolumePreview2() = Surface {
    CpMainHeader(
        previewVolumeTeaser,
        CpMainHeaderConfig.PodcastWithVolume(FollowButtonState(false), {}, false, false) {}
    )
}

@Preview
@Composable
private fun CpMainHeaderPodcastWithVolumeFollowingPreview2() = Surface {
    CpMainHeader(
        previewVolumeTeaser,
        CpMainHeaderConfig.PodcastWithVolume(FollowButtonState(true, true), {}, true, true) {}
    )
}

/**
 * The Podcast previews use previewPodcastHeader and differ only in the FollowButtonState passed.
 */
@Preview
@Composable
private fun CpMainHeaderPodcastPreview() = Surface {
    CpMainHeader(previewPodcastHeader, CpMainHeaderConfig.Podcast(FollowButtonState(false), {}))
}

@Preview
@Composable
private fun CpMainHeaderPodcastFollowingPreview() = Surface {
    CpMainHeader(previewPodcastHeader, CpMainHeaderConfig.Podcast(FollowButtonState(true, true), {}))
}

/**
 * These repeat the two Podcast previews above with identical arguments.
 */
@Preview
@Composable
private fun CpMainHeaderPodcastPreview2() = Surface {
    CpMainHeader(previewPodcastHeader, CpMainHeaderConfig.Podcast(FollowButtonState(false), {}))
}

@Preview
@Composable
private fun CpMainHeaderPodcastFollowingPreview2() = Surface {
    CpMainHeader(previewPodcastHeader, CpMainHeaderConfig.Podcast(FollowButtonState(true, true), {}))
}
