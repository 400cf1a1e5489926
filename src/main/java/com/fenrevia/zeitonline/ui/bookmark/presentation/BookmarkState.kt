/*
 * Holds the mutable Compose state of the bookmark screen: the categories and their scroll
 * position, the teasers shown, an empty-state flag, and audio download data keyed by string ids.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

data class BookmarkState(
    val categories: MutableState<List<BookmarkCategory>> = mutableStateOf(listOf()),
    val categoryScrollState: ScrollState = ScrollState(0),
    val teasersToShow: MutableState<List<Teaser>> = mutableStateOf(listOf()),
    val noBookmarksAvailable: MutableState<Boolean?> = mutableStateOf(null),
    val selectedCategoryName: MutableState<String>,
    val downloadedAudioUuids: MutableState<List<String>> = mutableStateOf(listOf()),
    val downloadStates: MutableState<Map<String, DownloadState>> = mutableStateOf(mapOf()),
    val downloadProgress: MutableState<Map<String, Int>> = mutableStateOf(mapOf()),
    val queuedAudioTeaserIds: MutableState<List<String>>,
)
