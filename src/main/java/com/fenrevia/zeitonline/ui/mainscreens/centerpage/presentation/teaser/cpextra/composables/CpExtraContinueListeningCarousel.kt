/*
 * Renders a "continue listening" section: a header row with a title and an arrow, a subtitle line,
 * and then either a bordered placeholder box or a CarouselTeaserView of audio tiles. Whether
 * audioItems is empty decides every branch. When it is empty, the header click is ignored, the
 * arrow is hidden and the placeholder appears. Otherwise a View-based carousel is hosted through
 * AndroidView and fed a CarouselTeaserViewState built from the list. A null title or supertitle
 * falls back to a string resource, and two previews show the filled and the empty state.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView

/**
 * Nullable title and supertitle fall back to string resources, and a null audioPlayerViewModel is
 * handed unchanged to the carousel's render call. onHeaderClick runs only while audioItems has at
 * least one entry.
 */
@Composable
fun CpExtraContinueListeningCarousel(
    modifier: Modifier = Modifier,
    audioItems: List<TeaserViewState.AudioTileTeaserViewState>,
    audioPlayerViewModel: AudioPlayerViewModel?,
    onHeaderClick: () -> Unit,
    title: String?,
    supertitle: String?
) {
    // The vertical padding is chained after the caller's modifier, so it sits inside any size,
    // background or click handling the caller set. Only the header, subtitle and placeholder get
    // 16 dp horizontal padding. The carousel is not padded here.
    Column(
        modifier = modifier
            .padding(top = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row owns the click handler, so tapping anywhere in the title-and-arrow row
        // counts as a header click.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .noRippleClickable {
                    // This is the same emptiness test that hides the arrow below, so the header
                    // only acts tappable when it also looks tappable. With an empty list the tap
                    // is swallowed and the callback is never invoked.
                    if (audioItems.isNotEmpty()) {
                        onHeaderClick()
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The elvis fallback applies only to null. Any non-null title passed by the caller is
            // shown as it is.
            Text(
                text = title ?: stringResource(id = R.string.cpextra_continue_listening_title),
                color = Color.text100,
                style = TextStyles.gothicBold.copy(
                    fontSize = 20.sp,
                )
            )
            if (audioItems.isNotEmpty()) {
                // With a null contentDescription, accessibility services skip the arrow, and the
                // title text alone describes the row. The 2 dp top padding nudges the icon down
                // relative to the vertically centred title.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    modifier = Modifier.padding(top = 2.dp),
                    contentDescription = null,
                    tint = Color.text100
                )
            }
        }
        // A fixed 4 dp gap separates header and subtitle in both branches.
        Spacer(Modifier.height(4.dp))
        Text(
            text = supertitle ?: stringResource(id = R.string.cpextra_continue_listening_subtitle),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp,
            )
        )
        // Empty list: a 24 dp gap, then a placeholder box. Its border and background use the same
        // 4 dp rounded shape, so the fill follows the outline's corners.
        if (audioItems.isEmpty()) {
            Spacer(Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .border(
                        width = 1.dp,
                        color = Color.border70,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .background(
                        color = Color.background10, shape = RoundedCornerShape(4.dp)
                    )
            ) {
                // The placeholder text always comes from a resource and ignores title and
                // supertitle. Its 16 dp padding keeps it clear of the border.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.cpextra_continue_listening_placeholder),
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(
                        fontSize = 14.sp,
                    )
                )
            }
        } else {
            // The factory builds the CarouselTeaserView once, and update calls render again on
            // each recomposition. Passing audioItems and audioPlayerViewModel in update keeps the
            // view in step with new lists without rebuilding it. 312 dp is converted to pixels
            // before it reaches the view as the teaser width, and the same tag string goes to
            // both id and layout.
            AndroidView(factory = {
                CarouselTeaserView(it)
            }, update = {
                it.render(
                    TeaserViewState.CarouselTeaserViewState(
                        title = null,
                        superTitle = null,
                        link = null,
                        teaserWidth = 312.dpToPx,
                        teaserList = audioItems,
                        id = "cp_extra_continue_listening_carousel",
                        trackingData = null,
                        layout = "cp_extra_continue_listening_carousel",
                        linkedUuid = null
                    ),
                    audioPlayerViewModel, true
                )
            })
        }
    }
}

/**
 * Preview of the filled state with a single tile and no view model, so render receives null for
 * audioPlayerViewModel. Only id, title, description, audioState, image and poster carry values;
 * every other tile field is null.
 */
@PreviewWrapper
@Composable
private fun CpExtraContinueListeningCarouselWrapperPreview() {
    MaterialTheme {
        // Explicit title and supertitle mean this preview does not show the resource fallbacks.
        CpExtraContinueListeningCarousel(
            title = "Weiterhören",
            supertitle = "Von Ihnen zuletzt gehört",
            audioItems = listOf(
                TeaserViewState.AudioTileTeaserViewState(
                    id = "1",
                    title = "Alles aus Catan",
                    description = "Ein Katan-Spiel dauert nur eine Stunde? Von wegen!",
                    audioState = AudioState(
                        audioDuration = "01:15:12",
                        audioLink = "https://audio.example/audio/gesellschaft/articles/1b68780c-1bf4-4a7e-926c-0ab7a7af7b10/audioFiles/file.mp3",
                    ),
                    image = ImageViewState("https://images.example/audio/gesellschaft/articles/1b68780c-1bf4-4a7e-926c-0ab7a7af7b10/image/bc582f76e4c44a534d17366dc07a2347b0f03efd699a5ce22913b14b93d18443/etc__zeit_de_cg_image_area_m.jpg"),
                    poster = "https://images.example/audio/gesellschaft/articles/1b68780c-1bf4-4a7e-926c-0ab7a7af7b10/image/bc582f76e4c44a534d17366dc07a2347b0f03efd699a5ce22913b14b93d18443/top.jpg",
                    supertitle = null,
                    superTitleString = null,
                    dateFirstPublished = null,
                    episodeImage = null,
                    seriesImage = null,
                    volumeImage = null,
                    link = null,
                    url = null,
                    subscriptionChannels = null,
                    type = null,
                    trackingData = null,
                    badges = null,
                    playList = null,
                    seriesUrl = null,
                    author = null,
                    teaserLayout = null,
                    entitlements = null,
                    snowplowTeaserData = null,
                    snowplowPageData = null,
                ),
            ),
            audioPlayerViewModel = null,
            onHeaderClick = {}
        )
    }
}

/**
 * Preview of the empty state: the placeholder box shows, the arrow is absent and the header click
 * does nothing.
 */
@PreviewWrapper
@Composable
private fun CpExtraContinueListeningCarouselEmptyWrapperPreview() {
    MaterialTheme {
        // An empty listOf() takes the isEmpty branch, so no AndroidView or CarouselTeaserView is
        // created.
        CpExtraContinueListeningCarousel(
            title = "Weiterhören",
            supertitle = "Von Ihnen zuletzt gehört",
            audioItems = listOf(),
            audioPlayerViewModel = null,
            onHeaderClick = {}
        )
    }
}
