/*
 * Drives audio downloads through the running app: each test opens the audio tab and taps the
 * download button of one tile. It then checks the result in three places: the button's tag, the
 * downloaded_audio table read straight from the database file, and the Media3 download cache.
 * Robolectric only records service starts, so runStartedDownloadService has to follow each tap
 * that starts a download. network() passes connectivity changes to the app's registered callbacks.
 * The @After methods end the started service, forget Media3's static download managers and bring
 * the content API server back, so the next test does not inherit them.
 */
package com.fenrevia.zeitonline.offline

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.DownloadService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserView
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.service.AudioDownloadService
import com.fenrevia.zeitonline.push.data.config.AudioActionsEntryPoint
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.settleUntil
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.visibleTexts
import com.fenrevia.zeitonline.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

// Audio downloads from the audio tab's teasers, the downloaded audios screen, the Wi-Fi-only rule and offline mode
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AudioDownloadTest {
    companion object {
        const val TITLE = "Wahlrechtsreform beschlossen, Inflation sinkt"
        /**
         * The uuid the download of the TITLE tile is expected to leave as the only row of
         * downloaded_audio.
         */
        const val AUDIO_UUID = "94e105ce-c9c4-57e3-88c9-2d49b81f1cca"
    }

    private lateinit var activity: HomeActivity
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the Hilt entry point on every access, so it is the same manager the app's audio
     * player uses.
     */
    private val manager: AudioDownloadManager
        get() = EntryPointAccessors.fromApplication(app, AudioActionsEntryPoint::class.java).audioPlayer().audioDownloadManager
    /**
     * The address the tile downloads from. cachedBytes looks up the cache under this URI, so it
     * has to match exactly.
     */
    private val audioUrl get() = ContentApiServer.start().baseUrl() + "audio/ton-440hz-1s.wav"
    /**
     * Read relative to the working directory. This is the file the server sends, so the cache must
     * hold exactly these bytes.
     */
    private val standInBytes get() = File("stubs/content-api/data/audio/ton-440hz-1s.wav").readBytes()

    @Before fun start() {
        ContentApiServer.start()
        activity = launchHome()
        // Item 1 of the bottom navigation is the audio tab, whose fragment has the tag "audio".
        // The longer settle gives its teasers time to load.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = 1
        settle(3000)
    }

    /** The download button of the audio tile that shows the title. */
    private fun downloadButton(): View {
        var v = activity.window.decorView.withText(TITLE) ?: throw AssertionError("no '$TITLE' in ${visibleTexts(activity.window.decorView)}")
        // Climbs from the title's view to the first ancestor that contains a download button. If
        // it reaches the root without finding one, the cast of the root's parent fails.
        while (v.findViewById<View>(R.id.audioTileDownloadImageView) == null) v = v.parent as View
        return v.findViewById(R.id.audioTileDownloadImageView)
    }

    private var service: ServiceController<AudioDownloadService>? = null

    /** The system starts the download service that the app asked for (Robolectric only records the request). */
    private fun runStartedDownloadService() {
        // peek leaves the recorded intent in place, so the wait can poll it. nextStartedService
        // then consumes it, so a later call cannot run the same start twice.
        settleUntil { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService ?: throw AssertionError("no service started")
        assertEquals(AudioDownloadService::class.java.name, intent.component!!.className)
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // for a first start.
        service = Robolectric.buildService(AudioDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    /** The app's process ends: its download service goes, with the download manager that Media3 keeps per process. */
    @After fun endProcess() {
        // Destroys the service before its download manager is forgotten below; this is null when
        // the test started no download.
        service?.destroy()
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The offline test stops the server, so it is started again for the next test.
        ContentApiServer.start()
    }

    /** The uuids in the downloaded_audio table. */
    private fun table(): List<String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("zeit_persistent_db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT audioUuid FROM downloaded_audio", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }

    /** The audio's bytes in the download cache (no network behind it). */
    private fun cachedBytes(): ByteArray {
        // The factory has no upstream, so the bytes can only come from the cache and an uncached
        // URL fails instead of being fetched.
        val source = CacheDataSource.Factory().setCache(manager.getCache()).createDataSource()
        source.open(DataSpec(Uri.parse(audioUrl)))
        return DataSourceUtil.readToEnd(source).also { source.close() }
    }

    private fun download() {
        downloadButton().performClick()
        runStartedDownloadService()
        // The button's tag holds the drawable of its state, so zon_state_finished marks a
        // completed download.
        settleUntil { downloadButton().tag == R.drawable.zon_state_finished }
    }

    /** Taps the text in the dialog that is shown last. */
    private fun clickInDialog(text: String) {
        // takeIf skips a dialog that was already dismissed, so a tap cannot land in a dialog from
        // an earlier step.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: throw AssertionError("no dialog for '$text'")
        clickComposeText(dialog.window!!.decorView, text)
        settle()
    }

    private fun fragment(tag: String): Fragment {
        // Walks every fragment manager recursively, because the wanted fragment may be nested at
        // any depth.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        settleUntil { all(activity.supportFragmentManager).any { it.tag == tag && it.view != null } }
        // single throws if two fragments share the tag.
        return all(activity.supportFragmentManager).single { it.tag == tag }
    }

    private fun network(transport: Int?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        // With no transport, the loss of the active network is announced to every callback, which
        // puts the app offline.
        if (transport == null) return shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(transport)
        // The capabilities are stored and also announced, so code that queries them and code that
        // listens for them both see the new transport.
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }

    @After fun close() = closeHome()

    @Test fun theDownloadButtonStoresTheAudioAndRecordsIt() {
        download()
        assertEquals(listOf(AUDIO_UUID), table())
        assertArrayEquals(standInBytes, cachedBytes())
        assertEquals(R.drawable.zon_state_finished, downloadButton().tag)
    }

    @Test fun removeAsksAndThenDeletesTheRowAndTheCachedAudio() {
        download()
        // The key check makes sure there is something to delete, so the empty checks below mean
        // something.
        assertFalse(manager.getCache().keys.isEmpty())
        // A tap on a finished download asks to remove it rather than starting a new one.
        downloadButton().performClick()
        settle()
        clickInDialog("Ja, entfernen")
        // Deletion is asynchronous, so the wait covers both the row and the cached audio.
        settleUntil { table().isEmpty() && manager.getCache().keys.isEmpty() }
        assertEquals(emptyList<String>(), table())
        assertTrue(manager.getCache().keys.isEmpty())
        assertEquals(R.drawable.zon_state_initial, downloadButton().tag)
    }

    @Test fun offWifiTheWifiOnlyDialogQueuesTheDownloadUntilWifiIsBack() {
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Gives the app time to take in the cellular network before the tap.
        settle(500)
        downloadButton().performClick()
        settle()
        clickInDialog("Später über WLAN")
        settle(3000)
        assertEquals(R.drawable.zon_state_queued, downloadButton().tag)
        // Queued on cellular: no service was asked for and no row was written.
        assertNull(shadowOf(app).peekNextStartedService())
        assertEquals(emptyList<String>(), table())

        network(NetworkCapabilities.TRANSPORT_WIFI)
        // The switch to Wi-Fi is what starts the queued download's service.
        runStartedDownloadService()
        settleUntil { downloadButton().tag == R.drawable.zon_state_finished }
        assertEquals(listOf(AUDIO_UUID), table())
        assertEquals(R.drawable.zon_state_finished, downloadButton().tag)
    }

    @Test fun theDownloadSettingsLiftTheWifiOnlyRule() {
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        settle(500)
        downloadButton().performClick()
        settle()
        clickInDialog("Einstellungen öffnen")
        val settings = fragment("DownloadSettingsFragment").requireView()
        // The switch turns off the Wi-Fi-only rule, so the download below goes ahead on cellular
        // without a dialog.
        clickComposeText(settings, "Herunterladen nur über WLAN")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()

        download()
        assertEquals(listOf(AUDIO_UUID), table())
    }

    @Test fun offlineTheOverlayLeadsToTheDownloadsWhichPlayFromTheCacheWithTheStandInStopped() {
        download()
        // Read here because audioUrl goes through ContentApiServer.start(), and reading it after
        // the stop below would start the server again.
        val url = audioUrl
        network(null)
        val page = fragment("audio").childFragmentManager.findFragmentByTag("f0")!!.requireView()
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.teaserSwipeRefreshLayout)
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read and its onRefresh is called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // visibleTexts prefixes Compose texts with "[Compose] ".
        settleUntil { "[Compose] Heruntergeladene Audios anzeigen" in visibleTexts(page) }
        clickComposeText(page, "Heruntergeladene Audios anzeigen")

        val downloads = fragment("DownloadedAudiosFragment").requireView()
        settleUntil { downloads.withText(TITLE) != null }
        var item = downloads.withText(TITLE) ?: throw AssertionError("no '$TITLE' in ${visibleTexts(downloads)}")
        while (item !is AudioListItemTeaserView) item = item.parent as View
        // With the server stopped, playback can only use the cached bytes.
        ContentApiServer.stop()
        item.findViewById<View>(R.id.audioPlayBarLayout).performClick()
        val audioPlayer = EntryPointAccessors.fromApplication(app, AudioActionsEntryPoint::class.java).audioPlayer()
        // Waits until the player is ready, has ended or has failed, so a failure fails the
        // assertions instead of hanging.
        settleUntil { audioPlayer.exoPlayer.let { it != null && (it.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) || it.playerError != null) } }
        val player = audioPlayer.exoPlayer!!
        assertEquals(Uri.parse(url), player.currentMediaItem!!.localConfiguration!!.uri)
        assertNull(player.playerError)
        // The file holds one second of audio, so the duration must be 1000 ms within 50 ms.
        assertEquals(1000.0, player.duration.toDouble(), 50.0)
    }
}
