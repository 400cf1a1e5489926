/*
 * Keeps a Glance widget's news state as one JSON string inside a Preferences DataStore, with one
 * file for each standardized file key. getDataStore standardizes the key, gets or creates the
 * cached preferences store through DataStoreHolder, and wraps it in a DataStore of
 * GenericNewsWidgetState. In that wrapper, reads decode the JSON, while updateData decodes,
 * transforms, re-encodes and writes it inside one edit. A missing or undecodable JSON string turns
 * into a default GenericNewsWidgetState. getLocation builds the file name from the same
 * standardized key, so the state and the reported location share one name.
 */
package com.fenrevia.zeitonline.widgets.recommended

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
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * StateDefinition for the Recommendations News Widget.
 */
object RecommendedNewsWidgetStateDefinition : GlanceStateDefinition<GenericNewsWidgetState> {

    /**
     * All widget state is stored under this single key. If the key name changes, existing stored
     * JSON is no longer found, and reads fall back to the default state.
     */
    private val WIDGET_STATE_JSON_KEY = stringPreferencesKey("recommended_news_widget_state_json_v1")
    /**
     * Prefixed to the standardized key to form the file name, so a standardized key k gives
     * recommendedNewsWidget_k.
     */
    private const val BASE_NAME = "recommendedNewsWidget"
    private const val TAG = "RecommendedNewsWidgetStateDefinition"

    /**
     * Caches one preferences DataStore per standardized key, because DataStore expects a single
     * active instance per file within a process.
     */
    private object DataStoreHolder {
        private val instanceCache = mutableMapOf<String, DataStore<Preferences>>()

        fun getPrefsStore(context: Context, fileKey: String): DataStore<Preferences> {
            // The lock stops two concurrent first calls for the same key from each creating a
            // store for one file.
            synchronized(this) {
                return instanceCache.getOrPut(fileKey) {
                    Timber.d("[$TAG] Creating new DataStore with fileKey='$fileKey'")
                    // produceFile captures the context passed on the first call for this key, and
                    // later calls reuse that cached store.
                    PreferenceDataStoreFactory.create(
                        produceFile = { context.preferencesDataStoreFile("${BASE_NAME}_$fileKey") }
                    )
                }
            }
        }
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<GenericNewsWidgetState> {
        Timber.d("[$TAG] getDataStore called with fileKey='$fileKey'")
        // getLocation runs the key through the same standardizeFileKey, so the store and the
        // reported file use the same name.
        val standardizedFileKey = WidgetHelper.standardizeFileKey(fileKey)
        Timber.d("[$TAG] Standardized fileKey: '$standardizedFileKey'")
        val prefsDataStore = DataStoreHolder.getPrefsStore(context, standardizedFileKey)

        return object : DataStore<GenericNewsWidgetState> {
            // Each preferences emission is mapped to a decoded state. Only a
            // SerializationException is handled inside the map, and any other failure reaches the
            // catch below.
            override val data: Flow<GenericNewsWidgetState> = prefsDataStore.data
                .map { prefs ->
                    Timber.d("[$TAG] Reading state from preferences for key '$standardizedFileKey'")
                    // A missing key skips this block, and the run branch below returns the default
                    // state.
                    val currentState = prefs[WIDGET_STATE_JSON_KEY]?.let {
                        Timber.d("[$TAG] Found existing state JSON (length: ${it.length}): ${it.take(200)}...")
                        try {
                            val decodedState = Json.decodeFromString<GenericNewsWidgetState>(it)
                            Timber.d("[$TAG] Successfully decoded state - articles: ${decodedState.articles.size}, isLoading: ${decodedState.isLoading}, lastUpdate: ${decodedState.lastUpdatedTimestamp}")
                            if (decodedState.articles.isNotEmpty()) {
                                Timber.d("[$TAG] First article: '${decodedState.articles.first().title}'")
                            }
                            decodedState
                        } catch (e: SerializationException) {
                            Timber.e(e, "[$TAG] Error decoding RecommendedNewsWidget state from JSON: $it")
                            GenericNewsWidgetState()
                        }
                    } ?: run {
                        Timber.d("[$TAG] No existing state found, returning default empty state")
                        GenericNewsWidgetState()
                    }
                    currentState
                }
                .catch { e ->
                    Timber.e(e, "[$TAG] Error in RecommendedNewsWidget state flow for key '$standardizedFileKey'")
                    // After this default is emitted, the flow completes, because its upstream has
                    // already failed.
                    emit(GenericNewsWidgetState())
                }

            override suspend fun updateData(transform: suspend (GenericNewsWidgetState) -> GenericNewsWidgetState): GenericNewsWidgetState {
                Timber.d("[$TAG] updateData called for key '$standardizedFileKey'")
                val startTime = System.currentTimeMillis()
                
                return try {
                    // Decodes the stored JSON and applies the transform inside a single edit, so
                    // concurrent updates are applied one after another.
                    lateinit var newState: GenericNewsWidgetState
                    // edit runs the whole read, transform and write as one serialized update.
                    // newState is assigned inside the block, and it is returned only after edit
                    // completes normally.
                    prefsDataStore.edit { currentPrefs ->
                        val currentStateJson = currentPrefs[WIDGET_STATE_JSON_KEY]
                    
                        // This read uses the preferences passed to edit, not the data flow, so the
                        // transform sees the latest committed value.
                        val currentState = currentStateJson?.let {
                            Timber.d("[$TAG] Found current state JSON (length: ${it.length})")
                            try {
                                Json.decodeFromString<GenericNewsWidgetState>(it).also { decoded ->
                                    Timber.d("[$TAG] Current state - articles: ${decoded.articles.size}, isLoading: ${decoded.isLoading}")
                                }
                            } catch (e: Exception) {
                                Timber.e(e, "[$TAG] Error decoding current RecommendedNewsWidget state: $it")
                                GenericNewsWidgetState()
                            }
                        } ?: run {
                            Timber.d("[$TAG] No current state found, using default")
                            GenericNewsWidgetState()
                        }
                    
                        Timber.d("[$TAG] Applying transform to current state")
                        // If the transform throws, edit writes nothing, and the exception reaches
                        // the outer catch.
                        newState = transform(currentState)
                        Timber.d("[$TAG] Transform result - articles: ${newState.articles.size}, isLoading: ${newState.isLoading}, lastUpdate: ${newState.lastUpdatedTimestamp}")
                        if (newState.articles.isNotEmpty()) {
                            Timber.d("[$TAG] First article in new state: '${newState.articles.first().title}'")
                        }
                    
                        Timber.d("[$TAG] Encoding new state to JSON")
                        val newStateJson = Json.encodeToString(newState)
                        Timber.d("[$TAG] New JSON length: ${newStateJson.length}")
                    
                        Timber.d("[$TAG] Saving new state to preferences")
                        // The whole encoded state replaces the previous JSON string, with no merge
                        // of fields.
                        currentPrefs[WIDGET_STATE_JSON_KEY] = newStateJson
                        Timber.d("[$TAG] State saved to preferences successfully")
                    }
                    
                    val endTime = System.currentTimeMillis()
                    Timber.d("[$TAG] updateData completed in ${endTime - startTime}ms")
                    newState
                } catch (e: Exception) {
                    val endTime = System.currentTimeMillis()
                    Timber.e(e, "[$TAG] Error in updateData after ${endTime - startTime}ms: ${e.message}")
                    throw e
                }
            }
        }
    }

    override fun getLocation(context: Context, fileKey: String): File {
        val standardizedFileKey = WidgetHelper.standardizeFileKey(fileKey)
        // Uses applicationContext with the same BASE_NAME pattern as the store's produceFile.
        val location = context.applicationContext.preferencesDataStoreFile("${BASE_NAME}_$standardizedFileKey")
        Timber.d("[$TAG] getLocation called with fileKey='$fileKey', standardized='$standardizedFileKey'")
        Timber.d("[$TAG] Returning file path: '${location.absolutePath}'")
        // Each call queries the file system three times just to log existence and permissions.
        Timber.d("[$TAG] File exists: ${location.exists()}, readable: ${location.canRead()}, writable: ${location.canWrite()}")
        return location
    }
}
