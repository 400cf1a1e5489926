/*
 * Click handler that toggles the bookmark for cpUuid inside the fragment's lifecycle scope, then
 * refreshes the bookmarks held by the article actions view model.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class PodcastCpBookmarkClick(private val fragment: TeaserListFragment, private val isBookmarked: Boolean, private val cpUuid: String) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // isBookmarked names the desired state: false deletes the bookmark and true adds it.
            if (!isBookmarked) {
                fragment.bookmarkRepository.deleteBookmark(cpUuid, "bottom_navigation")
            } else {
                fragment.bookmarkRepository.addBookmark(cpUuid, "bottom_navigation")
            }
            fragment.articleActionsViewModel.refreshBookmarks()
        }
    }
}
