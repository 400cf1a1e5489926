package com.fenrevia.zeitonline.abtests

import android.content.Context
import com.google.gson.Gson
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigExperiment
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigExperiments
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Assigns this installation to one variant of every running experiment. The assignment made on the
 * previous start is loaded synchronously on construction, so Util.getOrCreateBaseUrl can read it
 * before the first request. A fresh assignment is fetched in the background and stored for the next
 * start: the base URL is built once per process.
 */
@Singleton
class ABTester @Inject constructor(
    private val userService: UserService,
    private val configService: ConfigService,
    @ApplicationContext private val context: Context,
) {
    private val sharedPreferences = context.getSharedPreferences(AB_TEST_PREFERENCES, Context.MODE_PRIVATE)
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    companion object {
        private const val AB_TEST_PREFERENCES = "ab_test_preferences"
        private const val CACHED_EXPERIMENT_KEY = "cached_experiment"
        private const val INSTALLATION_ID_KEY = "installation_id"
        const val EXPERIMENTS_PATH = "config/zona-experiments"

        /**
         * The assignment in force for this process, or null when none has been stored yet.
         */
        var cachedExperiment: ConfigExperiments? = null
    }

    init {
        cachedExperiment = readCachedExperiment()
        scope.launch { loadExperiments() }
    }

    private suspend fun loadExperiments() {
        try {
            // The unversioned base is used: the versioned one depends on this very result.
            val experiments = configService.getExperiments(Util.getPlainBaseUrl(context) + EXPERIMENTS_PATH)
            val assigned = experiments.experiments.orEmpty().mapNotNull { assignVariant(it) }
            val result = ConfigExperiments(
                experiments = assigned,
                // Gson leaves a missing ZAPPIVersion null despite its declared type.
                zAPPIVersion = assigned.firstNotNullOfOrNull { experiment ->
                    (experiment.variants.first().ZAPPIVersion as String?)?.takeIf { it.isNotBlank() }
                }
            )
            sharedPreferences.edit().putString(CACHED_EXPERIMENT_KEY, Gson().toJson(result)).apply()
        } catch (ex: Exception) {
            // The stored assignment stays as it is.
            Timber.e(ex, "Error while loading experiments")
        }
    }

    /**
     * Returns the experiment reduced to its assigned variant, or null when it has none. The bucket
     * depends only on the experiment's salt and a stable id, so the same user keeps the same variant
     * across starts and devices once signed in.
     */
    private fun assignVariant(experiment: ConfigExperiment): ConfigExperiment? {
        if (experiment.variants.isEmpty()) return null
        val bucket = Math.floorMod("${experiment.salt}${getStableId()}".hashCode(), experiment.variants.size)
        return experiment.copy(variants = listOf(experiment.variants[bucket]))
    }

    /**
     * The SSO id when signed in, otherwise an id made once per installation.
     */
    private fun getStableId(): String {
        userService.getUserSsoId()?.let { return it.toString() }
        return sharedPreferences.getString(INSTALLATION_ID_KEY, null) ?: UUID.randomUUID().toString().also {
            sharedPreferences.edit().putString(INSTALLATION_ID_KEY, it).apply()
        }
    }

    private fun readCachedExperiment() = try {
        sharedPreferences.getString(CACHED_EXPERIMENT_KEY, null)?.let {
            Gson().fromJson(it, ConfigExperiments::class.java)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }
}
