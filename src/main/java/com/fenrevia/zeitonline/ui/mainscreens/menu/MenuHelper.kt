package com.fenrevia.zeitonline.ui.mainscreens.menu

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu.ContentMenuView
import com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu.UserMenuView
import java.lang.ref.WeakReference

/**
 * Opens the content and user menus and keeps track of the open ones: the tablet popups by menu id,
 * and the latest content menu view, whose child container hosts the search.
 */
object MenuHelper {

    private const val USER_MENU = "user-menu"

    private val menuReferences = mutableMapOf<String, PopupWindow>()
    private var contentMenuView: WeakReference<ContentMenuView>? = null

    /**
     * On tablets the menu view is built here and shown as a popup below the anchor; on phones
     * NavigationHelper adds a MenuFragment, which builds the view itself.
     */
    fun createAndShowMenu(
        menuType: String,
        anchorView: View,
        context: Context?,
        activity: Activity?,
        viewLifecycleOwner: LifecycleOwner,
        homeViewModel: HomeViewModel,
        navigationViewModel: NavigationViewModel,
    ) {
        val popupView = if (context != null && context.isTablet()) {
            createMenuView(menuType, context, activity, viewLifecycleOwner, homeViewModel, navigationViewModel)
        } else {
            null
        }
        NavigationEventListener.dispatch(
            NavigationEvent.OpenMenu(menuId = menuType, popupView = popupView, anchorView = anchorView)
        )
    }

    /**
     * Builds and sets up the user menu for "user-menu" and the content menu for any other type.
     */
    fun createMenuView(
        menuType: String,
        context: Context,
        activity: Activity?,
        lifecycleOwner: LifecycleOwner,
        homeViewModel: HomeViewModel,
        navigationViewModel: NavigationViewModel,
    ): View {
        // The entries hand a submenu's items to the activity's MenuViewModel (MenuEventListener), which
        // SubmenuFragment reads; it listens only once it exists.
        (activity as? ComponentActivity)?.let { ViewModelProvider(it)[MenuViewModel::class.java] }
        if (menuType == USER_MENU) {
            return UserMenuView(context).apply {
                setup(activity, lifecycleOwner, homeViewModel, navigationViewModel)
            }
        }
        return ContentMenuView(context).apply {
            registerContentMenu(this)
            setup(activity, lifecycleOwner, homeViewModel, navigationViewModel)
        }
    }

    fun registerContentMenu(view: ContentMenuView) {
        contentMenuView = WeakReference(view)
    }

    fun getChildContentContainer(): ViewGroup? = contentMenuView?.get()?.binding?.childContentContainer

    fun setMenuReference(menuId: String, popupWindow: PopupWindow) {
        // A menu opened again replaces its previous popup, which is closed first.
        menuReferences.put(menuId, popupWindow)?.takeIf { it !== popupWindow }?.dismiss()
    }

    fun closeMenus() {
        menuReferences.values.forEach { it.dismiss() }
        menuReferences.clear()
    }
}
