/*
 * Shows an audio teaser in a modal dialog: a full-window backdrop that closes on a tap or a long
 * enough downward drag, with a centred surface that holds TeaserOverviewDialogContent. The dialog
 * owns a bookmark state seeded from isBookmarked, a snackbar host and a coroutine scope, and hands
 * them to the content along with all playback, download, bookmark, playlist and dismiss callbacks.
 * isTablet drives the layout: tablets keep the platform dialog width and a 450 dp surface, while
 * phones fill the window with 16 dp side margins. The file also holds a preview, a helper that
 * turns a theme attribute into a Color, and a composable that shows a formatted date.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.util.Util

/**
 * Builds the dialog shell only; the player, download and bookmark UI lives in
 * TeaserOverviewDialogContent, which gets these arguments. toggleBookmark returns a Boolean, so
 * the content can act on its result.
 */
@Composable
fun TeaserOverviewDialog(
    audioPosterTeaser: TeaserViewState.BaseAudioTeaserViewState,
    isBookmarked: Boolean,
    onDismiss: () -> Unit,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    isDownloaded: Boolean,
    downloadState: DownloadState,
    downloadProgress: Int?,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    isInQueue: Boolean,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (String) -> Boolean,
    onDownload: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // remember has no key here, so the state takes isBookmarked only on first composition. A later
    // change to the argument does not reach it while the dialog stays composed, so only the
    // content's writes to this MutableState update the shown bookmark.
    val isBookmarkedState = remember { mutableStateOf(isBookmarked) }

    // The scope is tied to this composition, so coroutines started from the content, such as
    // snackbar calls, are cancelled once the dialog leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // With usePlatformDefaultWidth false on phones, the window spans the screen, so the backdrop
    // Box below covers all of it and the surface sets its own margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = context.isTablet()
        )
    ) {
        // Lives inside the dialog content, so it starts at 0 each time the dialog opens, and every
        // gesture end or cancel resets it.
        var dragOffset by remember { mutableFloatStateOf(0f) }
        // Compared in pixels against the summed vertical drag, where downward is positive.
        // Dragging down 250 px then up 100 px nets 150, which stays under 200 and keeps the dialog
        // open; a net downward drag over 200 px dismisses. An upward drag never does.
        val dragThreshold = 200f // threshold for dismiss

        // The Box is both backdrop and gesture target: a tap anywhere outside the surface calls
        // onDismiss. The Unit key keeps the drag detector running across recompositions, and it
        // reads dragOffset through state, so it never sees a stale value.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss() }
                .pointerInput(Unit) {
                    // Dragging far enough dismisses the dialog
                    detectVerticalDragGestures(
                        onDragEnd = {
                            if (dragOffset > dragThreshold) {
                                onDismiss()
                            }
                            dragOffset = 0f
                        },
                        onDragCancel = { dragOffset = 0f },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            dragOffset += dragAmount
                        }
                    )
                }
        ) {
            // The surface's no-ripple clickable swallows taps inside it, so only taps on the bare
            // backdrop reach the Box's dismiss handler.
            Surface(
                modifier = Modifier
                    .then(
                        if (context.isTablet()) Modifier.width(450.dp) // Width on tablets
                        else Modifier.padding(horizontal = 16.dp)  // Full width on phones
                    )
                    .align(Alignment.Center)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { /* consume clicks so they don't reach the dismissing background */ },
                shape = RoundedCornerShape(4.dp),
                color = Color.background0
            ) {
                // The content gets isBookmarkedState, not the isBookmarked flag, so it can flip
                // the shown bookmark state after calling toggleBookmark without waiting for a new
                // argument.
                TeaserOverviewDialogContent(
                    snackbarHostState = snackbarHostState,
                    context = context,
                    audioPosterTeaser = audioPosterTeaser,
                    isPlaying = isPlaying,
                    playerTimeState = playerTimeState,
                    isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                    onPlay = onPlay,
                    onPause = onPause,
                    onResume = onResume,
                    isBookmarked = isBookmarkedState,
                    isDownloaded = isDownloaded,
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    isInQueue = isInQueue,
                    onDownload = onDownload,
                    toggleBookmark = toggleBookmark,
                    coroutineScope = coroutineScope,
                    addToPlaylist = addToPlaylist,
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * Builds a sample BaseAudioTeaserViewState with fixed example values for the design-time preview.
 */
@Preview(showBackground = true)
@Composable
fun TeaserOverviewDialogPreview() {

    // audioDuration is null, so the sample has no known episode length.
    val dummyAudioState = AudioState(
        audioBarFillColor = "#CBD57F",
        audioUuid = "32262",
        audioLink = "https://podcast-audio.example/fc02e323-077b-4b00-87bc-38d08934786a/episodes/5339b871-41c3-4a95-bd9c-62f2a3fe78d2/audio/128/default.mp3" +
                "?awCollectionId=fc02e323-077b-4b00-87bc-38d08934786a&awEpisodeId=5339b871-41c3-4a95-bd9c-62f2a3fe78d2",
        audioDuration = null,
        audioType = "podcast",
        access = "abo",
        entitlements = listOf()
    )

    val supertitle = Supertitle.Variant(
        title = "Wahlkampf",
        icon = VariantIconState.None
    )

    val imageState = ImageViewState("https://img.news.example/politik/ausland/2024-10/migrationspolitik-usa-mexiko-los-algodones-zahnarzt-gesunhdeitssystem-10/super__1000x666__desktop__scale_2", null)
    val eioMediaPageSmallImageState = ImageViewState("https://img.news.example/politik/ausland/2024-10/us-wahl-donald-trump-kamala-harris", null)
    val eioMediaPageBigImageState = ImageViewState("https://img.news.example/politik/ausland/2020-02/us-podcast-teaser", fillColor = "CBD57F")

    val audioPosterTeaser = TeaserViewState.BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = "Wahlkampf",
        title = "Trump mit Carlson, Harris mit Obama – der Wahlkampfendspurt",
        description = "Trump-Verbündete peitschen die Basis auf, Michelle Obama hält die vielleicht beste Wahlkampfrede.",
        image = eioMediaPageSmallImageState,
        dateFirstPublished = "2024-10-31",
        episodeImage = imageState,
        seriesImage = eioMediaPageBigImageState,
        volumeImage = null,
        poster = null,
        audioState = dummyAudioState,
        link = null,
        url = "https://www.news.example/politik/ausland/2024-10/us-wahl-donald-trump-kamala-harris-ok-america",
        type = "podcast",
        playList = null,
        seriesUrl = "https://www.news.example/serie/ok-america",
        author = "Von Erika Muster und Max Beispiel",
        teaserLayout = null,
        id = "9c461b45-6856-4200-b69e-cbe6140d013d",
        bookmarkable = false,
        snowplowTeaserData = TrackingModels.TeaserData(),
        snowplowPageData = null,
        articleTrackingData = null,
        currentSourceType = null
    )

    MaterialTheme {
    }
}

/**
 * With resolveRefs true, resolveAttribute follows references down to the final value, and its data
 * is read as an ARGB int. If the attribute does not resolve, the TypedValue keeps its default data
 * of 0, which gives a fully transparent Color.
 */
fun getThemeColor(context: Context, attrResId: Int): Color {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrResId, typedValue, true)
    return Color(typedValue.data)

}

/**
 * Displays the text Util.formatDateString produces from isoDate. The context argument does not
 * affect the output.
 */
@Composable
fun FormattedDateText(context: Context, isoDate: String) {
    // The result is shown as is, so any changes to the date format belong in
    // Util.formatDateString.
    val formattedDate = Util.formatDateString(isoDate)

    Text(
        text = formattedDate,
        style = TextStyles.gothicRegular.copy(
            color = Color.text55,
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    )
}
