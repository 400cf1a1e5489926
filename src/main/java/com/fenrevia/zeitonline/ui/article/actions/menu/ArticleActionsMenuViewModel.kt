/*
 * Holds the view state of an article's action menu in a single MutableStateFlow and rebuilds it
 * whenever one of its sources emits: the stored pinned action ids, the bookmark id set, the remote
 * config joined with the stored onboarding flags, and the audio player's playing state. Screen
 * code writes per-article facts through the public setters, such as the bookmark id, login state,
 * gift allowance, queue membership and podcast mode. Pin changes are saved through
 * ArticleActionsMenuService rather than written to the state directly. Onboarding buttons are
 * routed to editing, bookmarks or the app's link handler, and each one sends a tracking event.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.article.actions.ArticleActionsPreferences
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigArticleMenuOnboarding
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.toOnboardingConfig
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every update reads viewState.value, copies it and writes the copy back, so each setter changes
 * only its own fields and keeps the rest.
 */
class ArticleActionsMenuViewModel @Inject constructor(
  private val configRepository: ConfigRepository,
  @ApplicationContext private val context: Context,
  private val articleActionsService: ArticleActionsMenuService,
  private val bookmarkRepository: BookmarkRepository,
  private val articleAllowanceService: ArticleAllowanceService,
  private val audioPlayer: AudioPlayer,
) : ViewModel() {


    companion object {
        /**
         * handleAction tests actions with contains(), so any action string that includes this text
         * starts edit mode.
         */
        private const val ZEIT_EDIT_ACTIONS_SCHEMA = "zeitapp://editArticleMenu"
        // Podcast-Modus: Artikel-spezifische Aktionen ausblenden
        private val PODCAST_CP_HIDDEN_ACTIONS: Set<ArticleActionId> = setOf(
            ArticleActionId.Comment,
            ArticleActionId.Gift,
            ArticleActionId.PlayNext,
        )
    }

    /**
     * When true, the actions in PODCAST_CP_HIDDEN_ACTIONS are left out of the visible list but
     * kept in the saved list.
     */
    private var podcastCenterPageMode: Boolean = false
    /**
     * The last set from the pinned-ids flow, kept so setPodcastCenterPageMode can rebuild the list
     * without waiting for a new emission.
     */
    private var lastPinnedActionIds: Set<String> = emptySet()
    /**
     * Lets refreshBookmarks skip a call while an earlier fetch is still running.
     */
    private var refreshBookmarksJob: Job? = null

    /**
     * The initial value is built before init runs, so actions are present even before the
     * pinned-ids flow first emits.
     */
    val viewState: MutableStateFlow<ArticleOptionsViewState> =
        MutableStateFlow(initialValue())
    val maxItemsSnackBar: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Several flows are collected at the same time here, and each one overwrites only its own part
     * of the state.
     */
    init {
        articleActionsService
            .getPinnedActionIdsFlow()
            .onEach { pinnedActionIds ->
                updateActions(pinnedActionIds)
            }
            .launchIn(viewModelScope)

        // live listening on bookmark changes
        bookmarkRepository.bookmarkIdsStateFlow.onEach { bookmarkIds ->
            viewState.value = viewState.value
                .copy(bookmarkState = viewState.value
                    .bookmarkState
                    .copy(selected = bookmarkIds.contains(viewState.value.bookmarkState.id)))
        }.launchIn(viewModelScope)

        // The three sources are combined so that a change in the config, the stored shown flag or
        // the stored campaign each works out the onboarding decision again.
        viewModelScope.launch {
            combine(
                configRepository.configFlow.filterNotNull(),
                ArticleActionsPreferences.isOnboardingShownFlow(context, viewModelScope),
                ArticleActionsPreferences.getCampaignFlow(context, viewModelScope),
            ) { config, isShown, storedCampaign ->
                val currentCampaign = config.articleMenuOnboarding.campaign
                // A new campaign resets the onboarding and shows it again
                val shouldShowOnboarding = if (storedCampaign != currentCampaign) {
                    // When the stored campaign differs from the config's, the shown flag is
                    // cleared and the new campaign is stored, so later emissions compare equal and
                    // use the else branch. A new campaign is shown even if its active flag is
                    // false.
                    ArticleActionsPreferences.setOnboardingShown(context, false)
                    ArticleActionsPreferences.setCampaign(context, currentCampaign)
                    true
                } else {
                    // Example: same campaign, isShown false, active true gives true; if the
                    // onboarding was already dismissed, isShown is true and it gives false.
                    !isShown && config.articleMenuOnboarding.active
                }
                val onboardingConfig = config.articleMenuOnboarding.toOnboardingConfig()
                Pair(shouldShowOnboarding, onboardingConfig)
            }
                .collect { pair ->
                    viewState.value = viewState.value
                        .copy(showOnboarding = pair.first,
                            onboardingConfig = pair.second)
                }
        }

        observePlayingState()
    }

    /**
     * Events not listed below are ignored here.
     */
    fun onEvent(event: ArticleOptionsViewEvent) {
        when (event) {
            is ArticleOptionsViewEvent.PinActionEvent -> {
                toggleActionVisibility(event.actionId)
            }
            ArticleOptionsViewEvent.EditEvent -> {
                TrackingEventListener.dispatch(TrackingEvent.ArticleMenuEvent("articlemenu_edit", null, "menu"))
                onEdit()
            }
            ArticleOptionsViewEvent.EditDoneEvent -> onEditDone()
            else -> { }
        }
    }


    /**
     * Only fetch errors are swallowed, so the check below runs against whatever ids the repository
     * already holds.
     */
    suspend fun setBookmarkId(bookmarkId: String?) {
        try {
            bookmarkRepository.fetchBookmarkIds()
        } catch (_: TimeoutCancellationException) {
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
        // A null id is checked as an empty string, and the Bookmark action is disabled, so it
        // cannot be toggled without an article id.
        val selected = bookmarkRepository.containsBookmark(bookmarkId ?: "")
        val copyActions = viewState.value.actions.map {
            if (it.id == ArticleActionId.Bookmark) {
               it.copy(isDisabled = bookmarkId == null)
            } else {
                it
            }
        }
        viewState.value = viewState.value
            .copy(bookmarkState = BookmarkState(selected, bookmarkId), actions = copyActions)
    }

    /**
     * Only flips the local selection and does not call the repository. The bookmark-id flow in
     * init overwrites it on the next emission.
     */
    fun toggleBookmark() {
        val currentBookmarkState = viewState.value.bookmarkState
        val isBookmarked = currentBookmarkState.selected
        viewState.value = viewState.value.copy(bookmarkState = currentBookmarkState.copy(selected = !isBookmarked))
    }

    /**
     * Showing bookmarks needs a login, so ShowBookmarks is disabled while logged out.
     */
    fun setLoginState(loggedIn: Boolean) {
        val copyActions = viewState.value.actions.map {
            if (it.id == ArticleActionId.ShowBookmarks) {
                it.copy(isDisabled = !loggedIn)
            } else {
                it
            }
        }
        viewState.value = viewState.value
            .copy(actions = copyActions)
    }

    fun refreshBookmarks() {
        refreshBookmarksJob?.let {
            if (it.isActive) {
                return
            }
        }
        // The id is captured before the fetch so the result can be matched against the id that was
        // current when the request started.
        refreshBookmarksJob = viewModelScope.launch {
            val bookmarkState = viewState.value.bookmarkState
            try {
                bookmarkRepository.fetchBookmarkIds()
            } catch (_: TimeoutCancellationException) {
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
            // A newer bookmark id set during the fetch takes precedence, so nothing is written back.
            if (viewState.value.bookmarkState.id != bookmarkState.id) return@launch
            val selected = bookmarkRepository.containsBookmark(bookmarkState.id ?: "")
            viewState.value = viewState.value
                .copy(bookmarkState = viewState.value.bookmarkState.copy(selected = selected))
        }
    }

    fun setComments(comments: CommentState) {
        viewState.value = viewState.value.copy(commentState = comments)
    }

    /**
     * When no freebie is shown, the Gift action stays disabled.
     */
    fun enableGift(showFreebie: Boolean) {
        viewState.value = viewState.value.copy(actions = viewState.value.actions.map {
            if (it.id == ArticleActionId.Gift) {
                it.copy(isDisabled = !showFreebie)
            } else {
                it
            }
        })
    }

    /**
     * Writes state only if an Audio action is currently disabled, so a call on an already enabled
     * button emits nothing.
     */
    fun enableAudioButton() {
        val state = viewState.value
        if (state.actions.isEmpty()) {
            return
        }
        for (action in state.actions) {
            if (action.id == ArticleActionId.Audio && action.isDisabled) {
                viewState.value = state.copy(actions = state.actions.map {
                    if (it.id == ArticleActionId.Audio) {
                        it.copy(isDisabled = false)
                    } else {
                        it
                    }
                })
                break
            }
        }
    }

    /**
     * A null id is never counted as in the queue and disables PlayNext. Example: an id already in
     * the audio queue gets the remove label and the exists-in-queue icon. An id not in the queue
     * gets the add label and icon.
     */
    fun updatePlayNextButton(id: String?) {
        val isInQueue = id != null && audioPlayer.audioQueueController.getAudioQueueItems().any { it.id == id }
        val state = viewState.value
        val actions = viewState.value.actions.map {
            if (it.id == ArticleActionId.PlayNext) {
                it.copy(
                    isDisabled = (id == null),
                    label = getPlayNextLabel(id, isInQueue),
                    icon = getPlayNextIcon(id, isInQueue)
                )
            } else {
                it
            }
        }

        val addToQueueState = AddToQueueState(
            existsInQueue = isInQueue,
            id = id
        )
        viewState.value = state.copy(actions = actions, addToQueueState = addToQueueState)
    }

    /**
     * Null and not-queued ids both map to the add icon. Only queue membership switches it.
     */
    private fun getPlayNextIcon(contentId: String?, isInQueue: Boolean): Int {
        return when {
            contentId == null -> R.drawable.zon_add_to_queue
            isInQueue -> R.drawable.zon_audio_exists_in_queue
            else -> R.drawable.zon_add_to_queue
        }
    }

    /**
     * Same cases as getPlayNextIcon, so the label and icon always agree.
     */
    private fun getPlayNextLabel(contentId: String?, isInQueue: Boolean): String {
        return when {
            contentId == null -> "Audio zur Warteschlange hinzuf\u00fcgen"
            isInQueue -> "Aus der Warteschlange entfernen"
            else -> "Audio zur Warteschlange hinzuf\u00fcgen"
        }
    }
    
    /**
     * The context parameter shadows the injected application context and is used only to build the
     * base URL.
     */
    fun loadGiftState(articleId: String?, url: String?, clientLoginCookie: String?, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = articleAllowanceService.getAllowance(
                        Util.getOrCreateBaseUrl(context) + "freebies/allowance", clientLoginCookie.orEmpty())
                    // Only the first allowance entry is read. An empty response gives 0 used and 0
                    // allowance, with the last flag set to true.
                    val state = GiftState(response.firstOrNull()?.used ?: 0,
                        response.firstOrNull()?.allowance ?: 0, articleId, url, response.isEmpty())
                    viewState.value = viewState.value.copy(giftState = state)
                } catch (e: Exception) {
                    Timber.e(e)
                    // On any failure the gift state keeps no article id or URL and sets the last
                    // flag to true, as with an empty response.
                    val state = GiftState(0, 0, null, null, true)
                    viewState.value = viewState.value.copy(giftState = state)
                }
            }
        }
    }

    fun onOnboardingShown() {
        configRepository.getCurrentConfig()?.articleMenuOnboarding?.let {
            TrackingEventListener.dispatch(TrackingEvent.OnboardingEvent("view", it.campaign, it.title))
        }
    }

    /**
     * Only the primary button marks the onboarding as shown, and only when a config with
     * onboarding is present.
     */
    fun onPrimaryOnboardingButton() {
        configRepository.getCurrentConfig()?.articleMenuOnboarding?.let {
            handleAction(it.primaryButton.action, it)
            ArticleActionsPreferences.setOnboardingShown(context, true)
        }
    }

    /**
     * The secondary button runs its action but leaves the shown flag unchanged, so the onboarding
     * can appear again.
     */
    fun onSecondaryOnboardingButton() {
        configRepository.getCurrentConfig()?.articleMenuOnboarding?.let { handleAction(it.secondaryButton.action, it) }
    }

    fun onOnboardingDismiss() {
        // The flag is stored even when no config is present, and tracking is skipped in that case.
        ArticleActionsPreferences.setOnboardingShown(context, true)
        configRepository.getCurrentConfig()?.articleMenuOnboarding?.let {
            TrackingEventListener.dispatch(TrackingEvent.OnboardingEvent("dismiss", it.campaign, it.title))
        }
    }

    /**
     * The edit schema is checked first, so an action containing both texts opens edit mode. Other
     * actions go to the link handler and are dropped if it is null. The tracking event is sent in
     * every case.
     */
    private fun handleAction(action: String, onboardingConfig: ConfigArticleMenuOnboarding) {
        when {
            action.contains(ZEIT_EDIT_ACTIONS_SCHEMA) -> {
                onEvent(ArticleOptionsViewEvent.EditEvent)
            }
            action.contains("zeitapp://merkliste") -> {
                NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
            }
            else -> {
                val linkHandler = ZeitApplication.instance.linkHandler
                linkHandler?.handleLink(action, onboardingConfig.title)
            }
        }
        TrackingEventListener.dispatch(TrackingEvent.OnboardingEvent("action", onboardingConfig.campaign, onboardingConfig.title))
    }

    private fun observePlayingState() {
        audioPlayer
            .isPlaying
            .onEach { isPlaying ->
            viewState.value = viewState.value.copy(isAudioPlaying = isPlaying)
        }.launchIn(viewModelScope)
    }

    private fun onEdit() {
        viewState.value = viewState.value.copy(isInEditState = true)
    }

    private fun onEditDone() {
        viewState.value = viewState.value.copy(isInEditState = false)
    }

    /**
     * Pins match by the enum name, so stored ids must equal ArticleActionId names. The service's
     * list is filtered first, then pinned, so hidden actions are missing from viewState in podcast
     * mode.
     */
    private fun updateActions(pinnedActionIds: Set<String>) {
        lastPinnedActionIds = pinnedActionIds
        val actions = articleActionsService.getActions()
        val filtered = if (podcastCenterPageMode) {
            actions.filter { it.id !in PODCAST_CP_HIDDEN_ACTIONS }
        } else {
            actions
        }
        val copyActions = filtered.map {
            it.copy(pinned = pinnedActionIds.contains(it.id.name))
        }
        viewState.value = viewState.value.copy(actions = copyActions)
    }

    private fun initialValue(): ArticleOptionsViewState {
        val actions = articleActionsService.getActions()
        return ArticleOptionsViewState(false,
            false,
            AddToQueueState(),
            BookmarkState(),
            CommentState.Disabled,
            0,
            actions,
            null,
            false,
            null)
    }

    /**
     * Nothing here writes viewState. The pinned flags shown in the menu change only when
     * updateActions runs with a new set.
     */
    private fun toggleActionVisibility(actionId: ArticleActionId) {
        if (maxItemsCountReached(actionId)) {
            // The snackbar is posted and nothing is saved.
            maxItemsSnackBar.postValue(Unit)
            return
        }
        val copyActions = viewState.value.actions.map {
            if (it.id == actionId) {
                it.copy(pinned = !it.pinned)
            } else {
                it
            }
        }
        val actions: List<ArticleAction>
        // In podcast mode viewState lacks the hidden actions, so the saved list is rebuilt from
        // the full service list. Visible entries take the toggled copy, and hidden entries keep
        // the service's values instead of being dropped.
        if (podcastCenterPageMode) {
            actions = articleActionsService.getActions().map { original ->
                if (original.id !in PODCAST_CP_HIDDEN_ACTIONS) {
                    copyActions.find { it.id == original.id } ?: original
                } else {
                    original
                }
            }
        } else {
            actions = copyActions
        }
        articleActionsService.saveActions(actions)
    }

    /**
     * Example: maxItems 4 with 4 pinned blocks pinning an unpinned action but still allows
     * unpinning a pinned one. An id that is not in the list yields null, not false, and is never
     * blocked.
     */
    private fun maxItemsCountReached(actionId: ArticleActionId): Boolean {
        return when {
            viewState.value.actions.count { it.pinned } == viewState.value.maxItems -> {
                viewState.value.actions.find { it.id == actionId }?.pinned == false
            }
           else -> { false }
        }
    }

    fun updateMaxItems(maxItems: Int) {
        viewState.value = viewState.value.copy(maxItems = maxItems)
    }

    /**
     * A missing gift state stays null, so a URL set before loadGiftState finishes is not kept.
     */
    fun updateUrl(finalUrl: String) {
        viewState.value = viewState.value.copy(giftState = viewState.value.giftState?.copy(url = finalUrl))
    }

    /**
     * Filtert artikel-spezifische Aktionen heraus.
     */
    fun setPodcastCenterPageMode(active: Boolean) {
        // Returning on an unchanged mode avoids rebuilding and writing the same action list again.
        if (podcastCenterPageMode == active) return
        podcastCenterPageMode = active
        updateActions(lastPinnedActionIds)
    }

}
