/*
 * Renders the detail content for an audio teaser. From top to bottom it shows a header image with
 * an optional gradient and series cover, then the supertitle, title, description, author and date,
 * then a player with an action row, and last a bottom bar with close, go-to-series and share
 * buttons. A snackbar host sits beside the content. Most behaviour is delegated to caller
 * callbacks. The composable writes to the caller-owned isBookmarked state itself and uses the
 * given coroutineScope and snackbarHostState to announce bookmark and playlist results. The share
 * and go-to-series buttons always end by calling onDismiss.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.openLink
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isBookmarked is owned by the caller and written here, so the caller sees every successful
 * toggle. toggleBookmark must return whether the add or remove succeeded, because that result
 * alone decides whether the state flips and a snackbar appears.
 */
@Composable
fun TeaserOverviewDialogContent(
    snackbarHostState: SnackbarHostState,
    context: Context,
    audioPosterTeaser: TeaserViewState.BaseAudioTeaserViewState,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (audioId: String) -> Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    isBookmarked: MutableState<Boolean>,
    isDownloaded: Boolean,
    downloadState: DownloadState,
    downloadProgress: Int?,
    isInQueue: Boolean,
    onDownload: () -> Unit,
    toggleBookmark: (teaserId: String) -> Boolean,
    coroutineScope: CoroutineScope,
    addToPlaylist: (teaserId: String) -> Unit,
    onDismiss: () -> Unit
) {
    val teaser = audioPosterTeaser

    // The header image falls back in this order: episode image, series image, generic image, then
    // the poster string. A level is skipped when its image or its url is null. For example, with
    // no episode image and a series image that has a url, the series url is used.
    val imgUrl = teaser.episodeImage?.url
        ?: teaser.seriesImage?.url
        ?: teaser.image?.url
        ?: teaser.poster

    // The fill color is chosen by its own chain, which has no poster step. It can come from a
    // different image than the url, for example an episode image with a fill color but a null url.
    // It is null when only the poster is available.
    val baseColor =   teaser.episodeImage?.fillColor
        ?: teaser.seriesImage?.fillColor
        ?: teaser.image?.fillColor

    Column() {

        // The header has a fixed height of 230dp, so it keeps its space even when no image url
        // could be found.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
        ) {

            // With no url from any source, nothing is drawn and the header stays empty at full
            // height.
            imgUrl?.let { url ->
                GlideImage(
                    imageUrl = url,
                    fillColor = baseColor,
                    contentDescription = "Main Image",
                    modifier = Modifier.fillMaxSize(),
                    imageSize = ImageSize.Normal,
                    imageVariant = ImageVariant.Wide
                )
            }

            // The gradient is drawn only when some fill color exists. It runs from transparent at
            // the top to the given dark color at the bottom, over the whole header.
            if (baseColor != null) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, Color(0x33000000))
                            )
                        )
                )
            }

            // The series cover card appears only when the series image has a url. Padding is
            // applied after size, so the 86dp square includes it, which leaves content of
            // 86-16=70dp wide and 86-18=68dp tall.
            teaser.seriesImage?.url?.let { sUrl ->
                Card(
                    modifier = Modifier
                        .size(86.dp)
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, bottom = 18.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The object built from the teaser and series url becomes the receiver, and
                    // invoke is called on it to draw the card's content.
                    with(OverlayImageContent(teaser, sUrl)) { invoke() }
                }
            }
        }
        // There is no bottom padding here; the closing 16dp spacer gives the gap above the action
        // row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {

            // The supertitle falls back from the resolved supertitle, to superTitleString, to an
            // empty string. The Text is always composed, even when it has nothing to show.
            Text(
                text = teaser.supertitle?.resolveTitle() ?: teaser.superTitleString ?: "",
                style = TextStyles.gothicRegular.copy(
                    color = Color.text55,
                    fontSize = 14.sp,
                    lineHeight = 19.6.sp
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = teaser.title ?: "",
                style = TextStyles.gothicBold.copy(
                    color = Color.text100,
                    fontSize = 20.sp,
                    lineHeight = 24.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = teaser.description ?: "",
                style = TextStyles.gothicRegular.copy(
                    color = Color.text70,
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            )

            // This gap stays even when neither author nor date follows.
            Spacer(modifier = Modifier.height(8.dp))

            // The author line is omitted for both a null and an empty author.
            teaser.author?.takeIf { it.isNotEmpty() }?.let { author ->
                Text(
                    text = author,
                    style = TextStyles.gothicRegular.copy(
                        color = Color.text55,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                )
            }

            // The spacer sits inside the let, so a missing or empty date adds neither the text nor
            // its 4dp gap.
            teaser.dateFirstPublished
                .takeIf { it.isNullOrEmpty().not() }
                ?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    FormattedDateText(context = context, isoDate = it)
                }


            Spacer(modifier = Modifier.height(16.dp))


        }

        // SpaceBetween pushes the player to the left edge and the action icons to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 5.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // isPlaying is passed unchanged. The per-id check is left to
            // isAudioPlayerPlayingThisId.
            TeaserAudioPlayer(
                height = 42.dp,
                teaserId = teaser.id,
                audioDuration = teaser.audioState.audioDuration,
                buttonColor = getThemeColor(context, R.attr.playlistBackgroundPlayButton),
                buttonTextColor = Color.background20,
                isPlaying = isPlaying,
                playerTimeState = playerTimeState,
                isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                onPlay = onPlay,
                onPause = onPause,
                onResume = onResume
            )

            // The bookmark state is flipped only when toggleBookmark reports success, so a failed
            // add or remove leaves the icon unchanged and shows no snackbar. A success launches a
            // snackbar, with its text chosen from the resulting bookmark state.
            TeaserModalActions(
                teaserId = teaser.id,
                viewType = TeaserModalLastActionViewType.SHARE,
                tintColor = getThemeColor(context, R.attr.icons),
                isBookmarked = isBookmarked.value,
                isDownloaded = isDownloaded,
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                audioId = teaser.audioState.audioUuid,
                isInQueue = isInQueue,
                articleUrl = teaser.url,
                toggleBookmark = {
                            val teaserId = teaser.id ?: return@TeaserModalActions
                            val bookmarkedNow = if (isBookmarked.value) {
                                // maintenant on veut retirer
                                val removed = toggleBookmark(teaserId)
                                // si la suppression a bien fonctionné, on flip l'état
                                if (removed) isBookmarked.value = false
                                // If the item is bookmarked and toggleBookmark returns true, the
                                // state becomes false and bookmarkedNow is false, which leads to
                                // the bookmark_removed message. If it returns false, the lambda
                                // returns before any snackbar is launched.
                                if (removed) false else return@TeaserModalActions
                            } else {
                                // maintenant on veut ajouter
                                val added = toggleBookmark(teaserId)
                                // si l'ajout a bien fonctionné, on flip l'état
                                if (added) isBookmarked.value = true
                                if (added) true else return@TeaserModalActions
                            }
                            
                            coroutineScope.launch {
                                // showSnackbar suspends until the snackbar is gone, so it runs in
                                // coroutineScope rather than blocking the click. A true
                                // bookmarkedNow selects bookmark_saved and a false one selects
                                // bookmark_removed.
                                snackbarHostState.showSnackbar(
                                    context.getString(if (bookmarkedNow) R.string.bookmark_saved else R.string.bookmark_removed)
                                )
                            }
                        },
                addToPlaylist = { audioId ->
                                  if (isInQueue.not() && audioId != null) {
                                      // Nothing happens when the audio is already queued or has no
                                      // id, and then no snackbar is shown. isInQueue is the value captured at
                                      // this composition; a second tap before recomposition reaches the
                                      // queue, which rejects it as already added.
                                      addToPlaylist(audioId)
                                      // addToPlaylist returns nothing, so this snackbar is shown
                                      // right after the call whatever its outcome.
                                      coroutineScope.launch {
                                          snackbarHostState.showSnackbar(context.getString(R.string.bookmark_saved))
                                      }
                                  } 
                },
                onDownloadClicked = remember(onDownload) { { onDownload() } }
            )
        }

        // The divider color comes from the theme attribute, so it follows the current theme.
        HorizontalDivider(
            thickness = 1.dp,
            color = getThemeColor(context, R.attr.color_system_separators)
        )

        // The close button sits at the start of this row. The weighted spacer after it pushes the
        // series and share buttons to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            IconButton(
                onClick = onDismiss
            ) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = stringResource(R.string.close),
                    tint = getThemeColor(context, R.attr.icons)
                )
            }

            // The spacer takes all remaining width. When seriesUrl is null, the share button sits
            // alone at the end.
            Spacer(modifier = Modifier.weight(1f))

            // The button appears for any non-null seriesUrl, including an empty one.
            teaser.seriesUrl?.let { url ->

                TextButton(
                    onClick = {
                        if(url.isEmpty().not()) {
                            // An empty url opens nothing, but the click still dismisses.
                            context.openLink(url)
                        }
                        onDismiss()
                    }
                ) {
                    Text(
                        text = stringResource(R.string.gotoseries),
                        color = Color.text100,
                        style = TextStyles.gothicHeavy.copy(
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                    )
                }
            }

            // The shared text is the title, a colon and space, then the url. A null title leaves
            // the text starting with the colon.
            TextButton(
                onClick = {
                    context.share("${teaser.title ?: ""}: ${teaser.url}")
                    onDismiss()
                }
            ) {
                // The icon is fixed at 20dp and tinted text100 to match the label, not the theme
                // icon color.
                Icon(
                    imageVector = Icons.Outlined.IosShare,
                    contentDescription = stringResource(R.string.share),
                    tint = Color.text100,
                    modifier = Modifier
                        .size(20.dp)
                )

                // This 8dp gap separates the icon from the label inside the button.
                Spacer(modifier = Modifier.width(8.dp))

                // Labwel du button
                Text(
                    text = stringResource(R.string.share) + " " + stringResource(R.string.audio),
                    color = Color.text100,
                    style = TextStyles.gothicHeavy.copy(
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                )
            }

        }
    }

    // The host is emitted as a sibling after the Column, so where the snackbar appears depends on
    // the layout the caller places this content in. Every snackbar shown here, bookmark or
    // playlist, gets this same style and action.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { data ->
            Snackbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                containerColor = Color.dividerStrong,
                contentColor = Color.text100,
                shape = RoundedCornerShape(8.dp),
                action = {
                    TextButton(onClick = { onDismiss() }) {
                        // The action button calls only onDismiss, which is the same callback the
                        // close button uses.
                        Text(text = stringResource(R.string.see),
                            color = Color.White,
                            style = TextStyles.gothicHeavy.copy(
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                        )
                    }
                }
            ) {
                // The message is the string passed to showSnackbar by the bookmark or playlist
                // handler above.
                Text(data.visuals.message)
            }
        }
    )


}
