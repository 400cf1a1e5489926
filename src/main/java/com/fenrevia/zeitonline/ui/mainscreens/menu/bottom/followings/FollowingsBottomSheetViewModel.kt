/*
 * Drives a bottom sheet for following a podcast or the volume audio feed and switching its
 * notifications on or off. initialize links the state flags to repository flows, follows the item
 * at once if it is not yet followed, and otherwise only refreshes from the repository. Follow and
 * unfollow requests run in appScope, so they can finish after the sheet's ViewModel is cleared.
 * Each action sets the UI state first, then sends events to the flow given to initialize. Refresh
 * failures are swallowed, but cancellation is rethrown.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.tracking.services.TrackingServiceAirship
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkResponseResult
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FollowingsBottomSheetViewModel @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val pushRepository: PushRepository,
    private val configRepository: ConfigRepository,
    private val appScope: CoroutineScope
) : ViewModel() {

    val state = FollowingsBottomSheetState()

    /**
     * Stays null until initialize runs; every emit uses a safe call, so events sent before that
     * are dropped.
     */
    private var eventFlow: MutableSharedFlow<FollowingsBottomSheetEvent>? = null

    /**
     * Only the newest follow or unfollow request stays active: each new request cancels the one
     * before, so a fast double toggle keeps just the last result.
     */
    var followingRequestJob: Job? = null

    /**
     * initialize overwrites this, and a null type falls back to "podcast". A type other than
     * "podcast" or "volume_audio" skips both branches in initialize, though requests still pass it
     * to the repository.
     */
    private var followingType = "podcast"

    /**
     * Every call starts new collectors in viewModelScope, so calling it again stacks another set
     * of collectors on the same state.
     */
    fun initialize(uuid: String, buttonLocation: String?, pageData: TrackingModels.PageData?, teaserData: TrackingModels.TeaserData?, eventFlow: MutableSharedFlow<FollowingsBottomSheetEvent>, followingType: String?) {
        this.followingType = followingType ?: "podcast"
        this.eventFlow = eventFlow
        // notificationsEnabled is true only while the pushed tag set contains this uuid; the fetch
        // below then refreshes that set.
        pushRepository.followingsNotificationsTagsStateFlow.onEach { tags ->
            state.notificationsEnabled.value = tags.contains(uuid)
        }.launchIn(viewModelScope)
        pushRepository.fetchFollowingsNotifications()
        if (this.followingType == "podcast") {
            viewModelScope.launch {
                bookmarkRepository.podcastFollowIdsStateFlow.collect { followingIds ->
                    state.isFollowing.value = followingIds.contains(uuid)
                }
            }
            // Opening the sheet for a podcast that is not yet followed follows it at once.
            // fetchAfterRequest = true reloads the ids once the request finishes.
            if (!bookmarkRepository.podcastFollowIds.contains(uuid)) {
                addFollowing(uuid, buttonLocation, pageData, teaserData, fetchAfterRequest = true)
                // Sent right after the request is launched, before its outcome is known.
                TrackingServiceAirship.trackPodcastFollow(uuid)
            } else {
                viewModelScope.launch {
                    // Refresh failures are ignored; only cancellation is propagated
                    try {
                        bookmarkRepository.fetchFollowingsIds()
                    } catch(e: TimeoutCancellationException) {}
                    catch(e: CancellationException) { throw e }
                    catch(e: Exception) {}
                }
            }
        } else if (this.followingType == "volume_audio") {
            viewModelScope.launch {
                bookmarkRepository.followsVolumeAudioFlow.collect { follows ->
                    state.isFollowing.value = follows
                }
            }
            // Volume audio following is a single flag, not a per-uuid set, so uuid only reaches
            // the request itself.
            if (!bookmarkRepository.followsVolumeAudioFlow.value) {
                addFollowing(uuid, buttonLocation, pageData, teaserData, fetchAfterRequest = true)
                TrackingServiceAirship.trackVolumeAudioFollow()
            } else {
                viewModelScope.launch {
                    try {
                        bookmarkRepository.fetchFollowsVolumeAudio()
                    } catch(e: TimeoutCancellationException) {}
                    catch(e: CancellationException) { throw e }
                    catch(e: Exception) {}
                }
            }
        }
    }

    fun addFollowing(uuid: String, buttonLocation: String?, pageData: TrackingModels.PageData?, teaserData: TrackingModels.TeaserData?, fetchAfterRequest: Boolean = false) {
        // Set before the request; the ERROR branch reverts it.
        state.isFollowing.value = true
        state.showFollowingError.value = false
        followingRequestJob?.cancel()
        followingRequestJob = appScope.launch {
            // ALREADY_EXISTS counts as following; any result not listed leaves the state as set
            // above.
            when (bookmarkRepository.addFollowing(uuid, followingType)) {
                BookmarkResponseResult.SUCCESS -> {
                    if (pageData != null && buttonLocation != null) {
                        TrackingEventListener.dispatch(TrackingEvent.PodcastAddFollowEvent(
                            buttonLocation,
                            pageData,
                            teaserData
                        ))
                    }
                    eventFlow?.emit(FollowingsBottomSheetEvent.Follow(uuid, state.notificationsEnabled.value))
                    if (followingType == "podcast") {
                        try {
                            bookmarkRepository.fetchPodcastTeaser(uuid)
                        } catch(e: TimeoutCancellationException) {}
                        catch(e: CancellationException) { throw e }
                        catch(e: Exception) {}
                    }
                }
                BookmarkResponseResult.ALREADY_EXISTS -> {
                    eventFlow?.emit(FollowingsBottomSheetEvent.Follow(uuid, state.notificationsEnabled.value))
                    state.isFollowing.value = true
                    state.showFollowingError.value = false
                }
                BookmarkResponseResult.ERROR -> {
                    eventFlow?.emit(FollowingsBottomSheetEvent.Unfollow(uuid))
                    state.isFollowing.value = false
                    state.showFollowingError.value = true
                }
                else -> {}
            }
            // Also runs after ERROR, so the collectors in initialize sync isFollowing with the
            // repository.
            if (fetchAfterRequest) {
                when (followingType) {
                    "podcast" -> {
                        try {
                            bookmarkRepository.fetchFollowingsIds()
                        } catch(e: TimeoutCancellationException) {}
                        catch(e: CancellationException) { throw e }
                        catch(e: Exception) {}
                    }
                    "volume_audio" -> {
                        try {
                            bookmarkRepository.fetchFollowsVolumeAudio()
                        } catch(e: TimeoutCancellationException) {}
                        catch(e: CancellationException) { throw e }
                        catch(e: Exception) {}
                    }
                }
            }
        }
        // Sent at once, whatever the request returns. Listeners get Follow twice on success, and
        // Follow then Unfollow on ERROR.
        viewModelScope.launch {
            eventFlow?.emit(FollowingsBottomSheetEvent.Follow(uuid, state.notificationsEnabled.value))
        }
    }

    fun deleteFollowing(uuid: String, buttonLocation: String?, pageData: TrackingModels.PageData?, teaserData: TrackingModels.TeaserData?) {
        state.isFollowing.value = false
        state.showFollowingError.value = false
        // A pending follow is cancelled here, so its result or refresh never lands once the user
        // unfollows.
        followingRequestJob?.cancel()
        followingRequestJob = appScope.launch {
            if (bookmarkRepository.deleteFollowing(uuid, followingType)) {
                if (pageData != null && buttonLocation != null) {
                    TrackingEventListener.dispatch(TrackingEvent.PodcastRemoveFollowEvent(
                        buttonLocation,
                        pageData,
                        teaserData
                    ))
                }
                // Tracking and the Unfollow event happen only when the repository reports the
                // delete succeeded.
                eventFlow?.emit(FollowingsBottomSheetEvent.Unfollow(uuid))
            } else {
                // On failure the earlier Unfollow is undone with a Follow event and the error flag
                // is shown.
                eventFlow?.emit(FollowingsBottomSheetEvent.Follow(uuid, state.notificationsEnabled.value))
                state.isFollowing.value = true
                state.showFollowingError.value = true
            }
        }
        // Unfollowing also turns notifications off in state and sends DisableNotification,
        // whatever the delete returns.
        removeNotification(uuid)
        viewModelScope.launch {
            eventFlow?.emit(FollowingsBottomSheetEvent.Unfollow(uuid))
        }
    }

    fun addNotification(uuid: String) {
        // Only local state and an event change here. Turning the push tag on is left to whoever
        // collects EnableNotification.
        state.notificationsEnabled.value = true
        viewModelScope.launch {
            eventFlow?.emit(FollowingsBottomSheetEvent.EnableNotification(uuid))
        }
    }

    fun removeNotification(uuid: String) {
        state.notificationsEnabled.value = false
        viewModelScope.launch {
            eventFlow?.emit(FollowingsBottomSheetEvent.DisableNotification(uuid))
        }
    }

    fun open(uuid: String) {
        // Passes the open and close calls straight to the repository.
        bookmarkRepository.followingsBottomSheetOpened(uuid)
    }

    fun close() {
        bookmarkRepository.followingsBottomSheetClosed()
    }

    /**
     * Returns true only when the current config lists this type. A null type, a missing config or
     * a missing list all give false. For example, with the list ["podcast"], "volume_audio"
     * returns false.
     */
    fun notificationsFeatureEnabledForFollowingType(followingType: String?): Boolean {
        val pushEnabledFollowingTypes = configRepository.getCurrentConfig()?.pushEnabledFollowingTypes
        if (followingType == null) return false
        if (pushEnabledFollowingTypes != null) {
            return pushEnabledFollowingTypes.contains(followingType)
        }
        return false
    }

}
