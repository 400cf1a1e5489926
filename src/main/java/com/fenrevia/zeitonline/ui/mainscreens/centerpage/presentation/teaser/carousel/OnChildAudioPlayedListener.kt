/*
 * Lets a carousel learn which audio id, possibly null, a child started.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel

interface OnChildAudioPlayedListener {
    fun onAudioPlayed(playingAudioId: String?)
}
