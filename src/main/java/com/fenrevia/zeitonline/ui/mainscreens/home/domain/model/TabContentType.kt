package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

/**
 * What a tab or menu of the structure holds.
 */
sealed class TabContentType {

    /**
     * A pager of resort sections ("tab-centerpage").
     */
    data class CenterPage(val resortSections: List<ResortSectionItem>) : TabContentType()

    /**
     * The story pager ("tab-story"); it loads its own content.
     */
    object Story : TabContentType()

    /**
     * Menu rows ("tab-menu", "content-menu", "user-menu").
     */
    data class Menu(val menuItems: List<MenuItem>) : TabContentType()

    /**
     * A menu entry, or a node of a type this app version does not know.
     */
    object None : TabContentType()
}
