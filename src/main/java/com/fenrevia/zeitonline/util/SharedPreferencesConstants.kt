/*
 * Names of separate shared-preference files. Renaming one would leave the values already stored
 * under the old file name unread.
 */
package com.fenrevia.zeitonline.util

class SharedPreferencesConstants {
    companion object {
        const val WIDGET_PREFERENCES = "widget_preferences"
        const val AIRSHIP_PREFERENCES = "airship_preferences"
        const val INSTALLATION_SOURCE_PREFERENCES = "installation_preferences"
        const val MAIN_SHARED_PREFERENCES = "mainSharedPreferences"
        const val AUDIO_PLAYER_PREFERENCES = "audioPlayerPreferences"
    }
}
