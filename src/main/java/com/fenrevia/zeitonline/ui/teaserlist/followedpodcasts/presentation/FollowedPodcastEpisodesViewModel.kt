/*
 * Feeds followed podcast episodes into the shared teaser list logic: the base ViewModel receives
 * the repository, download and player dependencies, while this class supplies the source flow, a
 * tracking category and single-episode loading.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation

import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for the Followed Podcast Episodes screen.
 */
@HiltViewModel
class FollowedPodcastEpisodesViewModel @Inject constructor(
    bookmarkRepository: BookmarkRepository,
    downloadHandler: AudioTeaserDownloadHandler,
    audioDownloadManager: AudioDownloadManager,
    audioPlayer: AudioPlayer,
) : BaseTeaserListViewModel(
    bookmarkRepository,
    downloadHandler,
    audioDownloadManager,
    audioPlayer
) {
    init {
        // Runs once per instance, after the base class has been constructed.
        initializeTeasersFlow()
    }

    /**
     * A getter, so each read builds a new flow; every emitted list keeps only each entry's teaser,
     * in the same order.
     */
    override val teasersFlow: Flow<List<Teaser>> get() {
        return bookmarkRepository.getFollowedPodcastEpisodesFlow()
            .map { list ->
                list.map { it.teaser }
            }
    }

    override val trackingCategory: String
        get() = "followed_podcast_episodes_view"

    override fun fetchTeaser(placeholder: Teaser) {
        // Cancelled when the ViewModel is cleared; only the placeholder's uuid is passed on, and
        // nothing is returned here.
        viewModelScope.launch {
            bookmarkRepository.fetchPodcastEpisodeTeaser(placeholder.uuid)
        }
    }
}
