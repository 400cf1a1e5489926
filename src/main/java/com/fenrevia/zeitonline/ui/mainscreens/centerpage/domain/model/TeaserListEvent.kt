package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListEffect

/**
 * What a teaser list view model is asked to do, by its own fragment or, through
 * AllTeaserListsEventListener, by other screens.
 */
sealed class TeaserListEvent {

    /**
     * Loads the page only if the list has no teasers yet.
     */
    data class GetCenterPageItems(val centerPageId: String) : TeaserListEvent()

    data class FetchCenterPageItems(
        val centerPageId: String,
        val useAudioViewParam: Boolean = false
    ) : TeaserListEvent()

    data class FetchCPTeaserEvent(
        val centerPageId: String,
        val isAudioViewParam: Boolean = false
    ) : TeaserListEvent()

    /**
     * A placeholder teaser was put into the list, so the page is loaded again to fill it.
     */
    data class PlaceHolderInserted(val centerPageId: String) : TeaserListEvent()

    data class OnVideoPlayed(val videoPosition: Int) : TeaserListEvent()

    /**
     * Toggles the bookmark of the teaser id.
     */
    data class BookmarkClickEvent(
        val id: String,
        val teaserTrackingData: TrackingModels.TeaserData?,
        val pageTrackingData: TrackingModels.PageData? = null
    ) : TeaserListEvent()

    /**
     * The bookmark of id was changed elsewhere; isBookmarked is its new state.
     */
    data class SyncBookmarksEvent(val id: String, val isBookmarked: Boolean) : TeaserListEvent()

    /**
     * The playback speed changed; shouldSync asks the audio teasers to show the new speed.
     */
    data class AudioSpeedClickEvent(val shouldSync: Boolean) : TeaserListEvent()

    object AudioSpeedEvent : TeaserListEvent()

    /**
     * The queued audio uuid finished downloading.
     */
    data class DownloadQueuedAudio(val uuid: String) : TeaserListEvent()

    data class EffectEvent(val effect: TeaserListEffect) : TeaserListEvent()
}
