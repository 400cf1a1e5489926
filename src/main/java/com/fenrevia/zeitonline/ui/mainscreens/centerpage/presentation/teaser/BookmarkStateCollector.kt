/*
 * Collects bookmark changes and passes each one's id and bookmarked flag to the teaser adapter, so
 * the adapter can sync that teaser's bookmark state.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.SyncBookmark

import kotlinx.coroutines.flow.FlowCollector

class BookmarkStateCollector(private val fragment: TeaserListFragment) : FlowCollector<SyncBookmark> {
    override suspend fun emit(value: SyncBookmark) {
        fragment.teaserAdapter.syncBookmarkState(value.id, value.isBookmarked)
    }
}
