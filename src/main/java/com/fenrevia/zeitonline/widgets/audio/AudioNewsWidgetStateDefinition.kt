/*
 * Keeps the audio widget's Glance state as one JSON string in a preferences DataStore, with a
 * separate file for each standardized widget key. getDataStore looks up or creates the preferences
 * store for that key and wraps it in a DataStore adapter. The adapter decodes the JSON on each
 * read and runs decode, transform and encode inside a single edit on each write. getLocation
 * builds the same file name, so Glance and the adapter point at the same file. Any decode failure
 * yields a default GenericNewsWidgetState instead of an error.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.File

object AudioNewsWidgetStateDefinition : GlanceStateDefinition<GenericNewsWidgetState> {
    /**
     * The file name is this prefix, an underscore, then the standardized key, for example
     * "audioWidget_" plus the key; getPrefsStore and getLocation must build it the same way.
     */
    private const val BASE_NAME = "audioWidget"

    // The whole widget state is stored as a single JSON string in a preferences DataStore.
    private val WIDGET_STATE_JSON_KEY = stringPreferencesKey("audio_widget_state_json_v1")

    private object DataStoreHolder {
        // Holds one store per standardized key for the life of the process, because DataStore
        // rejects two active instances for the same file.
        private val instanceCache = mutableMapOf<String, DataStore<Preferences>>()
        fun getPrefsStore(
            context: Context,
            fileKey: String
        ): DataStore<Preferences> {
            // Locking makes the lookup and the creation one step, so two concurrent first calls
            // cannot both create a store.
            synchronized(this) {
                return instanceCache.getOrPut(fileKey) {
                    Timber.d("Creating new DataStore with fileKey='$fileKey'")
                    // Only the first caller's context is captured here; later calls with the same
                    // key reuse this store and ignore their own context.
                    PreferenceDataStoreFactory.create(
                        produceFile = { context.preferencesDataStoreFile("${BASE_NAME}_$fileKey") }
                    )
                }
            }
        }
    }

    override suspend fun getDataStore(
        context: Context,
        fileKey: String
    ): DataStore<GenericNewsWidgetState> {
        Timber.d("getDataStore called with fileKey='$fileKey'")
        // The key is standardized before the cache lookup so that it matches the file name
        // getLocation returns.
        val standardizedKey = WidgetHelper.standardizeFileKey(fileKey)
        val prefsStore = DataStoreHolder.getPrefsStore(context, standardizedKey)
        return object : DataStore<GenericNewsWidgetState> {
            // Every access builds a new mapped flow, and every preferences emission is decoded
            // again.
            override val data: Flow<GenericNewsWidgetState>
                get() = prefsStore.data
                    .map { preferences ->
                        val jsonString = preferences[WIDGET_STATE_JSON_KEY]
                        if (jsonString != null) {
                            try {
                                val state =
                                    Json.decodeFromString<GenericNewsWidgetState>(jsonString)
                                Timber.d("AudioWidget state loaded: ${state.articles.size} items, isLoading=${state.isLoading}")
                                state
                            } catch (e: SerializationException) {
                                Timber.e(e, "Error decoding audio widget state")
                                GenericNewsWidgetState()
                            }
                        } else {
                            Timber.d("No audio widget state found, returning default")
                            GenericNewsWidgetState()
                        }
                    }.catch { throwable ->
                        Timber.e(throwable, "Error in audio widget state flow")
                        // After this default is emitted the upstream has ended, so this flow sends
                        // no further updates.
                        emit(GenericNewsWidgetState())
                    }

            // The read and the write run inside one edit. Unreadable or missing JSON reaches
            // transform as a default state, and the result then overwrites the stored value.
            override suspend fun updateData(transform: suspend (t: GenericNewsWidgetState) -> GenericNewsWidgetState): GenericNewsWidgetState {
                // lateinit is needed because the value is set inside the edit lambda, which has
                // finished by the time edit returns.
                lateinit var newState: GenericNewsWidgetState
                prefsStore.edit { preferences ->
                    val currentJson = preferences[WIDGET_STATE_JSON_KEY]
                    val currentState = if (currentJson != null) {
                        try {
                            Json.decodeFromString<GenericNewsWidgetState>(currentJson)
                        } catch (e: Exception) {
                            Timber.e(e, "Error decoding current audio state")
                            GenericNewsWidgetState()
                        }
                    } else {
                        GenericNewsWidgetState()
                    }
                    // If transform throws, the edit is dropped, the stored JSON stays as it was,
                    // and the exception reaches the caller.
                    newState = transform(currentState)
                    Timber.d("Transforming audio widget state: old=${currentState.articles.size}, new=${newState.articles.size}, isLoading=${newState.isLoading}")
                    val newJson = Json.encodeToString(newState)
                    preferences[WIDGET_STATE_JSON_KEY] = newJson
                    Timber.d("AudioWidget state saved: ${newState.articles.size} items, isLoading=${newState.isLoading}")
                }
                // Returns exactly the state that was encoded and stored.
                return newState
            }
        }
    }

    /**
     * Names the file the prefs store writes, made by preferencesDataStoreFile for the same base
     * name and key.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        // Uses applicationContext, while the store uses the caller's context; both resolve to the
        // same files directory.
        val file = context.applicationContext.preferencesDataStoreFile("${BASE_NAME}_${WidgetHelper.standardizeFileKey(fileKey)}")
        Timber.d("getLocation called with fileKey='$fileKey', returning path='${file.absolutePath}'")
        return file
    }
}
