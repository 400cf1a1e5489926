/*
 * Configures Airship at startup and finishes its setup once the SDK is ready.
 * createAirshipConfigOptions chooses production or staging credentials based on the debug API
 * level. onAirshipReady then registers the listener, installs the notification factory and adds
 * three notification button groups. It also schedules a delayed ready event and saves any channel
 * ID and token that already exist. Each button group maps button IDs under a group ID. The actions
 * those buttons trigger are registered separately in the action registry under their own action
 * IDs.
 */
package com.fenrevia.zeitonline.push

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.push.data.actions.AddToBookmarkAction
import com.fenrevia.zeitonline.push.data.actions.AddWidgetAction
import com.fenrevia.zeitonline.push.data.actions.PlayAudioAction
import com.fenrevia.zeitonline.push.data.actions.QueueAudioAction
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationActionButton
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomAutoPilot: Autopilot() {
    /**
     * The scope is built from a bare Job with no dispatcher, so its coroutines run on
     * Dispatchers.Default. Nothing here ever cancels it.
     */
    private val delayJob = CoroutineScope(Job())

    /**
     * The listener is registered first so later token and channel callbacks are captured.
     * saveChannelIdAndToken runs last to cover values that already exist by now, for which those
     * callbacks may not fire.
     */
    override fun onAirshipReady(airship: UAirship) {
        setListener(airship)
        airship.pushManager.notificationProvider = CustomNotificationFactory(UAirship.getApplicationContext(), airship.airshipConfigOptions)
        handleAddBookmarkAction(airship)
        handleAddWidgetAction(airship)
        handleAudioActions(airship)
        sendAirshipReadyEvent()
        saveChannelIdAndToken(airship)
    }

    private fun handleAudioActions(airship: UAirship) {
        // Play runs in the foreground, bringing the app up. Queue runs in the background, so the
        // user stays where they are.
        val playAction = NotificationActionButton.Builder(PLAY_AUDIO_BUTTON_ID)
            .setLabel(R.string.audio_start_listening)
            .setPerformsInForeground(true)
            .build()

        val addToQueueAction = NotificationActionButton.Builder(ADD_TO_QUEUE_BUTTON_ID)
            .setLabel(R.string.playlist_add_to_audio_queue)
            .setPerformsInForeground(false)
            .build()

        val audioActionGroup = NotificationActionButtonGroup.Builder()
            .addNotificationActionButton(playAction)
            .addNotificationActionButton(addToQueueAction)
            .build()

        // The button group is stored under AUDIO_GROUP_ID. The action classes are registered under
        // action IDs that differ from the button IDs.
        airship.pushManager.addNotificationActionButtonGroup(AUDIO_GROUP_ID, audioActionGroup)
        airship.actionRegistry.registerAction(PlayAudioAction(), PLAY_AUDIO_ACTION_ID)
        airship.actionRegistry.registerAction(QueueAudioAction(), ADD_TO_QUEUE_ACTION_ID)
    }

    private fun handleAddWidgetAction(airship: UAirship) {
        val addWidgetButton = NotificationActionButton.Builder(ADD_WIDGET_BUTTON_ID)
            .setLabel(R.string.add_widget)
            .setPerformsInForeground(true)
            .build()

        val addWidgetActionGroup = NotificationActionButtonGroup.Builder()
            .addNotificationActionButton(addWidgetButton)
            .build()

        // Add the widget action group to the provided airship's push manager
        airship.pushManager.addNotificationActionButtonGroup(
            WIDGET_ACTION_GROUP_ID,
            addWidgetActionGroup
        )
        // AddWidgetAction is registered under the plain name "id", which differs from the button
        // ID above.
        airship.actionRegistry.registerAction(AddWidgetAction(), ADD_WIDGET_ACTION_ID)
    }

    private fun handleAddBookmarkAction(airship: UAirship) {
        val addToReadingListButton = NotificationActionButton.Builder(ADD_BOOKMARK_BUTTON_ID)
            .setLabel(R.string.add_to_bookmark)
            .setPerformsInForeground(false)
            .build()

        val addToReadingListActionGroup = NotificationActionButtonGroup.Builder()
            .addNotificationActionButton(addToReadingListButton)
            .build()

        // Add the action group to the provided airship's push manager
        airship.pushManager.addNotificationActionButtonGroup(
            READING_LIST_GROUP_ID,
            addToReadingListActionGroup
        )
        // The bookmark action is registered under the name "uuid", separate from the button and
        // group IDs.
        airship.actionRegistry.registerAction(AddToBookmarkAction(), ADD_BOOKMARK_ACTION_ID)
    }

    /**
     * Notify that Airship is ready after a delay of 5 seconds.
     */
    private fun sendAirshipReadyEvent(shouldResyncUser: Boolean = false) {
        // Example: onAirshipReady calls this without an argument, so an OnAirshipReady event with
        // shouldResyncUser = false is dispatched about 5000 ms later.
        delayJob.launch {
            delay(5000)
            PushViewModel.PushEventListener.dispatch(
                PushEvent.OnAirshipReady(shouldResyncUser = shouldResyncUser)
            )
        }
    }

    /**
     * Saves the channel ID and the push token when both are available.
     */
    private fun saveChannelIdAndToken(airship: UAirship) {
        val sharedPrefs = UAirship.getApplicationContext()
            .getSharedPreferences("airship_preferences", MODE_PRIVATE)

        val channelId = airship.channel.id
        val token = airship.pushManager.pushToken

        // Both values must be non-empty. If only the channel exists, nothing is written here, and
        // AirshipListener saves each value when its callback arrives.
        if (!channelId.isNullOrEmpty() && !token.isNullOrEmpty()) {
            sharedPrefs.edit {
                putString(CHANNEL_ID, channelId)
            }
            sharedPrefs.edit {
                putString(DEVICE_TOKEN, token)
            }
        }
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        // Any API level other than LIVE selects the development key, the development secret and
        // inProduction false. Both branches share the allow list and the EU site.
        val prodMode = DebugPrefs.getApiLevel(context) == ApiLevel.LIVE
        val resources = context.resources
        // After the branch, the device URL is overridden only when DebugPrefs returns a non-null
        // push API base URL.
        return AirshipConfigOptions.Builder()
            .apply {
                if (prodMode) {
                    setUrlAllowList(getUrlAllowList())
                    setInProduction(true)
                    setSite(AirshipConfigOptions.SITE_EU)
                    setProductionAppKey(resources.getString(R.string.airship_production_app_key))
                    setProductionAppSecret(resources.getString(R.string.airship_production_app_secret))

                } else {
                    setUrlAllowList(getUrlAllowList())
                    setInProduction(false)
                    setSite(AirshipConfigOptions.SITE_EU)
                    setDevelopmentAppKey(resources.getString(R.string.airship_staging_app_key))
                    setDevelopmentAppSecret(resources.getString(R.string.airship_staging_app_secret))

                }
            }
            .apply { DebugPrefs.getPushApiBaseUrl(context)?.let { setDeviceUrl(it) } }
            .setNotificationChannel("com.urbanairship.default")
            .setNotificationIcon(R.drawable.ic_z)
            .setNotificationAccentColor(ContextCompat.getColor(context, R.color.white))
            .build()
    }

    /**
     * A new array is built on each call and used by both branches of the configuration.
     */
    private fun getUrlAllowList() = arrayOf(
        "www.zeit.de",
        "premium.zeit.de/*",
        "meine.zeit.de/*",
        "profile.zeit.de/*",
        "static.zeit.de/*"
    )

    private fun setListener(airship: UAirship) {
        // One AirshipListener instance is registered for token, push and channel events, so all
        // three share its preference handle.
        AirshipListener().also {
            airship.pushManager.addPushTokenListener(it)
            airship.pushManager.addPushListener(it)
            airship.channel.addChannelListener(it)
        }
    }

    /**
     * Button and group IDs name the notification buttons. Action IDs are the names the action
     * classes are registered under in the Airship action registry.
     */
    companion object {
        const val TAG = "CustomAutoPilot"
        //IDs for bookmarks
        const val READING_LIST_GROUP_ID = "readinglist"
        const val ADD_BOOKMARK_BUTTON_ID = "add_to_readinglist"
        const val ADD_BOOKMARK_ACTION_ID = "uuid"
        //IDs for widgets
        const val WIDGET_ACTION_GROUP_ID = "widget_action_group_id"
        const val ADD_WIDGET_BUTTON_ID = "add_widget_button_id"
        const val ADD_WIDGET_ACTION_ID = "id"
        //IDs for audio actions
        const val AUDIO_GROUP_ID = "audio"
        const val PLAY_AUDIO_BUTTON_ID = "play_audio"
        const val PLAY_AUDIO_ACTION_ID = "play_audio_uuid"
        const val ADD_TO_QUEUE_BUTTON_ID = "add_to_queue"
        const val ADD_TO_QUEUE_ACTION_ID = "queue_audio_uuid"
        // Shared preference keys
        const val CHANNEL_ID = "channelId"
        const val DEVICE_TOKEN = "deviceToken"
    }
}
