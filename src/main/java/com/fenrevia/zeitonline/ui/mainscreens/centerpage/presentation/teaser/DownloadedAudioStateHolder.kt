/*
 * Groups the Compose states for downloaded audio teasers: the teasers to show and their uuids,
 * plus a DownloadState and an Int progress value per string key, all starting empty.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * copy() reuses the same MutableState objects, so writes through one copy show in the others.
 */
data class DownloadedAudioStateHolder(
    val downloadedAudioTeasersToShow: MutableState<List<Teaser.Filled>> = mutableStateOf(listOf()),
    val downloadedAudioUuids: MutableState<List<String>> = mutableStateOf(listOf()),
    val downloadStates: MutableState<Map<String, DownloadState>> = mutableStateOf(mapOf()),
    val downloadProgress: MutableState<Map<String, Int>> = mutableStateOf(mapOf())
)
