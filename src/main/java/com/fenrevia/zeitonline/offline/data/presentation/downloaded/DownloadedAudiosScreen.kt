/*
 * Shows the downloaded audios as a full-height Compose screen. It collects the view model's UI
 * state and player-visibility flows, asks for a refresh once on entry, and clears any reported
 * error. A spinner appears only while loading with nothing yet to show; otherwise it shows an
 * empty-state message or a lazy list. Each list row hosts a View-based audio teaser through
 * AndroidView, and every row shares the one AudioPlayerViewModel passed in.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.getThemeColor
import com.fenrevia.zeitonline.offline.data.mapper.toBaseAudioTeaserViewState
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserView

/**
 * Root of the screen. It reads both flows with collectAsState, so each new emission recomposes it.
 */
@Composable
fun DownloadedAudiosScreen(viewModel: DownloadedAudiosViewModel, audioPlayerViewModel: AudioPlayerViewModel) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    val isPlayerVisible by viewModel.isPlayerVisible.collectAsState()

    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refreshDownloads() }
    // Keyed on the error value, so each distinct error triggers one clearError call. The error is
    // cleared here and never drawn on this screen.
    state.error?.let { error -> LaunchedEffect(error) { viewModel.clearError() } }

    Column(modifier = Modifier.fillMaxSize().background(getThemeColor(context, R.attr.background0)).statusBarsPadding()) {
        HeaderInfo()
        // weight(1f) gives this box all the height left under the header, so the spinner and empty
        // state centre in that space rather than the whole screen.
        Box(modifier = Modifier.weight(1f)) {
            when {
                // Branch order matters. With isLoading true and 3 stored items, the list stays
                // visible during a refresh. Only isLoading true with 0 items shows the spinner,
                // and isLoading false with 0 items shows the empty state.
                state.isLoading && state.downloadedAudios.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = getThemeColor(context, R.attr.mainTitle)) }
                state.downloadedAudios.isEmpty() -> EmptyStateSection()
                else -> DownloadedAudiosList(state.downloadedAudios, isPlayerVisible, audioPlayerViewModel)
            }
        }
    }
}

@Composable
private fun HeaderInfo() {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            "Heruntergeladene Inhalte",
            style = TextStyles.gothicBold.copy(color = getThemeColor(context, R.attr.mainTitle), fontSize = 20.sp)
        )
    }
}

@Composable
private fun DownloadedAudiosList(
    list: List<com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity>,
    isPlayerVisible: Boolean,
    model: AudioPlayerViewModel
) {
    // Leaves room at the bottom for the small player while it is shown
    LazyColumn(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = if (isPlayerVisible) AudioPlayerSmallView.height else 0.dp),
        contentPadding = PaddingValues(top = 0.dp, bottom = dimensionResource(R.dimen.article_action_bar_height)),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Rows are keyed by audioUuid, so each row keeps its state when the list changes.
        // LazyColumn requires these keys to be unique within the list.
        items(count = list.size, key = { index -> list[index].audioUuid }) { index ->
            DownloadedAudioItem(list[index], model)
        }
    }
}

@Composable
private fun DownloadedAudioItem(
    entity: com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity,
    model: AudioPlayerViewModel
) {
    Box(modifier = Modifier) {
        // The teaser is built and rendered only in factory, and there is no update block. If the
        // entity changes under the same key, the existing view keeps its first rendering.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                AudioListItemTeaserView(context).apply {
                    // The tracking page category is "downloads_view", so plays started from
                    // this list are attributed to the downloads page.
                    render(
                        audioListItemViewState = entity.toBaseAudioTeaserViewState(
                            pageTrackingData = TrackingModels.PageData(
                                category = "downloads_view",
                            )
                        ),
                        audioPlayerViewModel = model,
                        parent = "downloaded_list"
                    )
                }
            }
        )
    }
}

@Composable
private fun EmptyStateSection() {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(32.dp)) {
            // The icon uses the subline colour at 60% alpha, so it appears fainter than the text
            // beneath it.
            Icon(painter = painterResource(R.drawable.ic_error), contentDescription = "No downloads", modifier = Modifier.size(100.dp), tint = getThemeColor(context, R.attr.subline).copy(alpha = 0.6f))
            Spacer(modifier = Modifier.height(24.dp))
            Text("Keine Downloads vorhanden", style = TextStyles.gothicBold.copy(color = getThemeColor(context, R.attr.mainTitle), fontSize = 18.sp))
            Spacer(modifier = Modifier.height(8.dp))
            Text("Laden Sie Audios herunter, um sie offline zu hören.", style = TextStyles.gothicRegular.copy(color = getThemeColor(context, R.attr.subline), fontSize = 14.sp))
        }
    }
}
