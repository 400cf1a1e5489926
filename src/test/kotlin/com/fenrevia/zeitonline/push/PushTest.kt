package com.fenrevia.zeitonline.push

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.push.data.config.AudioActionsEntryPoint
import com.fenrevia.zeitonline.answerTheConnectivityProbe
import com.fenrevia.zeitonline.forgetTheProbeAnswer
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.settleUntil
import com.fenrevia.zeitonline.signIn
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWidget
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionRunRequest
import com.urbanairship.actions.ActionValue
import contentapi.ContentApiServer
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.core.os.bundleOf
import com.urbanairship.push.PushMessage
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun online() = answerTheConnectivityProbe()

    @After fun offline() = forgetTheProbeAnswer()

    /** The channel's tags as the push provider's stand-in holds them. */
    private fun providerTags() = ContentApiServer.start().tagGroups(UAirship.shared().channel.id!!)

    private fun notifications() = app.getSystemService(NotificationManager::class.java)

    @After fun close() = closeHome()

    @After fun restoreStandIn() = ContentApiServer.start().change("user", null)

    @Test fun readySyncsTheTagsWithTheConfigChannelsAndPushButtonsPushesAndSilentPushesAct() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // an earlier run subscribed to breaking news; since then the user blocked the config's channel
        UAirship.shared().channel.editTagGroups().addTag("push", "breaking").apply()
        notifications().createNotificationChannel(NotificationChannel("news", "Nachrichten", NotificationManager.IMPORTANCE_NONE))
        Thread.sleep(500) // the SDK uploads tag edits in the background
        assertEquals(mapOf("push" to listOf("breaking")), providerTags())
        val activity = launchHome()
        settleUntil { providerTags().isEmpty() } // the SDK's ready event comes 5 s after take-off
        assertEquals(emptyMap<String, List<String>>(), providerTags())

        // a push's bookmark button: the article is kept and the bookmark sheet opens
        ActionRunRequest.createRequest(CustomAutoPilot.ADD_BOOKMARK_ACTION_ID).setValue(ActionValue("inflation-mai")).run()
        settle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BookmarkAlertBottomMenuFragment")!!.isShowing())

        // a push's play button: the player gets the named audio
        val audio = "adb71d48-7e44-5016-ba26-da6280a2591c"
        ActionRunRequest.createRequest(CustomAutoPilot.PLAY_AUDIO_ACTION_ID).setValue(ActionValue(audio)).run()
        settle()
        val player = EntryPointAccessors.fromApplication(app, AudioActionsEntryPoint::class.java).audioPlayer()
        assertEquals(audio, player.viewState.value?.id)

        // its queue button: the other audio goes to the end of the queue and the playing one plays on
        val berlinale = "3a9fe33f-ba74-5a58-81a5-91a344982541"
        ActionRunRequest.createRequest(CustomAutoPilot.ADD_TO_QUEUE_ACTION_ID).setValue(ActionValue(berlinale)).run()
        settle()
        assertEquals(berlinale, player.audioQueueController.getAudioQueueItems().last().id)
        assertEquals(audio, player.viewState.value?.id)

        // the add-widget button asks the launcher to pin the headlines widget
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        ActionRunRequest.createRequest(CustomAutoPilot.ADD_WIDGET_ACTION_ID).setValue(ActionValue("schlagzeilen")).run()
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, HeadlinesWidget.HeadlinesWidgetReceiver::class.java)).size)

        // a push with title and alert is posted through the app's provider, in its own layout
        UAirship.shared().pushManager.deliverPush(PushMessage(bundleOf(PushMessage.EXTRA_TITLE to "Eilmeldung", PushMessage.EXTRA_ALERT to "Die Inflation sinkt")))
        val content = shadowOf(notifications()).allNotifications.single { it.channelId == "com.urbanairship.default" }.contentView
        assertEquals(R.layout.notification_small, content.layoutId)
        assertEquals("Eilmeldung", content.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.smallNotificationTitle).text.toString())

        // a silent push with "loadtest" runs the load test, which loads config, structure and pages again
        val asked = ContentApiServer.start().requests().size
        UAirship.shared().pushManager.deliverPush(PushMessage(bundleOf("loadtest" to "true")))
        settleUntil { ContentApiServer.start().requests().drop(asked).any { it.endsWith("/structure") } }
        assertTrue(ContentApiServer.start().requests().drop(asked).toString(), ContentApiServer.start().requests().drop(asked).any { it.endsWith("/structure") })
    }

    @Test fun loginIdentifiesTheUserAtThePushProviderAndTagsItsEntitlements() {
        ContentApiServer.start().change("user", """{"ssoid": 4711, "anonymous": false, "entitlements": ["zplus"], "subscriptions": []}""")
        launchHome()
        settleUntil { notifications().getNotificationChannel("news") != null } // ready: the config's channels exist
        signIn()
        HomeEventListener.dispatch(HomeEvent.Login()) // the login page's success address
        settleUntil { providerTags().isNotEmpty() }
        assertEquals("4711", UAirship.shared().contact.namedUserId)
        assertEquals(mapOf("entitlements" to listOf("zplus")), providerTags())
    }

    @Test fun settingsToggleTagsAndAskForTheMissingPermission() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = launchHome()
        settleUntil { notifications().getNotificationChannel("news") != null } // ready: the config's channels exist
        activity.appLinkHandler.handle("zeitapp://native-push-settings")
        settle()
        val root = activity.window.decorView
        clickComposeText(root, "Eilmeldungen")
        settle()
        assertEquals(mapOf("push" to listOf("breaking")), providerTags())
        clickComposeText(root, "Eilmeldungen")
        settle()
        assertEquals(emptyMap<String, List<String>>(), providerTags())

        // without the permission, switching on asks for it; once the user has declined, the app's own dialog explains
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        clickComposeText(root, "Der Morgen")
        settle()
        assertEquals(listOf(POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        clickComposeText(root, "Eilmeldungen")
        settle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("NotificationPermissionDialog")!!.isShowing())
        assertEquals(emptyMap<String, List<String>>(), providerTags())
    }

    private fun Fragment.isShowing() = (this as DialogFragment).dialog!!.isShowing
}
