package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure

/**
 * One node of the structure tree. type says what it is: a tab ("tab-centerpage", "tab-story",
 * "tab-menu"), a menu ("content-menu", "user-menu"), a menu row ("menu-header", "menu-search",
 * "menu-section", "menu-footer") or an entry ("menu-item-native" opens the center page source,
 * "menu-item-web" opens url, "menu-item-submenu" lists items). Tabs list their resort sections in
 * items the same way. icon is an IconMapper id. visibleFrom and visibleTo are
 * "day=<MO..SU>;time=<HH:mm:ss>" and come as a pair; without them the node is always visible.
 * Gson leaves absent keys null.
 */
data class StructureItemNetworkData(
    val id: String,
    val type: String?,
    val title: String?,
    val source: String?,
    val url: String?,
    val icon: String?,
    val logo: String?,
    val hideHeader: Boolean?,
    val refreshSnackbar: Boolean?,
    val visibleFrom: String?,
    val visibleTo: String?,
    val items: List<StructureItemNetworkData>?
)
