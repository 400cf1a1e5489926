/*
 * Robolectric tests for the home screen's teaser pages: the resort pager and its reload, pull to
 * refresh, the offline overlay, the stale-page banner, pages stacked over the tabs for podcasts
 * and volumes, bookmarks and podcast follows stored on the content server, the teaser view types,
 * the ad slot and opening an article. @Before launches a fresh home activity for each test and
 * @After closes it. Helpers reach a tab's page through fragment tags, start a refresh through the
 * swipe layout's listener directly, find a teaser row by its text, and collect texts while
 * scrolling, because a RecyclerView only has views for the rows near the screen. Some tests change
 * or read the server's data through its base URL and restore it afterwards.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage

import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.connectValidatedWifi
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.texts
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.signIn
import com.fenrevia.zeitonline.withText
import com.fenrevia.zeitonline.clickComposeText
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CenterPageTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        const val WAHLRECHT = "Bundestag beschließt Reform des Wahlrechts"
        /**
         * The UUIDs are matched as plain substrings of the server's bookmark responses.
         */
        const val WAHLRECHT_UUID = "a3f96607-cb0f-5cec-9c22-a27fa591d721"
        const val DER_TAG_UUID = "4c3a868f-f6c0-5b3e-aa60-ccf0f8117f8b"
        const val INFLATION = "Inflation sinkt auf 2,1 Prozent"
    }

    private lateinit var activity: HomeActivity

    @Before fun start() {
        activity = launchHome()
    }

    /** The view of a tab's page at position (the pager's adapter tags its fragments "f<position>"). */
    private fun page(position: Int, tab: String = "start"): View =
        activity.supportFragmentManager.findFragmentByTag(tab)!!.childFragmentManager
            .findFragmentByTag("f$position")!!.requireView()

    /** The list of the teaser page stacked over the tabs. */
    private fun stackedList(): RecyclerView =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<TeaserListFragment>().single { it.tag == "TeaserListFragment" }
            .requireView().findViewById(R.id.teaserRecyclerView)

    /**
     * The private "mListener" field of SwipeRefreshLayout holds the refresh listener; calling it
     * directly starts a reload without a drag gesture or the spinner being set.
     */
    private fun pullToRefresh(page: View) {
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.teaserSwipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The teaser view (a direct child of the list) that shows text. */
    private fun teaser(list: RecyclerView, text: String): View {
        // Climbs from the text's view to the row that is a direct child of the list.
        var v = list.withText(text) ?: throw AssertionError("no '$text' in ${texts(list)}")
        while (v.parent !== list) v = v.parent as View
        return v
    }

    /**
     * Visits each adapter position with a 200 ms wait so every row is bound once, collecting the
     * union of the texts seen. It returns to the top so later lookups start from the first rows.
     */
    private fun textsWhileScrolling(list: RecyclerView): Set<String> {
        val seen = mutableSetOf<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            settle(200)
            seen += texts(list)
        }
        list.scrollToPosition(0)
        settle(200)
        return seen
    }

    @After fun close() = closeHome()

    @Test fun eachResortIsAPageThatFetchesItsTeasersAgainOnPull() {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The served structure has three resorts, so the pager has three pages.
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(WAHLRECHT in texts(page(0)))

        pager.currentItem = 2
        settle()
        assertTrue(texts(page(2)).toString(), "Goldener Bär für ein leises Familiendrama" in texts(page(2)))

        pager.currentItem = 0
        settle()
        val list = page(0).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        pullToRefresh(page(0))
        // Checked before any settle: while the page reloads the list shows a skeleton adapter, and
        // the real adapter comes back only once the fetch is done.
        assertFalse(list.adapter is TeaserAdapter) // the skeleton while the page is fetched again
        settle()
        assertTrue(list.adapter is TeaserAdapter)
        assertTrue(WAHLRECHT in texts(list))
    }

    @Test fun aStructureWithOtherSectionsGivesThePagerTheirPages() {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Making page 1 before the reload means the reload has to replace an existing page rather
        // than create a fresh one.
        pager.currentItem = 1 // the Politik page is made
        settle()
        val api = ContentApiServer.start()
        val structure = URL(api.baseUrl() + "structure").readText()
        // The replacement only takes effect if the served JSON has exactly this spacing; otherwise
        // the structure is unchanged and the assertion below fails.
        api.change("structure", structure.replaceFirst("\"title\": \"Politik\", \"source\": \"politik\"", "\"title\": \"Kultur\", \"source\": \"kultur\""))
        try {
            // The reload goes through the activity's HomeViewModel, so the pager gets the changed
            // structure without a new activity.
            ViewModelProvider(activity)[HomeViewModel::class.java].dispatch(HomeEvent.Reload)
            settle()
            val second = (pager.adapter as CenterPagePagerAdapter).getFragmentAtPosition(1)!!.requireView()
            assertTrue(texts(second).toString(), "Goldener Bär für ein leises Familiendrama" in texts(second))
        } finally {
            // Reset in finally so later tests get the unchanged structure even when an assertion
            // fails.
            api.change("structure", null)
        }
    }

    /**
     * Checks that a touch near the bottom of the page is not swallowed by an overlay when no bar
     * is shown.
     */
    @Test fun withNoBarShownATouchAtThePageBottomReachesTheList() {
        val list = page(0).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        var reached = false
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Records that the list saw the event without intercepting it, so the gesture is not
            // taken over.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = false.also { reached = true }
        })
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        // Five pixels above the list's bottom edge in window coordinates, e.g. a list at y 200
        // with height 1000 gets y 1195; the x is half the list's width.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.width / 2f, at[1] + list.height - 5f, 0)
        activity.window.decorView.dispatchTouchEvent(down)
        // A cancel with the same coordinates ends the gesture so no view stays in a pressed state.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down).apply { action = MotionEvent.ACTION_CANCEL })
        assertTrue(reached)
    }

    @Test fun pullWhileOfflineShowsTheOfflineOverlayUntilTheConnectionIsBack() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Each registered network callback is told that the active network was lost, as the system
        // does on a disconnect.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        pullToRefresh(page(0))
        settle()
        val overlay = page(0).findViewById<View>(R.id.composeOfflineOverlay)
        assertTrue(overlay.isShown)
        assertFalse(page(0).findViewById<View>(R.id.teaserSwipeRefreshLayout).isShown)

        connectValidatedWifi()
        settle(3000)
        assertFalse(overlay.isShown)
        assertTrue(WAHLRECHT in texts(page(0)))
    }

    @Test fun aPageOlderThanTheCacheTimeOffersARefreshWhenShownAgain() {
        val fragment = activity.supportFragmentManager.findFragmentByTag("start")!!.childFragmentManager.findFragmentByTag("f0")!!
        // The page's own view model is read through fragment f0, so changing its state is what the
        // page sees.
        val state = ViewModelProvider(fragment)[TeaserListViewModel::class.java].mutableViewState
        // fetched ten minutes ago: past the config's 300 s cache time, short of its 1800 s reload time
        state.value = state.value!!.copy(lastDownloadTimestampInMillis = System.currentTimeMillis() - 600_000)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Leaving page 0 and coming back shows it again, which is when its age is checked.
        pager.currentItem = 1
        settle()
        pager.currentItem = 0
        settle()
        assertTrue("Neue Artikel verfügbar" in texts(activity.window.decorView))

        activity.window.decorView.withText("Aktualisieren")!!.performClick()
        settle()
        // A timestamp within the last minute shows that the tap fetched the page again.
        assertTrue(state.value!!.lastDownloadTimestampInMillis > System.currentTimeMillis() - 60_000)
        assertTrue(WAHLRECHT in texts(page(0)))
    }

    @Test fun aPageTheApiCannotServeLeavesWithAWarning() {
        // A source the server does not know leads to a warning and to no stacked teaser list.
        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "gibt-es-nicht", title = "Fehlt"))
        settle()
        assertTrue(texts(activity.window.decorView).contains("Die Seite konnte nicht geladen werden."))
        val all = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        assertTrue(all.none { it.tag == "TeaserListFragment" })
    }

    @Test fun podcastPageShowsItsHeaderInfoAndEpisodes() {
        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "podcast-der-tag", title = "Der Tag"))
        settle(3000)
        // The page's sections lie beyond the screen, so their texts are collected while scrolling.
        val seen = textsWhileScrolling(stackedList())
        assertTrue(seen.toString(), seen.containsAll(listOf("Der Tag", "Werktags", "Folgen", "Über den Podcast", "Alle Folgen", "Kommunen am Limit")))
    }

    @Test fun filterOnAVolumePageNarrowsItsAudios() {
        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "ausgabe-2025-20", title = "Ausgabe"))
        settle(3000)
        val list = stackedList()
        val all = textsWhileScrolling(list)
        assertTrue(all.toString(), all.containsAll(listOf("Ausgabe 20/2025", "Alle abspielen", "Die Romane des Frühjahrs", "Inflation sinkt auf 2,1 Prozent")))

        // The filter chip is composed UI, so it is clicked through the compose text helper.
        clickComposeText(list, "Vorgelesen")
        settle()
        val humanRead = textsWhileScrolling(list)
        assertTrue(humanRead.toString(), "Die Romane des Frühjahrs" in humanRead && "Inflation sinkt auf 2,1 Prozent" !in humanRead)
        // With a filter chosen, the play-all button's label changes to play the selection.
        assertTrue("Auswahl abspielen" in humanRead)
    }

    @Test fun aFollowedPodcastShowsInTheCpExtraModuleAfterRefresh() {
        signIn()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        assertTrue("Sie folgen noch keinem Podcast" in texts(page(0, "audio")))

        val audio = page(0, "audio").findViewById<RecyclerView>(R.id.teaserRecyclerView)
        (0 until audio.adapter!!.itemCount).firstOrNull { audio.scrollToPosition(it); settle(200); "Folgen" in texts(audio) }
        clickComposeText(audio, "Folgen") // on the first podcast of the list, "Der Tag"
        settle()
        audio.scrollToPosition(0)
        // The server's bookmarks endpoint, filtered to podcast follows, must list the followed
        // podcast's UUID.
        val follows = URL(ContentApiServer.start().baseUrl() + "merkl/bookmarks?following_type=eq.podcast").readText()
        assertTrue(follows, DER_TAG_UUID in follows)

        // Refreshing the audio page makes it fetch the follows again, after which the empty
        // message must be gone.
        pullToRefresh(page(0, "audio"))
        settle(3000)
        assertFalse(texts(page(0, "audio")).toString(), "Sie folgen noch keinem Podcast" in texts(page(0, "audio")))
    }

    @Test fun bookmarkTapStoresTheBookmarkAndEveryListShowsIt() {
        signIn()
        val list = page(0).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        // The two teasers use different layouts, so their bookmark buttons have different ids.
        teaser(list, WAHLRECHT).findViewById<View>(R.id.articleTeaserBookmarkImageView).performClick()
        teaser(list, INFLATION).findViewById<View>(R.id.wideTeaserBookmarkImageView).performClick()
        settle(800)
        // the second bookmark's snackbar stays when it replaces the first one's
        assertTrue(activity.window.decorView.withText(activity.getString(R.string.bookmark_added))?.isShown == true)
        teaser(list, INFLATION).findViewById<View>(R.id.wideTeaserBookmarkImageView).performClick() // the stand-in keeps bookmarks: as it was
        settle()
        // What the server stored is read back as raw text and searched for the teaser's UUID.
        val stored = URL(ContentApiServer.start().baseUrl() + "merkl/bookmarks").readText()
        assertTrue(stored, WAHLRECHT_UUID in stored)

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        val politik = page(1).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        // The same article on the Politik page shows its bookmark button selected, so bookmarks
        // are shared across lists.
        assertTrue(teaser(politik, WAHLRECHT).findViewById<View>(R.id.articleTeaserBookmarkImageView).isSelected)
    }

    @Test fun cpExtraModulesShowTheBookmarksTheQueueTheListenedAndTheDownloads() {
        signIn()
        val list = page(0).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        teaser(list, INFLATION).findViewById<View>(R.id.wideTeaserBookmarkImageView).performClick()
        settle()
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        settle(3000)
        // The Kultur page is collected while scrolling because its bookmark window lies further
        // down.
        val kultur = textsWhileScrolling(page(2).findViewById(R.id.teaserRecyclerView))
        assertTrue(kultur.toString(), "Merkliste" in kultur && INFLATION in kultur) // the Kultur page's bookmark window

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        val podcasts = page(0, "audio").findViewById<RecyclerView>(R.id.teaserRecyclerView)
        val audio = textsWhileScrolling(podcasts)
        assertTrue(audio.toString(), audio.containsAll(listOf("Noch keine Audios gemerkt", "Keine Audios in der Warteschlange", "Zuletzt gehört", "Noch keine Downloads")))
    }

    @Test fun eachRegisteredTeaserTypeRendersFromTheStandInPages() {
        // Asks the adapter rather than the views, so every row's view type counts, also rows that
        // were never bound.
        val viewTypes = { list: RecyclerView -> list.adapter!!.let { a -> (0 until a.itemCount).map(a::getItemViewType) } }
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        val politik = page(1).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        assertTrue(viewTypes(politik).containsAll(listOf(TeaserAdapter.VIEW_TYPE_WEB, TeaserAdapter.VIEW_TYPE_DUO, TeaserAdapter.VIEW_TYPE_HEADLINE)))
        val politikTexts = textsWhileScrolling(politik)
        assertTrue(politikTexts.toString(), politikTexts.containsAll(listOf("Was die Schuldenbremse noch erlaubt", "Wer in Brüssel das Sagen hat", "Bundesrat billigt Verlängerung der Mietpreisbremse")))

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        val podcasts = page(0, "audio").findViewById<RecyclerView>(R.id.teaserRecyclerView)
        assertTrue(viewTypes(podcasts).containsAll(listOf(TeaserAdapter.VIEW_TYPE_AUDIO_POSTER, TeaserAdapter.VIEW_TYPE_AUDIO_LIST, TeaserAdapter.VIEW_TYPE_AUDIO_LIST_ITEM,
            TeaserAdapter.VIEW_TYPE_AUDIO_TILE, TeaserAdapter.VIEW_TYPE_CP_HEADER_TEASER, TeaserAdapter.VIEW_TYPE_CP_PLAYLIST_REGION)))
        val podcastTexts = textsWhileScrolling(podcasts)
        assertTrue(podcastTexts.toString(), podcastTexts.containsAll(listOf("Zehn Jahre Streaming: Was bleibt von der Musik?", "Der Tag: Nachrichten am Morgen",
            "Warum Städte zu Schwammstädten werden", "Die Romane des Frühjahrs im Gespräch", "Die Woche in zehn Minuten", "Wochenrückblick zum Hören",
            "Die Woche zum Nachhören", "Bodensee-Fischer bangen um ihre Fänge")))

        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "podcast-kulturfunk", title = "Kulturfunk"))
        settle(3000)
        assertTrue("Jana Brenner" in textsWhileScrolling(stackedList())) // the author row of the moderation area
    }

    @Test fun teaserTapOpensItsArticleAndAnUnfilledAdSlotLeavesTheList() {
        val list = page(0).findViewById<RecyclerView>(R.id.teaserRecyclerView)
        // the ad slot between the first two teasers goes to the ads stand-in, which has no fill
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.advertisementView) != null })
        assertTrue("Inflation sinkt auf 2,1 Prozent" in texts(list))

        teaser(list, WAHLRECHT).findViewById<View>(R.id.articleTeaserView).performClick()
        settle()
        // the article stacks over the tab's pages, in the tab's own fragment
        val article = activity.supportFragmentManager.findFragmentByTag("start")!!.childFragmentManager.findFragmentByTag("ArticleFragment")
        assertTrue(article is ArticleFragment && article.isVisible)
        // The article fragment receives the teaser's URL in its arguments.
        assertTrue(article!!.requireArguments().getString("url")!!.endsWith("article/wahlrecht-reform"))
    }
}
