/*
 * Shows poster teasers in a RecyclerView list by hosting Jetpack Compose inside each view holder.
 * Each holder gets one composition when it is created, and binding only swaps the state it reads,
 * which triggers recomposition. PosterContent picks a layout for the Audio, Article or Tiny
 * subtype. Each branch builds a content model, audio controls and optional actions, then passes
 * them to PosterTeaserComposable. Clicks, bookmarks, downloads and queueing go out through static
 * navigation, tracking and audio-player listeners, or through the nullable view models given to
 * the constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.BookmarkAction
import com.fenrevia.zeitonline.compose.CommentsAction
import com.fenrevia.zeitonline.compose.DownloadAction
import com.fenrevia.zeitonline.compose.LastAction
import com.fenrevia.zeitonline.compose.QueueAction
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.toAudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.toAudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables.PosterTeaserAudio
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables.PosterTeaserComposable
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables.PosterTeaserContent
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils

/**
 * Every dependency is nullable. When a view model is null, the state read from it falls back to
 * empty lists, empty maps or false, and the callbacks that use it do nothing. isInArea only
 * matters on tablets, where a false value selects the wide 16:9 ratio.
 */
class PosterTeaserAdapterDelegate(
    private val teaserListViewModel: TeaserListViewModel?,
    private val audioPlayerViewModel: AudioPlayerViewModel?,
    private val userService: UserService?,
    private val isInArea: Boolean
) : TeaserAdapterDelegate {

    /**
     * Only the three PosterTeaserViewState subtypes are handled, and getItemViewType below returns
     * a distinct number for each of them.
     */
    override fun handlesTeaserType(teaserViewState: TeaserViewState) =
        teaserViewState is TeaserViewState.PosterTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.poster_teaser_viewholder, parent, false)
        val holder = PosterTeaserViewHolder(view)
        // The composition is not disposed when a recycled item detaches from the window. It
        // survives detach and reattach and is released only when the view tree's lifecycle is
        // destroyed.
        holder.content.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // setContent runs once per holder, not once per bind. The lambda reads holder.state, a
        // Compose MutableState, so each new value written in onBindViewHolder recomposes this same
        // composition.
        holder.content.setContent {
            // A holder that has not been bound yet still has a null state, so it renders nothing.
            val state = holder.state.value ?: return@setContent
            PosterContent(state = state, view = holder.content)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // If the holder or the state has the wrong type, the bind is silently skipped and the
        // holder keeps showing whatever it showed before.
        if (holder is PosterTeaserViewHolder &&
            teaserViewState is TeaserViewState.PosterTeaserViewState
        ) {
            // Writing the value is all the binding needed. The composition set up in
            // onCreateViewHolder picks up the change on its next frame.
            holder.state.value = teaserViewState
        }
    }

    @Composable
    private fun PosterContent(state: TeaserViewState.PosterTeaserViewState, view: View) {
        // bookmarkedIds is read through .value here, so this composable recomposes when the
        // bookmark list changes, as long as that holder is Compose state. The derived flag is used
        // only by the Article branch.
        val bookmarkedIds =
            teaserListViewModel?.cpExtraStateHolder?.bookmarkedIds?.value ?: emptyList()
        val isBookmarked = bookmarkedIds.contains(state.id)
        val modifier = Modifier.fillMaxWidth()
        // The order of checks matters. A square article is 1:1 even on a tablet. Otherwise a
        // tablet outside an area gets 16:9, and everything else gets 2:3. For example, a
        // non-square article on a phone with isInArea false still gets 2:3, because isTablet() is
        // false.
        val aspectRatio = when {
            state is TeaserViewState.PosterTeaserViewState.Article && state.isSquare -> 1f
            LocalContext.current.isTablet() && !isInArea -> 16f / 9f
            else -> 2f / 3f
        }
        // The colour string may or may not start with "#". The prefix is removed and added back,
        // so "#1a2b3c" and "1a2b3c" both become "#1a2b3c". If parseColor throws on a malformed
        // value, black is used instead.
        val accentColor = runCatching {
            Color(android.graphics.Color.parseColor("#${state.common.accentColor.removePrefix("#")}"))
        }.getOrDefault(Color.Black)
        when (state) {
            is TeaserViewState.PosterTeaserViewState.Audio -> {
                AudioPosterTeaser(
                    audio = state,
                    modifier = modifier.aspectRatio(aspectRatio),
                    accentColor = accentColor,
                    view = view
                )
            }

            is TeaserViewState.PosterTeaserViewState.Article -> {
                ArticlePosterTeaser(
                    article = state,
                    modifier = modifier.aspectRatio(aspectRatio),
                    accentColor = accentColor,
                    isBookmarked = isBookmarked,
                    view = view
                )
            }

            is TeaserViewState.PosterTeaserViewState.Tiny -> {
                // Tiny ignores the computed modifier and aspect ratio. TinyPosterTeaser sets a
                // fixed size of its own.
                TinyPosterTeaser(
                    tiny = state,
                    accentColor = accentColor
                )
            }
        }
    }

    @Composable
    private fun AudioPosterTeaser(
        audio: TeaserViewState.PosterTeaserViewState.Audio,
        modifier: Modifier,
        accentColor: Color,
        view: View
    ) {
        // Audio posters never show a description, and a missing author becomes an empty string.
        val content = PosterTeaserContent(
            imageUrl = audio.common.imageUrl,
            secondaryImageUrl = audio.seriesImage?.url,
            secondaryImageFillColor = audio.seriesImage?.fillColor,
            superTitle = audio.common.superTitle,
            showZPlusBadge = audio.common.showZPlusBadge,
            title = audio.common.title.orEmpty(),
            text = null,
            byLine = audio.author.orEmpty(),
            accentColor = accentColor
        )
        // All the download and queue lookups below are keyed by the audio UUID, except the queue
        // membership check, which uses the teaser id.
        val downloadedAudioStateHolder = teaserListViewModel?.cpExtraStateHolder
        val audioUuid = audio.audioState?.audioUuid
        val downloadedUuids = downloadedAudioStateHolder?.downloadedAudioUuids?.value ?: emptyList()
        val downloadStates = downloadedAudioStateHolder?.downloadStates?.value ?: emptyMap()
        val downloadProgressMap = downloadedAudioStateHolder?.downloadProgress?.value ?: emptyMap()
        val queuedTeaserAudioIds = teaserListViewModel?.cpExtraStateHolder?.queuedAudioTeaserIds?.value ?: emptyList()
        // Each collectAsState subscribes this composable to the player flows, so the play and
        // pause display recomposes while playback runs. If there is no player view model, the
        // values fall back to not playing, an empty time state and no current id.
        val isPlaying = audioPlayerViewModel?.isPlaying?.collectAsState()?.value ?: false
        val playerTimeState = audioPlayerViewModel?.audioPlayer?.playerTimeStateFlow()?.collectAsState(
            PlayerTimeState.empty()
        )?.value ?: PlayerTimeState.empty()
        val currentlyPlayingId = audioPlayerViewModel?.currentlyPlayingId?.collectAsState()?.value

        // The audio controls exist only when the teaser carries audioState. ptsTts is true only
        // when audioType is exactly "tts".
        val posterTeaserAudio = audio.audioState?.let {
            // onPlayAudio does nothing if the teaser cannot be converted to a player view state.
            // On success it dispatches a ShowPlayerEvent with show set to false. Pause, resume and
            // replay go straight to the shared audio player.
            PosterTeaserAudio(
                teaserId = audio.id,
                audioDuration = it.audioDuration,
                isTts = it.audioType == "tts",
                isPlaying = isPlaying,
                playerTimeState = playerTimeState,
                currentlyPlayingId = currentlyPlayingId,
                onPlay = {
                    val audioPlayerViewState = audio.toAudioPlayerViewState() ?: return@PosterTeaserAudio
                    audioPlayerViewModel?.audioPlayer?.updatePlayerAsync(
                        playerViewState = audioPlayerViewState,
                        startPlayer = true,
                        openPlayer = true,
                        onPlayerUpdated = {
                            AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(showExpanded = false))
                        }
                    )
                },
                onPause = { audioPlayerViewModel?.audioPlayer?.pause() },
                onResume = { audioPlayerViewModel?.audioPlayer?.resume() },
                onReplay = { audioPlayerViewModel?.audioPlayer?.replay() }
            )
        }

        // There is no download action without a UUID. A UUID that has no entry in downloadStates
        // counts as DownloadState.NONE, and a missing progress entry stays null.
        val downloadAction = audioUuid?.let { uuid ->
            DownloadAction(
                articleId = uuid,
                isDownloaded = downloadedUuids.contains(uuid),
                state = downloadStates[uuid] ?: DownloadState.NONE,
                progress = downloadProgressMap[uuid],
                onClick = {
                    val teaser = audio.toTeaserFilled() ?: return@DownloadAction
                    teaserListViewModel?.onDownload(view, teaser)
                }
            )
        }

        // The queue action also requires a UUID. Its click hands the playlist form of the teaser,
        // together with the view, to the queue controller.
        val queueAction = audioUuid?.let { uuid ->
            QueueAction(
                articleId = uuid,
                teaserId = audio.id,
                isInQueue = queuedTeaserAudioIds.contains(audio.id),
                onAdd = {
                    audioPlayerViewModel?.audioPlayer?.audioQueueController?.addToAudioQueueAndStartDownloadIfNeeded(
                        audio.toAudioPlaylistTeaserViewState(),
                        view
                    )
                }
            )
        }

        // Unlike the Tiny variant, this action is always created, and it passes the converted
        // teaser to the context menu event without a null check.
        val moreAction = LastAction.More {
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    audioTeaserViewState = audio.toAudioTeaserViewState(),
                    viewType = "teaser"
                )
            )
        }

        // Audio posters get download, queue and more actions, but no bookmark or comments action.
        PosterTeaserComposable(
            modifier = modifier,
            content = content,
            audio = posterTeaserAudio,
            download = downloadAction,
            queue = queueAction,
            last = moreAction,
            onClick = { audio.id?.let { onClick(it, audio.common) } }
        )
    }

    @Composable
    private fun ArticlePosterTeaser(
        article: TeaserViewState.PosterTeaserViewState.Article,
        modifier: Modifier,
        accentColor: Color,
        isBookmarked: Boolean,
        view: View
    ) {
        // The same player subscriptions as in AudioPosterTeaser are repeated here, because every
        // branch needs them for its own PosterTeaserAudio.
        val isPlaying = audioPlayerViewModel?.isPlaying?.collectAsState()?.value ?: false
        val playerTimeState = audioPlayerViewModel?.audioPlayer?.playerTimeStateFlow()?.collectAsState(
            PlayerTimeState.empty()
        )?.value ?: PlayerTimeState.empty()
        val currentlyPlayingId = audioPlayerViewModel?.currentlyPlayingId?.collectAsState()?.value
        val audioUuid = article.audioState?.audioUuid
        val queuedTeaserAudioIds = teaserListViewModel?.cpExtraStateHolder?.queuedAudioTeaserIds?.value ?: emptyList()

        // Square articles drop the description, which matches the 1:1 ratio chosen in
        // PosterContent.
        val content = PosterTeaserContent(
            imageUrl = article.common.imageUrl,
            secondaryImageUrl = article.seriesImage?.url,
            secondaryImageFillColor = article.seriesImage?.fillColor,
            superTitle = article.common.superTitle,
            showZPlusBadge = article.common.showZPlusBadge,
            title = article.common.title.orEmpty(),
            text = if (article.isSquare) null else article.common.description,
            byLine = article.authorName.orEmpty(),
            accentColor = accentColor
        )
        // A comments action appears only when a comments URL exists. Its click opens that URL
        // through the same OpenArticle event used for articles, and no teaser id or tracking data
        // is attached.
        val commentsAction = article.common.commentsUrl?.let { commentsUrl ->
            CommentsAction(
                count = article.common.commentsCount,
                onClick = {
                    NavigationEventListener.dispatch(NavigationEvent.OpenArticle(commentsUrl))
                }
            )
        }

        val posterTeaserAudio = article.audioState?.let {
            PosterTeaserAudio(
                teaserId = article.id,
                audioDuration = it.audioDuration,
                isTts = it.audioType == "tts",
                isPlaying = isPlaying,
                playerTimeState = playerTimeState,
                currentlyPlayingId = currentlyPlayingId,
                onPlay = {
                    val audioPlayerViewState = article.toAudioPlayerViewState() ?: return@PosterTeaserAudio
                    audioPlayerViewModel?.audioPlayer?.updatePlayerAsync(
                        playerViewState = audioPlayerViewState,
                        startPlayer = true,
                        openPlayer = true,
                        onPlayerUpdated = {
                            AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(showExpanded = false))
                        }
                    )
                },
                onPause = { audioPlayerViewModel?.audioPlayer?.pause() },
                onResume = { audioPlayerViewModel?.audioPlayer?.resume() },
                onReplay = { audioPlayerViewModel?.audioPlayer?.replay() }
            )
        }

        // Bookmarking is offered only for bookmarkable articles. The current isBookmarked value is
        // captured at composition time and passed on as wasBookmarked, so the snackbar text and
        // its action follow the state from before the click.
        val bookmarkAction = if (article.bookmarkable) {
            BookmarkAction(
                isBookmarked = isBookmarked,
                onToggle = { toggleBookmark(article.id, article.common, isBookmarked, view) }
            )
        } else {
            null
        }

        // Queue membership is checked against article.id, not against the audio UUID used for the
        // guard.
        val queueAction = audioUuid?.let { uuid ->
            QueueAction(
                articleId = uuid,
                teaserId = article.id,
                isInQueue = queuedTeaserAudioIds.contains(article.id),
                onAdd = {
                    audioPlayerViewModel?.audioPlayer?.audioQueueController?.addToAudioQueueAndStartDownloadIfNeeded(
                        article.toAudioPlaylistTeaserViewState(),
                        view
                    )
                }
            )
        }

        // Article posters get bookmark, comments and queue actions, but no download action and no
        // more action.
        PosterTeaserComposable(
            modifier = modifier,
            content = content,
            audio = posterTeaserAudio,
            bookmark = bookmarkAction,
            queue = queueAction,
            comments = commentsAction,
            onClick = { article.id?.let { onClick(it, article.common) } }
        )
    }

    /**
     * The compact variant has no bookmark, comments, download or queue actions. It has only play
     * controls, a main click and a more click.
     */
    @Composable
    private fun TinyPosterTeaser(tiny: TeaserViewState.PosterTeaserViewState.Tiny, accentColor: Color) {
        val isPlaying = audioPlayerViewModel?.isPlaying?.collectAsState()?.value ?: false
        val playerTimeState = audioPlayerViewModel?.audioPlayer?.playerTimeStateFlow()?.collectAsState(
            PlayerTimeState.empty()
        )?.value ?: PlayerTimeState.empty()
        val currentlyPlayingId = audioPlayerViewModel?.currentlyPlayingId?.collectAsState()?.value

        val content = PosterTeaserContent(
            imageUrl = tiny.common.imageUrl,
            secondaryImageUrl = tiny.seriesImage?.url,
            secondaryImageFillColor = tiny.seriesImage?.fillColor,
            superTitle = tiny.common.superTitle,
            showZPlusBadge = tiny.common.showZPlusBadge,
            title = tiny.common.title.orEmpty(),
            text = null,
            byLine = null,
            accentColor = accentColor
        )
        // 200 by 300 dp is a fixed 2:3 frame, the same ratio PosterContent gives to phone posters.
        val modifier = Modifier
            .height(300.dp)
            .width(200.dp)

        val posterTeaserAudio = tiny.audioState?.let {
            PosterTeaserAudio(
                teaserId = tiny.id,
                audioDuration = it.audioDuration,
                isTts = it.audioType == "tts",
                isPlaying = isPlaying,
                playerTimeState = playerTimeState,
                currentlyPlayingId = currentlyPlayingId,
                onPlay = {
                    val audioPlayerViewState = tiny.toAudioPlayerViewState() ?: return@PosterTeaserAudio
                    audioPlayerViewModel?.audioPlayer?.updatePlayerAsync(
                        playerViewState = audioPlayerViewState,
                        startPlayer = true,
                        openPlayer = true,
                        onPlayerUpdated = {
                            AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(showExpanded = false))
                        }
                    )
                },
                onPause = { audioPlayerViewModel?.audioPlayer?.pause() },
                onResume = { audioPlayerViewModel?.audioPlayer?.resume() },
                onReplay = { audioPlayerViewModel?.audioPlayer?.replay() }
            )
        }
        // The smaller padding and title size are passed only from here, to fit the fixed frame.
        PosterTeaserComposable(
            modifier = modifier,
            content = content,
            audio = posterTeaserAudio,
            contentPadding = 16.dp,
            titleFontSize = 18.sp,
            onClick = { tiny.id?.let { onClick(it, tiny.common) } },
            last = LastAction.More {
                val audioTeaserViewState = tiny.toAudioTeaserViewState() ?: return@More
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenContextMenuBottomDialog(
                        audioTeaserViewState = audioTeaserViewState,
                        viewType = "teaser"
                    )
                )
            }
        )
    }

    /**
     * Every variant calls this only when its id is non-null, so a teaser without an id has a click
     * handler that does nothing. Navigation is dispatched first, and the tracking event second.
     */
    private fun onClick(id: String, common: TeaserViewState.PosterCommon) {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(
                url = common.url,
                id = id,
                trackingData = common.trackingData
            )
        )
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(teaserData = common.snowplowTeaserData, pageData = common.snowplowPageData)
        )
    }

    /**
     * id is nullable because article.id is passed in unchecked, and the first line rejects null.
     */
    private fun toggleBookmark(
        id: String?, common: TeaserViewState.PosterCommon, wasBookmarked: Boolean, view: View
    ) {
        // If either the user service or the list view model is missing, the nested lets skip
        // everything, including the login prompt.
        if (id == null) return
        // handle bookmarking
        userService?.let { userService ->
            teaserListViewModel?.let { teaserListViewModel ->
                if (!userService.isLoggedIn()) {
                    // Show login screen
                    userService.openBookmarkLogin(id)
                } else {
                    // Logged-in users send the click event right away. The snackbar is only
                    // feedback, so it appears after the event has already been dispatched.
                    teaserListViewModel.event(
                        TeaserListEvent.BookmarkClickEvent(
                            id = id,
                            teaserTrackingData = common.snowplowTeaserData,
                            pageTrackingData = common.snowplowPageData
                        )
                    )
                    // show snackbar
                    val snackbarContent =
                        view.rootView?.findViewById<View>(R.id.homeContent) ?: return
                    val context = snackbarContent.context
                    // The third argument is the new bookmark state. For example, if wasBookmarked
                    // is true, false is passed, which means the item was just removed.
                    SnackBarUtils.showBookmarkSnackbarMsg(
                        snackbarContent,
                        context,
                        !wasBookmarked,
                        {
                            // For a removal, the snackbar action sends the same click event a
                            // second time for the same id. For an addition, it opens the bookmarks
                            // screen instead.
                            if (wasBookmarked) {
                                teaserListViewModel.event(
                                    TeaserListEvent.BookmarkClickEvent(
                                        id = id,
                                        teaserTrackingData = common.snowplowTeaserData,
                                        pageTrackingData = common.snowplowPageData
                                    )
                                )
                            } else {
                                NavigationEventListener.dispatch(
                                    NavigationEvent.OpenBookmarks()
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns the same number that getItemViewType uses for Article.
     */
    override fun getViewType(): Int = 42

    /**
     * Three subtypes get three separate numbers, so RecyclerView never recycles a holder between
     * Audio, Article and Tiny items. Any other state yields null.
     */
    override fun getItemViewType(teaserViewState: TeaserViewState): Int? {
        return when (teaserViewState) {
            is TeaserViewState.PosterTeaserViewState.Audio -> 41
            is TeaserViewState.PosterTeaserViewState.Article -> 42
            is TeaserViewState.PosterTeaserViewState.Tiny -> 40
            else -> null
        }
    }

    class PosterTeaserViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The inflated poster_teaser_viewholder layout has to contain a ComposeView with the id
         * content, or findViewById fails.
         */
        val content: ComposeView = itemView.findViewById(R.id.content)
        /**
         * This is the only link between binding and rendering. It starts as null, and only
         * onBindViewHolder writes to it.
         */
        val state = mutableStateOf<TeaserViewState.PosterTeaserViewState?>(null)
    }
}

/**
 * The audio poster as a filled teaser, the form the download handling takes. Null without an id
 * or title.
 */
private fun TeaserViewState.PosterTeaserViewState.Audio.toTeaserFilled(): Teaser.Filled? {
    val teaserUuid = id ?: return null
    val teaserTitle = common.title ?: return null
    return Teaser.Filled(
        uuid = teaserUuid,
        createdAt = "",
        layout = common.teaserLayout,
        url = common.url,
        showZPlusBadge = common.showZPlusBadge,
        superTitle = common.superTitle,
        title = teaserTitle,
        text = common.description,
        articleInfo = author,
        audioUuid = audioState?.audioUuid,
        audioUrl = audioState?.audioLink?.takeIf { it.isNotEmpty() },
        audioType = audioState?.audioType,
        audioBarFillColor = audioState?.audioBarFillColor,
        access = audioState?.access,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = audioState?.adFreeAudioLink,
        entitlements = audioState?.entitlements.orEmpty(),
        episodeImageUrl = null,
        episodeImageFillColor = null,
        seriesImageUrl = seriesImage?.url,
        seriesImageFillColor = seriesImage?.fillColor,
        audioDuration = audioState?.audioDuration,
        imageUrl = common.imageUrl,
        imageFillColor = null,
        isPodcast = audioState?.audioType == "podcast",
        accentColor = common.accentColor
    )
}
