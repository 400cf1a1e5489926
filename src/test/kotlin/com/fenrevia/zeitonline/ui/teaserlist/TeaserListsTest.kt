/*
 * Checks two Compose lists: the continue-listening list, filled from a stored playback position,
 * and a podcast's episode screen, reached from its teaser list and shown in both sort orders.
 * Native graphics mode gives real bitmaps, which the local texts() needs because it draws the
 * whole window onto a canvas frame by frame and reads the visible texts after each frame. Screens
 * are opened by dispatching NavigationEvents, and the activity is closed after each test.
 */
package com.fenrevia.zeitonline.ui.teaserlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.scrollToText
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesFragment
import com.fenrevia.zeitonline.visibleTexts
import com.fenrevia.zeitonline.withText
import contentapi.ContentApiServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The teaser lists opened from the cp-extra modules, and the podcast episodes screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts() draws the window: real bitmaps for Compose's vector icons
class TeaserListsTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    @After fun close() = closeHome()

    /**
     * The texts under v once they show what until asks (or after 24 drawn frames): Robolectric draws no frames by
     * itself, and Compose lays out its changed content (a lazy list composes its items) when it is drawn.
     */
    private fun texts(v: View, until: (List<String>) -> Boolean): List<String> {
        // The canvas is made once, from the root view's size, and reused for every frame.
        val canvas = Canvas(Bitmap.createBitmap(v.rootView.width, v.rootView.height, Bitmap.Config.ARGB_8888))
        var texts = emptyList<String>()
        for (frame in 1..24) {
            v.rootView.draw(canvas)
            // Each frame is followed by 250 ms of settling, so the 24 frames span about 6 s.
            settle(250)
            // visibleTexts prefixes each entry up to "] ", as in "[Compose] Audio"; the prefix is
            // cut off so the texts compare plainly.
            texts = visibleTexts(v).map { it.substringAfter("] ") }
            // At least 8 frames are drawn before until is asked, so content that already matches
            // cannot end the wait too early. After frame 24 the last texts are returned whether or
            // not until held.
            if (frame >= 8 && until(texts)) break
        }
        return texts
    }

    @Test fun continueListeningListsAnAudioPlayedPartWay() {
        val activity = launchHome()
        // the position the player keeps for an episode stopped after two of its thirty minutes
        val store = AudioPlayer::class.java.getDeclaredField("audioPlaybackStateRepository")
            .apply { isAccessible = true }.get(activity.audioPlayer) as AudioPlaybackStateRepository
        // duration is "1800" seconds, the thirty minutes of the episode.
        val episode = AudioPlayerViewState(
            id = "7949c8f4-80e5-5b49-9dd0-1362089ba078", audioUuid = "41032103-87ae-52dd-89a6-67d057d92f49",
            superTitle = "Der Tag", title = "Kommunen am Limit", description = null, articleInfo = null, duration = "1800",
            audioLink = ContentApiServer.start().baseUrl() + "audio/ton-440hz-1s.wav", audioBarFillColor = null,
            adFreeAudioLink = null, sharingLink = ContentApiServer.start().baseUrl() + "article/der-tag-2025-05-08",
            audioType = "podcast", access = null, subscriptionUrl = null, poster = null
        )
        // 120_000 ms are the two minutes played. The repository is taken from the activity's
        // player by reflection, and addStartedAudio is suspending, hence runBlocking.
        runBlocking { store.addStartedAudio(episode, 120_000) }

        NavigationEventListener.dispatch(NavigationEvent.OpenContinueListeningList)
        // 3000 ms let the list load before any frames are drawn.
        settle(3000)
        val texts = texts(activity.window.decorView) { "Kommunen am Limit" in it }
        assertTrue(texts.toString(), "Kommunen am Limit" in texts)
    }

    @Test fun theAllEpisodesLinkOfAPodcastPageListsItsEpisodesInEitherOrder() {
        val activity = launchHome()
        NavigationEventListener.dispatch(NavigationEvent.OpenTeaserList(source = "podcast-der-tag", title = "Der Tag"))
        settle(3000)
        // The list is found among the fragments and their children by the tag
        // "TeaserListFragment"; single() fails if none or several match.
        val list = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<TeaserListFragment>().single { it.tag == "TeaserListFragment" }
            .requireView().findViewById<RecyclerView>(R.id.teaserRecyclerView)
        // The link can lie below the visible items, so scrollToText has to bring it into view, and
        // !! fails the test if it finds nothing.
        list.scrollToText("Alle Folgen anzeigen")!!.performClick()
        settle(3000)
        // The episodes screen is looked for only among child fragments, one level down.
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .single { it is PodcastEpisodesFragment }.requireView()
        val episodes = listOf("Wahlrechtsreform beschlossen, Inflation sinkt", "Digitalpakt, Bodensee, Berlinale", "Kommunen am Limit")
        // Waits until the three titles appear in this order, newest first; other texts in between
        // are dropped by the filter.
        val newestFirst = texts(screen) { texts -> texts.filter { it in episodes } == episodes }
        assertEquals(newestFirst.toString(), episodes, newestFirst.filter { it in episodes })
        // The count line for the three episodes.
        assertTrue("3 Folgen" in newestFirst)

        // The sort control shows its current order; tapping it flips the list to oldest first, and
        // that label then shows.
        clickComposeText(screen, "Neueste zuerst")
        settle(3000)
        val oldestFirst = texts(screen) { texts -> texts.filter { it in episodes } == episodes.reversed() }
        assertEquals(oldestFirst.toString(), episodes.reversed(), oldestFirst.filter { it in episodes })
        assertTrue("Älteste zuerst" in oldestFirst)
    }
}
