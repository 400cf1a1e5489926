package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

/**
 * One row of the content menu or the user menu, in display order. The header renders from the
 * config and the footer from the user state, so neither carries data.
 */
sealed class MenuItem {
    object Header : MenuItem()

    object SearchBox : MenuItem()

    /**
     * A titled group of entries. isSelected of an entry marks the active one.
     */
    data class MenuSection(
        val id: String,
        val title: String?,
        val items: List<TabMenu>
    ) : MenuItem()

    /**
     * A single entry outside any section.
     */
    data class MenuNavigationItem(val item: TabMenu) : MenuItem()

    object Footer : MenuItem()
}
