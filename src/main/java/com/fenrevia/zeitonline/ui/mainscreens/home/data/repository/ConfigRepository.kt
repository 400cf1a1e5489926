package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the app config for every screen. It is null until the first fetch or setConfig.
 */
@Singleton
class ConfigRepository @Inject constructor(
    private val configService: ConfigService,
    @ApplicationContext private val context: Context
) {
    private val mutableConfigFlow = MutableStateFlow<Config?>(null)
    val configFlow: StateFlow<Config?> = mutableConfigFlow.asStateFlow()

    fun getCurrentConfig(): Config? = configFlow.value

    /**
     * Loads the config and makes it current. Failures are thrown and leave the current config as
     * it is.
     */
    suspend fun fetchConfig(): Config {
        val config = configService.getConfig(Util.getOrCreateBaseUrl(context) + CONFIG_PATH)
        setConfig(config)
        return config
    }

    /**
     * Makes a config current that the caller already has, such as the one cached for offline use.
     */
    fun setConfig(config: Config) {
        mutableConfigFlow.value = config
    }

    companion object {
        const val CONFIG_PATH = "config/zona-config"
    }
}
