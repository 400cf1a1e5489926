package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure

/**
 * Response of the structure endpoint: the tabs of the bottom navigation and the menus, in display
 * order.
 */
data class StructureNetworkData(
    val items: List<StructureItemNetworkData>
)
