package com.fenrevia.zeitonline.ui.components.audioplayer

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Remembers the last playback position of each audio, keyed by its audio link, in the private
 * "audioPositions" preferences. Positions are milliseconds. The file is opened on first use, so
 * creating the store does no I/O.
 */
class AudioPositionStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun savePosition(audioLink: String?, positionMs: Long) {
        if (audioLink.isNullOrEmpty()) return
        preferences.edit { putLong(audioLink, positionMs.coerceAtLeast(0L)) }
    }

    /**
     * Null when the audio was never played.
     */
    fun getPosition(audioLink: String?): Long? {
        if (audioLink.isNullOrEmpty() || !preferences.contains(audioLink)) return null
        return preferences.getLong(audioLink, 0L)
    }

    fun removePosition(audioLink: String?) {
        if (audioLink.isNullOrEmpty()) return
        preferences.edit { remove(audioLink) }
    }

    companion object {
        private const val PREFERENCES_NAME = "audioPositions"
    }
}
