/*
 * Groups a teaser list screen's data into Compose MutableState holders, so writing any value
 * triggers recomposition in the composables that read it.
 */
package com.fenrevia.zeitonline.ui.teaserlist.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Only queuedAudioTeaserIds has no default and must be supplied. copy() is shallow, so copies
 * share the same MutableState holders and see each other's writes.
 */
data class TeaserListState(
    val teasers: MutableState<List<Teaser>> = mutableStateOf(listOf()),
    val bookmarkedTeasersIds: MutableState<List<String>> = mutableStateOf(listOf()),
    val downloadedAudioUuids: MutableState<List<String>> = mutableStateOf(listOf()),
    val downloadStates: MutableState<Map<String, DownloadState>> = mutableStateOf(emptyMap()),
    val downloadProgress: MutableState<Map<String, Int>> = mutableStateOf(emptyMap()),
    val queuedAudioTeaserIds: MutableState<List<String>>
)
