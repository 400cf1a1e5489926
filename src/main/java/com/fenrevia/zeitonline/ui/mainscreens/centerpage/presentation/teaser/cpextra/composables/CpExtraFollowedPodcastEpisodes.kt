/*
 * Shows a center-page block for followed podcast episodes: a clickable header row with a title and
 * an arrow, a smaller subline, and a carousel hosted as an Android view. The composable takes the
 * episode list, an optional audio player view model and the two header texts; when a text is null,
 * a string resource is used instead. The carousel is a CarouselTeaserView created through
 * AndroidView, which renders a CarouselTeaserViewState that wraps the episodes and is passed the
 * view model. The rest of the file builds sample audio teasers and six previews for empty, single
 * and four-episode lists in light and dark mode.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView

/**
 * Header with title and subline followed by a carousel of the followed podcast episodes.
 * Renders nothing when there are no episodes.
 */
@Composable
fun CpExtraFollowedPodcastEpisodes(
    modifier: Modifier = Modifier,
    episodes: List<TeaserViewState.AudioPosterTeaserViewState>,
    audioPlayerViewModel: AudioPlayerViewModel?,
    onHeaderClick: () -> Unit,
    title: String?,
    supertitle: String?
) {
    // With an empty list nothing is emitted, so the 32 dp top and 16 dp bottom padding below takes
    // no space either, and the caller's modifier is never applied.
    if (episodes.isNotEmpty()) {
        // The caller's modifier is extended here, so any padding it already carries is added to
        // the fixed vertical padding.
        Column(
            modifier = modifier.padding(top = 32.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row gets its own 16 dp horizontal inset, and the carousel below gets
            // none, so only the header and subline text are indented.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .noRippleClickable {
                        // The click area is the whole row, title and arrow together, and the press
                        // gives no ripple feedback.
                        if (episodes.isNotEmpty()) {
                            onHeaderClick.invoke()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The elvis operator replaces only null, so any non-null title the caller passes
                // is shown as it is, without the resource fallback.
                Text(
                    text = title ?: stringResource(id = R.string.cpextra_followed_podcast_episodes_title),
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 20.sp)
                )
                // The arrow sits 2 dp lower than the row's vertical center, to line up with the 20
                // sp bold title.
                if (episodes.isNotEmpty()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 2.dp),
                        tint = Color.text100
                    )
                }
            }
            // A fixed 4 dp gap separates the header row from the subline.
            Spacer(modifier = Modifier.height(4.dp))
            // The subline follows the same null-only fallback as the title, here with the subline
            // string resource, and is drawn in the text55 color at 14 sp.
            Text(
                text = supertitle ?: stringResource(id = R.string.cpextra_followed_podcast_episodes_subline),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.text55,
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
            )
            // The factory builds the CarouselTeaserView once, and update renders into that same
            // instance, running again on later recompositions. Each run builds a new
            // CarouselTeaserViewState from the current episodes. Its fourth argument is 312 dp
            // converted to pixels by dpToPx, and the same "cp_extra_followed_podcasts_episodes"
            // string is passed in two positions. The view model may be null, as it is in every
            // preview here.
            AndroidView(
                factory = { CarouselTeaserView(it) },
                update = {
                    it.render(
                        TeaserViewState.CarouselTeaserViewState(
                            null,
                            null,
                            null,
                            312.dpToPx,
                            episodes,
                            "cp_extra_followed_podcasts_episodes",
                            false,
                            false,
                            null,
                            null,
                            "cp_extra_followed_podcasts_episodes",
                        ),
                        audioPlayerViewModel,
                        true,
                    )
                }
            )
        }
    }
}


/** Builds a sample audio teaser for the previews. */
private fun createPreviewAudioPosterTeaserViewState(
    title: String,
    superTitleString: String?,
    id: String = "preview-$title"
): TeaserViewState.AudioPosterTeaserViewState {
    // The duration and URL are fixed for every sample. The audio uuid takes the id, so each sample
    // episode is distinct.
    val audio = AudioState(
        null,
        "24:30",
        "https://example.com/audio",
        audioUuid = id,
        audioType = "podcast"
    )
    // A supertitle string becomes a Variant with no icon, so "Tech Dialoge" yields Variant("Tech
    // Dialoge", VariantIconState.None). A null string leaves the typed supertitle null.
    val superTitle: Supertitle? = superTitleString?.let {
        Supertitle.Variant(it, VariantIconState.None)
    }
    // The arguments are positional. The typed supertitle, the raw supertitle string and the title
    // come first, and the audio state and id come later. Both image states wrap null, and the
    // remaining slots are null or false.
    return TeaserViewState.AudioPosterTeaserViewState(
        superTitle,
        superTitleString,
        title,
        null,
        null,
        null,
        ImageViewState(null),
        ImageViewState(null),
        null,
        null,
        audio,
        null,
        "https://example.com",
        null,
        "audio",
        null,
        null,
        PlaylistData(null, null, null),
        null,
        null,
        id,
        null,
        false,
        false,
        null,
        null,
        null,
        null,
        null
    )
}


/**
 * This preview and the dark one below pass an empty list, so the caption under the component is
 * the only content inside the padded column.
 */
@Composable
@Preview(showBackground = true, widthDp = 360, name = "CPEXTRA Podcast Episodes - Empty (Light)")
private fun CpExtraFollowedPodcastEpisodesLightEmptyPreview() {
    MaterialTheme {
        // The 16 dp padding and full width frame the caption, since the component itself
        // contributes no height here.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            CpExtraFollowedPodcastEpisodes(
                episodes = emptyList(),
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
            // The caption text says what the empty case should look like, because the preview
            // would otherwise be blank.
            Text(
                text = "Component renders nothing (empty state)",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * This is the same empty-list case as the light preview, rendered with the night UI mode flag.
 */
@Composable
@Preview(
    showBackground = true,
    widthDp = 360,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "CPEXTRA Podcast Episodes - Empty (Dark)"
)
private fun CpExtraFollowedPodcastEpisodesDarkEmptyPreview() {
    MaterialTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            CpExtraFollowedPodcastEpisodes(
                episodes = emptyList(),
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
            Text(
                text = "Component renders nothing (empty state)",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A single episode is enough to pass the outer check, so the header, subline and a one-item
 * carousel all appear.
 */
@Composable
@Preview(showBackground = true, widthDp = 360, name = "CPEXTRA Podcast Episodes - Single (Light)")
private fun CpExtraFollowedPodcastEpisodesLightSinglePreview() {
    MaterialTheme {
        // The explicit id "preview-1" becomes both the teaser id and the audio uuid of this
        // sample.
        val previewEpisodes = listOf(
            createPreviewAudioPosterTeaserViewState(
                title = "Episode emptyCallback Politik und Wirtschaft",
                superTitleString = "Der Intelligenzfaktor",
                id = "preview-1"
            )
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            CpExtraFollowedPodcastEpisodes(
                episodes = previewEpisodes,
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
        }
    }
}

/**
 * This is the single-episode case in night mode, using a different sample title and id from the
 * light version.
 */
@Composable
@Preview(
    showBackground = true,
    widthDp = 360,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "CPEXTRA Podcast Episodes - Single (Dark)"
)
private fun CpExtraFollowedPodcastEpisodesDarkSinglePreview() {
    MaterialTheme {
        val previewEpisodes = listOf(
            createPreviewAudioPosterTeaserViewState(
                title = "Technologie und Gesellschaft Episode",
                superTitleString = "Tech Dialoge",
                id = "preview-tech"
            )
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            CpExtraFollowedPodcastEpisodes(
                episodes = previewEpisodes,
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
        }
    }
}

/**
 * Four episodes exercise the carousel with several items. The samples have distinct ids, so each
 * has its own audio uuid.
 */
@Composable
@Preview(showBackground = true, widthDp = 360, name = "CPEXTRA Podcast Episodes - Multiple (Light)")
private fun CpExtraFollowedPodcastEpisodesLightMultiplePreview() {
    MaterialTheme {
        // The fourth sample passes a null supertitle, which covers the branch where the typed
        // supertitle and the raw string are both null.
        val previewEpisodes = listOf(
            createPreviewAudioPosterTeaserViewState(
                title = "Episode emptyCallback Politik und Wirtschaft",
                superTitleString = "Der Intelligenzfaktor",
                id = "preview-1"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Technologie und Gesellschaft",
                superTitleString = "Tech Dialoge",
                id = "preview-2"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Kultur und Geschichte der Gegenwart",
                superTitleString = "Geschichte lebendig",
                id = "preview-3"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Umwelt und Klimawandel",
                superTitleString = null,
                id = "preview-4"
            )
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            CpExtraFollowedPodcastEpisodes(
                episodes = previewEpisodes,
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
        }
    }
}

/**
 * The dark multiple-episode preview uses the same four samples as the light one, differing only in
 * UI mode.
 */
@Composable
@Preview(
    showBackground = true,
    widthDp = 360,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "CPEXTRA Podcast Episodes - Multiple (Dark)"
)
private fun CpExtraFollowedPodcastEpisodesDarkMultiplePreview() {
    MaterialTheme {
        val previewEpisodes = listOf(
            createPreviewAudioPosterTeaserViewState(
                title = "Episode emptyCallback Politik und Wirtschaft",
                superTitleString = "Der Intelligenzfaktor",
                id = "preview-1"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Technologie und Gesellschaft",
                superTitleString = "Tech Dialoge",
                id = "preview-2"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Kultur und Geschichte der Gegenwart",
                superTitleString = "Geschichte lebendig",
                id = "preview-3"
            ),
            createPreviewAudioPosterTeaserViewState(
                title = "Umwelt und Klimawandel",
                superTitleString = null,
                id = "preview-4"
            )
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // All previews pass null title and supertitle, so the header always shows the two
            // string resource texts.
            CpExtraFollowedPodcastEpisodes(
                episodes = previewEpisodes,
                audioPlayerViewModel = null,
                onHeaderClick = {},
                title = null,
                supertitle = null
            )
        }
    }
}
