/*
 * Turns one preference key into a Flow or StateFlow that emits again whenever that key changes.
 * The type of the default value picks which getter reads it.
 */
package com.fenrevia.zeitonline.util

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/// Helper functions

fun <T> SharedPreferences.getPreferenceFlow(key: String, defaultValue: T): Flow<T> =
    callbackFlow {
        // The listener fires for every key in the file, so the key check filters to the watched
        // key. The new value is re-read, not taken from the callback.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                val newValue = readValue(this@getPreferenceFlow, key, defaultValue)
                trySend(newValue)
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        // Reading after registering means a change made in between is not missed.
        trySend(readValue(this@getPreferenceFlow, key, defaultValue)) // Initial value
        // Unregisters when the collector cancels, so the preferences no longer hold the listener.
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }

/**
 * The initial value is read right away, so value is correct before the lazily started collection
 * begins.
 */
fun <T> SharedPreferences.getPreferenceStateFlow(
    key: String,
    defaultValue: T,
    scope: CoroutineScope
): StateFlow<T> = getPreferenceFlow(key, defaultValue).stateIn(
    scope,
    SharingStarted.Lazily,
    readValue(this, key, defaultValue)
)

@Suppress("UNCHECKED_CAST")
private fun <T> readValue(preferences: SharedPreferences, key: String, defaultValue: T): T {
    // For example, a default of 5L reads with getLong. A null default or any other type gives
    // null, cast to T.
    return when (defaultValue) {
        is Boolean -> preferences.getBoolean(key, defaultValue) as? T
        is Float -> preferences.getFloat(key, defaultValue) as? T
        is Int -> preferences.getInt(key, defaultValue) as? T
        is Long -> preferences.getLong(key, defaultValue) as? T
        is String -> preferences.getString(key, defaultValue) as? T
        is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>) as? T
        else -> null
    } as T
}
