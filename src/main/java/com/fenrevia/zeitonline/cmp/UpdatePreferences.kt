/*
 * Stores a single version string in a private SharedPreferences file that is opened lazily on
 * first use.
 */
package com.fenrevia.zeitonline.cmp

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UpdatePreferences @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        private const val UPDATE_DETECTOR_SHARED_PREFERENCES = "updateDetector"
        private const val VERSION = "updateDetector:version"
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(UPDATE_DETECTOR_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    var version
        get() = sharedPreferences.getString(VERSION, null)
        set(value) {
            // Null is ignored, so this setter cannot clear a stored version, and commit writes
            // synchronously.
            if (value != null) {
                sharedPreferences.edit().putString(VERSION, value).commit()
            }
        }
}
