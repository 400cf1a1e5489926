/*
 * Decides what a top-level tab displays from its node type: a center page with its resort
 * sections, a story, a menu whose rows come from MenuSectionMapper, or nothing for any other type.
 * A missing refresh-snackbar flag on a section is read as false.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.ResortSectionItem
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabContentType
import javax.inject.Inject

class TabContentTypeMapper @Inject constructor(
    private val menuSectionMapper: MenuSectionMapper
) {
    /**
     * A center-page tab keeps only its native and web sections; other child nodes are left out.
     */
    fun map(item: StructureItemNetworkData): TabContentType = when (item.type) {
        "tab-centerpage" -> TabContentType.CenterPage(item.items.orEmpty().mapNotNull(::toResortSection))
        "tab-story" -> TabContentType.Story
        "tab-menu", "content-menu", "user-menu" -> TabContentType.Menu(menuSectionMapper.map(item.items))
        else -> TabContentType.None
    }

    /**
     * Only direct children are looked at, not their nested items. Example: children typed
     * menu-item-native, menu-section and menu-item-web give two sections, Native then Web.
     */
    private fun toResortSection(item: StructureItemNetworkData): ResortSectionItem? = when (item.type) {
        "menu-item-native" -> ResortSectionItem.Native(
            item.id, item.source, item.title, item.url, item.refreshSnackbar ?: false
        )
        "menu-item-web" -> ResortSectionItem.Web(
            item.id, item.title, item.url, item.refreshSnackbar ?: false
        )
        else -> null
    }
}
