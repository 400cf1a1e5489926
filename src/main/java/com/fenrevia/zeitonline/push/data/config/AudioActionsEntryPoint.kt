package com.fenrevia.zeitonline.push.data.config

import com.fenrevia.zeitonline.shared.config.ApplicationCoroutineScope
import com.fenrevia.zeitonline.push.data.TeaserRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

/**
 * The push actions are created by the push SDK, not by Hilt: they take the player, the application scope and the
 * teaser repository from here.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AudioActionsEntryPoint {
    fun audioPlayer(): AudioPlayer

    @ApplicationCoroutineScope
    fun applicationCoroutineScope(): CoroutineScope

    fun teaserRepository(): TeaserRepository
}
