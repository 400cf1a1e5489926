package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import android.content.Context

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AudioListMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Wraps child teasers that are already mapped and keeps them in the given order. The list's
     * link comes from link, not url.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): TeaserViewState {
        return with(centerPageNetworkItem) {
            TeaserViewState.AudioListViewState(
                id = uuid,
                type = type,
                layout = layout,
                title = title,
                link = link,
                teaserList = teaserList,
                bookmarkable = bookmarkable
            )
        }
    }
}
