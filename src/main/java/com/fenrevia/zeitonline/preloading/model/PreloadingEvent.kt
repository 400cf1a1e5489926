/*
 * Events for the preloading flow: a cache-cleanup request with no data, and a center-page preload
 * that carries its ConfigPreload.
 */
package com.fenrevia.zeitonline.preloading.model

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigPreload

/**
 * Sealed class representing different preloading events.
 */
sealed class PreloadingEvent {
    object CleanCacheIfNeeded : PreloadingEvent()
    data class PreloadCenterPages(val preloadingConfig: ConfigPreload) : PreloadingEvent()
}
