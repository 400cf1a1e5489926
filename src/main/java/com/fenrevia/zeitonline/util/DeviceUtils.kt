/*
 * Answers static device questions through the application instance: whether system RAM use has
 * reached a percentage threshold, and which color-scheme name to report for the user.
 * getUserColorScheme prefers an explicit theme stored in "theme-mode-settings" and otherwise reads
 * the night-mode bits of the current configuration.
 */
package com.fenrevia.zeitonline.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import com.fenrevia.zeitonline.ZeitApplication
import timber.log.Timber

class DeviceUtils {
    companion object {
        private const val MEMORY_CONSUMPTION_THRESHOLD_IN_PERCENT = 99

        fun hasReachedMemoryThreshold(): Boolean {
            return try {
                val memoryInfo = ActivityManager.MemoryInfo().also {
                    (ZeitApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .getMemoryInfo(it)
                }
                // Integer division truncates: with total 8000 and available 60, the result is
                // 794000 / 8000 = 99, which is true; with 100 available it is 98, which is false.
                // A zero total throws, and the exception is caught as false.
                val consumedMemory = memoryInfo.totalMem - memoryInfo.availMem

                (consumedMemory * 100 / memoryInfo.totalMem) >= MEMORY_CONSUMPTION_THRESHOLD_IN_PERCENT
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }

        fun getUserColorScheme(context: Context): String {
            val sharedPreferences =
                context.getSharedPreferences("theme-mode-settings", Context.MODE_PRIVATE)
            val todayNormalStr = "default-light"
            val todayNightStr = "default-dark"
            val light = "light"
            val dark = "dark"
            val unknown = "unknown"
            // an unknown user theme falls back to the system night mode
            val themeMode = if (sharedPreferences.getBoolean("is-default", true)) {
                null
            } else {
                sharedPreferences.getString("theme-mode", "")
            }
            return when (themeMode) {
                "light" -> light
                "dark" -> dark
                else -> {
                    val currentNight =
                        ZeitApplication.instance.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (currentNight) {
                        Configuration.UI_MODE_NIGHT_NO -> todayNormalStr
                        Configuration.UI_MODE_NIGHT_YES -> todayNightStr
                        else -> unknown
                    }
                }
            }
        }
    }
}
