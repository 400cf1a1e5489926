/*
 * Robolectric tests that drive the home activity's audio player through its real views: teaser
 * play and queue buttons, the seek slider, the speed and sleep-timer callbacks of the big player,
 * the collapsed bar and the foreground service. The PacedAudioTrack shadow, registered in @Config,
 * moves the playback head only as the emulated clock moves, so positions, ends of items and pauses
 * depend on the time the tests let pass. The helpers find the audio tab's podcast list, a teaser's
 * control and the big player, and fake a slider drag, drawn frames and finger taps. The content
 * server is started once before the class and serves the audio file; each test ends with
 * closeHome(), and steps are separated by settle() calls before state is read.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.connectValidatedWifi
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.fragments
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.texts
import com.fenrevia.zeitonline.ui.components.audioplayer.notification.AudioForegroundService
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerBigView
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView
import com.fenrevia.zeitonline.ui.components.audioplayer.view.onAudioSpeedChanged
import com.fenrevia.zeitonline.ui.components.audioplayer.view.onSleepTimerButtonClicked
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.visibleTexts
import com.fenrevia.zeitonline.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import contentapi.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.jvm.internal.Ref

/**
 * Robolectric's audio track takes any audio at once, so that a player reaches the end of an item as soon as it has
 * read it. This one plays it as a device does: its playback head moves on with the clock while it plays.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    /**
     * The AudioTrack this shadow stands for, injected by Robolectric; its play state and sample
     * rate drive the pacing.
     */
    @field:RealObject private lateinit var track: AudioTrack
    /**
     * Frames reported as played so far; it only grows with elapsed playing time and is capped by
     * the base shadow's position.
     */
    private var head = 0L
    /**
     * Elapsed realtime of the previous position query; zero until the first query, which therefore
     * only records the time.
     */
    private var readAt = 0L

    /**
     * Each query adds the frames that the time since the previous query covers, e.g. 250 ms at
     * 44100 Hz adds 11025 frames. The time is recorded even while paused, so a pause never counts
     * as played time on the next query.
     */
    @Implementation public override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.elapsedRealtime()
        // Integer order matters: multiplying before dividing by 1000 keeps short intervals from
        // rounding to zero frames.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && readAt > 0) head += (now - readAt) * track.sampleRate / 1000
        readAt = now
        // The base shadow's position counts the frames written to the track, so the head can never
        // report audio that has not been handed over yet.
        head = minOf(head, super.getPlaybackHeadPosition().toLong())
        return head.toInt()
    }
}

/**
 * The qualifiers fix a 360x640 dp screen at xhdpi, so layout positions compared in the tests are
 * the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedAudioTrack::class])
class AudioPlayerTest {
    companion object {
        /**
         * Runs once before any test so the activity's first fetches find the server up.
         */
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        /**
         * Teasers are looked up by these exact titles, so they must match the texts the server's
         * content shows.
         */
        const val WAHLRECHT = "Wahlrechtsreform beschlossen, Inflation sinkt"
        const val BERLINALE = "Was die Berlinale über das Kino erzählt"
        const val DIGITALPAKT = "Digitalpakt, Bodensee, Berlinale"
        /**
         * A getter, so the URL is read from the server each time rather than when the companion is
         * initialised.
         */
        val AUDIO_URL get() = ContentApiServer.start().baseUrl() + "audio/ton-440hz-1s.wav"
    }

    /** The podcast page of the audio tab. */
    private fun podcasts(activity: HomeActivity): RecyclerView {
        // Item id 1 of the bottom navigation is the audio tab; the wait lets its pages fetch
        // before the fragment lookups, which fail with a null pointer exception if the "audio" tab
        // or its page "f0" is not there yet.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        return activity.supportFragmentManager.findFragmentByTag("audio")!!.childFragmentManager
            .findFragmentByTag("f0")!!.requireView().findViewById(R.id.teaserRecyclerView)
    }

    /** The control with id in the teaser that shows title. */
    private fun control(list: View, title: String, id: Int): View {
        // Climbs from the view showing the title to the first ancestor that contains the id, then
        // returns that descendant; if no ancestor has it, the climb ends in a failed cast at the
        // top of the hierarchy.
        var v = list.withText(title) ?: throw AssertionError("no '$title' in ${visibleTexts(list)}")
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /**
     * Depth-first, parent before children, first match wins; null when nothing in the subtree is
     * of cls.
     */
    private fun <T : View> View.find(cls: Class<T>): T? =
        if (cls.isInstance(this)) cls.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(cls) } }

    /**
     * The big player is searched in the whole window because it lives outside the fragment
     * hierarchy that podcasts() walks.
     */
    private fun big(activity: HomeActivity) = activity.window.decorView.find(AudioPlayerBigView::class.java)!!

    /** The end of a drag of the slider's thumb to value, as the slider reports it to its listeners. */
    @Suppress("UNCHECKED_CAST")
    private fun dragTo(slider: Slider, value: Float) {
        // Setting the value alone notifies no touch listener, so the listeners list is read from
        // the private "touchListeners" field of the slider's superclass and each is told that a
        // drag ended, as after a real drag.
        slider.value = value
        val listeners = slider.javaClass.superclass.getDeclaredField("touchListeners").apply { isAccessible = true }
        (listeners.get(slider) as List<Slider.OnSliderTouchListener>).forEach { it.onStopTrackingTouch(slider) }
    }

    /** n frames of 16 ms, the window drawn at each, as a device draws it. */
    private fun frames(window: View, n: Int) {
        // The bitmap takes the window's size, so the window must already be laid out with a
        // non-zero width and height.
        val canvas = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        repeat(n) {
            Thread.sleep(2)
            // Advances the paused main looper by one 16 ms frame, running the callbacks and
            // animation steps due in it, before the window is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            window.draw(canvas)
        }
    }

    /** A finger's tap on the middle of v: down and up dispatched to its window, frames drawn in between. */
    private fun tap(v: View) {
        // The tap point is the view's centre in window coordinates, e.g. a 360x80 view at (0, 600)
        // gives (180, 640).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        // Both events share the down time, as the events of one gesture do.
        val (window, down) = v.rootView to SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Five frames, about 80 ms, between down and up stay well below the 500 ms long-press
        // timeout, so the gesture counts as a tap.
        frames(window, 5)
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // About a second of frames after the up lets a sheet or tab animation finish before
        // positions are compared.
        frames(window, 60)
    }

    /**
     * Top edge of v in window coordinates; the tests compare it with the bottom navigation's to
     * tell an open sheet from a collapsed one.
     */
    private fun windowY(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    @After fun close() = closeHome()

    /**
     * Builds the activity with a controller, unlike the other tests, so it can later drive it to
     * destroy and check that the player's position survives the release.
     */
    @Test fun playOnAnAudioTeaserPlaysItsAudioWhichSeeksChangesSpeedPausesAndIsResumedWhereItWasLeft() {
        connectValidatedWifi()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()
        settle(3000)
        val activity = home.get()
        val player = activity.audioPlayer
        val list = podcasts(activity)
        control(list, WAHLRECHT, R.id.audioPlayBarLayout).performClick()
        settle(200)
        val sheet = big(activity)
        // The player object exists only once something was started, which the click above did.
        val exo = player.exoPlayer!!
        assertEquals(AUDIO_URL, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.isPlaying.value)

        // Dragging to the middle of the one-second file seeks to about 500 ms; 100 ms of slack
        // covers the play time around the seek.
        dragTo(control(list, WAHLRECHT, R.id.audioPlayerSliderBar) as Slider, 0.5f)
        assertEquals(500.0, exo.currentPosition.toDouble(), 100.0)
        // half a second left still reads as time left, not as the episode's end ("-00:00")
        assertEquals("-00:01", PlayerTimeState(AUDIO_URL, 500L, 1000L, 0.5f).remainingTime)
        sheet.onAudioSpeedChanged(1.5f) // as the player's speed slider reports a choice
        assertEquals(1.5f, exo.playbackParameters.speed)
        while (!player.isPlaying.value) settle(20) // playing again after the seek
        control(list, WAHLRECHT, R.id.audioPlayBarLayout).performClick() // the teaser's play button now pauses
        settle(50)
        assertFalse(exo.playWhenReady)
        settle(300)
        assertFalse(player.isPlaying.value)
        val saved = exo.currentPosition
        // From 500 ms the file plays on at 1.5 times speed until the pause, so the saved position
        // lies past the seek and short of the 1000 ms end.
        assertTrue("$saved", saved in 500L..900L)

        home.pause().stop().destroy() // the activity's view model releases the player
        assertNull(player.exoPlayer)
        // After the release the position stays known to the audio player by URL, which the rebuilt
        // player below starts from.
        assertEquals(saved, player.getTimeElapsed(AUDIO_URL))
        // the notification's play button builds it again
        Robolectric.buildService(AudioForegroundService::class.java, Intent(RuntimeEnvironment.getApplication(),
            AudioForegroundService::class.java).setAction(AudioForegroundService.ACTION_TOGGLE_PLAYBACK)).create().startCommand(0, 1)
        // A different player instance shows the player was rebuilt rather than kept.
        assertNotSame(exo, player.exoPlayer)
        assertEquals(saved, player.exoPlayer!!.currentPosition)
        assertTrue(player.exoPlayer!!.playWhenReady)
    }

    /**
     * Queues two teasers behind the first and checks that they play in order and that the
     * collapsed bar fits its reserved height.
     */
    @Test fun twoQueuedTeasersPlayOneAfterTheOther() {
        val activity = launchHome()
        val list = podcasts(activity)
        // The nearest RecyclerView ancestor of the tile is the horizontal carousel inside the
        // list, which is scrolled so off-screen tiles get bound.
        var tile = list.withText(WAHLRECHT)!!
        while (tile.parent !is RecyclerView) tile = tile.parent as View
        val carousel = tile.parent as RecyclerView
        control(list, BERLINALE, R.id.audioPlayNextImageView).performClick()
        // The third tile must be bound before its button can be found, and the first again before
        // its play control can be clicked.
        carousel.scrollToPosition(2)
        settle(300)
        control(list, DIGITALPAKT, R.id.audioPlayNextImageView).performClick()
        carousel.scrollToPosition(0)
        settle(300)
        val played = mutableListOf<String?>()
        // Every emitted title is recorded; nulls and repeated emissions are dropped before the
        // comparison.
        activity.audioPlayer.viewState.observeForever { played += it?.title }

        control(list, WAHLRECHT, R.id.audioPlayBarLayout).performClick()
        // Five seconds cover the three one-second items played one after the other.
        settle(5000)
        assertEquals(listOf(WAHLRECHT, BERLINALE, DIGITALPAKT), played.filterNotNull().distinct())
        // the collapsed player is a bar of the height that its sheet background and the sheets reserve for it
        val small = activity.window.decorView.find(AudioPlayerSmallView::class.java)!!
        // An exact width and unspecified height give the bar's natural height. At xhdpi the
        // density is 2, so each dp of the reserved height allows two pixels.
        small.measure(View.MeasureSpec.makeMeasureSpec(small.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertTrue(small.measuredHeight <= AudioPlayerSmallView.height.value * activity.resources.displayMetrics.density)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window is drawn as on a device
    @Test fun withOnlyAQueueAFingerOpensThePlayerSwitchesItsTabsAndFollowsItsEmptyScreen() {
        val activity = launchHome()
        control(podcasts(activity), BERLINALE, R.id.audioPlayNextImageView).performClick()
        settle(1000)
        val big = big(activity)
        // Sixty frames let the sheet lay out and settle before its position is read.
        frames(big.rootView, 60)
        val button = big.findViewById<TextView>(R.id.audioPlayerEmptyButton)
        val navigation = activity.findViewById<View>(R.id.bottomNavigationView)
        assertTrue(windowY(button) > windowY(navigation)) // collapsed: the big player's empty screen below the bar
        tap(activity.window.decorView.find(AudioPlayerSmallView::class.java)!!.findViewById(R.id.queueText))
        assertTrue(windowY(button) + button.height < windowY(navigation)) // opened: its empty screen on screen
        assertEquals("Audios entdecken", button.text.toString())

        tap(big.findViewById(R.id.playlistClickableArea))
        assertTrue(big.findViewById<View>(R.id.playlistContainer).isShown)
        // The duration text ends with a space, so the match is on "1 Min. " as shown.
        assertTrue(texts(big).toString(), BERLINALE in texts(big) && texts(big).any { it.endsWith("1 Min. ") })
        tap(big.findViewById(R.id.currentlyPlayingClickableArea))
        assertFalse(big.findViewById<View>(R.id.playlistContainer).isShown)
        assertTrue(button.isShown)

        // The empty screen's button should stack one more teaser list, so the count before the tap
        // is the baseline.
        val lists = fragments(activity.supportFragmentManager).count { it is TeaserListFragment }
        tap(button) // its link names the podcast page
        assertEquals(lists + 1, fragments(activity.supportFragmentManager).count { it is TeaserListFragment })
        tap(big.findViewById(R.id.audioPlayerClose))
        assertTrue(windowY(button) > windowY(navigation)) // collapsed again
    }

    @Test fun theSleepTimerPausesPlaybackWhenItRunsOut() {
        val activity = launchHome()
        val player = activity.audioPlayer
        control(podcasts(activity), WAHLRECHT, R.id.audioPlayBarLayout).performClick()
        settle(200)
        player.exoPlayer!!.run { // the stand-in's audio lasts a second: here it plays on until it is paused
            // Without these the one-second file stops by itself at its end, and the later pause
            // assertions would pass whether or not the timer fired.
            pauseAtEndOfMediaItems = false
            repeatMode = Player.REPEAT_MODE_ONE
        }
        NavigationEventListener.dispatch(NavigationEvent.OpenAudioQueue) // the expanded player shows the episode's title
        settle(300)
        assertTrue(big(activity).findViewById<View>(R.id.currentAudioItem).findViewById<View>(R.id.audioPlayerTitleBig).height > 0)
        // A confirm at 10 minutes; the first argument is an empty reference.
        big(activity).onSleepTimerButtonClicked(Ref.ObjectRef(), mutableFloatStateOf(10f)) // the timer panel's confirm at 10 min
        assertTrue(player.exoPlayer!!.playWhenReady)

        // Moving the clock ten minutes ahead makes the timer's deadline pass; the settle lets its
        // pause reach the player.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        settle(300)
        assertFalse(player.exoPlayer!!.playWhenReady)
        assertFalse(player.isPlaying.value)
    }

    @Test fun theServiceStartedWithThePlayActionPlaysItsUrlAndPostsItsNotification() {
        val activity = launchHome()
        val intent = Intent(activity, AudioForegroundService::class.java).setAction(AudioForegroundService.ACTION_PLAY_AUDIO)
            .putExtra(AudioForegroundService.EXTRA_AUDIO_URL, AUDIO_URL)
            .putExtra(AudioForegroundService.EXTRA_AUDIO_TITLE, "Der Tag zum Hören")
            .putExtra(AudioForegroundService.EXTRA_AUDIO_ID, "widget-audio")
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as the system would
        // on a first start.
        val service = Robolectric.buildService(AudioForegroundService::class.java, intent).create().startCommand(0, 1).get()
        settle(300)
        assertEquals(AUDIO_URL, activity.audioPlayer.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(activity.audioPlayer.isPlaying.value)
        // The last posted notification is the service's latest update; its title extra must carry
        // the title from the intent.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Der Tag zum Hören", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
