// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/**
 * The app subclasses this and names the subclass in the manifest meta-data
 * [AUTOPILOT_MANIFEST_KEY]. [automaticTakeOff] creates it through its no-argument constructor.
 */
open class Autopilot {

    /**
     * Called once the [UAirship] singleton exists, before any channel is created, so listeners
     * registered here also hear about the first channel.
     */
    open fun onAirshipReady(airship: UAirship) {}

    /**
     * Returns the options to take off with. Null means the defaults of an empty
     * [AirshipConfigOptions.Builder].
     */
    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    companion object {
        private const val TAG = "Autopilot"
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /**
         * Reads the autopilot class from the manifest, builds the config and the [UAirship]
         * singleton, then calls [onAirshipReady]. A second call with the same application does
         * nothing; a new application instance (a new process, or a new test) takes off again.
         */
        @JvmStatic
        fun automaticTakeOff(application: Application) {
            if (UAirship.isFlyingWith(application)) return

            val className = readAutopilotClassName(application)
            if (className.isNullOrEmpty()) {
                Log.w(TAG, "No $AUTOPILOT_MANIFEST_KEY meta-data, take-off skipped")
                return
            }

            val autopilot = try {
                Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            } catch (e: Exception) {
                Log.e(TAG, "Unable to create autopilot $className", e)
                return
            }

            val options = autopilot.createAirshipConfigOptions(application)
                ?: AirshipConfigOptions.Builder().build()
            val airship = UAirship.takeOff(application, options)
            autopilot.onAirshipReady(airship)
            airship.channel.createIfMissing()
        }

        private fun readAutopilotClassName(context: Context): String? = try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
                ?.getString(AUTOPILOT_MANIFEST_KEY)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
