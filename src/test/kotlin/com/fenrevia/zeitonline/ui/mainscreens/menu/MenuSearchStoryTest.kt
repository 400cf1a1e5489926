/*
 * Exercises the user menu, the content menu, search and the story tab of HomeActivity on a
 * phone-sized screen, against the content API server. Each test starts from launchHome() and ends
 * with closeHome(). all() gathers the activity's fragments through the shared fragments() helper,
 * shown() picks the single visible fragment of a type, and tap() clicks a text the way a user
 * would. The story test also swaps one server response to check that the tab loads again after a
 * failed first load.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.fragments
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.texts
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.ui.mainscreens.story.SingleStoryFragment
import com.fenrevia.zeitonline.ui.mainscreens.story.SingleVideoFragment
import com.fenrevia.zeitonline.ui.mainscreens.story.StoryFragment
import com.fenrevia.zeitonline.ui.search.SearchFragment
import com.fenrevia.zeitonline.ui.submenu.SubmenuFragment
import com.fenrevia.zeitonline.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuSearchStoryTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        /**
         * Title of the teaser that the search must find and that the test then opens.
         */
        const val WAHLRECHT = "Bundestag beschließt Reform des Wahlrechts"
    }

    /**
     * Set anew in start() before each test; every helper below reads it.
     */
    private lateinit var activity: HomeActivity

    @Before fun start() {
        activity = launchHome()
    }

    private fun all() = fragments(activity.supportFragmentManager)

    /**
     * Fails unless exactly one fragment of type T is visible. singleOrNull yields null both when
     * there is none and when there are several, so the message lists every fragment's class, tag
     * and visibility to show which case it was.
     */
    private inline fun <reified T : Fragment> shown(): T = all().filterIsInstance<T>().singleOrNull { it.isVisible }
        ?: throw AssertionError("no single ${T::class.simpleName} shown in ${all().map { "${it.javaClass.simpleName}:${it.tag}:${it.isVisible}" }}")

    /** Taps the view that shows text (the nearest ancestor with a click listener). */
    private fun tap(root: View, text: String) {
        // The error lists the texts that are present, so a changed label is easy to spot.
        var v = root.withText(text) ?: throw AssertionError("no '$text' in ${texts(root)}")
        // Walks up until a view has a click listener, because the text usually sits inside a
        // clickable row.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /** The drawer button of the start tab's header opens the content menu (phone: a fragment over the tab). */
    private fun openContentMenu(): View {
        // The drawer button lives in the start tab's own view, so this works only while that
        // fragment has a view.
        activity.supportFragmentManager.findFragmentByTag("start")!!.requireView().findViewById<View>(R.id.drawerButton).performClick()
        settle()
        return shown<MenuFragment>().requireView()
    }

    @After fun close() = closeHome()

    @Test fun menusListTheStructureSectionsAndOpenAPageAndASubmenu() {
        // The user icon opens a MenuFragment too. Back closes it before the content menu opens,
        // because shown() needs a single visible MenuFragment.
        activity.supportFragmentManager.findFragmentByTag("start")!!.requireView().findViewById<View>(R.id.userIconToolbar).performClick()
        settle()
        val userMenu = shown<MenuFragment>().requireView()
        assertTrue(texts(userMenu).toString(), "Jetzt testen" in texts(userMenu)) // the config's promotion header
        activity.onBackPressedDispatcher.onBackPressed()
        settle()

        val menu = openContentMenu()
        assertTrue(texts(menu).toString(), texts(menu).containsAll(listOf("Ressorts", "Politik", "Kultur", "Wissen")))
        tap(menu, "Kultur")
        // The page opened from a section is the TeaserListFragment with that exact tag; single()
        // also fails if several fragments match both the type and the tag.
        val page = all().single { it is TeaserListFragment && it.tag == "TeaserListFragment" }.requireView()
        assertTrue(texts(page).toString(), "Goldener Bär für ein leises Familiendrama" in texts(page))

        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // Tapping Wissen is expected to open a submenu rather than a page; the submenu lists its
        // own title together with its sections.
        tap(openContentMenu(), "Wissen")
        val submenu = shown<SubmenuFragment>().requireView()
        assertTrue(texts(submenu).toString(), texts(submenu).containsAll(listOf("Wissen", "Klima", "Gesundheit")))
    }

    @Test fun searchListsTheMatchingTeasersAndAResultOpensItsArticle() {
        // The search field sits in the content menu's layout, so the menu has to be opened first.
        openContentMenu().findViewById<View>(R.id.searchLayout).performClick()
        settle()
        val search = shown<SearchFragment>().requireView()
        val field = search.findViewById<EditText>(R.id.searchView)
        val results = search.findViewById<RecyclerView>(R.id.searchRecyclerView)

        // an empty term leaves the hint for the results frame and searches nothing
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals(View.GONE, search.findViewById<View>(R.id.notSearchedLayout).visibility)
        assertTrue(search.findViewById<View>(R.id.searchFrameLayout).isShown)
        assertEquals(0, results.adapter!!.itemCount)

        // Lower-case input: both teasers containing "Wahlrecht" are expected, and the inflation
        // teaser without it must be absent, so the match ignores case.
        field.setText("wahlrecht")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        val found = texts(results)
        assertTrue(found.toString(), found.containsAll(listOf(WAHLRECHT, "Wahlrechtsreform beschlossen, Inflation sinkt")))
        assertTrue(found.toString(), "Inflation sinkt auf 2,1 Prozent" !in found)

        var teaser = results.withText(WAHLRECHT)!!
        // Climbs from the title to the list's direct child, which is the item's root, so the click
        // reaches the teaser view inside that item.
        while (teaser.parent !== results) teaser = teaser.parent as View
        teaser.findViewById<View>(R.id.articleTeaserView).performClick()
        settle()
        // The article fragment receives the teaser's URL in its arguments under "url".
        assertTrue(shown<ArticleFragment>().requireArguments().getString("url")!!.endsWith("article/wahlrecht-reform"))
    }

    @Test fun storyTabSwipesThroughTheStoriesAndAVideoStoryGetsTheVideoPage() {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        ContentApiServer.start().change("cp/stories", "unreadable") // the first load fails
        tabs.selectedItemId = 2
        settle()
        val story = shown<StoryFragment>()
        val pager = story.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The failed load leaves the pager with zero pages.
        assertEquals(0, pager.adapter!!.itemCount)
        // Passing null puts the usual response back for that path.
        ContentApiServer.start().change("cp/stories", null)
        tabs.selectedItemId = 0
        settle()
        tabs.selectedItemId = 2 // shown again, the tab asks for its stories once more
        settle()
        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and with
        // default ids that id is the position.
        val first = story.childFragmentManager.findFragmentByTag("f0")!!
        assertTrue(first is SingleStoryFragment && "Der Sommer, der nicht enden wollte" in texts(first.requireView()))

        // The second story is a video, so its page is expected to be a SingleVideoFragment.
        pager.currentItem = 1
        settle()
        val video = story.childFragmentManager.findFragmentByTag("f1")!!
        assertTrue(video is SingleVideoFragment && "Im Nachtzug nach Wien" in texts(video.requireView()))

        // the slideshow moves on when the story's bar is full (8 s)
        settle(9000)
        // 9000 ms covers the 8 s bar with some margin; the pager should then be on index 2, the
        // last of the three stories.
        assertEquals(2, pager.currentItem)
    }
}
