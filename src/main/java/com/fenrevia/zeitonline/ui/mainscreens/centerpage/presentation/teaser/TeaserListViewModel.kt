/*
 * Backs a center-page teaser list and the extra carousels around it. fetchTeaser loads teasers off
 * the main thread, and prepareListWithHeader may put a header, and sometimes a FilterView, at the
 * top. The result is kept in unfilteredViewState, and applyFilters derives the displayed list in
 * mutableViewState from it and the Compose-backed filterState. Because applyFilters reads
 * unfilteredViewState, that field must be set before applyFilters runs. The init block subscribes
 * to a process-wide event listener and mirrors bookmark, podcast, playback, download, queue and
 * notification flows into cpExtraStateHolder; onCleared removes the subscription.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.advertisement.model.AdvertisementEvent
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.mapper.toTeaser as toTeaserFromDownloaded
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTileTeaserViewState as toAudioTileFromPodcast
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.mapper.toAudioPlaybackStateTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.mapper.toAudioTileTeaserViewState as toAudioTileFromPlaybackState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageMetadata
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.VolumeNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.CenterPageRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.CpHeaderTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaser as toTeaserFromCenterPageItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.FilterTrackingManager
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.SyncBookmark
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserListFragmentEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import com.fenrevia.zeitonline.user.UserService

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * audioPlaybackStateRepository and audioPlayer are plain constructor parameters, not properties,
 * so they can only be used in the init block and in property initializers.
 */
@HiltViewModel
class TeaserListViewModel @Inject constructor(
    internal val getCenterPageTeaser: GetCenterPageTeaser,
    private val bookmarkRepository: BookmarkRepository,
    audioPlaybackStateRepository: AudioPlaybackStateRepository,
    internal val userService: UserService,
    private val downloadedAudioDao: DownloadedAudioDao,
    private val downloadHandler: AudioTeaserDownloadHandler,
    internal val audioDownloadManager: AudioDownloadManager,
    @ApplicationContext private val context: Context,
    private val filterTrackingManager: FilterTrackingManager,
    private val configRepository: ConfigRepository,
    private val centerPageRepository: CenterPageRepository,
    private val pushRepository: PushRepository,
    audioPlayer: AudioPlayer
) : ViewModel() {

    /**
     * The list as loaded, with the header added, before any filter. It stays null until
     * fetchTeaser or setCachedViewState sets it, and applyFilters does nothing while it is null.
     */
    internal var unfilteredViewState: TeaserListViewState? = null

    /**
     * stopOtherVideos sets this to the position of the video that was playing when a different
     * position starts.
     */
    val stopVideoAtPosition = MutableLiveData<Int>()
    /**
     * -1 means no video position is recorded as playing.
     */
    private var currentPlayingVideoPosition = -1

    /**
     * Holds the list as currently displayed, which may be filtered. fetchTeaserIfEmpty treats any
     * non-null value as already loaded.
     */
    val mutableViewState: MutableLiveData<TeaserListViewState> = MutableLiveData()
    val viewState: LiveData<TeaserListViewState> get() = mutableViewState
    /**
     * One-shot effects such as PrefetchLive. These are set with postValue, so the call works from
     * the background dispatcher fetchTeaser runs on.
     */
    val effectChannel: MutableLiveData<TeaserListEffect> = MutableLiveData()
    val syncBookmarkState = MutableSharedFlow<SyncBookmark>()
    val syncAudioSpeedUi = MutableSharedFlow<Boolean>()
    /**
     * Receives the audioUuid of a teaser whose download state changed to anything other than
     * FAILED. The row for that uuid can then be rebound.
     */
    val syncDownloadQueuedAudioState = MutableLiveData<String>()

    //state
    val filterState = mutableStateOf(TeaserFilterState())
    /**
     * The queued ids are seeded from the queue's current items right away, so the state holds
     * values before the audioQueue LiveData flow in init first emits.
     */
    val cpExtraStateHolder = CpExtraStateHolder(
        queuedAudioTeaserIds = mutableStateOf(audioPlayer.audioQueueController.getAudioQueueItems().mapNotNull { it.id })
    )

    /**
     * Has no replay or buffer, so an event emitted while nothing collects events, such as
     * ERROR_FETCH, is dropped.
     */
    private val _events = MutableSharedFlow<TeaserListFragmentEvent>()
    val events = _events.asSharedFlow()

    /**
     * Keyed by following id. An id that is not in the map is not followed.
     */
    val followButtonStates = mutableStateOf<Map<String, FollowButtonState>>(emptyMap())

    /**
     * The reference is kept in a property so that subscribe in init and dispose in onCleared get
     * the same listener object.
     */
    private val eventListener = ::event

    /**
     * Every collection here runs in viewModelScope and is cancelled when the view model is
     * cleared.
     */
    init {
        // Events sent by any teaser list reach event, including the SyncBookmarksEvent this view
        // model sends from updateBookmark.
        AllTeaserListsEventListener.subscribe(eventListener)

        followButtonStatesFlow()
            .onEach { followButtonStates.value = it }
            .launchIn(viewModelScope)

        // Only the first three teasers of the "all" category are shown. Per emission, only the
        // first placeholder among those three is fetched.
        bookmarkRepository.getTeasersForCategoryFlow("all")
            .distinctUntilChanged()
            .onEach { teasers ->
                val teasersToShow = teasers.take(3)
                cpExtraStateHolder.categoryAllTeasersToShow.value = teasersToShow
                teasersToShow.firstOrNull { it is Teaser.Placeholder }?.let { placeholder ->
                    bookmarkRepository.fetchBookmarkTeaser(placeholder.uuid)
                }
            }
            .launchIn(viewModelScope)

        // Same rule as the "all" category: up to three teasers, and only the first placeholder
        // among them is fetched.
        bookmarkRepository.getTeasersForCategoryFlow("audio")
            .distinctUntilChanged()
            .onEach { teasers ->
                val teasersToShow = teasers.take(3)
                cpExtraStateHolder.categoryAudioTeasersToShow.value = teasersToShow
                teasersToShow.firstOrNull { it is Teaser.Placeholder }?.let { placeholder ->
                    bookmarkRepository.fetchBookmarkTeaser(placeholder.uuid)
                }
            }
            .launchIn(viewModelScope)

        // Unlike the category carousels, followed podcasts are not capped, and every placeholder
        // in the list is fetched.
        bookmarkRepository.followedPodcastTeasersFlow
            .distinctUntilChanged()
            .onEach { teasers ->
                cpExtraStateHolder.followedPodcastTeasersToShow.value = teasers
                val placeholders = teasers.filterIsInstance<Teaser.Placeholder>()
                placeholders.forEach { placeholder ->
                    bookmarkRepository.fetchPodcastTeaser(placeholder.uuid)
                }
            }
            .launchIn(viewModelScope)

        // Each episode becomes an audio tile flagged with its bookmark state, and mapNotNull drops
        // episodes the mapper can't convert. Placeholders are fetched only within the first
        // CAROUSEL_TEASERS_TO_SHOW. For example, with 15 episodes and placeholders at index 3 and
        // 12, only index 3 is fetched.
        bookmarkRepository.getFollowedPodcastEpisodesFlow()
            .distinctUntilChanged()
            .onEach { audioTeasers ->
                cpExtraStateHolder.followedPodcastEpisodeTeasersToShow.value = audioTeasers.mapNotNull {
                    it.toAudioTileFromPodcast(bookmarkRepository.containsBookmark(it.teaser.uuid))
                }

                audioTeasers.take(CAROUSEL_TEASERS_TO_SHOW)
                    .filter { it.teaser is Teaser.Placeholder }.forEach { teaser ->
                        bookmarkRepository.fetchPodcastEpisodeTeaser(teaser.teaser.uuid)
                    }
            }
            .launchIn(viewModelScope)

        // Asks the repository for at most CAROUSEL_TEASERS_TO_SHOW (10) unfinished playback states
        // and turns each into a tile with its bookmark flag.
        audioPlaybackStateRepository.getLastUnfinished(CAROUSEL_TEASERS_TO_SHOW)
            .onEach { stateEntities ->
                val playbackStateTeasers = stateEntities.map { it.toAudioPlaybackStateTeaser(true) }
                cpExtraStateHolder.playedAudioTeasersToShow.value = playbackStateTeasers.map { playbackStateTeaser ->
                    playbackStateTeaser.toAudioTileFromPlaybackState(bookmarkRepository.containsBookmark(playbackStateTeaser.teaserId))
                }
            }
            .launchIn(viewModelScope)

        // downloadedAudioUuids covers every download, while the carousel gets only a subset of the
        // teasers built from them.
        audioDownloadManager.downloadedAudiosFlow
            .onEach { downloadedAudios ->
                cpExtraStateHolder.downloadedAudioUuids.value = downloadedAudios.map { it.audioUuid }

                // downloaded teasers to show in carousel:
                val downloadedAudioTeasers = downloadedAudios.mapNotNull { downloadedAudio -> downloadedAudio.toTeaserFromDownloaded() }
                // Only the three newest downloads are shown; createdAt holds the download time in
                // epoch milliseconds.
                val downloadedAudioTeasersToShow = downloadedAudioTeasers
                    .sortedByDescending { it.createdAt.toLongOrNull() }
                    .take(3)
                // A createdAt that does not parse as a number gives null, and sortedByDescending
                // places nulls after all parsed values. Such downloads only appear when fewer than
                // three have valid timestamps.
                cpExtraStateHolder.downloadedAudioTeasersToShow.value = downloadedAudioTeasersToShow
            }
            .launchIn(viewModelScope)

        // Download states, download progress and bookmarked ids are copied as they arrive into the
        // state holder's Compose state.
        audioDownloadManager.downloadStatesFlow
            .onEach { cpExtraStateHolder.downloadStates.value = it }
            .launchIn(viewModelScope)

        audioDownloadManager.downloadProgressFlow
            .onEach { cpExtraStateHolder.downloadProgress.value = it }
            .launchIn(viewModelScope)

        bookmarkRepository.bookmarkIdsStateFlow
            .onEach { cpExtraStateHolder.bookmarkedIds.value = it }
            .launchIn(viewModelScope)

        // Replaces the snapshot taken at construction whenever the queue LiveData changes. Queue
        // items without an id are left out.
        audioPlayer.audioQueueController.audioQueue.asFlow()
            .onEach { queue -> cpExtraStateHolder.queuedAudioTeaserIds.value = queue.mapNotNull { queueItem -> queueItem.id } }
            .launchIn(viewModelScope)

        // Notification tags and the id whose followings bottom sheet is open are mirrored for the
        // carousels. followButtonStatesFlow combines the same sources separately.
        pushRepository.followingsNotificationsTagsStateFlow
            .onEach { cpExtraStateHolder.followedPodcastNotificationIds.value = it }
            .launchIn(viewModelScope)

        bookmarkRepository.getFollowingsBottomSheetOpenForId()
            .onEach { cpExtraStateHolder.followingBottomSheetOpenForId.value = it }
            .launchIn(viewModelScope)

        // Runs last in init. It may return early without loading anything when no config or
        // recommendation source is available.
        fetchFollowingsPlaceholderItems()
    }

    /**
     * combine emits only after all four sources have emitted once. The volume-audio following is
     * added under its fixed id while it is followed; an id present both as a podcast follow and as
     * the followed volume appears once in the map.
     */
    private fun followButtonStatesFlow(): Flow<Map<String, FollowButtonState>> = combine(
        bookmarkRepository.podcastFollowIdsStateFlow,
        pushRepository.followingsNotificationsTagsStateFlow,
        bookmarkRepository.getFollowingsBottomSheetOpenForId(),
        bookmarkRepository.followsVolumeAudioFlow,
    ) { ids, tags, openForId, followsVolumeAudio ->
        val followedVolumes = if (followsVolumeAudio) listOf(BookmarkRepository.VOLUME_AUDIO_FOLLOWING_UUID) else emptyList()
        (ids + followedVolumes).associateWith {
            // Every id in the map is followed; the flags say whether notifications are on for the
            // id and whether its bottom sheet is open.
            FollowButtonState(
                isFollowing = true,
                notificationsOn = tags.contains(it),
                bottomSheetOpenForThisId = openForId == it
            )
        }
    }

    /**
     * Removes the listener from the process-wide event listener so it no longer calls into this
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        AllTeaserListsEventListener.dispose(eventListener)
    }

    /**
     * Each event is handled in its own coroutine on the main dispatcher, after event has returned.
     * Callers on any thread therefore get main-thread handling.
     */
    fun event(teaserListEvent: TeaserListEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            handleEvent(teaserListEvent)
        }
    }

    /**
     * Stores the flag as given in the state holder. This method does not reset it.
     */
    fun setForceEmptyFollowedPodcastsUntilRefresh(force: Boolean) {
        cpExtraStateHolder.forceEmptyFollowedPodcastsUntilRefresh.value = force
    }

    /**
     * Stores the flag as given, like the followed-podcasts flag.
     */
    fun setForceEmptyFollowedPodcastEpisodesUntilRefresh(force: Boolean) {
        cpExtraStateHolder.forceEmptyFollowedPodcastEpisodesUntilRefresh.value = force
    }

    /**
     * Returns the repository's current bookmark ids as a snapshot list.
     */
    fun syncBookmarks(): List<String> {
        return bookmarkRepository.getBookmarkIds()
    }

    /**
     * The bookmark update is launched asynchronously, so the click sound plays before the
     * repository call finishes. The View is built from the application context only to play that
     * sound.
     */
    internal fun bookmarkClicked(id: String, teaserTrackingData: TrackingModels.TeaserData?) {
        updateBookmark(id, teaserTrackingData)
        View(context).makeSound()
    }

    /**
     * The result is whether the teaser is bookmarked afterwards, assuming add and delete report
     * success as a Boolean. Not bookmarked and add returns true gives true. Bookmarked and delete
     * returns true gives false. A failed delete (false) gives true, because the bookmark is still
     * there. The state is broadcast to all teaser lists, and the teaser is fetched only after an
     * add.
     */
    private fun updateBookmark(id: String, teaserTrackingData: TrackingModels.TeaserData?) {
        viewModelScope.launch {
            val isBookmark = bookmarkRepository.containsBookmark(id)
            val bookmark = if (!isBookmark) {
                bookmarkRepository.addBookmark(id, "teaser", teaserTrackingData)
            } else {
                bookmarkRepository.deleteBookmark(id, "teaser", teaserTrackingData)
            }
            val bookmarkState = if (isBookmark) !bookmark else bookmark
            AllTeaserListsEventListener.send(TeaserListEvent.SyncBookmarksEvent(id, bookmarkState))
            if (!isBookmark) bookmarkRepository.fetchBookmarkTeaser(id)
        }
    }

    /**
     * Does nothing when the teaser can't be turned into an audio view state. The current download
     * state is looked up by the teaser's audioUuid and passed to the handler.
     */
    fun onDownload(view: View, teaser: Teaser.Filled) {
        teaser.toAudioTeaserViewState(false)?.let { viewState ->
            val downloadState = audioDownloadManager.getDownloadState(teaser.audioUuid)
            downloadHandler.handleDownloadClick(
                view = view,
                audioTeaserViewState = viewState,
                currentDownloadState = downloadState,
                onStateChanged = { state ->
                    // A failed download leaves the queue; any other state change rebinds the row.
                    teaser.audioUuid?.let { audioUuid ->
                        if (state == DownloadState.FAILED) {
                            audioDownloadManager.removeFromQueue(audioUuid)
                        } else {
                            // postValue works from any thread. If several uuids are posted before
                            // the main thread runs, observers see only the last one.
                            syncDownloadQueuedAudioState.postValue(audioUuid)
                        }
                    }
                }
            )
        }
    }

    /**
     * The resortId is used as the center page id for the fetch.
     */
    internal fun fetchTeaserIfEmpty(resortId: String) {
        if (mutableViewState.value != null) return
        fetchTeaser(resortId)
    }

    /**
     * Applies a state without a network load. Filters are reset only when a centerPageId is given;
     * otherwise the current filter selection is applied to the new state. prepareListWithHeader
     * returns a state that already has its header unchanged, so passing an earlier prepared state
     * does not duplicate the header.
     */
    fun setCachedViewState(state: TeaserListViewState, centerPageId: String? = null) {
        if (centerPageId != null) {
            Timber.d("Resetting filter state for centerPageId=$centerPageId in setCachedViewState")
            filterState.value = TeaserFilterState(centerPageId = centerPageId)
        }

        // Unlike fetchTeaser, this does not set mutableViewState directly; applyFilters publishes
        // the list.
        val processedState = prepareListWithHeader(state, centerPageId)

        this.unfilteredViewState = processedState
        applyFilters()
    }

    internal fun fetchTeaser(centerPageId: String, useAudioViewParam: Boolean = false) {
        // Ads for this page are cleaned up synchronously before the load starts, even if the load
        // later fails.
        AdvertisementViewModel.AdvertisementEventListener.dispatch(AdvertisementEvent.CleanAds(centerPageId))

        viewModelScope.launch {
            try {
                withContext(Dispatchers.Default) {
                    // Only the second value of the pair is used as the list state.
                    val centerPagePair = getCenterPageTeaser.invokeTeaserPair(centerPageId, userService.isPurUser(), useAudioViewParam)
                    val teasersListViewStateWithHeader = prepareListWithHeader(centerPagePair.second, centerPageId)

                    // postValue is required here because this line still runs on the Default
                    // dispatcher.
                    effectChannel.postValue(TeaserListEffect.PrefetchLive)

                    // LiveData.value may only be set on the main thread. Setting
                    // unfilteredViewState before applyFilters matters, because applyFilters reads
                    // it. The unfiltered list is shown first and replaced if filters are active.
                    withContext(Dispatchers.Main) {
                        mutableViewState.value = teasersListViewStateWithHeader
                        unfilteredViewState = teasersListViewStateWithHeader

                        // The audio-view effect is posted only when the caller asked for the audio
                        // view and the page type is one that gets a metadata header.
                        if (useAudioViewParam && hasMetadataHeader(teasersListViewStateWithHeader.metadata?.type)) {
                            effectChannel.postValue(TeaserListEffect.ChangeToAudioViewPower)
                        }

                        applyFilters()
                    }
                }
            } catch (e: Exception) {
                // A failure while loading or preparing the header leaves both view states
                // unchanged and emits ERROR_FETCH to current collectors.
                Timber.e(e, "error loading center page items")
                _events.emit(TeaserListFragmentEvent.ERROR_FETCH)
            }
        }
    }

    /**
     * For example, type "volume" with [A (audio), B] becomes [Header, FilterView, A, B].
     * "volume_audio" gets only the header, and only when an audio teaser is present.
     * "podcast_serienseite" always gets its podcast header. Any other type is returned unchanged.
     */
    internal fun prepareListWithHeader(state: TeaserListViewState, centerPageId: String?): TeaserListViewState {
        val metadata = state.metadata
        // hasMetadataHeader(null) is already false. The null check lets metadata be treated as
        // non-null below.
        if (!hasMetadataHeader(metadata?.type) || metadata == null) return state

        val teasers = state.teaserList
        // These checks make the function safe to call again on an already prepared list: a list
        // with a FilterView at index 1 or a header at index 0 is not changed.
        if (hasFilterView(teasers) || teasers.firstOrNull() is CpHeaderTeaser) return state

        val updatedList = teasers.toMutableList()

        when (metadata.type) {
            "podcast_serienseite" -> {
                updatedList.add(0, buildPodcastHeaderFromMetadata(metadata, state))
            }
            "volume_audio" -> {
                if (hasAudioTeasers(updatedList)) {
                    updatedList.add(0, buildHeaderFromMetadata(metadata, state, centerPageId))
                }
            }
            else -> {
                if (hasAudioTeasers(updatedList)) {
                    updatedList.add(0, buildHeaderFromMetadata(metadata, state, centerPageId))
                    updatedList.add(1, TeaserViewState.FilterView)
                }
            }
        }

        return state.copy(teaserList = updatedList)
    }

    /**
     * The image view state exists only when the metadata image has a baseUrl. Its fill color falls
     * back to the metadata color.
     */
    private fun buildPodcastHeaderFromMetadata(
        metadata: CenterPageMetadata,
        state: TeaserListViewState
    ): CpHeaderTeaser {
        return CpHeaderTeaser(
            metadata.type,
            null,
            state.listUrl,
            null,
            null,
            null,
            metadata.image?.baseUrl?.let {
                ImageViewState(
                    url = it,
                    fillColor = metadata.image.fillColor ?: metadata.color
                )
            },
            metadata.supertitle,
            metadata.title,
            metadata.text,
            null,
            null,
            null,
            "cp_podcast_header",
            trackingData = null,
            linkedUuid = null,
            sharingLink = state.listUrl,
            snowplowTeaserEntity = null,
            pageTrackingData = null,
            followingUuid = metadata.followingUuid,
            followingType = metadata.followingType,
            accentColor = metadata.color,
            releaseFrequency = metadata.releaseFrequency,
            podcast = metadata.podcast
        )
    }


    /**
     * Only these four metadata types get a header. "volume" and "volume-playlist" take the else
     * branch in prepareListWithHeader, which also adds the FilterView.
     */
    fun hasMetadataHeader(type: String?): Boolean {
        return type in listOf("volume", "volume-playlist", "volume_audio", "podcast_serienseite")
    }

    /**
     * True only when the FilterView sits at index 1, where prepareListWithHeader inserts it. Lists
     * with fewer than two elements give false.
     */
    private fun hasFilterView(teasers: List<TeaserViewState>): Boolean {
        return teasers.getOrNull(1) is TeaserViewState.FilterView
    }

    /**
     * Only top-level elements are checked; audio teasers nested inside other view states do not
     * count.
     */
    private fun hasAudioTeasers(teasers: List<TeaserViewState>): Boolean {
        return teasers.any { it is TeaserViewState.BaseAudioTeaserViewState }
    }

    /**
     * volume is built only when the metadata has an image. Missing strings become empty strings,
     * and the supertitle falls back to the title.
     */
    private fun buildHeaderFromMetadata(
        metadata: CenterPageMetadata,
        state: TeaserListViewState,
        centerPageId: String?
    ): CpHeaderTeaser {
        val volume = metadata.image?.let {
            VolumeNetworkData(
                it,
                metadata.supertitle ?: metadata.title ?: "",
                metadata.color ?: "",
                state.listUrl ?: "",
                0,
                0,
                metadata.datePublished ?: "",
                metadata.text ?: "",
                null
            )
        }
        return CpHeaderTeaser(
            metadata.type,
            "audio-playlist-header-cover",
            state.listUrl,
            null,
            null,
            null,
            null,
            metadata.supertitle,
            metadata.title,
            metadata.text,
            null,
            null,
            null,
            "metadata-header",
            false,
            false,
            null,
            volume,
            centerPageId,
            state.listUrl,
            null,
            null,
            metadata.followingUuid,
            metadata.followingType
        )
    }

    /**
     * centerPageId is copied from the previous state, so updateFilterTracking keeps its key
     * whatever toggleFilter returns for that field.
     */
    fun toggleFilter(filterType: TeaserFilterType) {
        val currentState = filterState.value
        val newState = currentState.toggleFilter(filterType)
        filterState.value = newState.copy(centerPageId = currentState.centerPageId)

        applyFilters()
    }

    /**
     * Each of these page-type checks reads the unfiltered state's metadata and is false while no
     * state is loaded.
     */
    val isVolumePlaylist: Boolean
        get() = unfilteredViewState?.metadata?.type == "volume"

    /**
     * Covers two types, while isVolumePlaylist matches "volume" only.
     */
    val isVolumeAudioPlaylist: Boolean
        get() = unfilteredViewState?.metadata?.type in listOf("volume_audio", "volume-playlist")

    val isPodcastCenterPage: Boolean
        get() = unfilteredViewState?.metadata?.type == "podcast_serienseite"

    // first non-empty list of podcast items found in the headed areas
    fun getPodcastAudioPlaylist(): List<TeaserViewState.AudioPlaylistTeaserViewState>? {
        // Reads the displayed list, so active filters affect the result. It returns null rather
        // than an empty list when nothing matches.
        val teaserList = mutableViewState.value?.teaserList ?: return null
        // Only items nested in headed areas are searched. The first area that yields at least one
        // "teaser-podcast" item ends the search through the non-local return.
        teaserList.filterIsInstance<TeaserViewState.HeadedAreaViewState>().forEach { headedArea ->
            headedArea.teaserList
                .filterIsInstance<TeaserViewState.AudioListItemViewState>()
                .filter { it.type == "teaser-podcast" }
                .map { it.toAudioPlaylistTeaserViewState() }
                .takeIf { it.isNotEmpty() }
                ?.let { return it }
        }
        return null
    }

    /**
     * Runs the whole search again on every read.
     */
    val firstPodcastAudioItem: TeaserViewState.AudioPlaylistTeaserViewState?
        get() = getPodcastAudioPlaylist()?.firstOrNull()

    /**
     * Built from the displayed list. For example, [Header, FilterView, A, B] drops two elements
     * and maps A and B. Without a FilterView, only the first element is dropped. A filtered list
     * showing EmptyStateView yields an empty playlist.
     */
    val filteredAudioPlaylist: List<TeaserViewState.AudioPlaylistTeaserViewState>
        get() {
        val teaserList = mutableViewState.value?.teaserList ?: return emptyList()
        // skip the header and, if present, the filter view
        val headerCount = if (hasFilterView(teaserList)) 2 else 1
        return teaserList.drop(headerCount).mapNotNull {
            when (it) {
                is TeaserViewState.AudioPlaylistTeaserViewState -> it
                is TeaserViewState.BaseAudioTeaserViewState -> it.toAudioPlaylistTeaserViewState()
                else -> null
            }
        }
    }

    /**
     * Keeps the center page id and clears every selection. applyFilters then shows the unfiltered
     * list and clears the tracked filter state.
     */
    fun resetFilterSelections() {
        val centerPageId = filterState.value.centerPageId
        filterState.value = TeaserFilterState(centerPageId = centerPageId)
        applyFilters()
    }

    /**
     * Clears tracking for the current page, then drops the page id as well. applyFilters is not
     * called, so the displayed list stays as it is.
     */
    fun cleanupFilterManager() {
        filterState.value.centerPageId?.let { filterTrackingManager.clearFilterState(it) }
        filterState.value = TeaserFilterState()
    }

    /**
     * Each call launches its own coroutine, which reads both states when it starts. On any error,
     * the unfiltered list is displayed instead.
     */
    internal fun applyFilters() {
        viewModelScope.launch {
            try {
                val originalState = unfilteredViewState ?: return@launch
                val currentFilterState = filterState.value
                updateFilterTracking(currentFilterState)

                if (!currentFilterState.hasActiveFilters()) {
                    mutableViewState.value = originalState
                    return@launch
                }
                val filteredTeasers = applyFiltersToTeasers(originalState.teaserList, currentFilterState)
                val finalTeasers = buildFinalTeaserList(originalState.teaserList, filteredTeasers)
                mutableViewState.value = originalState.copy(teaserList = finalTeasers)
            } catch (e: Exception) {
                Timber.e(e, "Error applying filters: ${e.message}")
                unfilteredViewState?.let { fallbackState ->
                    mutableViewState.value = fallbackState
                }
            }
        }
    }

    /**
     * Without a centerPageId nothing is tracked. Otherwise the active filters are stored, or the
     * tracked entry is cleared.
     */
    private fun updateFilterTracking(currentFilterState: TeaserFilterState) {
        val centerPageId = currentFilterState.centerPageId ?: return

        when {
            currentFilterState.hasActiveFilters() ->
                filterTrackingManager.setFilterState(centerPageId, currentFilterState)
            else ->
                filterTrackingManager.clearFilterState(centerPageId)
        }
    }

    /**
     * The header and FilterView are kept whatever the filters are, and only the content after them
     * is tested. A non-audio teaser has a null audio state, and each filter check rejects null, so
     * active filters remove every non-audio teaser.
     */
    private suspend fun applyFiltersToTeasers(teasers: List<TeaserViewState>, filterState: TeaserFilterState): List<TeaserViewState> {
        return if (hasFilterView(teasers)) {
            val headerTeaser = teasers.getOrNull(0)?.let { listOf(it) } ?: emptyList()
            val filterView = teasers.getOrNull(1)?.let { listOf(it) } ?: emptyList()
            val filteredContent = teasers.drop(2).filter { shouldIncludeTeaser(it, filterState) }
            headerTeaser + filterView + filteredContent
        } else {
            teasers.filter { shouldIncludeTeaser(it, filterState) }
        }
    }

    /**
     * With header and FilterView, content exists only when more than two elements remain. For
     * example, original [H, F, A, B] filtered to [H, F] becomes [H, F, EmptyStateView]. Without a
     * FilterView, an empty result becomes [EmptyStateView] alone.
     */
    private fun buildFinalTeaserList(originalTeasers: List<TeaserViewState>, filteredTeasers: List<TeaserViewState>): List<TeaserViewState> {
        val hasHeaderAndFilter = hasFilterView(originalTeasers)
        val hasFilteredContent = if (hasHeaderAndFilter) filteredTeasers.size > 2 else filteredTeasers.isNotEmpty()

        return if (hasFilteredContent) {
            filteredTeasers
        } else if (hasHeaderAndFilter) {
            (originalTeasers.getOrNull(0)?.let { listOf(it) } ?: emptyList()) +
            (originalTeasers.getOrNull(1)?.let { listOf(it) } ?: emptyList()) + listOf(TeaserViewState.EmptyStateView)
        } else {
            listOf(TeaserViewState.EmptyStateView)
        }
    }

    fun hasActiveFilters(): Boolean = filterState.value.hasActiveFilters()
    val currentFilterState: TeaserFilterState get() = filterState.value
    fun getUnfilteredViewState(): TeaserListViewState? = unfilteredViewState

    /**
     * Active filters combine with AND. For example, with HUMAN_READ and DOWNLOADED active, a
     * "premium" audio that is not downloaded is excluded. all stops at the first failing filter,
     * so later checks and their IO calls are skipped.
     */
    private suspend fun shouldIncludeTeaser(teaser: TeaserViewState, filterState: TeaserFilterState): Boolean {
        if (!filterState.hasActiveFilters()) return true
        val teaserAudioState = teaser as? TeaserViewState.BaseAudioTeaserViewState

        return filterState.activeFilters.all { filterType -> when (filterType) {
            TeaserFilterType.IN_MY_SUBSCRIPTION -> matchesUserEntitlements(teaserAudioState)
            TeaserFilterType.HUMAN_READ -> isHumanRead(teaserAudioState)
            TeaserFilterType.DOWNLOADED -> isDownloaded(teaserAudioState)
        }
        }
    }

    /**
     * The user's entitlements are fetched on IO for each teaser checked. A teaser with no
     * entitlements passes. Otherwise one shared entitlement is enough: user {a, b} and teaser {b,
     * c} pass, but teaser {c} fails. Any exception excludes the teaser.
     */
    private suspend fun matchesUserEntitlements(teaser: TeaserViewState.BaseAudioTeaserViewState?): Boolean {
        teaser ?: return false
        return try {
            val userEntitlements = withContext(Dispatchers.IO) {
                userService.getUserEntitlements().toSet()
            }
            val teaserEntitlements = teaser.entitlements?.toSet() ?: emptySet()
            if (teaserEntitlements.isEmpty()) return true
            userEntitlements.intersect(teaserEntitlements).isNotEmpty()
        } catch (e: Exception) {
            Timber.e(e, "Error checking user entitlements"); false
        }
    }

    /**
     * Compares the audio type with "premium", ignoring case. A null anywhere in the chain gives
     * false.
     */
    private fun isHumanRead(teaser: TeaserViewState.BaseAudioTeaserViewState?): Boolean = teaser?.audioState?.audioType?.equals("premium", ignoreCase = true) == true

    /**
     * A teaser without an audioUuid, or a failing DAO lookup, counts as not downloaded.
     */
    private suspend fun isDownloaded(teaser: TeaserViewState.BaseAudioTeaserViewState?): Boolean {
        teaser ?: return false
        val audioUuid = teaser.audioState.audioUuid ?: return false
        return try {
            withContext(Dispatchers.IO) { downloadedAudioDao.isAudioDownloaded(audioUuid) }
        } catch (e: Exception) {
            Timber.e(e, "Error checking if audio is downloaded")
            false
        }
    }

    /**
     * Reads the displayed list and looks only at its first element.
     */
    val cpHeaderTeaser: CpHeaderTeaser? get() = viewState.value?.teaserList?.firstOrNull() as? CpHeaderTeaser

    /**
     * For example, with 3 playing and next 5, position 3 is emitted and 5 becomes current. Calling
     * again with 5 does nothing. From the initial -1, nothing is emitted and only the position is
     * recorded.
     */
    internal fun stopOtherVideos(nextVideoPosition: Int) {
        val currentPlayingVideoPosition = this.currentPlayingVideoPosition
        if (nextVideoPosition == currentPlayingVideoPosition) return
        if (currentPlayingVideoPosition != -1) {
            stopVideoAtPosition.value = currentPlayingVideoPosition
        }
        this.currentPlayingVideoPosition = nextVideoPosition
    }

    /**
     * Without a config or recommendation source, it returns before notifications are fetched.
     * Otherwise notifications are requested first and the recommendation center page is loaded in
     * viewModelScope.
     */
    private fun fetchFollowingsPlaceholderItems() {
        val config = configRepository.getCurrentConfig() ?: return
        val source = config.podcastRecommendationSource ?: return
        pushRepository.fetchFollowingsNotifications()

        viewModelScope.launch {
            try {
                val teasers = centerPageRepository.getCenterPage(source)
                    .items
                    .mapNotNull { it.toTeaserFromCenterPageItem() }

                // mapNotNull drops center-page items that can't be turned into teasers.
                cpExtraStateHolder.followedPodcastPlaceholderItems.value = teasers
            } catch (_: TimeoutCancellationException) {
                /* placeholder items stay unchanged */
            } catch (e: CancellationException) {
                // TimeoutCancellationException is a subclass of CancellationException, so it is
                // caught first and treated like any other failure. Only other cancellations are
                // rethrown, which lets viewModelScope cancellation end the coroutine.
                throw e
            } catch (_: Exception) {
                /* placeholder items stay unchanged */
            }
        }
    }

    companion object {
        /**
         * Caps the playback-state query and the episode placeholder fetches. The bookmark
         * categories and downloaded carousels use a literal 3 instead.
         */
        const val CAROUSEL_TEASERS_TO_SHOW = 10
    }
}
