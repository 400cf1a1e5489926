package com.fenrevia.zeitonline.tracking

import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData

/**
 * Everything the app reports to tracking. TrackingServiceSnowplow turns each one into a Snowplow
 * event; the fields hold exactly what the callers know at that moment.
 */
sealed class TrackingEvent {

    /**
     * The API version the base URL was built with.
     */
    data class ActiveApi(val version: String) : TrackingEvent()

    data class AppInstallationSource(val referrerUrl: String) : TrackingEvent()

    /**
     * freebieId is the freebie id from the gift link, empty when no link was made. contingent reads
     * "remaining/allowance", for example "3/10".
     */
    data class ArticleGiftEvent(
        val type: String,
        val freebieId: String,
        val contingent: String,
        val articleCode: String? = null,
        val articleUrl: String? = null
    ) : TrackingEvent()

    /**
     * source is where the action sat, for example "bar", "menu" or "context-menu".
     */
    data class ArticleMenuEvent(
        val action: String,
        val target: String?,
        val source: String
    ) : TrackingEvent()

    data class AudioPaywallEvent(
        val action: String,
        val id: String,
        val title: String,
        val template: String
    ) : TrackingEvent()

    /**
     * action is "appear" or "lower".
     */
    data class AudioPlayerOverlayClick(val action: String) : TrackingEvent()

    data class BookmarkAlertDialogView(val uuid: String?, val action: String) : TrackingEvent()

    data class BookmarkCategoryChangeEvent(
        val categoryName: String,
        val count: Int,
        val pageData: PageData
    ) : TrackingEvent()

    /**
     * origin is "merkliste_add" or "merkliste_remove".
     */
    data class BookmarkClick(
        val triggerSource: String,
        val origin: String,
        val teaserData: TeaserData?
    ) : TrackingEvent()

    object BookmarkLoginOverlay : TrackingEvent()

    object BookmarkScreenOpenedEvent : TrackingEvent()

    data class CenterPage(val title: String, val cpId: String, val url: String) : TrackingEvent()

    object LoginClick : TrackingEvent()

    data class MenuClick(val menu: String, val action: String, val type: String) : TrackingEvent()

    /**
     * type is the gesture ("click", "close"), category the navigation element and target where it
     * leads, if anywhere.
     */
    data class Navigation(
        val type: String,
        val category: String,
        val target: String?
    ) : TrackingEvent()

    object OfflineScreenEvent : TrackingEvent()

    data class OnboardingEvent(
        val action: String,
        val campaign: String,
        val title: String
    ) : TrackingEvent()

    data class PodcastAddFollowEvent(
        val buttonLocation: String,
        val pageData: PageData,
        val teaserData: TeaserData?
    ) : TrackingEvent()

    data class PodcastRemoveFollowEvent(
        val buttonLocation: String,
        val pageData: PageData,
        val teaserData: TeaserData?
    ) : TrackingEvent()

    data class PodcastEpisodesScreenEvent(val fullPath: String) : TrackingEvent()

    data class RefreshSnackbarClicked(val cpId: String) : TrackingEvent()

    object RegistrationClick : TrackingEvent()

    /**
     * type is "search" when a search starts and "search_result" when its results arrive; only the
     * latter carries counts.
     */
    data class SearchResultClick(
        val type: String,
        val searchTerm: String,
        val totalResults: Int? = null,
        val pageResults: Int? = null
    ) : TrackingEvent()

    data class SnackbarEvent(
        val actionText: String?,
        val text: String,
        val type: String
    ) : TrackingEvent()

    /**
     * position reads "index/size", for example "3/7".
     */
    data class StoryFragmentClick(
        val action: String,
        val target: String?,
        val position: String
    ) : TrackingEvent()

    data class TeaserClickEvent(
        val teaserData: TeaserData?,
        val pageData: PageData?
    ) : TrackingEvent()

    data class UserUiChange(val setting: String, val value: String) : TrackingEvent()

    data class WidgetAdd(
        val location: String,
        val widgetId: String,
        val variant: String
    ) : TrackingEvent()
}
