/*
 * Shows a menu inside a fragment: the menu type is kept in the arguments and MenuHelper builds the
 * matching view. When that view is a ContentMenuView it is registered with MenuHelper and receives
 * the fragment's resume and visibility changes, so only the shown content menu is the registered
 * one.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu.ContentMenuView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The phone form of a menu: a secondary fragment over the active main fragment, showing the user
 * menu for the tag "user-menu" and the content menu for any other tag.
 */
@AndroidEntryPoint(Fragment::class)
class MenuFragment() : Hilt_MenuFragment() {

    /**
     * The tag goes into arguments rather than a field, because after recreation the framework
     * builds the fragment through the no-argument constructor and restores only the arguments.
     */
    constructor(activeFragmentTag: String) : this() {
        arguments = bundleOf(ACTIVE_FRAGMENT_TAG to activeFragmentTag)
    }

    /**
     * Activity-scoped, so these are the instances HomeActivity holds.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    /**
     * Without arguments, or without the key, the content menu is shown.
     */
    private val activeFragmentTag: String
        get() = arguments?.getString(ACTIVE_FRAGMENT_TAG) ?: CONTENT_MENU

    /**
     * Kept only to forward lifecycle calls; cleared in onDestroyView.
     */
    private var menuView: View? = null

    /**
     * The view is stored as it is returned, so later callbacks see the same instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return MenuHelper.createMenuView(
            menuType = activeFragmentTag,
            context = requireContext(),
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            homeViewModel = homeViewModel,
            navigationViewModel = navigationViewModel,
        ).also { menuView = it }
    }

    /**
     * Registers the content menu on every resume before forwarding the call; other menu views get
     * nothing.
     */
    override fun onResume() {
        super.onResume()
        (menuView as? ContentMenuView)?.let {
            MenuHelper.registerContentMenu(it)
            it.onResume()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (menuView as? ContentMenuView)?.let {
            // Registered only when it becomes visible; hiding forwards the change without
            // registering.
            if (!hidden) MenuHelper.registerContentMenu(it)
            it.onHiddenChanged(hidden)
        }
    }

    override fun onDestroyView() {
        // Drops the reference so the destroyed view is not kept alive by the fragment.
        menuView = null
        super.onDestroyView()
    }

    companion object {
        private const val ACTIVE_FRAGMENT_TAG = "activeFragmentTag"
        private const val CONTENT_MENU = "content-menu"
    }
}
