/*
 * Keeps each Most Read widget's GenericNewsWidgetState as one JSON string inside a Preferences
 * DataStore and hands Glance a typed DataStore over it. getDataStore standardizes the file key
 * through WidgetHelper, takes the preferences store for that key from a shared cache, and wraps it
 * in an adapter. The adapter's data flow decodes the JSON, and its updateData decodes, transforms
 * and re-encodes the state inside a single edit. getLocation builds the same file name as the
 * cached store, so both refer to one file. Decoding failures yield a default state instead of an
 * error.
 */
package com.fenrevia.zeitonline.widgets.mostread

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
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

object MostReadNewsWidgetStateDefinition : GlanceStateDefinition<GenericNewsWidgetState> {

    /**
     * Prefix of every state file name, so a standardized key k is stored in the preferences file
     * "mostReadWidget_k".
     */
    private const val BASE_NAME = "mostReadWidget"

    /**
     * The whole state is stored under this one key. A different key string would find nothing
     * stored and would read as the default state.
     */
    private val WIDGET_STATE_JSON_KEY = stringPreferencesKey("most_read_widget_state_json_v1")

    /**
     * Caches one preferences DataStore per standardized key, because DataStore allows only one
     * active instance per file. Repeated getDataStore calls for the same widget therefore share a
     * store.
     */
    private object DataStoreHolder {
        private val instanceCache = mutableMapOf<String, DataStore<Preferences>>()

        fun getPrefsStore(context: Context, fileKey: String): DataStore<Preferences> =
            synchronized(this) {
                instanceCache.getOrPut(fileKey) {
                    Timber.d("Creating new DataStore with fileKey='$fileKey'")
                    // The lambda captures the context of the first caller for this key, and the
                    // cached store keeps it.
                    PreferenceDataStoreFactory.create(
                        produceFile = { context.preferencesDataStoreFile("${BASE_NAME}_$fileKey") }
                    )
                }
            }
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<GenericNewsWidgetState> {
        Timber.d("getDataStore called with fileKey='$fileKey'")
        // Ensure consistent fileKey format
        val standardizedKey = WidgetHelper.standardizeFileKey(fileKey)
        val prefsStore = DataStoreHolder.getPrefsStore(context, standardizedKey)

        // A new adapter is built on each call, but it only wraps the cached prefsStore and holds
        // no state of its own.
        return object : DataStore<GenericNewsWidgetState> {
            override val data: Flow<GenericNewsWidgetState>
                get() = prefsStore.data
                    .map { preferences ->
                        preferences[WIDGET_STATE_JSON_KEY]?.let { jsonString ->
                            try {
                                // Decoding runs again for every preferences emission, including
                                // emissions caused by changes to other keys in the same file.
                                val state = Json.decodeFromString<GenericNewsWidgetState>(jsonString)
                                Timber.d("Widget state loaded from preferences: ${state.articles.size} articles, isLoading=${state.isLoading}")
                                state
                            } catch (e: SerializationException) {
                                Timber.e(e, "Error decoding widget state")
                                // Malformed JSON becomes a default state, so observers never see
                                // this exception.
                                GenericNewsWidgetState()
                            }
                        } ?: run {
                            Timber.d("No widget state found in preferences, returning default state")
                            GenericNewsWidgetState()
                        }
                    }
                    .catch { e ->
                        Timber.e(e, "Error in widget state flow")
                        // Any other upstream failure emits one default state, after which the flow
                        // completes.
                        emit(GenericNewsWidgetState())
                    }

            // Reading, transforming and writing all happen inside one edit. Concurrent updates are
            // applied one after another, and each sees the previous result.
            override suspend fun updateData(transform: suspend (t: GenericNewsWidgetState) -> GenericNewsWidgetState): GenericNewsWidgetState {
                // The initial value only satisfies the compiler. It is replaced inside edit before
                // being returned.
                var newState = GenericNewsWidgetState()
                prefsStore.edit { preferences ->
                    val currentStateJson = preferences[WIDGET_STATE_JSON_KEY]
                    val currentState = currentStateJson?.let {
                        try { Json.decodeFromString<GenericNewsWidgetState>(it) }
                        catch (e: Exception) { Timber.e(e, "Error decoding current state"); GenericNewsWidgetState() }
                    } ?: GenericNewsWidgetState()

                    newState = transform(currentState)
                    Timber.d("Transforming widget state: old=${currentState.articles.size} articles, new=${newState.articles.size} articles, isLoading=${newState.isLoading}")

                    // Encoding happens outside any try block, so a serialization failure here
                    // aborts the edit and reaches the caller.
                    val newStateJson = Json.encodeToString(newState)
                    preferences[WIDGET_STATE_JSON_KEY] = newStateJson
                    Timber.d("Widget state saved to preferences: ${newState.articles.size} articles, isLoading=${newState.isLoading}")
                }
                return newState
            }
        }
    }

    /**
     * Must produce the same "mostReadWidget_<standardizedKey>" name as getPrefsStore, or Glance
     * would look at a file the store never writes.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        // Ensure consistent fileKey format
        val standardizedKey = WidgetHelper.standardizeFileKey(fileKey)
        val file = context.applicationContext.preferencesDataStoreFile("${BASE_NAME}_$standardizedKey")
        Timber.d("getLocation called with fileKey='$fileKey', returning path='${file.absolutePath}'")
        return file
    }
}
