/*
 * A menu panel built on FrameLayout that inflates its layout when constructed and must then be
 * wired through setup(), which stores the view models and lifecycle owner that the other methods
 * read. setup observes the content-menu data to fill the section list, and observes the active
 * menu entry to highlight a row. On a user-status change, or when the view is shown again,
 * syncWithState either asks for fresh user settings or observes the menu data again. The close
 * button records tracking events, goes back on phones and broadcasts a close-menus event.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrevia.zeitonline.databinding.ContentMenuBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuSectionAdapter
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuView
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class ContentMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_ContentMenuView(context, attrs, defStyleAttr), MenuView {

    /**
     * Injected by Hilt, and read by syncWithState, which must therefore not run before injection.
     */
    @Inject
    lateinit var userService: UserService

    val binding: ContentMenuBinding
    /**
     * These stay null until setup runs, and later methods reach them only through safe calls, so
     * calls made before setup skip the view-model work.
     */
    private var homeViewModel: HomeViewModel? = null
    private var navigationViewModel: NavigationViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var activity: Activity? = null
    private var menuSectionAdapter: MenuSectionAdapter? = null

    companion object {
        const val TAG = "ContentMenuFragment"
    }

    init {
        // Attaching to this view makes the inflated layout a child of this FrameLayout.
        binding = ContentMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setup(
        activity: Activity?,
        lifecycleOwner: LifecycleOwner,
        homeViewModel: HomeViewModel,
        navigationViewModel: NavigationViewModel,
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.homeViewModel = homeViewModel
        this.navigationViewModel = navigationViewModel
        this.activity = activity

        // A new adapter is made on every setup call, and it uses the same "content-menu" key that
        // is passed to getMenuData.
        menuSectionAdapter =
            MenuSectionAdapter(homeViewModel.config.value, "content-menu")
        binding.menuSectionList.layoutManager = LinearLayoutManager(context)
        // The active main fragment id is read once here; if getMenuData returns null, nothing is
        // observed and the list stays empty.
        homeViewModel.getMenuData(navigationViewModel.activeMainFragmentId.value, "content-menu")
            ?.observe(lifecycleOwner) {
                renderMenuSectionTabs(it)
            }

        menuSectionAdapter?.let {
            // Each emitted position is passed to the adapter so it can highlight that entry.
            navigationViewModel.activeMenuEntryId.observe(lifecycleOwner) { position ->
                it.updateSelection(position)
            }
        }

        homeViewModel.userStatusChange.observe(lifecycleOwner) {
            syncWithState()
        }

        binding.closeMenuButton.setOnClickListener {
            TrackingEventListener.dispatch(TrackingEvent.MenuClick("content_menu_main", "close_menu", "click"))

            // On phones, activity must be a non-null HomeActivity or this cast throws; on other
            // devices no back navigation happens.
            if (context.isPhone()) {
                (activity as HomeActivity).onBackPressedDispatcher.onBackPressed()
            }

            // CloseMenus is sent on every device type, after any back press.
            NavigationEventListener.dispatch(NavigationEvent.CloseMenus)
            TrackingEventListener.dispatch(TrackingEvent.Navigation("close", "content_menu_main", null))

            it.makeSound()
        }

        // Pad the menu by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentMenuView) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // InsetsHolder turns the system-bar insets into the top and bottom padding values.
            val top = InsetsHolder.getTopInset(statusBarInsets)
            val bottom = InsetsHolder.getBottomInset(statusBarInsets)
            view.updatePadding(top = top, bottom = bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

    }

    fun onHiddenChanged(hidden: Boolean) {
        // Only a change to visible triggers a sync; hiding does nothing.
        if (!hidden) {
            syncWithState()
        }
    }

    private fun renderMenuSectionTabs(items: List<MenuItem>?) {
        try {
            // The adapter is set again on each render, and null items leave the current rows in
            // place; any exception is logged and not rethrown.
            binding.menuSectionList.adapter = menuSectionAdapter
            items?.let { menuSectionAdapter?.setData(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun syncWithState() {
        // Stale user data triggers a settings refresh instead of an immediate re-render.
        if (userService.userDataNeedsFetching()) {
            homeViewModel?.dispatch(HomeEvent.RefreshUserSettings)
        } else {
            reEmitMenuItems()
        }
    }

    private fun reEmitMenuItems() {
        try {
            // Each call adds another observer on the menu data and uses the current active
            // fragment id.
            lifecycleOwner?.let { owner ->
                homeViewModel?.getMenuData(
                    navigationViewModel?.activeMainFragmentId?.value,
                    "content-menu"
                )?.observe(owner) {
                    renderMenuSectionTabs(it)
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged, with a fixed message.
            Timber.e("MenuFragment not attached to activity")
        }
    }

    fun onResume() {
    }
}
