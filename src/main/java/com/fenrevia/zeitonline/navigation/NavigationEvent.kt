package com.fenrevia.zeitonline.navigation

import android.view.View
import com.fenrevia.zeitonline.push.data.model.DestinationPage
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageGalleryViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData

/**
 * Everything the app can ask the navigation to do. Events are sent through
 * NavigationEventListener.dispatch or NavigationViewModel.dispatch; NavigationHelper carries out
 * the ones that open a screen. Flags that no screen reads yet keep their defaults.
 */
sealed class NavigationEvent {

    /**
     * openFromBottom picks the slide-up animation, openFromStory marks articles opened from the
     * story tab. commentCount is the label of the teaser's comment link.
     */
    data class OpenArticle(
        val url: String?,
        val id: String? = null,
        val title: String? = null,
        val commentCount: String? = null,
        val openFromStory: Boolean = false,
        val parentPageData: TrackingModels.PageData? = null,
        val openFromBottom: Boolean = false,
        val trackingData: TrackingItemData? = null,
        val isForAudio: Boolean = false,
    ) : NavigationEvent()

    /**
     * source is the page id of the list; without it nothing opens. Lists opened here are stacked,
     * so they activate directly unless told otherwise.
     */
    data class OpenTeaserList(
        val source: String? = null,
        val url: String? = null,
        val title: String? = null,
        val activateDirectly: Boolean? = true,
        val parent: Parent = Parent.MENU,
        val useAudioViewParam: Boolean = false,
        val authRequired: Boolean = false,
        val hasBackButton: Boolean = false,
        val showPlayOnOpen: Boolean = false,
        val isCoverImage: Boolean = false,
    ) : NavigationEvent()

    data class OpenWebsite(
        val url: String?,
        val title: String? = null,
        val logo: String? = null,
        val shouldShowRefreshSnackbar: Boolean = false,
        val shouldShowHeader: Boolean = true,
        val activateDirectly: Boolean = true,
        val menuType: String? = null,
        val parentPageData: TrackingModels.PageData? = null,
        val webviewAuthLoggedOut: Boolean = false,
    ) : NavigationEvent()

    data class OpenLogin(
        val url: String?,
        val activateDirectly: Boolean = true,
        val title: String? = null,
        val shouldShowRefreshSnackbar: Boolean = false,
        val shouldShowHeader: Boolean = true,
    ) : NavigationEvent()

    /**
     * popupView and anchorView are only used on tablets, where the menu is a popup below the
     * anchor.
     */
    data class OpenMenu(
        val menuId: String,
        val popupView: View? = null,
        val anchorView: View,
    ) : NavigationEvent()

    /**
     * navEvent names the screen to stack on top of the main fragment parentTag. The fragment and
     * its back stack entry are tagged with id.
     */
    data class NavigateToSecondaryFragment(
        val id: String,
        val parentTag: String?,
        val navEvent: NavigationEvent,
    ) : NavigationEvent() {
        val tag: String
            get() = id
    }

    data class OpenBookmarks(val category: String = "all") : NavigationEvent()

    data class OpenSubmenu(
        val id: String,
        val items: List<StructureItemNetworkData>?,
        val title: String?,
    ) : NavigationEvent()

    data class OpenBookmarkAlertBottomDialog(val uuid: String, val size: Int) : NavigationEvent()

    data class OpenArticleFreebiesBottomDialog(
        val articleId: String?,
        val url: String?,
        val used: Int?,
        val allowance: Int?,
    ) : NavigationEvent()

    /**
     * followingType is the following's type id, buttonLocation the screen the button sits on.
     */
    data class OpenFollowingsBottomDialog(
        val teaser: Teaser.Filled,
        val followingType: String?,
        val buttonLocation: String?,
        val pageData: TrackingModels.PageData? = null,
        val teaserData: TrackingModels.TeaserData? = null,
    ) : NavigationEvent()

    /**
     * Audio teasers pass their audioTeaserViewState, whose values win over the single fields.
     * viewType names where the menu was opened, such as "teaser" or "playlist_region".
     */
    data class OpenContextMenuBottomDialog(
        val audioTeaserViewState: TeaserViewState.AudioTeaserViewState? = null,
        val id: String? = null,
        val url: String? = null,
        val title: String? = null,
        val superTitle: String? = null,
        val image: ImageViewState? = null,
        val seriesUrl: String? = null,
        val linkedUuid: String? = null,
        val isBookmarked: Boolean? = null,
        val viewType: String? = null,
        val followInfo: PodcastFollowInfo? = null,
        val showSquareImage: Boolean = false,
        val isPodcast: Boolean = false,
        val isAudio: Boolean = false,
        val isTeaser: Boolean = false,
        val isHorizontal: Boolean = false,
        val showBookmark: Boolean = false,
        val showReadLater: Boolean = false,
        val enableSwipeToDismiss: Boolean = false,
        val showVolumeContextMenu: Boolean = false,
    ) : NavigationEvent()

    data class OpenAudioBottomDialogMenu(
        val audioViewState: TeaserViewState.AudioTeaserViewState? = null,
        val id: String? = null,
        val title: String? = null,
        val seriesUrl: String? = null,
        val sharingLink: String? = null,
        val autoPlayMode: Boolean = false,
        val initialAutoPlay: Boolean = false,
    ) : NavigationEvent()

    data class OpenGallery(
        val url: String?,
        val entryImageIndex: Int?,
        val galleryTitle: String?,
        val images: ArrayList<ImageGalleryViewState>?,
    ) : NavigationEvent()

    data class OpenVideoFullScreen(
        val position: Int,
        val videoId: String,
        val noAdsFlag: Boolean,
    ) : NavigationEvent()

    data class OpenNotificationSettingsDetails(
        val collectionKey: String?,
        val destinationPage: DestinationPage?,
    ) : NavigationEvent()

    data class OpenPermissionsModal(val channelId: String? = null) : NavigationEvent()

    /**
     * Selects the tab whose deep link matches url.
     */
    data class NavigateDeepLinkTab(val url: String?) : NavigationEvent()

    /**
     * Opens url inside the app, stacked on the active main fragment.
     */
    data class OpenLinkStacked(val url: String?) : NavigationEvent()

    /**
     * Opens url outside the app, in the browser.
     */
    data class OpenLinkExternal(val url: String?) : NavigationEvent()

    data class ShowAudioTeaserModalView(
        val teaserViewState: TeaserViewState.BaseAudioTeaserViewState,
    ) : NavigationEvent()

    data class ShowContextMenu(
        val audioTeaserViewState: TeaserViewState.AudioTeaserViewState?,
    ) : NavigationEvent()

    /**
     * dy is the scroll distance of the teaser list, positive when scrolling down.
     */
    data class OnScrollEvent(val resortType: String, val dy: Int) : NavigationEvent()

    /**
     * productId is the id the store reported for the finished purchase.
     */
    data class OnPurchaseCompleted(val productId: String?) : NavigationEvent()

    object CloseMenus : NavigationEvent()
    object ClosePlayer : NavigationEvent()
    object NavigateToMenu : NavigationEvent()
    object NavigateToDefaultScreen : NavigationEvent()
    object NavigateToOfflineDownloads : NavigationEvent()
    object ShowDownloadSettingsScreen : NavigationEvent()
    object ShowWidgetsOverview : NavigationEvent()
    object OpenSearch : NavigationEvent()
    object OpenDebugView : NavigationEvent()
    object OpenThemeSettings : NavigationEvent()
    object OpenFontSizeSettings : NavigationEvent()
    object OpenNotificationSettings : NavigationEvent()
    object OpenAudioQueue : NavigationEvent()
    object OpenAudioPaywallDialog : NavigationEvent()
    object OpenAudioPlayerBigViewDialog : NavigationEvent()
    object OpenContinueListeningList : NavigationEvent()
    object OpenFollowedPodcastEpisodesList : NavigationEvent()
    data class OpenPodcastEpisodes(val podcastUuid: String, val fullPath: String) : NavigationEvent()
}
