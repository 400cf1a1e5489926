package com.fenrevia.zeitonline.ui.components.audioplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.ui.components.audioplayer.notification.AudioForegroundService
import com.fenrevia.zeitonline.ui.components.audioplayer.playlist.PlaylistManager
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioQueueController
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.getPlayableAudioUrl
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import com.fenrevia.zeitonline.util.audio.MediaItemHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * The app's one audio player, shared by the mini and big player, the teasers, the article web
 * player, the widgets and the push actions.
 *
 * Playback runs on a Media3 ExoPlayer that is built on the main thread the first time something is
 * played, so creating this singleton neither builds the player nor touches the network. Every
 * public method that changes playback must be called on the main thread.
 *
 * The player's timeline is the current audio followed by the queue and the playlist of
 * [audioQueueController]. The player pauses at the end of each item and this class moves on to
 * the next one itself, so the queue lists stay the single source of truth.
 */
@Singleton
class AudioPlayer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val getTeasers: GetCenterPageTeaser,
    private val audioTeaserDownloadHandler: AudioTeaserDownloadHandler,
    val userService: UserService,
    private val networkStateManager: NetworkStateManager,
    private val audioPlaybackStateRepository: AudioPlaybackStateRepository,
    val audioDownloadManager: AudioDownloadManager,
    val audioManagerTracker: AudioManagerTracker,
) {

    enum class PlayState {
        NOT_PLAYED,
        PLAYING,
        PAUSED,
        ENDED,
    }

    /**
     * Sent when the current episode stops being the current one: fromUser is false when it played
     * to its end, true when the listener skipped to another audio.
     */
    data class EndOfEpisode(val fromUser: Boolean)

    /**
     * The audio loaded in the player, or null when the player is closed.
     */
    val viewState = MutableLiveData<AudioPlayerViewState>()

    val isPlaying = MutableStateFlow(false)

    val currentSpeed = MutableStateFlow(AudioPreferences.getAudioSpeed(context).toFloatOrNull() ?: 1f)

    /**
     * True once the current audio has played to its end, false again as soon as it plays.
     */
    val hasFinishedPlaying = MutableLiveData(false)

    val shouldScrollTop = MutableLiveData<Boolean>()

    /**
     * Bookmarks set from a menu inside the player: the audio id and the new bookmark state.
     */
    val bookmarkAdded = MutableLiveData<Pair<String, Boolean>>()

    /**
     * Ids of audios bookmarked from the context menu sheet.
     */
    val bookmarkAddedContextMenu = MutableLiveData<String>()

    /**
     * The queue followed by the playlist, as the player will play them after the current audio.
     */
    val audioTeasersQueue =
        MutableLiveData<MutableList<TeaserViewState.AudioPlaylistTeaserViewState>>(mutableListOf())

    val endOfEpisode = MutableLiveData<EndOfEpisode>()

    /**
     * Id of the audio loaded in the player.
     */
    var playContentId: String? = null
        private set

    /**
     * Audio link of the audio loaded in the player.
     */
    var currentTrack: String? = null
        private set

    /**
     * Play state per media item index of the player.
     */
    val currentPlayState = mutableMapOf<Int, PlayState>()

    var playState: PlayState = PlayState.NOT_PLAYED
        set(value) {
            field = value
            currentPlayState[exoPlayer?.currentMediaItemIndex ?: 0] = value
        }

    /**
     * Null until the first audio is played and again after [resetPlayer].
     */
    var exoPlayer: ExoPlayer? = null
        private set

    /**
     * The player as the views control it (seek, speed, play when ready).
     */
    val mediaController: Player?
        get() = exoPlayer

    private val positionStore = AudioPositionStore(context)

    val audioQueueController = AudioQueueController(
        getCurrentPlayingItemId = { playContentId },
        onRemoveMediaItem = ::removeUpcomingMediaItem,
        onResetMediaItems = ::resetUpcomingMediaItems,
        context = context,
        audioManagerTracker = audioManagerTracker,
        audioDownloadManager = audioDownloadManager,
        applicationCoroutineScope = coroutineScope,
        downloadHandler = audioTeaserDownloadHandler,
        userService = userService,
    )

    val playlistManager = PlaylistManager(getTeasers, audioQueueController, coroutineScope, context)

    val playlistState: PlaylistState
        get() = playlistManager.playlistState

    private val timeState = MutableStateFlow(PlayerTimeState.empty())
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressJob: Job? = null

    // The current audio is in the player's timeline (false after a restore until it is played).
    private var isCurrentItemLoaded = false
    private var currentItemUrl: String? = null
    private var pendingStartPosition = 0L
    private var endHandled = false

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
            if (playing) {
                hasFinishedPlaying.value = false
                endHandled = false
                playState = PlayState.PLAYING
                startProgressUpdates()
                AudioForegroundService.start(context)
            } else {
                stopProgressUpdates()
                if (playState != PlayState.ENDED) playState = PlayState.PAUSED
                saveCurrentPosition()
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                onEpisodeEnded()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            publishTimeState()
            if (playbackState == Player.STATE_ENDED) onEpisodeEnded()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Only this class moves the timeline on. When a control seeks into an upcoming item,
            // that item is taken from the queue like a skip.
            val index = exoPlayer?.currentMediaItemIndex ?: 0
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && index > 0) {
                mainHandler.post { playNextCarouselAudio() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error, "Audio playback failed for $currentTrack")
            isPlaying.value = false
            playState = PlayState.PAUSED
        }
    }

    // region time

    fun playerTimeStateFlow(): StateFlow<PlayerTimeState> = timeState.asStateFlow()

    /**
     * The position right now. Off the main thread, or while the audio is not in the player, the
     * last published state is returned.
     */
    fun playerTimeState(): PlayerTimeState {
        val player = exoPlayer
        if (player == null || !isCurrentItemLoaded || Looper.myLooper() != Looper.getMainLooper()) {
            return timeState.value
        }
        val duration = player.duration.takeIf { it != C.TIME_UNSET }
            ?: viewState.value?.let(::durationMsOf)
            ?: 0L
        return PlayerTimeState.build(player.currentPosition, duration, playContentId.orEmpty())
    }

    val durationSeconds: Double
        get() = playerTimeState().duration / 1000.0

    val currentPositionSeconds: Double
        get() = playerTimeState().currentTime / 1000.0

    /**
     * Milliseconds played of the audio with this link, or null if it was never started.
     */
    fun getTimeElapsed(audioLink: String?): Long? {
        if (audioLink != null && audioLink == currentTrack && isCurrentItemLoaded) {
            return playerTimeState().currentTime
        }
        return positionStore.getPosition(audioLink)
    }

    // endregion

    // region playback

    fun pause() {
        val player = exoPlayer ?: return
        player.pause()
        audioManagerTracker.trackPauseButton(currentPositionSeconds)
        saveCurrentPosition()
    }

    /**
     * Plays the current audio; a restored audio is loaded into the player first, a finished one
     * starts again.
     */
    fun resume() {
        val state = viewState.value ?: return
        if (!isCurrentItemLoaded) {
            val start = pendingStartPosition
            prepareCurrentItem(state, currentItemUrl ?: playableUrl(state), start, play = true)
            startTracking(state, start, playlistState.filterState, isAutoplay = false, fromQueue = false)
            return
        }
        val player = exoPlayer ?: return
        if (hasFinishedPlaying.value == true || player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
        }
        // After an error the player is idle and needs preparing again.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.setPlaybackSpeed(currentSpeed.value)
        player.play()
        audioManagerTracker.trackResumeButton(currentPositionSeconds, durationSeconds)
    }

    fun replay() {
        hasFinishedPlaying.value = false
        if (isCurrentItemLoaded) {
            exoPlayer?.seekTo(0L)
        } else {
            pendingStartPosition = 0L
        }
        resume()
    }

    fun rewind() {
        seekBy(-SEEK_STEP_MS)
        audioManagerTracker.trackRewindButton()
    }

    fun forward() {
        seekBy(SEEK_STEP_MS)
        audioManagerTracker.trackForwardButton()
    }

    /**
     * Seeks to a share of the duration, 0 being the start and 1 the end.
     */
    fun jumpToRelativePosition(relativePosition: Float) {
        val duration = playerTimeState().duration
        if (duration <= 0L) return
        seekTo((duration * relativePosition.coerceIn(0f, 1f)).toLong())
    }

    fun changeSpeed(speed: Float) {
        currentSpeed.value = speed
        exoPlayer?.setPlaybackSpeed(speed)
        audioManagerTracker.trackSpeedChange(speed)
    }

    /**
     * Runs the action once the player plays: at once when it already does, otherwise as soon as
     * playback starts (it is dropped when nothing plays within half a minute).
     */
    fun doWhenIsPlaying(action: () -> Unit) {
        if (isPlaying.value) {
            action()
            return
        }
        coroutineScope.launch(Dispatchers.Main) {
            withTimeoutOrNull(PLAY_WAIT_TIMEOUT_MS) { isPlaying.first { it } } ?: return@launch
            action()
        }
    }

    /**
     * Skips to the next audio of the queue, or of the playlist when the queue is empty.
     */
    fun playNextCarouselAudio() {
        playNext(byUser = true)
    }

    /**
     * Goes back to the audio played before; the current one becomes the next in the playlist.
     */
    fun playPreviousCarouselAudio() {
        val previous = audioQueueController.getPreviousAudioItem() ?: return
        val previousState: AudioPlayerViewState = previous.toAudioPlayerViewState() ?: return
        viewState.value?.let { current ->
            audioQueueController.addToPlaylist(
                current.toAudioPlaylistTeaserViewState(currentSourceType = current.currentSourceType)
            )
        }
        endOfEpisode.value = EndOfEpisode(fromUser = true)
        loadItem(
            state = previousState,
            play = true,
            resetPosition = false,
            fromCache = false,
            fromQueue = true,
            isAutoplay = false,
            addToHistory = false,
            filterState = null,
        )
    }

    /**
     * Stops playback and releases the player. With clearPlayerState the current audio is dropped
     * as well; without it, the audio stays loaded and is played again from its position.
     */
    fun resetPlayer(clearPlayerState: Boolean) {
        saveCurrentPosition()
        progressJob?.cancel()
        progressJob = null
        exoPlayer?.let { player ->
            player.removeListener(playerListener)
            player.release()
        }
        exoPlayer = null
        isCurrentItemLoaded = false
        isPlaying.value = false
        currentPlayState.clear()
        if (clearPlayerState) {
            audioManagerTracker.endMediaTracking()
            viewState.value = null
            playContentId = null
            currentTrack = null
            currentItemUrl = null
            pendingStartPosition = 0L
            hasFinishedPlaying.value = false
            playState = PlayState.NOT_PLAYED
            timeState.value = PlayerTimeState.empty()
            AudioPreferences.saveAudioPlayerData(context, null)
            AudioPreferences.resetLoadPlayerOnStart(context)
        } else if (viewState.value != null) {
            playState = PlayState.PAUSED
        }
    }

    /**
     * Closes the player: playback stops, the current audio, the playlist and the history are
     * dropped. The queue is kept for the next session.
     */
    fun stopAndRelease() {
        audioManagerTracker.trackCloseButton()
        resetPlayer(clearPlayerState = true)
        audioQueueController.clearItemsOnPlayerStop()
        playlistManager.reset()
        AudioForegroundService.stop(context)
    }

    /**
     * True when the audio needs entitlements and the user holds none of them.
     */
    fun shouldShowPaywall(entitlements: List<String>?): Boolean =
        audioDownloadManager.shouldShowPaywall(entitlements)

    // endregion

    // region loading

    /**
     * Makes playerViewState the current audio. It starts playing when startPlayer is set, from
     * its saved position unless resetPosition is set. fromCache restores the audio of the last
     * session without loading it, so nothing is fetched before the user presses play. fromQueue
     * marks audios taken from the queue or a playlist, whose playlist is not fetched again. When
     * openPlayer is set, onPlayerUpdated runs once the audio is set, to show the player.
     * Audios behind the paywall are not loaded; the paywall dialog opens instead.
     */
    fun updatePlayer(
        playerViewState: AudioPlayerViewState,
        startPlayer: Boolean = true,
        openPlayer: Boolean = true,
        resetPosition: Boolean = false,
        fromCache: Boolean = false,
        fromQueue: Boolean = false,
        parentContext: String? = null,
        filterState: TeaserFilterState? = null,
        onPlayerUpdated: () -> Unit = {},
    ) {
        if (!fromCache && shouldShowPaywall(playerViewState.entitlements)) {
            NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
            return
        }
        Timber.d("update player with ${playerViewState.id} from ${parentContext ?: "-"}")
        loadItem(
            state = playerViewState,
            play = startPlayer && !fromCache,
            resetPosition = resetPosition,
            fromCache = fromCache,
            fromQueue = fromQueue,
            isAutoplay = false,
            addToHistory = true,
            filterState = filterState,
        )
        if (openPlayer) onPlayerUpdated()
    }

    /**
     * [updatePlayer] on the main thread, for callers on any thread.
     */
    fun updatePlayerAsync(
        playerViewState: AudioPlayerViewState,
        startPlayer: Boolean = true,
        openPlayer: Boolean = true,
        resetPosition: Boolean = false,
        fromCache: Boolean = false,
        fromQueue: Boolean = false,
        parentContext: String? = null,
        filterState: TeaserFilterState? = null,
        onPlayerUpdated: () -> Unit = {},
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            updatePlayer(
                playerViewState = playerViewState,
                startPlayer = startPlayer,
                openPlayer = openPlayer,
                resetPosition = resetPosition,
                fromCache = fromCache,
                fromQueue = fromQueue,
                parentContext = parentContext,
                filterState = filterState,
                onPlayerUpdated = onPlayerUpdated,
            )
        }
    }

    /**
     * Loads the playlist behind the current audio, which is left out of it.
     */
    fun fetchPlaylist(playlistData: PlaylistData) {
        playlistManager.fetchPlaylist(playlistData, playContentId)
    }

    /**
     * Fetches the playlist page source, plays its first audio and queues the rest.
     */
    fun fetchPlaylistAndLoadFirstItem(
        source: String?,
        filterState: TeaserFilterState? = null,
        playlistTitle: String? = null,
    ) {
        if (source.isNullOrEmpty()) return
        playlistManager.fetchPlaylistAndLoadFirstItem(source, filterState, playlistTitle) { firstItem ->
            playFirstPlaylistItem(firstItem, filterState)
        }
    }

    /**
     * Plays the first of the filtered playlist items and queues the rest.
     */
    fun loadFilteredPlaylistAndPlay(
        filteredCardIds: List<TeaserViewState.AudioPlaylistTeaserViewState>,
        source: String?,
        filterState: TeaserFilterState? = null,
        playlistTitle: String? = null,
    ) {
        if (source.isNullOrEmpty()) return
        playlistManager.loadFilteredPlaylist(filteredCardIds, source, filterState, playlistTitle) { firstItem ->
            playFirstPlaylistItem(firstItem, filterState)
        }
    }

    /**
     * Loads an audio of a teaser list as the current one and the list's playlist behind it.
     */
    fun loadFirstItemFromTeaserList(
        teaserListAudioData: TeaserViewState.BaseAudioTeaserViewState,
        source: String,
        playlistTitle: String? = null,
        playImmediately: Boolean = true,
    ) {
        val state: AudioPlayerViewState = teaserListAudioData.toAudioPlayerViewState() ?: return
        playlistManager.setPlaylistSourceAndTitle(source, playlistTitle)
        updatePlayer(
            playerViewState = state,
            startPlayer = playImmediately,
            openPlayer = true,
            fromQueue = true,
            onPlayerUpdated = ::showPlayer,
        )
        playlistManager.fetchPlaylist(PlaylistData(source = source), teaserListAudioData.id)
    }

    private fun playFirstPlaylistItem(
        firstItem: TeaserViewState.AudioPlaylistTeaserViewState,
        filterState: TeaserFilterState?,
    ) {
        val state: AudioPlayerViewState = firstItem.toAudioPlayerViewState() ?: return
        updatePlayer(
            playerViewState = state,
            startPlayer = true,
            openPlayer = true,
            fromQueue = true,
            filterState = filterState,
            onPlayerUpdated = ::showPlayer,
        )
    }

    private fun showPlayer() {
        AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(triggerPaddingUpdate = true))
    }

    private fun loadItem(
        state: AudioPlayerViewState,
        play: Boolean,
        resetPosition: Boolean,
        fromCache: Boolean,
        fromQueue: Boolean,
        isAutoplay: Boolean,
        addToHistory: Boolean,
        filterState: TeaserFilterState?,
    ) {
        val previous = viewState.value
        val isSameItem = previous != null && previous.id == state.id && previous.audioLink == state.audioLink
        val url = playableUrl(state)

        if (!isSameItem) {
            saveCurrentPosition()
            if (previous != null && addToHistory && playState != PlayState.NOT_PLAYED) {
                audioQueueController.addPreviousAudioItem(previous)
            }
            audioQueueController.findAndRemoveFromCombinedItems(url)
        }

        viewState.value = state
        playContentId = state.id
        currentTrack = state.audioLink
        currentItemUrl = url
        hasFinishedPlaying.value = false
        endHandled = false
        AudioPreferences.saveAudioPlayerData(context, state)

        if (!fromQueue && !fromCache) {
            state.playList?.let { playlistManager.checkForPlaylistChanges(it, true, state.id) }
        }

        if (isSameItem && isCurrentItemLoaded && !fromCache) {
            if (resetPosition) seekTo(0L)
            if (play) resume()
            return
        }

        // The same audio keeps the position it was left or sought to.
        val start = if (isSameItem && !resetPosition) pendingStartPosition else startPositionFor(state, resetPosition)
        pendingStartPosition = start
        timeState.value = PlayerTimeState.build(start, durationMsOf(state), state.id.orEmpty())

        if (fromCache) {
            // Restored audios wait for the user to press play.
            exoPlayer?.clearMediaItems()
            isCurrentItemLoaded = false
            playState = PlayState.PAUSED
            return
        }

        prepareCurrentItem(state, url, start, play)
        if (play) startTracking(state, start, filterState, isAutoplay, fromQueue)
    }

    private fun prepareCurrentItem(state: AudioPlayerViewState, url: String, startPositionMs: Long, play: Boolean) {
        val player = requirePlayer()
        currentPlayState.clear()
        player.setMediaItem(mediaItemFor(state, url), startPositionMs)
        isCurrentItemLoaded = true
        // Puts the queue and the playlist behind the current audio.
        audioQueueController.resetMediaItems()
        player.setPlaybackSpeed(currentSpeed.value)
        player.playWhenReady = play
        player.prepare()
        playState = if (play) PlayState.PLAYING else PlayState.PAUSED
    }

    private fun playNext(byUser: Boolean): Boolean {
        val next = audioQueueController.removeNextFromQueue() ?: return false
        audioQueueController.saveCurrentQueueState()
        val nextState: AudioPlayerViewState = next.toAudioPlayerViewState() ?: return false
        if (byUser) {
            audioManagerTracker.updateContextForManualAction()
            endOfEpisode.value = EndOfEpisode(fromUser = true)
        }
        loadItem(
            state = nextState,
            play = true,
            resetPosition = false,
            fromCache = false,
            fromQueue = true,
            isAutoplay = !byUser,
            addToHistory = true,
            filterState = null,
        )
        return true
    }

    private fun onEpisodeEnded() {
        if (endHandled) return
        endHandled = true
        hasFinishedPlaying.value = true
        playState = PlayState.ENDED
        publishTimeState()
        saveCurrentPosition()
        audioManagerTracker.trackAudioEnd()
        endOfEpisode.value = EndOfEpisode(fromUser = false)
        // The queue plays on by itself, once the player has delivered the events of this end.
        if (!audioQueueController.isAudioListEmpty()) {
            mainHandler.post { playNext(byUser = false) }
        }
    }

    // endregion

    // region player

    private fun requirePlayer(): ExoPlayer {
        exoPlayer?.let { return it }
        check(Looper.myLooper() == Looper.getMainLooper()) { "The audio player is built on the main thread" }
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(buildDataSourceFactory()))
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setSeekBackIncrementMs(SEEK_STEP_MS)
            .setSeekForwardIncrementMs(SEEK_STEP_MS)
            .build()
            .apply {
                pauseAtEndOfMediaItems = true
                addListener(playerListener)
            }
            .also { exoPlayer = it }
    }

    /**
     * Downloaded audios are read from the download cache, everything else from the network with
     * the login cookie.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(USER_AGENT)
            .setAllowCrossProtocolRedirects(true)
        val cookieAwareFactory = DataSource.Factory {
            httpFactory.createDataSource().apply {
                userService.getClientLoginCookie()?.let { cookie -> setRequestProperty("Cookie", cookie) }
            }
        }
        val upstreamFactory = DefaultDataSource.Factory(context, cookieAwareFactory)
        return try {
            CacheDataSource.Factory()
                .setCache(audioDownloadManager.getCache())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
        } catch (e: Exception) {
            Timber.e(e, "Download cache unavailable, audio is streamed only")
            upstreamFactory
        }
    }

    private fun mediaItemFor(state: AudioPlayerViewState, url: String): MediaItem =
        MediaItemHelper.createMediaItem(
            state.toAudioPlaylistTeaserViewState(currentSourceType = state.currentSourceType),
            url
        ).buildUpon()
            .setMediaId(state.id ?: url)
            .build()

    private fun playableUrl(state: AudioPlayerViewState): String =
        getPlayableAudioUrl(state.toAudioPlaylistTeaserViewState().audioState, userService)

    /**
     * Called by the queue whenever its lists change: the player's items after the current audio
     * are replaced by the queue followed by the playlist.
     */
    private fun resetUpcomingMediaItems(mediaItems: List<MediaItem>) {
        runOnMain {
            audioTeasersQueue.value = audioQueueController.getCombinedItems().toMutableList()
            val player = exoPlayer ?: return@runOnMain
            if (!isCurrentItemLoaded || player.mediaItemCount == 0) return@runOnMain
            val firstUpcoming = player.currentMediaItemIndex + 1
            if (player.mediaItemCount > firstUpcoming) {
                player.removeMediaItems(firstUpcoming, player.mediaItemCount)
            }
            player.addMediaItems(mediaItems)
        }
    }

    /**
     * Called by the queue when it drops its next item; index counts from the first upcoming item.
     */
    private fun removeUpcomingMediaItem(index: Int) {
        runOnMain {
            audioTeasersQueue.value = audioQueueController.getCombinedItems().toMutableList()
            val player = exoPlayer ?: return@runOnMain
            if (!isCurrentItemLoaded) return@runOnMain
            val position = player.currentMediaItemIndex + 1 + index
            if (position < player.mediaItemCount) player.removeMediaItem(position)
        }
    }

    private fun seekTo(positionMs: Long) {
        val player = exoPlayer
        if (player == null || !isCurrentItemLoaded) {
            pendingStartPosition = positionMs
            timeState.value = PlayerTimeState.build(
                positionMs,
                timeState.value.duration,
                playContentId.orEmpty()
            )
            return
        }
        player.seekTo(positionMs)
        if (positionMs < playerTimeState().duration) {
            hasFinishedPlaying.value = false
            endHandled = false
        }
        publishTimeState()
    }

    private fun seekBy(deltaMs: Long) {
        val state = playerTimeState()
        val target = (state.currentTime + deltaMs).coerceAtLeast(0L)
        seekTo(if (state.duration > 0L) target.coerceAtMost(state.duration) else target)
    }

    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = coroutineScope.launch(Dispatchers.Main) {
            var ticks = 0
            while (isActive) {
                publishTimeState()
                if (++ticks % SAVE_POSITION_EVERY_TICKS == 0) {
                    positionStore.savePosition(currentTrack, playerTimeState().currentTime)
                }
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    private fun stopProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
        publishTimeState()
    }

    private fun publishTimeState() {
        val state = playerTimeState()
        timeState.value = state
        if (isPlaying.value) {
            audioManagerTracker.updateAudioProgress(state.currentTime / 1000.0, state.duration / 1000.0)
        }
    }

    /**
     * Keeps the position of the current audio for getTimeElapsed, the next start and the continue
     * listening list.
     */
    private fun saveCurrentPosition() {
        val state = viewState.value ?: return
        val player = exoPlayer ?: return
        if (!isCurrentItemLoaded) return
        val position = player.currentPosition
        pendingStartPosition = position
        positionStore.savePosition(state.audioLink, position)
        coroutineScope.launch {
            try {
                audioPlaybackStateRepository.addStartedAudio(state, position)
            } catch (e: Exception) {
                Timber.e(e, "Could not store the playback state of ${state.id}")
            }
        }
    }

    private fun startPositionFor(state: AudioPlayerViewState, resetPosition: Boolean): Long {
        if (resetPosition) return 0L
        val stored = positionStore.getPosition(state.audioLink)
            ?: audioPlaybackStateRepository.getStartedAudioOrNull(state.audioUuid)?.position
            ?: 0L
        val duration = durationMsOf(state)
        // An audio heard to its end starts again from the beginning.
        return if (duration > 0L && stored >= duration - FINISHED_MARGIN_MS) 0L else stored
    }

    private fun startTracking(
        state: AudioPlayerViewState,
        positionMs: Long,
        filterState: TeaserFilterState?,
        isAutoplay: Boolean,
        fromQueue: Boolean,
    ) {
        val audioUuid = state.audioUuid
        audioManagerTracker.startMediaTracking(
            audioPlayerViewState = state,
            isAutoplay = isAutoplay,
            playlistState = playlistState,
            currentPosition = positionMs / 1000L,
            filterState = filterState ?: playlistState.filterState,
            isOfflinePlayback = audioUuid != null && networkStateManager.isOffline() &&
                audioDownloadManager.isAudioDownloaded(audioUuid),
            isPlayedFromQueueOrPlaylist = fromQueue,
        )
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /**
     * The duration of the view state in milliseconds. It comes as seconds ("2550") or as a time
     * ("00:42:30", "42:30", with or without a leading "-"); 0 when it is neither.
     */
    private fun durationMsOf(state: AudioPlayerViewState): Long {
        val value = state.duration?.trim()?.removePrefix("-") ?: return 0L
        value.toDoubleOrNull()?.let { return (it * 1000).toLong() }
        val parts = value.split(":")
        if (parts.size !in 2..3) return 0L
        val seconds = parts.fold(0L) { total, part -> total * 60 + (part.toLongOrNull() ?: return 0L) }
        return seconds * 1000L
    }

    // endregion

    companion object {
        private const val SEEK_STEP_MS = 15_000L
        private const val PROGRESS_INTERVAL_MS = 500L
        private const val SAVE_POSITION_EVERY_TICKS = 10
        private const val FINISHED_MARGIN_MS = 3_000L
        private const val PLAY_WAIT_TIMEOUT_MS = 30_000L
        private const val USER_AGENT = "ZONApp/Android/2.7.0"
    }
}
