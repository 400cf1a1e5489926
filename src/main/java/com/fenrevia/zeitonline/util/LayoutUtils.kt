/*
 * Keeps a user font scale in one private preferences file and key. Reads and writes go through
 * getFontScale and setFontScale, and the scale is then applied to a context's configuration or
 * shown as a percentage label. Also maps dark-strategy names to the WebView constants.
 */
package com.fenrevia.zeitonline.util

import android.content.Context
import androidx.webkit.WebSettingsCompat
import com.fenrevia.zeitonline.ZeitApplication
import timber.log.Timber

class LayoutUtils {
    companion object {

        private const val SCALE_THRESHOLD = 1

        /**
         * Any unknown or misspelled name falls back to the same value as the first case.
         */
        fun getDarkModeStrategy(androidDarkStrategy: String): Int {
            return when (androidDarkStrategy) {
                "DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING" -> WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                "DARK_STRATEGY_USER_AGENT_DARKENING_ONLY" -> WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY
                "DARK_STRATEGY_WEB_THEME_DARKENING_ONLY" -> WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                else -> WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
            }
        }

        /**
         * Returns 1.0 until setFontScale has stored a value.
         */
        fun getFontScale() =
            ZeitApplication.instance
                .getSharedPreferences(
                    "font-size-theme-prefs",
                    Context.MODE_PRIVATE
                )
                .getFloat("font-size-scaling-value", 1.0f)

        /**
         * Truncates rather than rounds, so 1.25 gives "125%" and 0.999 gives "99%". On an
         * exception it logs the error and returns an empty label.
         */
        fun getFontScaleInPercentage() = try{
            "${(getFontScale()*100).toInt()}%"
        }
        catch (e: Exception){
            Timber.e(e)
            ""
        }

        fun setFontScale(scaleValue: Float) {
            ZeitApplication.instance.getSharedPreferences("font-size-theme-prefs", Context.MODE_PRIVATE)
                .edit()
                .putFloat("font-size-scaling-value", scaleValue)
                .apply()
        }

        fun adjustFontScale(oldContext: Context): Context {
            val configuration = oldContext.resources.configuration
            configuration.fontScale = getFontScale()
            return oldContext.createConfigurationContext(configuration)
        }

        /**
         * True only below 1, so 0.85 is true and the default 1.0 is false.
         */
        fun shouldManuallyHandleThreshold() = getFontScale() < SCALE_THRESHOLD
    }
}
