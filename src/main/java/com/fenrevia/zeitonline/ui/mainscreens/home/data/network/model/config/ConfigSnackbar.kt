package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * Both times are in seconds. A native center page older than nativeCenterPageCacheTime offers the
 * refresh snackbar; one older than automaticPageReloadTime is reloaded without asking.
 */
data class ConfigSnackbar(
    val nativeCenterPageCacheTime: Int,
    val automaticPageReloadTime: Int
)
