package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData

/**
 * A tab of the bottom navigation, a menu, or an entry of a menu, mapped from a structure node.
 * type is the node's raw type (NavigationHelper.addMainFragment takes it for tabs). icon is a
 * drawable resource id, 0 when the node names no known icon. source, url and items are what an entry
 * opens (see StructureItemNetworkData). visibleFrom and visibleTo are empty for an entry that is
 * always visible; otherwise Util.isMenuItemVisible decides. isSelected marks the active menu entry.
 */
data class TabMenu(
    val id: String,
    val title: String,
    val type: String,
    val icon: Int,
    val contentType: TabContentType = TabContentType.None,
    val hideHeader: Boolean = false,
    val logo: String? = null,
    val source: String? = null,
    val url: String? = null,
    val items: List<StructureItemNetworkData>? = null,
    val visibleFrom: String = "",
    val visibleTo: String = "",
    var isSelected: Boolean = false
)
