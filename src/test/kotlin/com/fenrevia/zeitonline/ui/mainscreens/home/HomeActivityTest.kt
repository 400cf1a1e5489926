/*
 * Drives HomeActivity under Robolectric against the content API server, which is started once for
 * the class, with a validated Wi-Fi connection set before each test. launch() builds the activity
 * and settles it. The tests then check the bottom navigation's tabs and which fragment each tag
 * shows, back navigation between tabs, an article opened from a launch intent, and a deep link
 * that selects a tab.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.connectValidatedWifi
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        /**
         * Started once, before any test, because every launch asks the server for content.
         */
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    /**
     * Runs before each test, so every launch happens with the connection already in place.
     */
    @Before fun online() = connectValidatedWifi()

    /**
     * The default intent names only HomeActivity; the second test passes its own intent with an
     * action and extras. setup() takes the activity through create, start and resume, and settle()
     * then lets pending work finish before anything is read.
     */
    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { settle() }

    @Test fun tabsComeFromTheStructureAndSwitchTheMainFragment() {
        val activity = launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Exactly three items are expected, in this order, read from the menu titles.
        assertEquals(listOf("Start", "Hören", "Stories"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertFalse(activity.findViewById<View>(R.id.splashScreen).isShown)
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("start") is CenterPagePagerFragment)
        // the config reaches the app and its link handler
        assertEquals(300, ZeitApplication.instance.config!!.bookmarkCacheTime)
        assertTrue(ZeitApplication.instance.linkHandler != null)

        // Item ids here follow the tabs 0, 1, 2: id 2 brings up the fragment tagged "story", and
        // after back the first tab reads as 0.
        nav.selectedItemId = 2
        settle()
        assertTrue(fragments.findFragmentByTag("story")!!.isVisible)
        assertFalse(fragments.findFragmentByTag("start")!!.isVisible)

        // back from another tab goes to the first one
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(fragments.findFragmentByTag("start")!!.isVisible)
        assertEquals(0, nav.selectedItemId)
    }

    @Test fun widgetArticleIntentOpensTheArticleAndAppLinksSelectTheirTab() {
        // The article URL is built from the server's base URL, so the activity loads the article
        // from the same server.
        val url = ContentApiServer.start().baseUrl() + "article/inflation-mai"
        val controller = launch(
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).setAction("openArticle")
                .putExtra("ArticleUrl", url).putExtra("ArticleID", "inflation-mai")
        )
        val activity = controller.get()
        // The article may sit one level down in a child fragment manager, so both levels are
        // searched; the list goes into the failure message.
        val all = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        assertTrue(all.toString(), all.any { it is ArticleFragment })

        // newIntent delivers the deep link to the running activity instead of launching a new one,
        // and tab/audio is expected to select item 1.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("zeitapp://tab/audio")))
        settle()
        assertEquals(1, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
