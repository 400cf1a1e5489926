/*
 * Shows a row of teasers for followed authors as a titled section: a tappable header, a grey
 * subline, then a horizontal carousel. The carousel is a classic Android view hosted through
 * AndroidView. The view models and the user service arrive as lambdas and are called only inside
 * the carousel's update block, so nothing resolves them while the list is empty. The previews
 * cover empty and two-item lists on light and dark backgrounds, and a private helper builds the
 * audio poster teaser states they show.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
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
 * Emits the whole section from the given teaser list; the caller's modifier applies only to the
 * outer column. A null title or supertitle falls back to a string resource, and the two click
 * callbacks are forwarded unchanged.
 */
@Composable
fun CpExtraFollowedAuthorArticles(
    modifier: Modifier = Modifier,
    articles: List<TeaserViewState>,
    audioPlayerViewModel: () -> AudioPlayerViewModel,
    teaserListViewModel: () -> TeaserListViewModel,
    userService: () -> UserService,
    onHeaderClick: () -> Unit,
    onMoreClick: () -> Unit,
    title: String?,
    supertitle: String?
) {
    // An empty list emits nothing at all: no padding, header or carousel. The empty previews
    // therefore show only their background.
    if (articles.isEmpty()) {
        return
    }

    // Vertical padding sits on the column, but the 16 dp horizontal inset is set separately on the
    // header and the subline. The carousel gets no horizontal padding here.
    Column(
        modifier = modifier.padding(top = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row calls onHeaderClick through the project's noRippleClickable
        // extension, so a tap shows no ripple effect.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .noRippleClickable { onHeaderClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title ?: stringResource(R.string.cpextra_followed_author_articles_title),
                color = Color.text100,
                style = TextStyles.gothicBold.copy(fontSize = 20.sp)
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = Color.text100,
                modifier = Modifier.padding(top = 2.dp)
            )
            // The weighted spacer takes whatever width the title and arrow leave over in the row.
            // This pushes the ellipsis icon to the far end.
            Spacer(modifier = Modifier.weight(1f))
            // The ellipsis has its own click modifier, which calls onMoreClick rather than
            // onHeaderClick.
            Icon(
                painter = painterResource(R.drawable.zon_ellipsis),
                contentDescription = null,
                tint = Color.text70,
                modifier = Modifier.noRippleClickable { onMoreClick() }
            )
        }

        // Adds a fixed 4 dp gap between the header row and the subline.
        Spacer(modifier = Modifier.height(4.dp))

        // A null supertitle falls back to the subline string resource. It is dimmer and smaller
        // than the title because it uses text55 at 14 sp instead of text100 at 20 sp.
        Text(
            text = supertitle ?: stringResource(R.string.cpextra_followed_author_articles_subline),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // The factory creates the CarouselTeaserView once. Update renders it with a
        // CarouselTeaserViewState built from the current articles, using the same constant string
        // for layout and id and a teaser width of 312 dp converted to pixels. Update also invokes
        // the audio player lambda, so the view model is fetched on each render, not when the
        // composable is entered.
        AndroidView(
            factory = { context -> CarouselTeaserView(context = context) },
            update = { view ->
                val carouselWidth = 312.dpToPx
                view.render(
                    TeaserViewState.CarouselTeaserViewState(
                        title = null,
                        superTitle = null,
                        link = null,
                        teaserWidth = carouselWidth,
                        teaserList = articles,
                        id = "cp_extra_followed_author_articles",
                        trackingData = null,
                        layout = "cp_extra_followed_author_articles",
                        linkedUuid = null
                    ),
                    audioPlayerViewModel.invoke(),
                    true
                )
            }
        )
    }
}

/**
 * Passes an empty list, so the early return fires before any of the throwing lambdas can run.
 */
@Preview(name = "Light Empty Follows", backgroundColor = 0xFFFBFAF7, showBackground = true)
@Composable
private fun CpExtraFollowedAuthorArticlesLightEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedAuthorArticles(
            articles = emptyList(),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            onHeaderClick = {},
            onMoreClick = {},
            title = null,
            supertitle = null
        )
    }
}

/**
 * Same empty case as the light preview, differing only in the preview background.
 */
@Preview(name = "Dark Empty Follows", backgroundColor = 0xFF121010, showBackground = true)
@Composable
private fun CpExtraFollowedAuthorArticlesDarkEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedAuthorArticles(
            articles = emptyList(),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            onHeaderClick = {},
            onMoreClick = {},
            title = null,
            supertitle = null
        )
    }
}

/**
 * Feeds two audio poster teasers with distinct titles. Because the list is non-empty, the carousel
 * is created and its update block runs.
 */
@Preview(name = "Light Multiple Follows", backgroundColor = 0xFFFBFAF7, showBackground = true)
@Composable
private fun CpExtraFollowedAuthorArticlesLightMultiplePreview() {
    MaterialTheme {
        CpExtraFollowedAuthorArticles(
            articles = listOf(
                createPreviewAudioPosterTeaserViewState(
                    title = "Follow the debate on automation",
                    superTitleString = "Follow Jane Doe"
                ),
                createPreviewAudioPosterTeaserViewState(
                    title = "Climate teams share new findings",
                    superTitleString = "Follow John Doe"
                )
            ),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            onHeaderClick = {},
            onMoreClick = {},
            title = null,
            supertitle = null
        )
    }
}

/**
 * Dark counterpart of the two-item preview, with identical data.
 */
@Preview(name = "Dark Multiple Follows", backgroundColor = 0xFF121010, showBackground = true)
@Composable
private fun CpExtraFollowedAuthorArticlesDarkMultiplePreview() {
    MaterialTheme {
        CpExtraFollowedAuthorArticles(
            articles = listOf(
                createPreviewAudioPosterTeaserViewState(
                    title = "Follow the debate on automation",
                    superTitleString = "Follow Jane Doe"
                ),
                createPreviewAudioPosterTeaserViewState(
                    title = "Climate teams share new findings",
                    superTitleString = "Follow John Doe"
                )
            ),
            audioPlayerViewModel = { error("Not available in preview") },
            teaserListViewModel = { error("Not available in preview") },
            userService = { error("Not available in preview") },
            onHeaderClick = {},
            onMoreClick = {},
            title = null,
            supertitle = null
        )
    }
}

/**
 * Builds a teaser state for previews. The id defaults to "preview-" followed by the title, for
 * example "preview-Climate teams share new findings", so each distinct title gets its own id. That
 * id is shared by the AudioState and the teaser.
 */
private fun createPreviewAudioPosterTeaserViewState(
    title: String,
    superTitleString: String?,
    id: String = "preview-$title"
): TeaserViewState.AudioPosterTeaserViewState {
    // Fixed audio metadata with a placeholder URL; only the id changes between calls.
    val audioState = AudioState(
        audioDuration = "24:30",
        audioLink = "https://example.com/audio",
        audioUuid = id,
        audioType = "podcast"
    )
    // A null superTitleString yields a null Supertitle. Otherwise it becomes a Variant with no
    // icon, and the raw string is also passed on as the second constructor argument.
    val supertitle = superTitleString?.let { Supertitle.Variant(title = it, icon = VariantIconState.None) }

    // All arguments are positional, so their order must match the AudioPosterTeaserViewState
    // constructor exactly. Most of them are null, the two images are empty ImageViewStates, and
    // the playlist data is all nulls.
    return TeaserViewState.AudioPosterTeaserViewState(
        supertitle,
        superTitleString,
        title,
        null,
        null,
        null,
        ImageViewState(null),
        ImageViewState(null),
        null,
        null,
        audioState,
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
