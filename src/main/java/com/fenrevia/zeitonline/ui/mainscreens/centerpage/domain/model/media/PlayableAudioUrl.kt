package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media

import com.fenrevia.zeitonline.user.UserService

/**
 * The link the player should load for [audioState]: the ad-free file when there is one and the
 * user holds at least one of the entitlements it requires, otherwise the regular audio link.
 */
fun getPlayableAudioUrl(audioState: AudioState, userService: UserService): String {
    val adFreeAudioLink = audioState.adFreeAudioLink
    val required = audioState.entitlements.orEmpty()
    if (!adFreeAudioLink.isNullOrBlank() && required.isNotEmpty()) {
        val owned = userService.getUserEntitlements()
        if (required.any { it in owned }) {
            return adFreeAudioLink
        }
    }
    return audioState.audioLink
}
