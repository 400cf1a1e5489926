/*
 * Holds one URL per platform, iOS and Android, both declared non-null.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class PlatformUrls(
    val ios: String,
    val android: String
)
