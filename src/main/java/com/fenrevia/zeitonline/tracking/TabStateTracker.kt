/*
 * Holds the selected tab and tab item as process-wide mutable state, read back as a map keyed
 * tab_id, tab_title, tab_item_id and tab_item_title.
 */
package com.fenrevia.zeitonline.tracking

import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu

object TabStateTracker {

    /**
     * These defaults make the start tab count as selected before any updateTab call.
     */
    private var currentTabId: String? = "start"
    private var currentTabTitle: String? = "Start"
    private var currentTabItemId: String? = null
    private var currentTabItemTitle: String? = null

    fun updateTab(tabMenu: TabMenu) {
        currentTabId = tabMenu.id
        currentTabTitle = tabMenu.title
    }

    fun updateTabItem(itemId: String, itemTitle: String) {
        currentTabItemId = itemId
        currentTabItemTitle = itemTitle
    }

    fun clearTabItem() {
        currentTabItemId = null
        currentTabItemTitle = null
    }

    fun getCurrentTabData(): Map<String, Any?> {
        return mapOf(
            "tab_id" to currentTabId,
            "tab_title" to currentTabTitle,
            "tab_item_id" to currentTabItemId,
            "tab_item_title" to currentTabItemTitle
        )
    }

    /**
     * False when either tab field is null or empty; the tab item fields are not checked.
     */
    fun hasRequiredTabData(): Boolean {
        return !currentTabId.isNullOrEmpty() && !currentTabTitle.isNullOrEmpty()
    }
}
