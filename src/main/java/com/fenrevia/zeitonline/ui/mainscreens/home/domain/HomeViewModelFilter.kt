package com.fenrevia.zeitonline.ui.mainscreens.home.domain

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Drops tabs and menu entries that are outside their visibility window right now. Call it again
 * when the menu is shown, because the windows depend on the clock. userService and context are
 * what its committed factory supplies; no rule needs them yet.
 */
class HomeViewModelFilter @Inject constructor(
    private val userService: UserService,
    @ApplicationContext private val context: Context
) {
    fun filterTabs(tabs: List<TabMenu>): List<TabMenu> = tabs.filter(::isVisible)

    /**
     * A section left without entries is dropped.
     */
    fun filterMenuItems(menuItems: List<MenuItem>): List<MenuItem> = menuItems.mapNotNull { item ->
        when (item) {
            is MenuItem.MenuSection ->
                item.copy(items = item.items.filter(::isVisible)).takeIf { it.items.isNotEmpty() }
            is MenuItem.MenuNavigationItem -> item.takeIf { isVisible(it.item) }
            else -> item
        }
    }

    private fun isVisible(tabMenu: TabMenu): Boolean =
        tabMenu.visibleFrom.isEmpty() || Util.isMenuItemVisible(tabMenu)
}
