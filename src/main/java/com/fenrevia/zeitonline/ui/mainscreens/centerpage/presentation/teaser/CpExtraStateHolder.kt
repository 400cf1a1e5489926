package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Holds extra UI state (mutableStateOf values) used by the center page.
 */
data class CpExtraStateHolder(
    // --- UI State ---
    val categoryAllTeasersToShow: MutableState<List<Teaser>> = mutableStateOf(emptyList()),
    val categoryAudioTeasersToShow: MutableState<List<Teaser>> = mutableStateOf(emptyList()),
    val playedAudioTeasersToShow: MutableState<List<TeaserViewState.AudioTileTeaserViewState>> = mutableStateOf(emptyList()),
    val followedPodcastTeasersToShow: MutableState<List<Teaser>> = mutableStateOf(emptyList()),
    val followedPodcastEpisodeTeasersToShow: MutableState<List<TeaserViewState.AudioPosterTeaserViewState>> = mutableStateOf(emptyList()),
    val followedPodcastPlaceholderItems: MutableState<List<Teaser>> = mutableStateOf(emptyList()),
    val followedPodcastNotificationIds: MutableState<Set<String>> = mutableStateOf(emptySet()),
    val followingBottomSheetOpenForId: MutableState<String?> = mutableStateOf(null),
    val forceEmptyFollowedPodcastsUntilRefresh: MutableState<Boolean> = mutableStateOf(false),
    val forceEmptyFollowedPodcastEpisodesUntilRefresh: MutableState<Boolean> = mutableStateOf(false),
    // --- Download State ---
    val downloadedAudioTeasersToShow: MutableState<List<Teaser.Filled>> = mutableStateOf(emptyList()),
    val downloadedAudioUuids: MutableState<List<String>> = mutableStateOf(emptyList()),
    val downloadStates: MutableState<Map<String, DownloadState>> = mutableStateOf(emptyMap()),
    val downloadProgress: MutableState<Map<String, Int>> = mutableStateOf(emptyMap()),
    // --- Bookmarks ---
    val bookmarkedIds: MutableState<List<String>> = mutableStateOf(emptyList()),
    // --- Queue ---
    val queuedAudioTeaserIds: MutableState<List<String>>
)
