/*
 * Renders a followed-series section: a tappable header row with title, arrow and an ellipsis
 * action, a subline, and an embedded CarouselTeaserView fed with the given teasers. The article
 * list travels unchanged into a CarouselTeaserViewState, which the carousel renders together with
 * the audio player view model. The view models and user service are passed as provider lambdas, so
 * they are only resolved inside the AndroidView update, when there is something to show. Previews render the
 * section empty and with two teasers, in light and dark setups, using a private factory that
 * builds audio poster teasers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView
import com.fenrevia.zeitonline.user.UserService

/**
 * Header with title, subline and a carousel of the followed series articles.
 * Shows nothing when [articles] is empty; a null [title] or [supertitle] falls back to the default texts.
 */
@Composable
fun CpExtraFollowedSeriesArticles(
    modifier: Modifier = Modifier,
    articles: List<TeaserViewState>,
    audioPlayerViewModel: () -> AudioPlayerViewModel,
    teaserListViewModel: () -> TeaserListViewModel,
    userService: () -> UserService,
    onHeaderClick: () -> Unit,
    onMoreClick: () -> Unit,
    title: String?,
    supertitle: String?,
) {
    // The check also covers the padding, so an empty list takes up no space at all. In that case
    // none of the provider lambdas is ever invoked.
    if (articles.isNotEmpty()) {
        // The 32 dp top and 16 dp bottom padding is added after the caller's modifier. The Column
        // has no horizontal padding, so the carousel spans the full width, while the header and
        // subline each set their own 16 dp inset.
        Column(
            modifier = modifier.padding(top = 32.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click handler covers the whole Row. Taps on the title, on the arrow or on the
            // empty stretch left by the weighted Spacer all reach onHeaderClick.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .noRippleClickable {
                        // Only the callback is invoked here; no state is changed in this
                        // composable.
                        onHeaderClick()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Only null selects the string resource. An empty but non-null title is shown as
                // empty text, with the arrow directly at the start.
                Text(
                    text = title ?: stringResource(R.string.cpextra_followed_series_articles_title),
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 20.sp)
                )
                // With a null contentDescription, accessibility services announce only the title
                // text. The 2 dp top padding shifts the arrow slightly below the row's vertical
                // centre line.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp),
                    tint = Color.text100
                )
                // The weighted Spacer takes all width left after the unweighted children are
                // measured. This pushes the ellipsis to the row's end edge, while title and arrow
                // stay grouped at the start.
                Spacer(modifier = Modifier.weight(1f))
                // The ellipsis carries its own click handler and the dimmer text70 tint, which
                // sets it apart from the text100 header.
                Icon(
                    painter = painterResource(id = R.drawable.zon_ellipsis),
                    contentDescription = null,
                    modifier = Modifier
                        .noRippleClickable {
                            // Only the callback runs here; what the ellipsis action opens is left
                            // to the caller.
                            onMoreClick()
                        },
                    tint = Color.text70
                )
            }
            // This adds a fixed 4 dp gap between the header row and the subline, independent of
            // font scale.
            Spacer(Modifier.height(4.dp))
            // The same null-only fallback applies as for the title, so an empty supertitle keeps
            // its 16 dp inset but shows no text.
            Text(
                text = supertitle ?: stringResource(R.string.cpextra_followed_series_articles_subline),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                color = Color.text55
            )
            // The factory creates the view once. The update block runs after creation and again on
            // recomposition, rebuilding the carousel state from the current articles each time.
            // The width is always 312 dp converted to pixels, whatever the screen width. The
            // audio player provider is called on every update.
            AndroidView(
                factory = { context ->
                    CarouselTeaserView(context)
                },
                update = {
                    val carouselWidth = 312.dpToPx
                    it.render(
                        TeaserViewState.CarouselTeaserViewState(
                            title = null,
                            superTitle = null,
                            link = null,
                            teaserWidth = carouselWidth,
                            teaserList = articles,
                            id = "cp_extra_followed_series_articles",
                            trackingData = null,
                            layout = "cp_extra_followed_series_articles",
                            linkedUuid = null
                        ),
                        audioPlayerViewModel(),
                        true
                    )
                }
            )
        }
    }
}

/**
 * A light preview with an empty list: the composable emits nothing, so it checks that no layout is
 * left behind.
 */
@Composable
@SmallPreviews
@ExpandedFontScalePreviews
private fun CpExtraFollowedSeriesArticlesLightEmptyPreview() {
    MaterialTheme {
        // The title and subline resources passed here are the same ones used as fallbacks, so the
        // output would match passing null.
        CpExtraFollowedSeriesArticles(
            articles = mutableListOf(),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            title = stringResource(id = R.string.cpextra_followed_series_articles_title),
            supertitle = stringResource(id = R.string.cpextra_followed_series_articles_subline),
            onHeaderClick = {},
            onMoreClick = {}
        )
    }
}

/**
 * Three dark configurations cover a small phone, a large tablet screen and an enlarged font scale.
 */
@Composable
@Preview(
    name = "small | dark",
    device = Devices.NEXUS_5,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "large | dark",
    device = Devices.PIXEL_C,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
/**
 * fontScale 2 doubles every sp size, so the 20 sp title and 14 sp subline render at twice their
 * pixel height. The dp paddings and the 312 dp carousel width stay the same.
 */
@Preview(
    fontScale = 2f,
    name = "fontScale 200%",
    device = Devices.PIXEL_4,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
/**
 * This is the dark counterpart of the empty light preview, with identical arguments.
 */
private fun CpExtraFollowedSeriesArticlesDarkEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedSeriesArticles(
            articles = mutableListOf(),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            title = stringResource(id = R.string.cpextra_followed_series_articles_title),
            supertitle = stringResource(id = R.string.cpextra_followed_series_articles_subline),
            onHeaderClick = {},
            onMoreClick = {}
        )
    }
}

/**
 * This preview shows two teasers, so the carousel actually renders and the provider lambdas are
 * invoked in its update block.
 */
@Composable
@SmallPreviews
@ExpandedFontScalePreviews
private fun CpExtraFollowedSeriesArticlesLightMultiplePreview() {
    MaterialTheme {
        // The explicit ids preview-1 and preview-2 give the two teasers distinct ids and audio
        // ids, even though they share one supertitle.
        CpExtraFollowedSeriesArticles(
            articles = mutableListOf(
                createPreviewSeriesAudioPosterTeaserViewState(
                    superTitleString = "Serie und Supertitle",
                    title = "Erste Nummer der Serie mit lobenswertem Inhalt!",
                    id = "preview-1"
                ),
                createPreviewSeriesAudioPosterTeaserViewState(
                    superTitleString = "Serie und Supertitle",
                    title = "Zweite Nummer der Serie mit lobenswertem Inhalt!",
                    id = "preview-2"
                )
            ),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            title = stringResource(id = R.string.cpextra_followed_series_articles_title),
            supertitle = stringResource(id = R.string.cpextra_followed_series_articles_subline),
            onHeaderClick = {},
            onMoreClick = {}
        )
    }
}

@Composable
@Preview(
    name = "small | dark",
    device = Devices.NEXUS_5,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "large | dark",
    device = Devices.PIXEL_C,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    fontScale = 2f,
    name = "fontScale 200%",
    device = Devices.PIXEL_4,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
/**
 * This is the dark counterpart of the two-teaser preview, with the same list and texts.
 */
private fun CpExtraFollowedSeriesArticlesDarkMultiplePreview() {
    MaterialTheme {
        CpExtraFollowedSeriesArticles(
            articles = mutableListOf(
                createPreviewSeriesAudioPosterTeaserViewState(
                    superTitleString = "Serie und Supertitle",
                    title = "Erste Nummer der Serie mit lobenswertem Inhalt!",
                    id = "preview-1"
                ),
                createPreviewSeriesAudioPosterTeaserViewState(
                    superTitleString = "Serie und Supertitle",
                    title = "Zweite Nummer der Serie mit lobenswertem Inhalt!",
                    id = "preview-2"
                )
            ),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            title = stringResource(id = R.string.cpextra_followed_series_articles_title),
            supertitle = stringResource(id = R.string.cpextra_followed_series_articles_subline),
            onHeaderClick = {},
            onMoreClick = {}
        )
    }
}

/**
 * Builds one audio poster teaser for the previews. If id is omitted, it is derived from the title,
 * so title "A" yields "preview-A".
 */
private fun createPreviewSeriesAudioPosterTeaserViewState(
    title: String,
    superTitleString: String?,
    id: String = "preview-$title"
): TeaserViewState.AudioPosterTeaserViewState {
    // The fixed duration is "24:30", and audioUuid reuses the teaser id, so each preview item's
    // audio matches its own teaser.
    val audioState =
        AudioState(
            audioDuration = "24:30",
            audioUuid = id,
            audioLink = "https://example.com/audio",
            audioType = "podcast"
        )

    // A null superTitleString yields a null Supertitle. Otherwise the text is wrapped in a Variant
    // with no icon, and the raw string is still passed alongside it.
    val supertitle = superTitleString?.let { Supertitle.Variant(superTitleString, VariantIconState.None) }

    // All arguments are positional, so their order must follow the constructor's declaration
    // exactly. Most are null, and both ImageViewState values and the PlaylistData are built from
    // nulls.
    return TeaserViewState.AudioPosterTeaserViewState(
        supertitle, superTitleString, title, null, null, null,
        ImageViewState(null), ImageViewState(null), null, null,
        audioState, null, "https://example.com", null, "audio", null, null,
        PlaylistData(null, null, null), null, null,
        id, null, false, false, null, null, null, null, null
    )
}
