/*
 * Keeps one GenericNewsWidgetState per widget file key as a JSON string inside a Preferences
 * DataStore, and exposes it to Glance as a typed DataStore. getDataStore standardizes the key with
 * WidgetHelper, gets a cached Preferences store from DataStoreHolder, and wraps it in an adapter.
 * The adapter's data flow decodes the JSON, and its updateData decodes, transforms and re-encodes
 * inside a single edit. getLocation builds the same "headlinesWidget_<key>" file name that the
 * holder's produceFile uses, so the two must stay in step. Missing or unreadable JSON yields a
 * default state instead of an error.
 */
package com.fenrevia.zeitonline.widgets.headlines

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.state.GlanceStateDefinition
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetHelper
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * State Definition for the Headlines Widget.
 *
 * Uses shared GenericNewsWidgetState and generic widget helpers.
 * Stores the widget state as JSON in Preferences DataStore.
 */
object HeadlinesWidgetStateDefinition : GlanceStateDefinition<GenericNewsWidgetState> {
    /**
     * Prefix of every store file name, so a standardized key k maps to the DataStore file
     * "headlinesWidget_k.preferences_pb".
     */
    private const val BASE_NAME = "headlinesWidget"
    /**
     * The whole state is stored under this one key, so renaming the key string makes stored JSON
     * unreachable and readers fall back to the default state.
     */
    private val WIDGET_STATE_JSON_KEY = stringPreferencesKey("headlines_widget_state_json_v1")

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<GenericNewsWidgetState> {
        Timber.d("getDataStore called with fileKey='$fileKey'")

        // Standardizing before the cache lookup keeps the cache key and the file name identical to
        // what getLocation computes for the same raw key.
        val standardizedKey = WidgetHelper.standardizeFileKey(fileKey)

        // Get/create the underlying Preferences DataStore once per process
        val prefsDataStore = DataStoreHolder.getPrefsStore(context, standardizedKey)

        // Each call returns a new adapter, but every adapter delegates to the cached store for its
        // key, so they share stored data and edit serialization.
        return object : DataStore<GenericNewsWidgetState> {
            // The getter builds a new mapped flow on each access; every emission of the underlying
            // preferences is decoded again.
            override val data: Flow<GenericNewsWidgetState>
                get() = prefsDataStore.data
                    .map { preferences ->
                        val jsonString = preferences[WIDGET_STATE_JSON_KEY]
                        // A null value means nothing has been saved yet for this key, such as
                        // before the first update.
                        if (jsonString != null) {
                            try {
                                val state = Json.decodeFromString<GenericNewsWidgetState>(jsonString)
                                Timber.d("HeadlinesWidget state loaded from preferences: ${state.articles.size} articles, isLoading=${state.isLoading}")
                                state
                            } catch (e: SerializationException) {
                                Timber.e(e, "Error decoding HeadlinesWidget state")
                                GenericNewsWidgetState()
                            }
                        } else {
                            Timber.d("No HeadlinesWidget state found in preferences, returning default state")
                            GenericNewsWidgetState()
                        }
                    }
                    .catch {
                        Timber.e(it, "Error in HeadlinesWidget state flow")
                        emit(GenericNewsWidgetState())
                    }

            override suspend fun updateData(transform: suspend (GenericNewsWidgetState) -> GenericNewsWidgetState): GenericNewsWidgetState {
                // Assigned inside the edit block and read only after edit returns, which is why
                // lateinit is used instead of a nullable local.
                lateinit var newState: GenericNewsWidgetState
                // edit commits only if the block finishes; if transform throws, nothing is written
                // and the exception propagates, so the return below is not reached.
                prefsDataStore.edit { prefs ->
                    val currentJson = prefs[WIDGET_STATE_JSON_KEY]
                    val currentState = if (currentJson != null) {
                        try {
                            Json.decodeFromString<GenericNewsWidgetState>(currentJson)
                        } catch (e: Exception) {
                            Timber.e(e, "Error decoding current HeadlinesWidget state")
                            GenericNewsWidgetState()
                        }
                    } else {
                        GenericNewsWidgetState()
                    }

                    newState = transform(currentState)
                    Timber.d("Transforming HeadlinesWidget state: old=${currentState.articles.size} articles, new=${newState.articles.size} articles, isLoading=${newState.isLoading}")

                    // Read, transform and write all run inside one edit, so concurrent updates are serialized.
                    val jsonString = Json.encodeToString(newState)
                    prefs[WIDGET_STATE_JSON_KEY] = jsonString
                    Timber.d("HeadlinesWidget state saved to preferences: ${newState.articles.size} articles, isLoading=${newState.isLoading}")
                }

                // Returns the exact state that was encoded and written in the edit above.
                return newState
            }
        }
    }

    override fun getLocation(context: Context, fileKey: String): File {
        val standardizedKey = WidgetHelper.standardizeFileKey(fileKey)
        // The file the holder writes through preferencesDataStoreFile.
        val file = context.applicationContext.preferencesDataStoreFile("${BASE_NAME}_${standardizedKey}")
        Timber.d("getLocation called with fileKey='$fileKey', returning path='${file.absolutePath}'")
        return file
    }

    /**
     * Internal holder that ensures a single Preferences DataStore instance per fileKey,
     * centralizing creation behind a synchronized cache.
     */
    private object DataStoreHolder {
        /**
         * Entries are never removed, so each standardized key keeps one store for the process
         * lifetime; DataStore forbids two active instances on the same file.
         */
        private val instanceCache = mutableMapOf<String, DataStore<Preferences>>()

        fun getPrefsStore(context: Context, fileKey: String): DataStore<Preferences> {
            // Locking makes concurrent first calls for a key create only one store.
            synchronized(this) {
                return instanceCache.getOrPut(fileKey) {
                    Timber.d("Creating new DataStore with fileKey='$fileKey'")
                    // produceFile captures the context of the first caller for this key.
                    PreferenceDataStoreFactory.create(
                        produceFile = { context.preferencesDataStoreFile("${BASE_NAME}_${fileKey}") }
                    )
                }
            }
        }
    }
}
