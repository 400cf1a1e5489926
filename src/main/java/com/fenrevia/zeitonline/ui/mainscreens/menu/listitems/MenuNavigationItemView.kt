/*
 * Renders menu entries from TabMenu data. MenuNavigationItemView binds a standalone entry through
 * bindMenuEntry, which MenuSectionView also uses for its rows. The row's click tracks the entry,
 * then passes it to openMenuEntry. openMenuEntry picks the navigation event by the entry's type
 * string and dispatches it to NavigationEventListener.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenrevia.zeitonline.databinding.MenuSectionItemViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel

/**
 * A single menu entry outside any section.
 */
class MenuNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MenuSectionItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(navigationItem: MenuItem.MenuNavigationItem) {
        // A null menuType makes the click tracking report "content-menu".
        bindMenuEntry(binding, navigationItem.item, menuType = null)
    }
}

/**
 * Fills one entry row (icon, title, selection) and opens the entry on click.
 */
internal fun bindMenuEntry(binding: MenuSectionItemViewBinding, item: TabMenu, menuType: String?) {
    binding.menuSectionItemTitle.text = item.title
    // Android never issues 0 as a resource id, so 0 stands for no icon and the icon view is
    // hidden.
    if (item.icon != 0) {
        binding.menuSectionItemIcon.setImageResource(item.icon)
        binding.menuSectionItemIcon.visibility = View.VISIBLE
    } else {
        binding.menuSectionItemIcon.visibility = View.GONE
    }
    // Marks the row as the selected entry through the view's selected state.
    binding.menuSectionItemView.isSelected = item.isSelected
    binding.menuSectionItemView.setOnClickListener {
        // Tracking goes out before navigation, labelled with the entry title. The click sound
        // plays last.
        TrackingEventListener.dispatch(TrackingEvent.MenuClick(menuType ?: "content-menu", item.title, "click"))
        openMenuEntry(item)
        it.makeSound()
    }
}

/**
 * A native entry opens its center page source, a web entry its url, and a submenu entry lists its
 * children (cached first, so the submenu can read them). Other types do nothing.
 */
internal fun openMenuEntry(item: TabMenu) {
    // The type strings must match exactly. Any other type opens nothing, although the click is
    // still tracked and the sound still plays.
    when (item.type) {
        "menu-item-native" -> NavigationEventListener.dispatch(
            NavigationEvent.OpenTeaserList(
                source = item.source,
                title = item.title,
                authRequired = true,
                hasBackButton = true,
                parent = Parent.MENU
            )
        )

        "menu-item-web" -> NavigationEventListener.dispatch(
            NavigationEvent.OpenWebsite(url = item.url, title = item.title, webviewAuthLoggedOut = true)
        )

        "menu-item-submenu" -> {
            // The cache entry and the OpenSubmenu event carry the same item.id and the same child
            // list.
            MenuViewModel.MenuEventListener.dispatch(MenuViewModel.MenuEvent.AddSubMenuCache(item.id, item.items))
            NavigationEventListener.dispatch(
                NavigationEvent.OpenSubmenu(id = item.id, items = item.items, title = item.title)
            )
        }
    }
}
