/*
 * Detects the first run after the installed version code changes and then asks the home screen to
 * reload user settings. refreshUserIfUpdated is the only public entry point. It compares the
 * "last_version" value stored in the "app_prefs" preferences with the current version code and
 * saves the new code right away, so a second call in the same version returns false. On a change
 * it dispatches HomeEvent.RefreshUserSettings and sets an "acknowledged_update" flag.
 */
package com.fenrevia.zeitonline.util

import android.content.Context
import android.content.pm.PackageManager
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent

class AppUpdateChecker(private val context: Context) {

    // Checks if the app has been updated by comparing the last known version code with the current one.
    private fun hasAppUpdated(): Boolean {
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // The -1 default makes a first launch count as an update; for example, stored 41 and
        // current 42 stores 42 and returns true.
        val lastVersionCode = prefs.getInt("last_version", -1)
        val currentVersionCode = getCurrentAppVersion()

        return if (lastVersionCode != currentVersionCode) {
            prefs.edit().putInt("last_version", currentVersionCode).apply()
            true
        } else {
            false
        }
    }

    private fun getCurrentAppVersion(): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A lookup failure also yields -1, which equals the default, so with nothing stored no
            // update is reported.
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    private fun acknowledgeUpdate() {
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        prefs.edit()
            .putBoolean("acknowledged_update", true)
            .apply()
    }

    fun refreshUserIfUpdated() {
        if (hasAppUpdated()) {
            refreshUserData()
            acknowledgeUpdate()
        }
    }

    private fun refreshUserData() {
        HomeEventListener.dispatch(HomeEvent.RefreshUserSettings)
    }
}
