package com.fenrevia.zeitonline.ui.components.audioplayer

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState

/**
 * Where the playlist behind the current audio comes from. PlaylistManager keeps one instance and
 * changes it in place; AudioPreferences stores it as JSON.
 *
 * cpSource is the id of the center page the playlist was loaded from, remoteCpUrl the URL of a
 * playlist that the web player handed over. listUrl and type ("remote-cp", …) come from the page
 * metadata, filterState holds the filters the playlist was built with.
 */
data class PlaylistState(
    var listUrl: String? = null,
    var cpSource: String? = null,
    var remoteCpUrl: String? = null,
    var type: String? = null,
    var title: String? = null,
    var filterState: TeaserFilterState? = null,
) {
    fun reset() {
        listUrl = null
        cpSource = null
        remoteCpUrl = null
        type = null
        title = null
        filterState = null
    }
}
