package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData

/**
 * Source of the structure: the tabs of the bottom navigation and the menus. HomeModule picks the
 * implementation by the debug API level.
 */
interface HomeTabsRepository {
    suspend fun getStructure(): StructureNetworkData
}
