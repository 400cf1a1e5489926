/*
 * Shows each cp_extra teaser in the center-page RecyclerView as a Compose module chosen by the
 * teaser's key. getItemViewType maps the key to its own view type, onCreateViewHolder inflates a
 * layout that holds one ComposeView, and onBindViewHolder sets that view's content to the module
 * for the key. Module data comes from teaserListViewModel.cpExtraStateHolder and the audio player.
 * The modules' callbacks run through onPlay, onMore, addToPlaylist, toggleBookmark and
 * onTeaserClick, which either call the view models or dispatch navigation events. Binding needs
 * both view models to be non-null; otherwise onBindViewHolder sets no content.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlayerViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraAudioDownloadsParquet
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraBookmarkWrapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraAudioQueueShortcut
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraContinueListeningCarousel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraFollowedPodcastEpisodes
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraFollowedPodcasts
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils

/**
 * All three dependencies are nullable, so every path that uses them checks them first. A missing
 * userService only turns off login, follow and bookmark actions, while a missing view model turns
 * off binding entirely.
 */
class CpExtraAdapterDelegate(
    val teaserListViewModel: TeaserListViewModel?,
    val audioPlayerViewModel: AudioPlayerViewModel?,
    val userService: UserService?,
) : TeaserAdapterDelegate {

    /**
     * This base view type is also the fallback that viewTypeForKey returns for unrecognised keys.
     */
    override fun getViewType() = 19

    companion object {
        /**
         * The keys are compared against CpExtraViewState.key, both when choosing a view type and
         * when choosing the composable inside onBindViewHolder.
         */
        private const val KEY_BOOKMARK_WINDOW = "bookmark_window"
        private const val KEY_AUDIO_BOOKMARK_WINDOW = "audio_bookmark_window"
        private const val KEY_AUDIO_QUEUE_SHORTCUT = "audio_queue_shortcut"
        private const val KEY_AUDIO_CONTINUE_LISTENING_CAROUSEL = "audio_continue_listening_carousel"
        private const val KEY_AUDIO_DOWNLOADS_PARQUET = "audio_downloads_parquet"
        private const val KEY_FOLLOWED_PODCASTS = "followed_podcasts"
        private const val KEY_FOLLOWED_PODCAST_EPISODES = "followed_podcasts_episodes"
        /**
         * Sent as followingType when the follow dialog is opened for a podcast teaser.
         */
        private const val FOLLOWING_TYPE_PODCAST = "podcast"

        /**
         * Whitelist of known cp_extra keys. Any key not listed here will not be routed to this handler.
         */
        private val KNOWN_KEYS = listOf(
            KEY_BOOKMARK_WINDOW,
            KEY_AUDIO_BOOKMARK_WINDOW,
            KEY_AUDIO_QUEUE_SHORTCUT,
            KEY_AUDIO_CONTINUE_LISTENING_CAROUSEL,
            KEY_AUDIO_DOWNLOADS_PARQUET,
            KEY_FOLLOWED_PODCASTS,
            KEY_FOLLOWED_PODCAST_EPISODES,
        )

        /**
         * RecyclerView pools holders by view type, so giving each key its own number keeps a
         * holder from being reused for a different module. For example, "audio_queue_shortcut"
         * gives 22 and an unknown key gives the base 19.
         */
        private fun viewTypeForKey(key: String): Int = when (key) {
            KEY_BOOKMARK_WINDOW -> 20
            KEY_AUDIO_BOOKMARK_WINDOW -> 21
            KEY_AUDIO_QUEUE_SHORTCUT -> 22
            KEY_AUDIO_CONTINUE_LISTENING_CAROUSEL -> 23
            KEY_AUDIO_DOWNLOADS_PARQUET -> 24
            KEY_FOLLOWED_PODCASTS -> 25
            KEY_FOLLOWED_PODCAST_EPISODES -> 26
            else -> 19
        }

        /**
         * A key that is null or missing from KNOWN_KEYS returns false. The followed-episodes key
         * additionally needs the repository to report that episodes exist. Every other known key,
         * such as "bookmark_window", returns true without asking the repository.
         */
        fun canHandleKey(key: String?, bookmarkRepository: BookmarkRepository): Boolean {
            if (key !in KNOWN_KEYS) return false

            return if (key == KEY_FOLLOWED_PODCAST_EPISODES) {
                bookmarkRepository.hasFollowedPodcastEpisodes() // only show if followed podcast episodes exist
            } else {
                true
            }
        }
    }

    class CpExtraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every key shares this one layout; only the composition set into this ComposeView differs
         * between modules.
         */
        val content: ComposeView = itemView.findViewById(R.id.content)
    }

    /**
     * Returning null for other teaser kinds leaves them to other delegates.
     */
    override fun getItemViewType(teaserViewState: TeaserViewState): Int? =
        if (teaserViewState is TeaserViewState.CpExtraViewState) viewTypeForKey(teaserViewState.key)
        else null

    /**
     * Accepts any CpExtraViewState, whatever its key, even though the view type it gets depends on
     * that key.
     */
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.CpExtraViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the returned view itself; parent
        // is passed only so the layout params resolve.
        val view = inflater.inflate(R.layout.cp_extra_viewholder, parent, false)
        return CpExtraViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // Smart casts from these checks let the branches below use the holder, the state and both
        // view models as non-null types.
        if (holder is CpExtraViewHolder
            && teaserViewState is TeaserViewState.CpExtraViewState
            && teaserListViewModel != null
            && audioPlayerViewModel != null
        ) {
            // Each bind replaces the whole composition. The when has no else branch, so a key with
            // no match here leaves the ComposeView empty.
            holder.content.setContent {
                when (teaserViewState.key) {
                    KEY_BOOKMARK_WINDOW -> renderBookmarks(
                        holder,
                        teaserViewState,
                        teaserListViewModel,
                        audioPlayerViewModel
                    )

                    KEY_AUDIO_BOOKMARK_WINDOW -> renderAudioBookmarks(
                        holder,
                        teaserViewState,
                        teaserListViewModel,
                        audioPlayerViewModel
                    )

                    KEY_AUDIO_QUEUE_SHORTCUT -> {
                        // The empty-list initial value makes the shortcut show a count of 0 until
                        // the queue LiveData emits, and the shortcut recomposes whenever the queue
                        // changes.
                        val queue by audioPlayerViewModel.audioPlayer.audioQueueController.audioQueue.observeAsState(
                            listOf()
                        )
                        CpExtraAudioQueueShortcut(queue.size) {
                            NavigationEventListener.dispatch(
                                NavigationEvent.OpenAudioQueue
                            )
                        }
                    }

                    KEY_AUDIO_CONTINUE_LISTENING_CAROUSEL -> {
                        // Each played teaser is copied with snowplowPageData set to this module's
                        // page tracking data, so tracking from the carousel is attributed to this
                        // center page.
                        val playedList = teaserListViewModel.cpExtraStateHolder.playedAudioTeasersToShow.value
                        val teaserViewStateList = playedList.map { teaser ->
                            teaser.copy(snowplowPageData = teaserViewState.pageTrackingData)
                        }
                        // The header click only navigates to the full continue-listening list and
                        // does not start playback.
                        fun onPlayAll() {
                            NavigationEventListener.dispatch(NavigationEvent.OpenContinueListeningList)
                        }
                        CpExtraContinueListeningCarousel(
                            title = teaserViewState.title,
                            supertitle = teaserViewState.superTitle,
                            audioItems = teaserViewStateList,
                            audioPlayerViewModel = audioPlayerViewModel,
                            onHeaderClick = { onPlayAll() },
                        )
                    }

                    KEY_AUDIO_DOWNLOADS_PARQUET -> renderAudioDownloads(
                        holder,
                        teaserViewState,
                        teaserListViewModel,
                        audioPlayerViewModel
                    )

                    KEY_FOLLOWED_PODCASTS -> {
                        // The followed-podcast teasers, placeholders, notification ids and
                        // bottom-sheet id are all read as current values from the state holder and
                        // passed straight to the composable.
                        val teasers =
                            teaserListViewModel.cpExtraStateHolder.followedPodcastTeasersToShow.value
                        val forceEmpty =
                            teaserListViewModel.cpExtraStateHolder.forceEmptyFollowedPodcastsUntilRefresh.value
                        // The effect is keyed on emptiness, so it reruns only when the list flips
                        // between empty and non-empty. For example, when the list goes from 3
                        // teasers to 0, the key changes to true and the flag is still false, so
                        // the flag is set. The next composition then passes forceEmptyView = true.
                        // This code never clears the flag.
                        LaunchedEffect(teasers.isEmpty()) {
                            if (teasers.isEmpty() && !forceEmpty) {
                                teaserListViewModel.setForceEmptyFollowedPodcastsUntilRefresh(true)
                            }
                        }
                        val placeholderItems =
                            teaserListViewModel.cpExtraStateHolder.followedPodcastPlaceholderItems.value
                        val followingNotifications =
                            teaserListViewModel.cpExtraStateHolder.followedPodcastNotificationIds.value
                        val bottomsheetForId =
                            teaserListViewModel.cpExtraStateHolder.followingBottomSheetOpenForId.value

                        CpExtraFollowedPodcasts(
                            teaserViewState = teaserViewState,
                            teaserList = teasers,
                            placeholderItemList = placeholderItems,
                            followingsNotificationIds = followingNotifications,
                            followingBottomSheetOpenForId = bottomsheetForId,
                            forceEmptyView = forceEmpty,
                            onClick = { teaser -> onTeaserClick(teaser) },
                            onFollowButtonClicked = { itemId ->
                                if (userService == null) return@CpExtraFollowedPodcasts

                                if (!userService.isLoggedIn()) {
                                    userService.openFollowingLogin(itemId.uuid)
                                } else {
                                    NavigationEventListener.dispatch(
                                        NavigationEvent.OpenFollowingsBottomDialog(
                                            teaser = itemId,
                                            followingType = FOLLOWING_TYPE_PODCAST,
                                            buttonLocation = "teaser",
                                            pageData = teaserViewState.pageTrackingData,
                                            teaserData = TrackingModels.TeaserData(
                                                areaLayout = teaserViewState.key,
                                                linkedPageUuid = itemId.uuid,
                                                linkedPageUrl = itemId.url,
                                                teaserLayout = itemId.layout,
                                            ),
                                        )
                                    )
                                }
                            },
                            onMoreButtonClicked = { itemId ->
                                NavigationEventListener.dispatch(
                                    NavigationEvent.OpenContextMenuBottomDialog(
                                        id = itemId.uuid,
                                        url = itemId.url,
                                        title = itemId.title,
                                        superTitle = itemId.superTitle,
                                        image = ImageViewState(
                                            itemId.imageUrl,
                                            itemId.imageFillColor
                                        ),
                                        isBookmarked = teaserListViewModel
                                            .cpExtraStateHolder.bookmarkedIds.value.contains(itemId.uuid),
                                        showBookmark = true,
                                        showReadLater = true,
                                    )
                                )
                            },
                        )
                    }

                    KEY_FOLLOWED_PODCAST_EPISODES -> {
                        // The emptiness check below runs on the truncated list, but the limit from
                        // CAROUSEL_TEASERS_TO_SHOW cannot change whether that list is empty.
                        val teasers = teaserListViewModel.cpExtraStateHolder
                            .followedPodcastEpisodeTeasersToShow
                            .value
                        // Limit to 10 items
                            .take(TeaserListViewModel.CAROUSEL_TEASERS_TO_SHOW)
                        val forceEmpty =
                            teaserListViewModel.cpExtraStateHolder.forceEmptyFollowedPodcastEpisodesUntilRefresh.value
                        // This is the same one-way latch as for followed podcasts: the first time
                        // the list is empty while the flag is false, the flag is set to true.
                        LaunchedEffect(teasers.isEmpty()) {
                            if (teasers.isEmpty() && !forceEmpty) {
                                teaserListViewModel.setForceEmptyFollowedPodcastEpisodesUntilRefresh(true)
                            }
                        }
                        // While forceEmpty is true the carousel gets an empty list even if new
                        // episodes have arrived, so it keeps showing its empty state.
                        CpExtraFollowedPodcastEpisodes(
                            title = teaserViewState.title,
                            supertitle = teaserViewState.superTitle,
                            episodes = if (forceEmpty) emptyList() else teasers,
                            audioPlayerViewModel = audioPlayerViewModel,
                            onHeaderClick = {
                                NavigationEventListener.dispatch(NavigationEvent.OpenFollowedPodcastEpisodesList)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * All module state is read from the view models during composition. Callbacks look teasers up
     * in the same list that is shown, so an id that is not in that list does nothing.
     */
    @Composable
    fun renderAudioDownloads(
        holder: CpExtraViewHolder,
        teaserViewState: TeaserViewState.CpExtraViewState,
        teaserListViewModel: TeaserListViewModel,
        audioPlayerViewModel: AudioPlayerViewModel,
    ) {
        val list = teaserListViewModel.cpExtraStateHolder.downloadedAudioTeasersToShow.value
        val title = teaserViewState.title
        val downloadedIds = teaserListViewModel.cpExtraStateHolder.downloadedAudioUuids.value
        val downloadStates = teaserListViewModel.cpExtraStateHolder.downloadStates.value
        val downloadProgress = teaserListViewModel.cpExtraStateHolder.downloadProgress.value
        val bookmarkedIds = teaserListViewModel.cpExtraStateHolder.bookmarkedIds.value
        val queuedIds = teaserListViewModel.cpExtraStateHolder.queuedAudioTeaserIds.value
        // PlayerTimeState.empty() is the value used until the player's time flow emits, so
        // progress shows as empty before playback data arrives.
        val playerTimeState =
            audioPlayerViewModel.audioPlayer.playerTimeStateFlow().collectAsState(initial = PlayerTimeState.empty())
                .value
        val isPlaying = audioPlayerViewModel.isPlaying.collectAsState().value

        // A null uuid never counts as the playing item. Downloads get the ComposeView itself,
        // while playlist and bookmark actions get its root view, which serves as the snackbar
        // anchor.
        CpExtraAudioDownloadsParquet(
            title = title,
            teasersToShow = list,
            downloadedAudioUuids = downloadedIds,
            downloadStates = downloadStates,
            downloadProgress = downloadProgress,
            bookmarkedUuids = bookmarkedIds,
            queuedAudioTeaserIds = queuedIds,
            playerTimeState = playerTimeState,
            isAudioPlayerPlayingThisId = { uuid -> uuid != null && audioPlayerViewModel.isThisViewPlaying(uuid) },
            isPlaying = isPlaying,
            onTeaserClick = { teaser -> onTeaserClick(teaser) },
            onPlay = { teaserId -> onPlay(teaserId, list, null, teaserViewState.pageTrackingData) },
            onPause = { audioPlayerViewModel.audioPlayer.pause() },
            onResume = { audioPlayerViewModel.audioPlayer.resume() },
            onMore = { teaser, isBookmarked -> onMore(teaser, isBookmarked) },
            onDownload = { teaser -> teaserListViewModel.onDownload(holder.content, teaser) },
            addToPlaylist = { teaserId -> addToPlaylist(teaserId, list, holder.content.rootView) },
            toggleBookmark = { teaser, isBookmarked ->
                toggleBookmark(
                    teaser,
                    list,
                    isBookmarked,
                    holder.content.rootView,
                    holder.content.rootView.context
                )
            },
            onSettingsClick = {
                NavigationEventListener.dispatch(
                    NavigationEvent.ShowDownloadSettingsScreen
                )
            },
        )
    }

    /**
     * The bookmarks module uses the general bookmark list and falls back to the R.string.merkliste
     * title when the teaser has none.
     */
    @Composable
    fun renderBookmarks(
        holder: CpExtraViewHolder,
        teaserViewState: TeaserViewState.CpExtraViewState,
        teaserListViewModel: TeaserListViewModel,
        audioPlayerViewModel: AudioPlayerViewModel
    ) {
        val list =
            teaserListViewModel.cpExtraStateHolder.categoryAllTeasersToShow.value
        val title =
            teaserViewState.title ?: stringResource(R.string.merkliste)

        CpExtraBookmarkWrapper(
            teasersToShow = list,
            teaserListViewModel = teaserListViewModel,
            audioPlayerViewModel = audioPlayerViewModel,
            title = title,
            rootView = holder.content,
            onPlay = { onPlay(teaserId = it, list, null, teaserViewState.pageTrackingData) },
            onMore = { teaser -> onMore(teaser, isBookmarked = true) },
            addToPlaylist = { addToPlaylist(it, list, holder.content.rootView) },
            toggleBookmark = {
                toggleBookmark(
                    it,
                    list,
                    true,
                    holder.content.rootView,
                    holder.content.rootView.context
                )
            },
            onTeaserClick = { onTeaserClick(it) },
        )
    }

    /**
     * This is the same wrapper as renderBookmarks, but it uses the audio bookmark list, its own
     * fallback title and the extra s and z arguments.
     */
    @Composable
    fun renderAudioBookmarks(
        holder: CpExtraViewHolder,
        teaserViewState: TeaserViewState.CpExtraViewState,
        teaserListViewModel: TeaserListViewModel,
        audioPlayerViewModel: AudioPlayerViewModel
    ) {
        val list =
            teaserListViewModel.cpExtraStateHolder.categoryAudioTeasersToShow.value
        val title =
            teaserViewState.title ?: stringResource(R.string.show_audio_bookmarks)

        CpExtraBookmarkWrapper(
            teasersToShow = list,
            teaserListViewModel = teaserListViewModel,
            audioPlayerViewModel = audioPlayerViewModel,
            title = title,
            s = "audio",
            rootView = holder.content,
            onPlay = { onPlay(teaserId = it, list, null, teaserViewState.pageTrackingData) },
            onMore = { teaser -> onMore(teaser, isBookmarked = true) },
            addToPlaylist = { addToPlaylist(it, list, holder.content.rootView) },
            toggleBookmark = {
                toggleBookmark(
                    it,
                    list,
                    true,
                    holder.content.rootView,
                    holder.content.rootView.context
                )
            },
            onTeaserClick = { onTeaserClick(it) },
            z = false,
        )
    }

    /**
     * If the application has no link handler, the click is dropped without any effect.
     */
    fun onTeaserClick(teaser: Teaser.Filled) {
        val linkHandler = ZeitApplication.instance.linkHandler
        linkHandler?.handleLink(teaser.url, teaser.title)
    }

    /**
     * The teaser is looked up by uuid. A missing teaser, one that is not Filled, or one whose
     * toAudioPlayerViewState returns null makes this return early; the elvis return leaves the
     * whole function. Otherwise the player is updated, started and opened, and once the update
     * finishes a ShowPlayerEvent(false) is dispatched.
     */
    fun onPlay(
        teaserId: String,
        lookupList: List<Teaser>,
        teaserTrackingData: TrackingModels.TeaserData?,
        pageTrackingData: TrackingModels.PageData?,
    ) {
        // Both view models are checked even though only the audio player view model is used below.
        if (teaserListViewModel == null || audioPlayerViewModel == null)
            return

        val teaser = lookupList.find { it.uuid == teaserId }
        if (teaser is Teaser.Filled) {
            audioPlayerViewModel.audioPlayer.updatePlayerAsync(
                playerViewState = teaser.toAudioPlayerViewState(
                    teaserTrackingData,
                    pageTrackingData
                ) ?: return,
                startPlayer = true,
                openPlayer = true,
                onPlayerUpdated = { AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(false)) },
            )
        }
    }

    /**
     * A non-null audioType marks an audio teaser, which gets the audio-specific context menu built
     * from toAudioTeaserViewState. Every other teaser gets the generic menu, with its own uuid
     * passed as both id and linkedUuid.
     */
    private fun onMore(teaser: Teaser.Filled, isBookmarked: Boolean) {
        if (teaser.audioType != null) {
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    audioTeaserViewState = teaser.toAudioTeaserViewState(isBookmarked),
                    viewType = "teaser",
                )
            )
        } else {
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    id = teaser.uuid,
                    url = teaser.url,
                    title = teaser.title,
                    superTitle = teaser.superTitle,
                    image = ImageViewState(
                        teaser.imageUrl,
                        teaser.imageFillColor
                    ),
                    seriesUrl = teaser.seriesUrl,
                    linkedUuid = teaser.uuid,
                    isBookmarked = isBookmarked,
                    viewType = "teaser",
                )
            )
        }
    }

    /**
     * Only Filled teasers found in lookupList are queued. The queue controller gets the view and
     * may start a download for the item.
     */
    private fun addToPlaylist(teaserId: String, lookupList: List<Teaser>, view: View) {
        if (teaserListViewModel == null || audioPlayerViewModel == null)
            return

        val teaser = lookupList.find { it.uuid == teaserId }
        if (teaser is Teaser.Filled)
            audioPlayerViewModel.audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                audioPlaylistTeaser = teaser.toAudioPlaylistTeaserViewState(),
                view = view,
            )
    }

    /**
     * When the user is logged out, this opens the bookmark login with the teaser's uuid and sends
     * no event. When logged in, it sends one BookmarkClickEvent and then shows a snackbar; the
     * snackbar's action either undoes a removal or opens the bookmarks screen.
     */
    private fun toggleBookmark(
        it: Teaser.Filled,
        lookupList: List<Teaser>,
        wasBookmarked: Boolean,
        view: View,
        context: Context
    ) {
        if (userService == null || teaserListViewModel == null)
            return

        if (!userService.isLoggedIn()) {
            userService.openBookmarkLogin(it.uuid)
        } else {
            // indexOf uses equality against the looked-up list. A teaser missing from it is
            // tracked with cpPosition "-1". areaPosition is always "0" here.
            val index = lookupList.indexOf(it)
            // The same tracking object is used both for the first event and for the undo event
            // sent from the snackbar.
            val teaserTrackingData = TrackingModels.TeaserData(
                areaPosition = "0",
                cpPosition = index.toString(),
                linkedPageUrl = it.url,
                linkedPageUuid = it.uuid,
                teaserLayout = it.layout
            )
            // onBookmark
            teaserListViewModel.event(
                TeaserListEvent.BookmarkClickEvent(
                    it.uuid,
                    teaserTrackingData
                )
            )
            // The flag passed is !wasBookmarked, the state after the toggle. For example, removing
            // a bookmark passes wasBookmarked = true, so the snackbar gets false, and its action
            // sends the same BookmarkClickEvent again, which toggles the bookmark back on.
            SnackBarUtils.showBookmarkSnackbarMsg(
                view, context, !wasBookmarked, {
                    // snackbar action: undo removal or open the bookmarks
                    if (wasBookmarked) {
                        teaserListViewModel.event(
                            TeaserListEvent.BookmarkClickEvent(
                                id = it.uuid,
                                teaserTrackingData = teaserTrackingData,
                            )
                        )
                    } else {
                        // After a new bookmark, the snackbar action opens the bookmarks screen
                        // instead of undoing the bookmark.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenBookmarks()
                        )
                    }
                })
        }
    }

}
