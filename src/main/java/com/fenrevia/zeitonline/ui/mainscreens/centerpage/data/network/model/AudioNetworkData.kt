package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * The audio of a teaser. duration is the length in seconds as text, color the fill colour of the
 * audio bar. adFreeAudioLink is the file without ads, which access and entitlements decide.
 */
data class AudioNetworkData(
    val audioUuid: String?,
    val color: String?,
    val duration: String?,
    val url: String?,
    val audioType: String?,
    val adFreeAudioLink: String?,
    val access: String?,
    val entitlements: List<String>?
)
