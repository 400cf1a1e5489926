package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.CenterpagePagerFragmentBinding
import com.fenrevia.zeitonline.databinding.CustomTabBinding
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.offline.data.manager.OfflineConfigManager
import com.fenrevia.zeitonline.shared.IconMapper
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabContentType
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * The main fragment of a "tab-centerpage" tab: a pager with one page per resort section of the
 * tab (a teaser list for a native section, a web page for a web one), a row of tabs above it when
 * there is more than one section, and the toolbar with the logo and the two menu buttons unless
 * the tab hides its header. Arguments: mainFragmentId (the tab id), hideHeader and logo (see
 * NavigationHelper.createCenterPageFragment).
 */
@AndroidEntryPoint(Fragment::class)
class CenterPagePagerFragment : Hilt_CenterPagePagerFragment(R.layout.centerpage_pager_fragment) {

    @Inject
    lateinit var themePreferences: SharedPreferences

    @Inject
    lateinit var offlineConfigManager: OfflineConfigManager

    private var _binding: CenterpagePagerFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set between onViewCreated and onDestroyView.
     */
    private var pagerAdapter: CenterPagePagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    private val mainFragmentId: String
        get() = arguments?.getString(MAIN_FRAGMENT_ID) ?: ""

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val section = pagerAdapter?.getData()?.getOrNull(position) ?: return
            navigationViewModel.activeMenuEntryId.value = section.id
            activatePage(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CenterpagePagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()

        val adapter = CenterPagePagerAdapter(mainFragmentId, this)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        childFragmentManager.registerFragmentLifecycleCallbacks(pageViewCreated, false)

        // The mediator fills the tab row again whenever the adapter's data changes.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = CustomTabBinding.inflate(layoutInflater)
            tabBinding.tab.text = adapter.getData().getOrNull(position)?.title
            tab.customView = tabBinding.root
        }.also { it.attach() }

        homeViewModel.tabs.observe(viewLifecycleOwner) { tabs -> renderSections(tabs) }
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(pageViewCreated)
        pagerAdapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun renderSections(tabs: List<TabMenu>) {
        val adapter = pagerAdapter ?: return
        val sections = (tabs.firstOrNull { it.id == mainFragmentId }?.contentType as? TabContentType.CenterPage)
            ?.resortSections.orEmpty()
        // An unchanged structure keeps the pages as they are.
        if (sections == adapter.getData()) return
        adapter.setData(sections)
        binding.tabLayout.isVisible = sections.size > 1
    }

    private fun setupHeader() {
        val hideHeader = arguments?.getBoolean(HIDE_HEADER, false) ?: false
        binding.toolbarCenterPage.isVisible = !hideHeader

        // The tab's logo name ("logo.zeit", ...) replaces the default logo; an unknown name keeps it.
        val logo = IconMapper().mapIcon(arguments?.getString(LOGO))
        if (logo != 0) {
            binding.toolbar.toolbarLogo.setImageResource(logo)
        }
        binding.toolbar.teaserListTitle.isVisible = false

        binding.toolbar.drawerButton.setOnClickListener {
            it.makeSound()
            showMenu("content-menu", it)
        }
        binding.toolbar.userIconToolbar.setOnClickListener {
            it.makeSound()
            showMenu("user-menu", it)
        }

        // The pages below draw no status bar space of their own in a pager, so the header does.
        ViewCompat.setOnApplyWindowInsetsListener(binding.ressortAppBarLayout) { v, insets ->
            v.updatePadding(top = InsetsHolder.getTopInset(insets.getInsets(WindowInsetsCompat.Type.systemBars())))
            insets
        }
    }

    private fun showMenu(menuType: String, anchorView: View) {
        MenuHelper.createAndShowMenu(
            menuType = menuType,
            anchorView = anchorView,
            context = context,
            activity = activity,
            viewLifecycleOwner = viewLifecycleOwner,
            homeViewModel = homeViewModel,
            navigationViewModel = navigationViewModel
        )
    }

    /**
     * Pages load their content only once they are shown. A page whose view is not created yet is
     * activated when it is (pageViewCreated).
     */
    private fun activatePage(position: Int) {
        val adapter = pagerAdapter ?: return
        if (adapter.getFragmentAtPosition(position)?.view != null) {
            adapter.maybeActivateFragment(position)
        }
    }

    private val pageViewCreated = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            val adapter = pagerAdapter ?: return
            val position = binding.viewPager.currentItem
            if (adapter.getFragmentAtPosition(position) === f) adapter.maybeActivateFragment(position)
        }
    }

    fun syncBookmarksInCurrentFragment() {
        val adapter = pagerAdapter ?: return
        adapter.updateBookmarksInCurrentFragment(binding.viewPager.currentItem)
    }

    /**
     * Called by a page's teaser list while it scrolls down: slides the toolbar up by collapseBy,
     * at most by its own height, so the tab row stays. A snackbar shown on the page moves with it.
     */
    fun collapseGradually(collapseBy: Int, scrollY: Int, shouldCollapseHeader: Boolean, snackbar: Snackbar?) {
        if (!shouldCollapseHeader || _binding == null) return
        val appBar = binding.ressortAppBarLayout
        val params = appBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = max(params.topMargin - collapseBy, -binding.toolbarCenterPage.height)
        appBar.layoutParams = params

        snackbar?.view?.let { snackbarView ->
            snackbarView.post {
                snackbarView.translationY = max(snackbarView.translationY - collapseBy, (-snackbarView.height).toFloat())
            }
        }
    }

    /**
     * The reverse of collapseGradually, while the page scrolls up; the toolbar stops at its resting
     * place.
     */
    fun expandGradually(expandBy: Int, scrollY: Int, snackbar: Snackbar?) {
        if (_binding == null) return
        val appBar = binding.ressortAppBarLayout
        val params = appBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = min(params.topMargin + expandBy, 0)
        appBar.layoutParams = params

        snackbar?.view?.let { snackbarView ->
            snackbarView.post {
                snackbarView.translationY = min(snackbarView.translationY + expandBy, 0f)
            }
        }
    }

    companion object {
        private const val MAIN_FRAGMENT_ID = "mainFragmentId"
        private const val HIDE_HEADER = "hideHeader"
        private const val LOGO = "logo"
    }
}
