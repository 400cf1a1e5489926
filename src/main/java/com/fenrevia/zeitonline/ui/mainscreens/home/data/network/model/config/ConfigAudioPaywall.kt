/*
 * Describes an audio paywall: texts, optional image and icon, a login flag, a button and a
 * template name.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.ImageNetworkData

data class ConfigAudioPaywall(
    val id: String,
    val title: String,
    val text: String,
    val image: ImageNetworkData?,
    val icon: String?,
    val login: Boolean,
    val button: Button,
    val template: String
) {
    /**
     * Pairs the visible button label with its link.
     */
    data class Button(
        val label: String,
        val link: String
    )
}
