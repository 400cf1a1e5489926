package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs

import com.fenrevia.zeitonline.shared.IconMapper
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.HomeTabsRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import javax.inject.Inject

/**
 * Turns the structure into the top-level TabMenus: the tabs ("tab-*" types) and the menus
 * ("content-menu", "user-menu"), in structure order. Visibility windows are not applied here (see
 * HomeViewModelFilter).
 */
class GetHomeTabs @Inject constructor(
    private val homeTabsRepository: HomeTabsRepository,
    private val contentTypeMapper: TabContentTypeMapper
) {
    /**
     * Injected after construction, so the constructor must not use it.
     */
    @Inject
    lateinit var iconMapper: IconMapper

    suspend fun execute(): List<TabMenu> = execute(fetchStructure())

    /**
     * The raw structure, for callers that also cache it (OfflineConfigManager.saveNavigationConfig).
     */
    suspend fun fetchStructure(): StructureNetworkData = homeTabsRepository.getStructure()

    /**
     * Maps a structure the caller already has, such as the cached one. A tab without an icon of
     * its own gets the icon of its id ("start", "news", "audio", ...).
     */
    fun execute(structure: StructureNetworkData): List<TabMenu> = structure.items.map { item ->
        item.toTabMenu(iconMapper.mapIcon(item.icon ?: item.id), contentTypeMapper.map(item))
    }
}
