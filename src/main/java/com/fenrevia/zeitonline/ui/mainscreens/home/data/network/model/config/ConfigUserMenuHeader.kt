/*
 * Holds the user menu header's texts and buttons; only buttons is declared non-null.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigUserMenuHeader(
    val entitlements: List<String>?,
    val intro: String?,
    val explainer: String?,
    val subscriptionInfo: String?,
    val buttons: List<ConfigButton>
)
