/*
 * Turns the child nodes of a menu into MenuItem rows by switching on each child's type string:
 * header, search and footer become fixed rows, a section becomes a titled group built from its own
 * children, and the three menu-item types become single navigation rows. The shared toTabMenu
 * extension builds one TabMenu from a node, and callers resolve the icon through IconMapper before
 * passing it in.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs

import com.fenrevia.zeitonline.shared.IconMapper
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabContentType
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import javax.inject.Inject

/**
 * Maps the nodes of a menu to its rows. Nodes of an unknown type are left out.
 */
class MenuSectionMapper @Inject constructor() {

    /**
     * Field-injected rather than passed to the constructor, so it is set only when the injector
     * builds the instance; map reads it for every section child and navigation item.
     */
    @Inject
    lateinit var iconMapper: IconMapper

    /**
     * A null list gives an empty list. Inside a section every child becomes a TabMenu whatever its
     * type, because unknown types are dropped only at the top level. Example: [menu-header, x,
     * menu-item-web] gives [Header, MenuNavigationItem].
     */
    fun map(items: List<StructureItemNetworkData>?): List<MenuItem> =
        items.orEmpty().mapNotNull { item ->
            when (item.type) {
                "menu-header" -> MenuItem.Header
                "menu-search" -> MenuItem.SearchBox
                "menu-footer" -> MenuItem.Footer
                "menu-section" -> MenuItem.MenuSection(
                    item.id,
                    item.title,
                    item.items.orEmpty().map { it.toTabMenu(iconMapper.mapIcon(it.icon)) }
                )
                "menu-item-native", "menu-item-web", "menu-item-submenu" ->
                    MenuItem.MenuNavigationItem(item.toTabMenu(iconMapper.mapIcon(item.icon)))
                else -> null
            }
        }
}

/**
 * A visibility window counts only when both bounds are given; otherwise the entry is always
 * visible.
 */
internal fun StructureItemNetworkData.toTabMenu(
    icon: Int,
    contentType: TabContentType = TabContentType.None
): TabMenu {
    // Example: visibleFrom set and visibleTo null gives false, so both fields are written empty
    // rather than keeping the one bound.
    val hasWindow = !visibleFrom.isNullOrEmpty() && !visibleTo.isNullOrEmpty()
    // A missing title or type becomes an empty string and a missing hideHeader becomes false;
    // items are handed on as the raw network children.
    return TabMenu(
        id = id,
        title = title.orEmpty(),
        type = type.orEmpty(),
        icon = icon,
        contentType = contentType,
        hideHeader = hideHeader ?: false,
        logo = logo,
        source = source,
        url = url,
        items = items,
        visibleFrom = if (hasWindow) visibleFrom.orEmpty() else "",
        visibleTo = if (hasWindow) visibleTo.orEmpty() else ""
    )
}
