package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.userdata

/**
 * Response of the user endpoint, also stored as JSON in the main preferences by UserService.
 * Every field is nullable because Gson leaves missing keys null.
 */
data class UserNetworkData(
    val ssoid: Long?,
    val anonymous: Boolean?,
    val entitlements: List<String>?,
    val subscriptions: List<String>?
)
