/*
 * Robolectric tests of the article screen. They open an article from the start page's teaser list,
 * drive the page's JavaScript bridge with JSON page events and app links, and check the results in
 * the Compose action bar, the image gallery, a web page's header and the ContentApiServer's stored
 * bookmarks and gift allowance. A HomeActivity is launched before each test and closed after it.
 * The bar's icons only appear once the page has sent its info event (pageSaysItIsAGiftableArticle)
 * and frames have been drawn, so barIcons draws the window before it reads any semantics. Each
 * tapIcon also draws afterwards, so the next barIcons sees the changed bar.
 */
package com.fenrevia.zeitonline.ui.article

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.texts
import com.fenrevia.zeitonline.shared.web.WebFragment
import com.fenrevia.zeitonline.ui.article.actions.ArticleActionsXmlWrapper
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.shared.web.WebInterface
import com.fenrevia.zeitonline.ui.imagegallery.ImageGalleryFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.signIn
import com.fenrevia.zeitonline.withText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * A fixed screen size and density keep pixel sizes stable, such as the 1..100 px square filter in
 * barIcons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawFrames draws the window: real bitmaps for Compose's vector icons
class ArticleScreenTest {
    /**
     * The server is started once for the whole class; the constants hold the fixture teaser's
     * title as shown and the uuid the page reports for it.
     */
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        const val WAHLRECHT = "Bundestag beschließt Reform des Wahlrechts"
        const val WAHLRECHT_UUID = "a3f96607-cb0f-5cec-9c22-a27fa591d721"
        /** The id the page reports in the bar test, which another test's login callback cannot have stored. */
        const val PAGE_UUID = "5b1f0c2e-7d4a-4c1b-9e3f-2a6d8c0b1e47"
    }

    /**
     * Set anew in start before each test, so no test sees another test's activity.
     */
    private lateinit var activity: HomeActivity

    @Before fun start() {
        activity = launchHome()
    }

    /**
     * Used as a prefix with no separator added, as in base + "merkl/bookmarks" and
     * "${base}img/politik.png".
     */
    private val base get() = ContentApiServer.start().baseUrl()

    /**
     * The article, gallery, web and teaser list fragments are looked up in this child manager; the
     * !! fails if no fragment is tagged "start".
     */
    private fun tabFragments() = activity.supportFragmentManager.findFragmentByTag("start")!!.childFragmentManager

    /** Taps the Wahlrecht teaser on the start page and returns the article's WebView. */
    private fun openArticle(): WebView {
        // "f0" is the tag the lookup expects for the start tab's first teaser list; its view must
        // already be created.
        val list = tabFragments().findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.teaserRecyclerView)!!
        // On a miss, the error lists every text the list shows, so a changed fixture title is easy
        // to spot.
        var teaser = list.withText(WAHLRECHT) ?: throw AssertionError("no '$WAHLRECHT' in ${texts(list)}")
        // Climbs from the matched text view up to the RecyclerView's direct child, so the next
        // findViewById searches the whole teaser item and not only below the text.
        while (teaser.parent !== list) teaser = teaser.parent as View
        teaser.findViewById<View>(R.id.articleTeaserView).performClick()
        settle()
        // The cast throws if the fragment tagged "ArticleFragment" is of another type, and fails
        // on null if the tap opened nothing.
        val article = tabFragments().findFragmentByTag("ArticleFragment") as ArticleFragment
        return article.requireView().findViewById(R.id.articleWebView)
    }

    /** What the page's script calls on the app (window.appInterface). */
    private fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("appInterface") as WebInterface

    /**
     * The event's fields are the ones the tests later check: the comments count 12 shows as text
     * in the bar, and the uuid is the one that the bookmark and gift actions send.
     */
    private fun pageSaysItIsAGiftableArticle(webView: WebView, uuid: String = WAHLRECHT_UUID) {
        bridge(webView).handlePageEvent(
            """{"type":"info","bookmarkable":true,"uuid":"$uuid","freebie":true,"comments":12}"""
        )
        settle()
    }

    /**
     * The tests read this view's texts and Compose roots; test one casts it to
     * ArticleActionsXmlWrapper to read its visibility flags.
     */
    private fun actionBar(): View = activity.findViewById(R.id.articleActions)

    /**
     * Compose lays out a changed screen when it is drawn, and Robolectric draws nothing by itself:
     * draws the window a few times while the looper runs (sheet animations take several frames).
     */
    private fun drawFrames() {
        // The decor view must already be laid out, because the bitmap takes its width and height.
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // Eight draws, each followed by 250 ms of looper time, give the screen about 2 s to
        // settle.
        repeat(8) { decor.draw(canvas); settle(250) }
    }

    /**
     * Rethrows a failed tap with the bar's current texts appended, so a renamed label shows up in
     * the failure.
     */
    private fun tapInBar(text: String) {
        try {
            clickComposeText(actionBar(), text)
        } catch (e: AssertionError) {
            throw AssertionError("${e.message} in ${texts(actionBar())}")
        }
    }

    /**
     * The bar's icon buttons (40dp squares without text) from left to right: back, the pinned actions but the
     * comments (which show their count), the menu.
     */
    private fun barIcons(): List<SemanticsNode> {
        // Depth-first: a clickable node comes before its clickable descendants.
        fun clickables(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
                node.children.flatMap { clickables(it) }
        // Also true when only a descendant carries text, so the comments button with its count
        // child is left out.
        fun hasText(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { hasText(it) }
        // Walks the view tree down to every Compose root and takes its unmerged semantics, so an
        // icon button stays its own node and is not merged with its parent.
        fun roots(v: View): List<SemanticsNode> = when {
            v is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Draws first so the semantics reflect the bar's latest composition.
        drawFrames()
        // At xhdpi a 40dp button measures 80x80 px, which passes the square 1..100 filter; nodes
        // of width 0 that are not laid out are dropped. Sorting by left edge makes index 0 the
        // back button and the last index the menu.
        return roots(actionBar()).flatMap { clickables(it) }
            .filter { !hasText(it) && it.size.width in 1..100 && it.size.width == it.size.height }
            .sortedBy { it.boundsInRoot.left }
    }

    /**
     * Runs the click action directly, without a touch event; the !! fails if the node has OnClick
     * without an action.
     */
    private fun tapIcon(icon: SemanticsNode) {
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        drawFrames()
    }

    @After fun close() = closeHome()

    /**
     * Each step feeds one kind of page event and then checks its effect on the screen.
     */
    @Test fun articleLoadsItsPageAndTheBridgeReachesBarAndGallery() {
        val webView = openArticle()
        // The loaded URL is the failure message, so a wrong address shows in the report.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("article/wahlrecht-reform"))
        assertTrue(actionBar().isShown)

        var videoLeftFullscreen = false // the page's video: back closes it and tells the page
        // The lambda is the CustomViewCallback; it sets the flag only if the app calls
        // onCustomViewHidden.
        shadowOf(webView).webChromeClient.onShowCustomView(View(activity)) { videoLeftFullscreen = true }
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(videoLeftFullscreen)

        pageSaysItIsAGiftableArticle(webView)
        drawFrames()
        // The 12 comes from the info event's comments field.
        assertTrue(texts(actionBar()).toString(), "12" in texts(actionBar()))

        // A single image with index 0; its url points at the ContentApiServer's img path, so the
        // gallery can load it.
        bridge(webView).handlePageEvent(
            """{"type":"present-image","entryImageIndex":0,"galleryTitle":"Bundestag",""" +
                """"images":[{"url":"${base}img/politik.png","caption":"Der Plenarsaal","credits":"Foto: dpa"}]}"""
        )
        settle()
        // single() fails if the event opened no gallery or more than one.
        val gallery = tabFragments().fragments.filterIsInstance<ImageGalleryFragment>().single()
        assertTrue(gallery.isVisible)
        assertTrue(texts(gallery.requireView()).toString(), texts(gallery.requireView()).containsAll(listOf("Bundestag", "Der Plenarsaal")))
        val bars = actionBar() as ArticleActionsXmlWrapper
        assertFalse(bars.showActionBar.value || bars.showSimpleActionBar.value) // no bar over the gallery's texts

        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); settle() } // back past the gallery and the article
        assertFalse(bars.showActionBar.value || bars.showSimpleActionBar.value) // the start page shows without them
    }

    @Test fun appLinksAndTheLoginCallbackFromThePageAreHandled() {
        val webView = openArticle()
        val client = shadowOf(webView).webViewClient

        // The String overload is deprecated but still called by WebView; true means the app
        // handles the link itself instead of loading it.
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "zeitapp://cp/podcast-der-tag"))
        settle(3000)
        // The podcast list may sit in the start tab's child manager or in any top-level fragment's
        // child manager, so both are searched.
        assertTrue(tabFragments().fragments.any { it is TeaserListFragment && it.tag == "TeaserListFragment" } ||
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .any { it is TeaserListFragment && it.tag == "TeaserListFragment" })

        // Signs in first, so the bookmark named after the login callback can be stored for a user.
        signIn()
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "zeitapp://login-success#bookmark=$WAHLRECHT_UUID"))
        settle(3000)
        // Reads the server's stored bookmarks over plain HTTP, not through the app.
        val stored = URL(base + "merkl/bookmarks").readText()
        assertTrue(stored, WAHLRECHT_UUID in stored)
    }

    @Test fun actionBarBookmarksAndSharesTheArticleAndItsMenuOnboardsUnpinsAndGoesHome() {
        signIn()
        val webView = openArticle()
        pageSaysItIsAGiftableArticle(webView, PAGE_UUID)

        tapIcon(barIcons()[1]) // back, bookmark, share, ...
        val stored = URL(base + "merkl/bookmarks").readText()
        assertTrue(stored, PAGE_UUID in stored)

        // The share icon starts a chooser; its EXTRA_INTENT carries the article's address as
        // EXTRA_TEXT.
        tapIcon(barIcons()[2])
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("article/wahlrecht-reform"))

        // The icon count before the menu is changed, compared after "Fertig".
        val pinned = barIcons().size
        // The last icon is the menu, by the left-to-right order of barIcons.
        tapIcon(barIcons().last())
        assertTrue(texts(actionBar()).toString(), "Neu: das Artikelmenü" in texts(actionBar())) // the first start's onboarding
        tapInBar("Jetzt anpassen") // its button starts the edit mode
        drawFrames()
        assertFalse("Neu: das Artikelmenü" in texts(actionBar()))
        tapInBar("Audioplayer und Warteschlange") // unpins the audio action: the bar is full (5 of 5 pinned)
        tapInBar("Fertig")
        drawFrames()
        // Unpinning one action removes exactly one icon from the bar.
        assertEquals(pinned - 1, barIcons().size)
        tapInBar("Zur Startseite")
        settle()
        // "Zur Startseite" removes the article fragment from the tab.
        assertTrue(tabFragments().findFragmentByTag("ArticleFragment") == null)
    }

    @Test fun aWebPageHidesAndShowsItsHeaderWhenThePageAsks() {
        // The same article address, opened as a plain web page in a WebFragment with its own
        // header, not in an ArticleFragment.
        NavigationEventListener.dispatch(NavigationEvent.OpenWebsite(url = base + "article/wahlrecht-reform", title = "Wahlrecht"))
        settle()
        val page = tabFragments().fragments.filterIsInstance<WebFragment>().single().requireView()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("article/wahlrecht-reform"))
        val header = page.findViewById<View>(R.id.webFragmentHeader)
        assertTrue(header.isShown)

        // A zonappbar event with "hide" hides the header and "show" shows it again.
        bridge(webView).handlePageEvent("""{"type":"zonappbar","action":"hide"}""")
        settle()
        assertFalse(header.isShown)
        val crashes = mutableListOf<Throwable>()
        // The thread's handler is swapped so that an exception the truncated JSON might throw on
        // the main looper is collected instead of ending the test run.
        val platform = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e } // on a device: the app ends
        bridge(webView).handlePageEvent("""{"type":"zonappbar","act""") // cut off
        settle()
        // Restored before the assertion, so a failure cannot leave the collecting handler in place
        // for later tests.
        Thread.currentThread().uncaughtExceptionHandler = platform
        assertEquals(emptyList<Throwable>(), crashes)
        bridge(webView).handlePageEvent("""{"type":"zonappbar","action":"show"}""")
        settle()
        assertTrue(header.isShown)
    }

    @Test fun giftSheetShowsTheAllowanceAndSendsAFreebie() {
        signIn()
        val webView = openArticle()
        pageSaysItIsAGiftableArticle(webView)

        tapIcon(barIcons()[3]) // back, bookmark, share, gift (the comments show text)
        val sheet = texts(actionBar()).joinToString(" | ")
        // A signed-in user starts with the full allowance of 10 of 10.
        assertTrue(sheet, "noch 10/10 Artikel" in sheet)

        // "Link erzeugen" sends the freebie; 3000 ms lets the request reach the server.
        tapInBar("Link erzeugen")
        settle(3000)
        val allowance = URL(base + "freebies/allowance").readText()
        // Spaces are removed, so both "used": 1 and "used":1 match.
        assertTrue(allowance, allowance.replace(" ", "").contains("\"used\":1"))
    }
}
