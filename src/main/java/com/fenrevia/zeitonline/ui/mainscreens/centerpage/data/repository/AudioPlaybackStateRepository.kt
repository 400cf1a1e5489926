/*
 * Keeps a record of started audio teasers in the local database and exposes it to callers. The
 * DAO's flow of all rows is turned into a StateFlow in the app scope when the repository is built,
 * so getStartedAudioOrNull can answer without suspending from the latest cached list.
 * addStartedAudio stores a row stamped with the current time, and getLastUnfinished passes its
 * limit straight to the DAO query.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository

import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao
import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.mapper.toAudioPlaybackStateTeaserLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioPlaybackStateRepository @Inject constructor(
    private val audioPlaybackStateTeaserDao: AudioPlaybackStateTeaserDao,
    private val appScope: CoroutineScope
) {
    /**
     * Eagerly starts collecting at once and keeps going for the app scope's lifetime; before the
     * first database emission the value is an empty list.
     */
    val savedAudiosStateFlow: StateFlow<List<AudioPlaybackStateTeaserLocal>> = audioPlaybackStateTeaserDao.getAllFlow()
        .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    suspend fun addStartedAudio(audioPlayerViewState: AudioPlayerViewState?, position: Long) {
        // A null view state stores nothing; otherwise the row carries the given playback position
        // and the wall-clock time of the call.
        audioPlayerViewState?.toAudioPlaybackStateTeaserLocal(position, System.currentTimeMillis())?.let {
            audioPlaybackStateTeaserDao.insert(it)
        }
    }

    fun getLastUnfinished(limit: Int): Flow<List<AudioPlaybackStateTeaserLocal>> {
        return audioPlaybackStateTeaserDao.getLastUnfinished(limit)
    }

    /**
     * Returns null for a null id or when no cached row has that audio UUID; it reads the
     * StateFlow's current value rather than querying the database.
     */
    fun getStartedAudioOrNull(audioId: String?): AudioPlaybackStateTeaserLocal? {
        return audioId?.let {
            savedAudiosStateFlow.value.find { it.audioUuid == audioId }
        }
    }
}
