/*
 * Stores the Airship channel ID and push token in the "airship_preferences" shared preferences,
 * using the key constants from CustomAutoPilot. A single instance receives token, channel and push
 * callbacks. When a channel is created, it also dispatches a ready event straight away. Each
 * incoming push is checked for a load-test flag. If the flag is set, the URL is stored and passed
 * to the application's silent push helper.
 */
package com.fenrevia.zeitonline.push

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.push.CustomAutoPilot.Companion.CHANNEL_ID
import com.fenrevia.zeitonline.push.CustomAutoPilot.Companion.DEVICE_TOKEN
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener
import timber.log.Timber

/**
 * A class that listens for token updates, channel creation events, and message events.
 */
class AirshipListener : PushTokenListener, AirshipChannelListener, PushListener {

    companion object {
        const val LOAD_TEST = "loadtest"
        const val LOAD_TEST_URL = "url"
        const val TRIGGER_LOAD_TEST = "trigger_load_test"
        const val SILENT_PUSH_URL = "silent_push_url"
    }

    /**
     * CustomAutoPilot.saveChannelIdAndToken opens the same preference file, so both classes read
     * and write the same channel and token entries.
     */
    private val sharedPrefs: SharedPreferences =
        UAirship.getApplicationContext().getSharedPreferences("airship_preferences", MODE_PRIVATE)

    /**
     * Saves the channel ID as creation callback.
     */
    override fun onChannelCreated(channelId: String) {
        sharedPrefs.edit { putString(CHANNEL_ID, channelId) }
        // This runs right after the ID is saved, with default event arguments, unlike the 5-second
        // delayed event sent from CustomAutoPilot.
        PushViewModel.PushEventListener.dispatch(
            PushEvent.OnAirshipReady()
        )
    }

    /**
     * Saves the push token as token updated callback.
     */
    override fun onPushTokenUpdated(token: String) {
        sharedPrefs.edit { putString(DEVICE_TOKEN, token) }
    }

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        val action = message.getExtra(LOAD_TEST)
        try {
            // String?.toBoolean() is true only for "true" in any letter case, so a missing extra
            // (null) or any other value skips the load test.
            if (action.toBoolean()) {
                val url = message.getExtra(LOAD_TEST_URL)
                // Committing synchronously puts the flag and URL on disk before initTest runs. A
                // null URL passed to putString removes that key instead.
                sharedPrefs.edit(commit = true) { putBoolean(TRIGGER_LOAD_TEST, true).putString(SILENT_PUSH_URL, url) }
                ZeitApplication.instance.silentPushHelper.initTest(url)
            }
        } catch (e: Exception) {
            // Any exception from the write or from initTest is logged and swallowed, so the push
            // callback never throws.
            Timber.e(e)
        }
    }

}
