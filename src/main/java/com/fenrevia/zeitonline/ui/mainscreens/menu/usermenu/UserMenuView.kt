/*
 * Side menu for the user section that fills a vertical list from the home view model's "user-menu"
 * data and highlights the entry the navigation view model marks active. Nothing is observed until
 * setup runs, and the later methods rely on the references it stores. A user status change either
 * asks for a settings refresh or reloads the menu data, and the close button sends tracking events
 * before closing the menu.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrevia.zeitonline.databinding.UserMenuBinding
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

/**
 * Hilt generates Hilt_UserMenuView as the FrameLayout base that injects userService, and
 * JvmOverloads lets layouts build this view with only a context and attributes.
 */
@AndroidEntryPoint(FrameLayout::class)
class UserMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_UserMenuView(context, attrs, defStyleAttr), MenuView {
    /**
     * Attaching to this FrameLayout at construction means the layout exists before setup is
     * called.
     */
    val binding = UserMenuBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These stay null until setup, and the private methods below reach them through safe calls, so
     * calling those methods earlier does nothing.
     */
    private var activity: Activity? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var homeViewModel: HomeViewModel? = null
    private var navigationViewModel: NavigationViewModel? = null
    private var menuSectionAdapter: MenuSectionAdapter? = null
    @Inject
    lateinit var userService: UserService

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

        // The adapter gets the config value current at setup time.
        menuSectionAdapter = MenuSectionAdapter(
            homeViewModel.config.value,
            "user-menu",
        )

        binding.menuSectionList.layoutManager = LinearLayoutManager(context)

        // If getMenuData returns null, no observer is added and the list gets no adapter until
        // data arrives through reEmitMenuItems.
        homeViewModel.getMenuData(navigationViewModel.activeMainFragmentId.value, "user-menu")
            ?.observe(lifecycleOwner) {
                renderMenuSectionTabs(it)
            }

        menuSectionAdapter?.let {
            // Each new active entry id is passed to the adapter so the selected row follows
            // navigation.
            navigationViewModel.activeMenuEntryId.observe(lifecycleOwner) { state ->
                state
                    .let(it::updateSelection)
            }
        }

        homeViewModel.userStatusChange
            .observe(lifecycleOwner) { syncWithState() }

        binding.closeMenuButton?.setOnClickListener {
            TrackingEventListener.dispatch.invoke(
                TrackingEvent.MenuClick(
                    "user-menu",
                    "close_menu",
                    "click",
                )
            )
            // On phones the menu closes as a back press, which needs the host activity to be a
            // HomeActivity; otherwise all menus close through a navigation event.
            if (context.isPhone())
                (activity as HomeActivity).onBackPressedDispatcher.onBackPressed()
            else
                NavigationEventListener.dispatch.invoke(NavigationEvent.CloseMenus)
            TrackingEventListener.dispatch.invoke(
                TrackingEvent.Navigation("close", "user_menu_main", null)
            )
            it.makeSound()
        }

        // Pads the top and bottom by the system bar insets as InsetsHolder adjusts them, keeping
        // the side padding, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.userMenuView) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            val topInset = InsetsHolder.getTopInset(insets)
            val bottomInset = InsetsHolder.getBottomInset(insets)
            v.setPadding(v.paddingLeft, topInset, v.paddingRight, bottomInset)

            windowInsets
        }
    }

    /**
     * Assigns the adapter on every call but replaces its data only for a non-null list, so null
     * keeps the current entries; failures are logged, not thrown.
     */
    internal fun renderMenuSectionTabs(sectionTabs: List<MenuItem>?) {
        try {
            binding.menuSectionList.run {
                adapter = menuSectionAdapter
                sectionTabs?.let { menuSectionAdapter?.setData(it) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * If the user data must be fetched, it only requests a settings refresh; otherwise it reloads
     * the menu items for the current main fragment.
     */
    private fun syncWithState() {
        if (userService.userDataNeedsFetching()) {
            homeViewModel?.dispatch(HomeEvent.RefreshUserSettings)
        } else {
            reEmitMenuItems()
        }
    }

    /**
     * Repeats the lookup from setup with the stored references and skips it when the owner or view
     * model is missing.
     */
    private fun reEmitMenuItems() {
        try {
            lifecycleOwner?.let { lifecycleOwner ->
                homeViewModel?.let {
                    it.getMenuData(navigationViewModel?.activeMainFragmentId?.value, "user-menu")
                        ?.observe(lifecycleOwner) {
                            renderMenuSectionTabs(it)
                        }
                }
            }
        } catch (e: Exception) {
            Timber.e("MenuFragment not attached to activity")
        }
    }

    companion object {
        const val TAG = "UserMenuFragment"
    }
}
