/*
 * Routes each teaser list event to one view model action: a teaser fetch, stopping other videos,
 * handling a bookmark click, or pushing a value into a flow, a state holder or the effect channel.
 * Because it suspends, emits and fetches complete before it returns.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.SyncBookmark

internal suspend fun TeaserListViewModel.handleEvent(teaserListEvent: TeaserListEvent) {
    when (teaserListEvent) {
        is TeaserListEvent.GetCenterPageItems -> fetchTeaserIfEmpty(teaserListEvent.centerPageId)
        is TeaserListEvent.FetchCenterPageItems -> {
            // Both forced-empty podcast flags are cleared before fetching, so this explicit
            // refresh lifts them.
            cpExtraStateHolder.forceEmptyFollowedPodcastsUntilRefresh.value = false
            cpExtraStateHolder.forceEmptyFollowedPodcastEpisodesUntilRefresh.value = false
            fetchTeaser(teaserListEvent.centerPageId, teaserListEvent.useAudioViewParam)
        }
        is TeaserListEvent.OnVideoPlayed -> {
            // Receives the position of the video that started playing, so the other videos can be
            // stopped.
            stopOtherVideos(teaserListEvent.videoPosition)
        }
        is TeaserListEvent.BookmarkClickEvent -> {
            bookmarkClicked(teaserListEvent.id, teaserListEvent.teaserTrackingData)
        }
        is TeaserListEvent.AudioSpeedClickEvent -> {
            // Emits the event's shouldSync flag, whereas AudioSpeedEvent below always emits true.
            syncAudioSpeedUi.emit(teaserListEvent.shouldSync)
        }
        is TeaserListEvent.SyncBookmarksEvent -> {
            // Bookmark sync is only broadcast here; no bookmark is changed in this branch.
            syncBookmarkState.emit(
                SyncBookmark(
                    id = teaserListEvent.id,
                    isBookmarked = teaserListEvent.isBookmarked
                )
            )
        }
        is TeaserListEvent.DownloadQueuedAudio -> {
            // Assigned as a value, so only the most recent queued uuid is held.
            syncDownloadQueuedAudioState.value = teaserListEvent.uuid
        }
        is TeaserListEvent.FetchCPTeaserEvent -> {
            fetchTeaser(teaserListEvent.centerPageId, teaserListEvent.isAudioViewParam)
        }
        is TeaserListEvent.PlaceHolderInserted -> {
            // Passes only the page id; the audio view flag is left to the callee.
            fetchTeaser(teaserListEvent.centerPageId)
        }
        is TeaserListEvent.AudioSpeedEvent -> {
            syncAudioSpeedUi.emit(true)
        }
        is TeaserListEvent.EffectEvent -> {
            // postValue lets the effect be handed over from a non-main thread.
            effectChannel.postValue(teaserListEvent.effect)
        }
    }
}
