/*
 * Builds the continue-listening list from locally stored playback states. teasersFlow asks the
 * playback-state repository for the last unfinished entries and maps each one through toTeaser.
 * Bookmarks, downloads and the audio player are only forwarded to BaseTeaserListViewModel.
 * fetchTeaser does nothing, since every mapped teaser is already filled.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.teaserlist.continuelistening.data.mapper.toTeaser
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ContinueListeningViewModel @Inject constructor(
    val audioPlaybackStateRepository: AudioPlaybackStateRepository,
    bookmarkRepository: BookmarkRepository,
    downloadHandler: AudioTeaserDownloadHandler,
    audioDownloadManager: AudioDownloadManager,
    audioPlayer: AudioPlayer,
) : BaseTeaserListViewModel(bookmarkRepository, downloadHandler, audioDownloadManager, audioPlayer) {

    /**
     * Runs after audioPlaybackStateRepository is assigned, which teasersFlow needs.
     */
    init {
        initializeTeasersFlow()
    }

    /**
     * As a getter, each read calls getLastUnfinished again and returns a new Flow; every emitted
     * list is converted element by element.
     */
    override val teasersFlow: Flow<List<Teaser.Filled>>
        get() = audioPlaybackStateRepository.getLastUnfinished(PAGE_SIZE).map { stateWithTeasers -> stateWithTeasers.map { it.toTeaser() } }

    override fun fetchTeaser(placeholder: Teaser) {
        // Teasers come complete from the local playback state, nothing to fetch
    }

    override val trackingCategory: String get() = "continue_listening_view"

    companion object {
        /**
         * The only value ever passed to getLastUnfinished from this class.
         */
        private const val PAGE_SIZE = 1000
    }
}
