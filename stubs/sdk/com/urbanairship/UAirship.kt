// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.actions.ActionRegistry
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contact.Contact
import com.urbanairship.push.PushManager

/**
 * The process-wide SDK instance. It exists only after [Autopilot.automaticTakeOff].
 */
class UAirship private constructor(
    private val application: Application,
    val airshipConfigOptions: AirshipConfigOptions,
) {
    private val preferences = application.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    val pushManager = PushManager(application, preferences)
    val channel = AirshipChannel(preferences, airshipConfigOptions.deviceUrl)
    val contact = Contact(preferences)
    val actionRegistry = ActionRegistry()
    val analytics = Analytics()

    companion object {
        /**
         * Everything the stand-in stores (channel id, tags, opt-in, token, contact) lives in this
         * file.
         */
        internal const val PREFERENCES_FILE = "com.urbanairship.standin"

        @Volatile
        private var instance: UAirship? = null

        /**
         * Throws when called before take-off.
         */
        @JvmStatic
        fun shared(): UAirship = instance
            ?: throw IllegalStateException("Autopilot.automaticTakeOff must run before UAirship.shared()")

        @JvmStatic
        fun getApplicationContext(): Context = shared().application

        internal fun isFlyingWith(application: Application): Boolean =
            instance?.application === application

        internal fun takeOff(application: Application, options: AirshipConfigOptions): UAirship =
            UAirship(application, options).also { instance = it }
    }
}
