package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model

/**
 * A bookmark change to show in the teaser lists: the teaser id and its new bookmark state.
 */
data class SyncBookmark(
    val id: String,
    val isBookmarked: Boolean
)
