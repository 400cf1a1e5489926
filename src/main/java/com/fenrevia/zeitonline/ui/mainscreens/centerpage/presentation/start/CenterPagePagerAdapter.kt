/*
 * Supplies a ViewPager2 with one page fragment per resort section: native sections become teaser
 * lists, web sections become web pages, and any other section becomes an empty teaser list.
 * setData replaces the section list and gives each section a lasting id, so the pager can tell
 * kept sections from new ones. Each fragment that createFragment builds is stored by its position,
 * and the activation, reload and bookmark methods look fragments up there. Those methods therefore
 * reach only pages that have already been built.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrevia.zeitonline.shared.web.WebFragment
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.ResortSectionItem
import com.fenrevia.zeitonline.ui.search.SearchFragment
import javax.inject.Inject

class CenterPagePagerAdapter @Inject constructor(
    private val type: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private var resortSections: List<ResortSectionItem> = emptyList()

    /**
     * Filled only by createFragment. A later fragment built for the same position replaces the
     * earlier entry.
     */
    private val fragmentMap = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = resortSections.size

    /**
     * Each section keeps the page id it got first, so a new section from setData gets a new fragment;
     * the first sections get their positions.
     */
    private val sectionIds = mutableMapOf<ResortSectionItem, Long>()

    /**
     * Every listed section has an id because setData assigns the ids before it notifies the pager,
     * so getValue finds one for each position.
     */
    override fun getItemId(position: Int): Long = sectionIds.getValue(resortSections[position])

    /**
     * Lets FragmentStateAdapter keep a saved fragment only while its section is still in the
     * current list.
     */
    override fun containsItem(itemId: Long): Boolean = resortSections.any { sectionIds[it] == itemId }

    override fun createFragment(position: Int): Fragment {
        val section = resortSections[position]
        val fragment = when (section) {
            is ResortSectionItem.Native -> {
                TeaserListFragment.newInstance(
                    type = type,
                    id = section.source.orEmpty(),
                    title = section.title ?: "",
                    url = section.url,
                    activateDirectly = false,
                    shouldShowRefreshSnackbar = section.refreshSnackbar
                )
            }
            is ResortSectionItem.Web -> {
                WebFragment.newInstance(
                    WebFragment.WebFragmentDataModel(
                        url = section.url,
                        title = section.title,
                        logo = null,
                        shouldShowRefreshSnackbar = section.refreshSnackbar,
                        shouldShowHeader = false,
                        activateDirectly = false,
                        parentPageData = TrackingModels.PageData(
                            category = "webpage", screenUrl = section.url, viviPageUuid = section.id
                        )
                    )
                )
            }
            else -> {
                // Fallback: empty teaser list
                TeaserListFragment.newInstance(
                    type = "",
                    id = "",
                    title = "",
                    url = "",
                    activateDirectly = false
                )
            }
        }

        // Records the fragment so that maybeActivateFragment, the reload methods and bookmark
        // syncing can reach it later.
        fragmentMap[position] = fragment
        return fragment
    }

    fun setData(resortSections: List<ResortSectionItem>) {
        this.resortSections = resortSections
        // Ids count up from the number of sections seen so far. Example: a first call with [A, B]
        // gives A=0 and B=1. A later call with [B, C] keeps B=1 and gives C=2, because the map
        // size is then 2.
        resortSections.forEach { sectionIds.getOrPut(it) { sectionIds.size.toLong() } }
        // Marks every item as changed; the pager then uses getItemId and containsItem to decide
        // which fragments it can keep.
        notifyDataSetChanged()
    }

    fun getData(): List<ResortSectionItem> = resortSections

    fun getFragmentAtPosition(position: Int): Fragment? = fragmentMap[position]

    /**
     * Does nothing if no fragment has been built for the position yet, or if it holds another
     * type.
     */
    fun maybeActivateFragment(position: Int) {
        when (val fragment = fragmentMap[position]) {
            is TeaserListFragment -> fragment.maybeActivate()
            is WebFragment -> fragment.maybeActivate()
        }
    }

    fun reloadTeasers() {
        // Reloads only teaser lists and leaves web pages as they are, unlike reloadAllFragments.
        fragmentMap.values.filterIsInstance<TeaserListFragment>().forEach {
            it.reloadTeasers()
        }
    }

    fun reloadAllFragments() {
        fragmentMap.values.forEach {
            when (it) {
                is TeaserListFragment -> it.reloadTeasers()
                is WebFragment -> it.resetAndReload()
            }
        }
    }

    /**
     * For a teaser page, only that page syncs its bookmarks.
     */
    fun updateBookmarksInCurrentFragment(currentItem: Int) {
        val fragment = fragmentMap[currentItem]

        when (fragment) {
            is TeaserListFragment -> fragment.syncBookmarks()
            is WebFragment -> {
                // For a web page, every web, teaser or search fragment in the same fragment
                // manager syncs, not only the current one.
                fragment.parentFragmentManager.fragments.forEach {
                    if (it is WebFragment) {
                        it.syncBookmarksWithWebView()
                    } else if (it is TeaserListFragment) {
                        it.syncBookmarks()
                    } else if (it is SearchFragment) {
                        it.syncBookmarks()
                    }
                }
            }
        }
    }
}
