/*
 * Holds the episodes screen's observable Compose state; each field is a MutableState, so any
 * composable reading one recomposes when its value is replaced.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Only queuedAudioTeaserIds has no default, so every construction must pass it.
 */
data class PodcastEpisodesState(
    val totalHits: MutableState<Int> = mutableIntStateOf(0),
    val bookmarkedTeasersIds: MutableState<List<String>> = mutableStateOf(emptyList()),
    val downloadedAudioUuids: MutableState<List<String>> = mutableStateOf(emptyList()),
    val downloadStates: MutableState<Map<String, DownloadState>> = mutableStateOf(emptyMap()),
    val downloadProgress: MutableState<Map<String, Int>> = mutableStateOf(emptyMap()),
    val queuedAudioTeaserIds: MutableState<List<String>>
)
