/*
 * Robolectric tests of bookmarks and followings: the bookmarks screen, an audio tile's context
 * menu, following a podcast together with its push tag, the alert sheet for a bookmark push while
 * signed out, and the retry worker for a failed bookmark add. Most tests sign in and launch the
 * home screen, reach screens through NavigationEventListener, bottom navigation, long clicks or
 * push actions, and then check three places: the ContentApiServer's merkl endpoints, the push
 * channel's tag groups, and the Room cache read back through a new database. The texts helper
 * draws frames until a predicate holds, because Compose content only updates when it is drawn.
 * clickComposeDescription finds a Compose control by its description within the item that shows a
 * given text.
 */
package com.fenrevia.zeitonline.ui.bookmark

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenrevia.zeitonline.answerTheConnectivityProbe
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.forgetTheProbeAnswer
import com.fenrevia.zeitonline.freshWorkManager
import com.fenrevia.zeitonline.composeRoots
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.push.data.actions.AddToBookmarkAction
import com.fenrevia.zeitonline.scrollToText
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.settleUntil
import com.fenrevia.zeitonline.texts
import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase
import com.fenrevia.zeitonline.signIn
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.util.Util
import com.fenrevia.zeitonline.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionValue
import contentapi.ContentApiServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Bookmarks screen, bookmark and following sync, followings sheet, teaser context menu, bookmark alert sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts() draws the window: real bitmaps for Compose's vector icons
class BookmarkScreenTest {
    /**
     * The server is started once for the class; the constants are fixture titles and uuids the
     * server serves.
     */
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        const val WARSCHAU = "Außenminister reist zu Gesprächen nach Warschau"
        const val WARSCHAU_UUID = "f0bdd5fd-b4ab-57ee-94be-9a1762a3e3bf"
        const val FISCHER = "Bodensee-Fischer bangen um ihre Fänge"
        const val FISCHER_UUID = "6ec36bb4-419c-4c2f-ad2b-ed6fefdc1495"
        const val KULTURFUNK_UUID = "0c0c6956-3340-5be6-9c26-ccdb180bc9d7"
    }

    /**
     * Runs after every test, including those that never set a connectivity answer.
     */
    @After fun close() { forgetTheProbeAnswer(); closeHome() }

    /**
     * The body of GET merkl/bookmarks; a query such as "?following_type=eq.podcast" lists followed
     * podcasts instead.
     */
    private fun merkliste(query: String = "") = URL(ContentApiServer.start().baseUrl() + "merkl/bookmarks$query").readText()

    /**
     * The window's texts once they show what until asks (or after 24 drawn frames): Robolectric draws no frames by
     * itself, and Compose lays out its changed content (a lazy list composes its items) when it is drawn.
     */
    private fun HomeActivity.texts(until: (List<String>) -> Boolean = { true }): List<String> {
        // The window must already be laid out, because the bitmap takes the decor view's size.
        val canvas = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888))
        var texts = emptyList<String>()
        // Draws at least 8 frames (2 s of 250 ms steps) before it checks until, and at most 24 (6
        // s); if until never holds, the last texts are returned so the caller's assertion can
        // print them.
        for (frame in 1..24) {
            window.decorView.draw(canvas)
            settle(250)
            texts = texts(window.decorView)
            if (frame >= 8 && until(texts)) break
        }
        return texts
    }

    /**
     * The cast throws if no fragment has the tag or the fragment is not a dialog.
     */
    private fun HomeActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** Taps the Compose element described as description (the nearest clickable node around it) in the item that shows text. */
    private fun clickComposeDescription(v: View, description: String, text: String? = null) {
        // True if this node or any descendant satisfies p.
        fun SemanticsNode.has(p: (SemanticsNode) -> Boolean): Boolean = p(this) || children.any { it.has(p) }
        // contains on the description list needs an exact entry, not a substring.
        val described = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        // Without text every node passes, so only the description decides.
        val showing = { n: SemanticsNode -> text == null || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Pre-order depth-first: the first described node under n.
        fun first(n: SemanticsNode): SemanticsNode? = if (described(n)) n else n.children.firstNotNullOfOrNull { first(it) }
        // the deepest node that holds both the text and the description: the item
        fun find(n: SemanticsNode): SemanticsNode? =
            if (!n.has(described) || !n.has(showing)) null else n.children.firstNotNullOfOrNull { find(it) } ?: first(n)
        // The first root that yields a match wins.
        var node = composeRoots(v).firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no Compose description '$description'")
        // Climbs to the nearest clickable ancestor, because the described icon may carry no click
        // action itself.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("'$description' is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The rows of the Room cache as the app finds them after a restart: a new database on the same file. */
    private fun <T> cacheAfterRestart(read: suspend (ZeitCacheDatabase) -> T): T {
        // A separate database on the same name "zeit_cache_db", so the read goes to the stored
        // rows and not through the app's open instance; it is closed in finally even if read
        // throws.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ZeitCacheDatabase::class.java, "zeit_cache_db").build()
        return try { runBlocking { read(db) } } finally { db.close() }
    }

    @Test fun aBookmarkShowsUnderItsCategoryOnTheBookmarksScreenAndItsBookmarkTapRemovesIt() {
        signIn()
        // bookmarked on another device: the stand-in holds it, the app does not know it yet
        val post = URL(ContentApiServer.start().baseUrl() + "merkl/bookmarks").openConnection() as HttpURLConnection
        post.requestMethod = "POST"; post.doOutput = true
        post.outputStream.use { it.write("""{"uuid":"$WARSCHAU_UUID"}""".toByteArray()) }
        // 201 shows the server created the entry.
        assertEquals(201, post.responseCode)
        val activity = launchHome()

        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
        settle(3000)
        // Waits for the category label, which carries a count in parentheses after "Artikel (".
        val categories = activity.texts { texts -> texts.any { it.startsWith("Artikel (") } }
        val artikel = categories.firstOrNull { it.startsWith("Artikel (") } ?: throw AssertionError(categories.toString())
        // The label is tapped as shown, count included, because the exact count is not known
        // beforehand.
        clickComposeText(activity.window.decorView, artikel)
        settle(3000)
        val listed = activity.texts { WARSCHAU in it }
        assertTrue(listed.toString(), WARSCHAU in listed)
        // Opening the list also wrote the server's bookmark into the local cache.
        assertTrue(cacheAfterRestart { it.bookmarkDao.getTeaserById(WARSCHAU_UUID) } != null)

        // The text argument limits the search to WARSCHAU's row.
        clickComposeDescription(activity.window.decorView, "Remove Bookmark", WARSCHAU)
        settle(3000)
        assertFalse(merkliste(), WARSCHAU_UUID in merkliste())
        // Draws until the title is gone, then checks it really is.
        assertFalse(WARSCHAU in activity.texts { WARSCHAU !in it })
        assertTrue(cacheAfterRestart { it.bookmarkDao.getTeaserById(WARSCHAU_UUID) } == null)
    }

    @Test fun theContextMenuOfAnAudioTileQueuesSharesAndBookmarksIt() {
        signIn()
        val activity = launchHome()
        // Setting the selected item switches the tab; the lookup below expects the fragment tagged
        // "audio".
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        val list = activity.supportFragmentManager.findFragmentByTag("audio")!!.childFragmentManager
            .findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.teaserRecyclerView)
        // Opens the menu anew before each of the three actions below.
        fun openMenu(): View {
            var tile = list.scrollToText(FISCHER)
            // The !! fails if scrollToText found no view showing the title; the loop climbs to the
            // tile that takes the long click.
            while (tile!!.id != R.id.audioTileContent) tile = tile.parent as View
            tile.performLongClick()
            settle()
            return activity.dialog("AudioBottomDialogMenuFragment").requireView()
        }

        val menu = openMenu()
        // The remove row is hidden while the tile is not yet queued.
        assertFalse(menu.findViewById<View>(R.id.bottomSheetRemoveItemLayout).isShown) // not queued: no remove row
        menu.findViewById<View>(R.id.bottomSheetAddItemLayout).performClick()
        settle()
        // The add row queues the tile's audio on the activity's player.
        assertTrue(activity.audioPlayer.audioQueueController.getAudioQueueItems().any { it.id == FISCHER_UUID })

        openMenu().findViewById<View>(R.id.bottomSheetShareLayout).performClick()
        settle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is a web address.
        assertTrue(shared, shared.startsWith("http"))

        openMenu().findViewById<View>(R.id.bottomSheetAddBookmarkLayout).performClick()
        settle()
        // The bookmark row stores the tile on the server and in the cache.
        assertTrue(merkliste(), FISCHER_UUID in merkliste())
        assertTrue(cacheAfterRestart { it.bookmarkDao.getTeaserById(FISCHER_UUID) } != null)
    }

    @Test fun followingAPodcastFromItsPageMenuShowsItsEpisodesUntilTheMenuUnfollowsIt() {
        signIn()
        // The connectivity probe answers online for this test; close forgets the answer.
        answerTheConnectivityProbe()
        val activity = launchHome()
        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "podcast-kulturfunk", title = "Kulturfunk"))
        settle(3000)
        // The page's context menu is the control described "context Menu"; without a text argument
        // the first such control is taken.
        clickComposeDescription(activity.window.decorView, "context Menu")
        settle()
        activity.dialog("AudioBottomDialogMenuFragment").requireView().findViewById<View>(R.id.bottomSheetPodcastSubscribeLayout).performClick()
        settle(3000)
        // opening the sheet follows the podcast
        assertTrue(merkliste("?following_type=eq.podcast"), KULTURFUNK_UUID in merkliste("?following_type=eq.podcast"))
        assertTrue(cacheAfterRestart { it.podcastFollowDao.getTeaserById(KULTURFUNK_UUID) } != null)
        // its push switch subscribes the device to the podcast's pushes (notifications allowed)
        shadowOf(activity.application).grantPermissions(POST_NOTIFICATIONS)
        // Pre-order collection of every node with a toggleable state, so last() is the switch
        // lowest in the sheet.
        fun switches(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { SemanticsProperties.ToggleableState in it.config }) + n.children.flatMap { switches(it) }
        val sheet = activity.dialog("FollowingsBottomSheetDialogFragment")
        // the follow switch, then the push switch
        composeRoots(sheet.requireView()).flatMap { switches(it) }.last().config[SemanticsActions.OnClick].action!!.invoke()
        // The "followings" tag group of this device's push channel as the server holds it, empty
        // if the group is absent.
        val tags = { ContentApiServer.start().tagGroups(UAirship.shared().channel.id!!)["followings"].orEmpty() }
        settleUntil { KULTURFUNK_UUID in tags() }
        // Exactly one following tag, the podcast's uuid.
        assertEquals(listOf(KULTURFUNK_UUID), tags())
        sheet.dismiss()
        settle()

        NavigationEventListener.dispatch(NavigationEvent.OpenFollowedPodcastEpisodesList)
        settle(3000)
        // Draws until the last episode title shows, then checks that both titles are there.
        val episodes = activity.texts { "Vinyl gegen Streaming" in it }
        assertTrue(episodes.toString(), episodes.containsAll(listOf("Was die Berlinale über das Kino erzählt", "Vinyl gegen Streaming")))

        activity.onBackPressedDispatcher.onBackPressed()
        activity.texts() // the page's header shows the podcast as followed
        clickComposeDescription(activity.window.decorView, "context Menu")
        settle()
        // The same menu row now unfollows the podcast that it followed before.
        activity.dialog("AudioBottomDialogMenuFragment").requireView().findViewById<View>(R.id.bottomSheetPodcastSubscribeLayout).performClick()
        settle(3000)
        assertFalse(merkliste("?following_type=eq.podcast"), KULTURFUNK_UUID in merkliste("?following_type=eq.podcast"))
    }

    /**
     * No sign-in: the push action runs while signed out.
     */
    @Test fun aBookmarkPushWhileSignedOutShowsTheAlertSheetWhoseLoginButtonOpensTheLogin() {
        val activity = launchHome()
        // Performs the push's bookmark action directly with the article's uuid.
        AddToBookmarkAction().perform(ActionArguments(0, ActionValue(WARSCHAU_UUID)))
        settle()
        val sheet = activity.dialog("BookmarkAlertBottomMenuFragment").requireView()
        // The sheet's text begins with the allowance for signed-out users.
        assertTrue(texts(sheet).toString(), texts(sheet).any { it.startsWith("Ohne Anmeldung können Sie bis zu 1 Artikel") })

        sheet.findViewById<View>(R.id.loginButton).performClick()
        settle()
        // single() fails unless exactly one child fragment is tagged "LoginFragment".
        val login = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it.tag == "LoginFragment" }
        assertTrue(login.isVisible)
        // The login fragment's arguments carry the user service's login URL.
        assertTrue(login.requireArguments().toString(), login.requireArguments().toString().contains(ZeitApplication.instance.userService.getLoginUrl()))
    }

    @Test fun aBookmarkAddTheServiceDidNotTakeIsLeftToAWorkerThatTriesItAgain() {
        // Starts from a new WorkManager, so no work enqueued by earlier tests is counted.
        freshWorkManager()
        val app = RuntimeEnvironment.getApplication()
        val activity = launchHome() // signed out: the repository reports the add as failed (false)
        // true asks for an add; the unique work is named after the uuid, which the lookup below
        // uses.
        Util.syncBookmarkUpdate(activity.bookmarkRepository, true, WARSCHAU_UUID, activity)
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(WARSCHAU_UUID).get() }
        // Waits until the worker has run at least once.
        settleUntil { work().any { it.runAttemptCount > 0 } }
        // Still ENQUEUED after a run means the worker asked to be retried.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work().map { it.state }) // to be tried again, not SUCCEEDED
    }
}
