/*
 * Turns a center page, an audio playlist page or a search result from the network into the list of
 * teaser view states the screens render. execute fetches the page through CenterPageRepository,
 * announces its ad controller info, and then sends every item through mapTeaser. mapTeaser is a
 * first-match chain of type and layout predicates that picks one of the injected mappers, and it
 * calls itself for the children of carousel, headed and playlist-region areas. Items the chain
 * rejects, or whose mapper throws, become TeaserViewState.Undefined, and on the execute path
 * filterUndefinedTeasers strips them afterwards. Each public entry point ends in addBookmarks,
 * which reads the stored bookmark ids once and sets the bookmarked flag on the mapped states in
 * place.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain

import android.content.Context
import android.net.Uri

import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.advertisement.model.AdvertisementEvent
import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.CenterPageRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AdTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.ArticleTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioListItemMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioListMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioPlayerPlaylistTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioPosterTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioTileTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.CarouselTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.CpPodcastAuthorMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.CpPodcastInfoMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.CpPodcastSimilarPodcastMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.HeadedTeaserAreaMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.HeadlineTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.PlaylistRegionMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.PlaylistTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.SquareTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.VideoTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.StandardHeadedTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.WideTeaserMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.CpExtraAdapterDelegate
import com.fenrevia.zeitonline.ui.search.network.SearchService
import com.fenrevia.zeitonline.util.Util

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Keeps no mutable state of its own between calls; every call fetches and maps afresh, and only
 * the returned view states are changed afterwards, by addBookmarks.
 */
class GetCenterPageTeaser
/**
 * Constructor injection. The application-scoped Context is read in one place only:
 * executeForSearch uses it to get the base URL.
 */
@Inject
constructor(
        private val searchService: SearchService,
        private val bookmarkRepository: BookmarkRepository,
        private val centerPageRepository: CenterPageRepository,
        private val articleTeaserMapper: ArticleTeaserMapper,
        private val headlineTeaserMapper: HeadlineTeaserMapper,
        private val headedTeaserAreaMapper: HeadedTeaserAreaMapper,
        private val squareTeaserMapper: SquareTeaserMapper,
        private val audioTeaserMapper: AudioTeaserMapper,
        private val adTeaserMapper: AdTeaserMapper,
        private val wideTeaserMapper: WideTeaserMapper,
        private val audioListAreaMapper: AudioListMapper,
        private val audioListTeaserMapper: StandardHeadedTeaserMapper,
        private val audioPlayerPlaylistTeaserMapper: AudioPlayerPlaylistTeaserMapper,
        private val duoTeaserMapper: DuoTeaserMapper,
        private val audioPosterTeaserMapper: AudioPosterTeaserMapper,
        private val audioTileTeaserMapper: AudioTileTeaserMapper,
        private val audioListItemMapper: AudioListItemMapper,
        private val carouselTeaserMapper: CarouselTeaserMapper,
        private val cpPodcastAuthorMapper: CpPodcastAuthorMapper,
        private val cpPodcastInfoMapper: CpPodcastInfoMapper,
        private val cpPodcastSimilarPodcastMapper: CpPodcastSimilarPodcastMapper,
        private val playlistTeaserMapper: PlaylistTeaserMapper,
        private val playlistRegionMapper: PlaylistRegionMapper,
        private val videoTeaserMapper: VideoTeaserMapper,
        @ApplicationContext
        private val context: Context
) {
    // VIEW_TYPE names are compared with CenterPageNetworkItem.type and LAYOUT_TYPE names with
    // .layout, but the split follows the names only. TEASER_LAYOUT_TYPE_PODCAST_SERIENSEITE is
    // compared with type in isSimilarPodcastTeaser, and isAudioListTeaser uses the same text as a
    // literal type.
    companion object {
        const val AUDIO_VIEW_TYPE = "teaser-audio"
        const val TEASER_VIEW_TYPE = "teaser"
        const val CP_EXTRA_VIEW_TYPE = "cpextra"
        const val VIDEO_VIEW_TYPE = "teaser-video"
        const val TEASER_GALLERY_VIEW_TYPE = "teaser-gallery"
        const val AREA_VIEW_TYPE = "area"
        const val AD_PLACE_VIEW_TYPE = "adplace"
        /**
         * Kept private; inside the class it picks out duo regions and playlist regions.
         */
        private const val REGION_VIEW_TYPE = "region"
        const val WEB_VIEW_TYPE = "web"
        const val PODCAST_VIEW_TYPE = "teaser-podcast"


        const val TEASER_LAYOUT_TYPE_STANDARD_HEADED = "standard-headed"
        const val TEASER_LAYOUT_TYPE_STANDARD = "zon-teaser-standard"
        const val TEASER_LAYOUT_TYPE_COMPACT = "zon-teaser-standard-compact"
        /**
         * Shared by headline teasers and small video teasers. An audio item with this layout does
         * not hit mapAudioTeaser's compact-small case, so it falls through to the standard audio
         * mapping there.
         */
        const val TEASER_LAYOUT_TYPE_SMALL = "zon-teaser-small"
        const val TEASER_LAYOUT_TYPE_COMPACT_SMALL = "zon-teaser-small-compact"
        const val TEASER_LAYOUT_TYPE_DOSSIER = "dossier"
        const val TEASER_LAYOUT_TYPE_SQUARE = "zon-teaser-square"
        const val TEASER_LAYOUT_TYPE_WIDE = "zon-teaser-wide"
        const val TEASER_LAYOUT_TYPE_HEADED = "headed"
        const val TEASER_LAYOUT_TYPE_HEADED_FIXED_HEIGHT = "headed-fixed-height"
        const val TEASER_LAYOUT_TYPE_HEADED_CAROUSEL = "headed-carousel"
        const val TEASER_LAYOUT_TYPE_HEADED_LIGHT = "headed-light"
        const val TEASER_LAYOUT_TYPE_HEADED_GRID = "headed-grid"
        const val TEASER_LAYOUT_TYPE_HEADED_PODCAST_MODERATION = "headed-podcast-moderation"
        /**
         * Also passed as the layout argument whenever a hero child is mapped by audioTeaserMapper.
         */
        const val TEASER_LAYOUT_TYPE_LEAD = "lead"
        const val TEASER_LAYOUT_TYPE_DUO = "duo"
        /**
         * Teasers with this layout and type teaser are discarded: mapTeaser turns them into
         * Undefined before it runs any other check.
         */
        const val TEASER_LAYOUT_TYPE_AUDIO_MODERATION = "audio-moderation"
        /**
         * Used both for article stories (type teaser) and for video stories (type teaser-video),
         * which go to different mappers.
         */
        const val TEASER_LAYOUT_TYPE_STORY = "zon-teaser-upright"
        const val TEASER_LAYOUT_TYPE_REGION_PLAYLIST = "playlist"
        const val TEASER_LAYOUT_TYPE_TEASER_LIST = "zon-teaser-list"

        /**
         * Tile layouts are passed on to audioTileTeaserMapper unchanged, so the mapper receives
         * the exact size and the collapsed or expanded variant.
         */
        const val TEASER_LAYOUT_TYPE_TILE_M_COLLAPSED = "audio-tile-m-collapsed"
        const val TEASER_LAYOUT_TYPE_TILE_S_EXPANDED = "audio-tile-s-expanded"
        const val TEASER_LAYOUT_TYPE_TILE_M_EXPANDED = "audio-tile-m-expanded"
        const val TEASER_LAYOUT_TYPE_TILE_S_COLLAPSED = "audio-tile-s-collapsed"

        const val TEASER_LAYOUT_TYPE_AUDIO_POSTER_L = "audio-poster-l"
        const val TEASER_LAYOUT_TYPE_AUDIO_POSTER_M = "audio-poster-m"

        /**
         * The XS layouts are matched in isAudioListTeaser and isTeaserAuthor. The S and M expanded
         * layouts below go to audioListItemMapper through mapAudioTeaser.
         */
        const val TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_XS = "audio-listitem-xs"
        const val TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_XS_COVER = "audio-listitem-xs-cover"

        const val TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_M = "audio-listitem-m-expanded"
        const val TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_S = "audio-listitem-s-expanded"
        const val TEASER_LAYOUT_TYPE_PODCAST_SMALL = "zon-teaser-podcast-small"

        const val TEASER_LAYOUT_TYPE_PODCAST_SERIENSEITE = "teaser-podcast_serienseite"

        const val AREA_LAYOUT_TYPE_VOLUME = "volume"

        /**
         * isAdvertisementTeaser compares only this mobile value, so an ad place for any other
         * device, or one with no device, is not treated as an ad.
         */
        private const val AD_PLACE_DEVICE_MOBILE = "mobile"
        private const val AD_PLACE_DEVICE_DESKTOP = "desktop"

        /**
         * These and the tile and header variants below make up the eight layouts accepted by
         * isPlaylistTeaser.
         */
        const val TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_M = "audio-playlist-m"
        const val TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_COVER = "audio-playlist-m-cover"
        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_M_COVER = "audio-playlist-tile-m-cover"
        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_L_COVER = "audio-playlist-tile-l-cover"

        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_L = "audio-playlist-tile-l"
        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_M = "audio-playlist-tile-m"

        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_HEADER = "audio-playlist-header"
        const val  TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_HEADER_COVER = "audio-playlist-header-cover"

        const val AREA_LAYOUT_TYPE_PODCAST_SERIENSEITE = "podcast_serienseite"
        const val AREA_LAYOUT_TYPE_VOLUME_AUDIO = "volume_audio"

        const val AREA_LAYOUT_TYPE_VOLUME_PLAYLIST = "volume-playlist"
    }

    // Main path. It fetches the page, publishes the ad page info, maps and filters the items, then
    // flags bookmarks. excludeAds removes advertisement view states only after mapping, so ad
    // items still take up index positions.
    suspend fun execute(id: String, excludeAds: Boolean = false, useAudioViewParam: Boolean = false): TeaserListViewState {
        // useAudioViewParam goes straight to the repository; this class reads it nowhere else.
        val centerPage = centerPageRepository.getCenterPage(id, useAudioViewParam)
        // Dispatched before any teaser is mapped, and keyed by the requested id rather than by
        // centerPage.id.
        AdvertisementViewModel.AdvertisementEventListener.dispatch(
            AdvertisementEvent.SetControllerPageInfo(id, centerPage.adControllerPageInfo)
        )

        // Built once with the literal "centerpage"; the same instance is passed to every mapper,
        // including the mapping of nested children.
        val pageTrackingData = PageData(
            "centerpage", null, null, null, null, null, centerPage.url, null, centerPage.id
        )

        val teaser = mapTeaserList(
            centerPageNetworkItems = centerPage.items,
            excludeAds = excludeAds,
            pageTrackingData = pageTrackingData
        )


        // addBookmarks changes the filtered list in place and returns that same list, so
        // teaserList holds the flagged states.
        return TeaserListViewState(
            teaserList = addBookmarks(
                teaser
            ),
            pagetitle = centerPage.pagetitle,
            listUrl = centerPage.url,
            controllerPageInfo = centerPage.adControllerPageInfo,
            trackingData = centerPage.trackingData,
            metadata = centerPage.metadata
        )
    }

    /**
     * Loads the page like execute and pairs it with the id it was requested under.
     */
    suspend fun invokeTeaserPair(
        id: String,
        excludeAds: Boolean = false,
        useAudioViewParam: Boolean = false
    ): Pair<String, TeaserListViewState> = id to execute(id, excludeAds, useAudioViewParam)

    // Builds a playlist from the page's audio items only. Unlike execute, it dispatches no ad
    // event and runs no Undefined filtering, and the page tracking data carries the page title
    // instead of "centerpage".
    suspend fun executeForAudioPlaylist(id: String): TeaserListViewState {
        // Always fetched without the audio view parameter.
        val centerPage = centerPageRepository.getCenterPage(id, false)
        val pageTrackingData = PageData(
            centerPage.pagetitle, null, null, null, null, null, centerPage.url, null, centerPage.id
        )

        // The index is taken after filtering, so positions have no gaps. For items [A with audio,
        // B without, C with audio], A gets "0" and C gets "1".
        return TeaserListViewState(
            teaserList = addBookmarks(
                centerPage.items.filter { it.audioInfo != null }.mapIndexed { index, centerPageNetworkItem ->
                    audioPlayerPlaylistTeaserMapper.map(
                        centerPageNetworkItem,
                        TeaserData(
                            "audio-playlist",
                            index.toString(),
                            index.toString(),
                            centerPageNetworkItem.url,
                            centerPageNetworkItem.uuid,
                            centerPageNetworkItem.layout,
                            null,
                            centerPageNetworkItem.audioInfo?.audioUuid
                        ),
                        pageTrackingData
                    )
                }.toMutableList()
            ),
            pagetitle = centerPage.pagetitle,
            listUrl = centerPage.url,
            controllerPageInfo = centerPage.adControllerPageInfo,
            trackingData = centerPage.trackingData,
            metadata = centerPage.metadata
        )
    }

    // Every search result except ad places is mapped as an article teaser, whatever its layout.
    // The result carries only the teaser list; no page title, URL or tracking data from the search
    // is copied into it.
    suspend fun executeForSearch(searchTerm: String, isPurUser: Boolean): TeaserListViewState {
        // The term is percent-encoded before it is appended. For example, "a b&c" becomes
        // "search?q=a%20b%26c", so spaces and ampersands cannot break the query.
        val searchUrl = Util.getOrCreateBaseUrl(context) + "search?q=" + Uri.encode(searchTerm)
        val search = searchService.search(searchUrl)
        val pageTrackingData = PageData(
            "search_results_standard", null, null, null, null, null, search.url, null, search.id
        )

        // Ad places are filtered out before indexing, so result positions count only the mapped
        // results.
        return TeaserListViewState(
            teaserList = addBookmarks(
                search.items.filter { it.type != AD_PLACE_VIEW_TYPE }.mapIndexed { index, centerPageNetworkItem ->
                    articleTeaserMapper.map(
                        centerPageNetworkItem,
                        TeaserData(
                            "native-search",
                            index.toString(),
                            index.toString(),
                            centerPageNetworkItem.url,
                            centerPageNetworkItem.uuid,
                            centerPageNetworkItem.layout,
                            "search_results_standard",
                            centerPageNetworkItem.audioInfo?.audioUuid
                        ),
                        pageTrackingData
                    )
                }.toMutableList()
            )
        )
    }

    // Reads the bookmark ids once and sets each state's bookmarked flag from them. For carousels
    // and audio lists the flag is set on each child rather than on the container. Every other
    // state, headed areas included, is flagged by its own id.
    private fun addBookmarks(teaser: List<TeaserViewState>): List<TeaserViewState> {
        val bookmarks = bookmarkRepository.getBookmarkIds()

        teaser.forEach {
            if (it is TeaserViewState.CarouselTeaserViewState) {
                it.teaserList.forEach { carouselTeaser ->
                    carouselTeaser.bookmarked = bookmarks.contains(carouselTeaser.id)
                }
            } else if (it is TeaserViewState.AudioListViewState) {
                it.teaserList.forEach { carouselTeaser ->
                    carouselTeaser.bookmarked = bookmarks.contains(carouselTeaser.id)
                }
            } else it.bookmarked = bookmarks.contains(it.id)
        }

        // The input list is returned as is. The flags were written into the existing state
        // objects, not into copies.
        return teaser
    }

    // Maps the top-level items one by one, then cleans the result with filterUndefinedTeasers.
    private fun mapTeaserList(
        centerPageNetworkItems: List<CenterPageNetworkItem>,
        excludeAds: Boolean,
        pageTrackingData: PageData
    ): List<TeaserViewState> {
        // The index is the item's position in the unfiltered network list, so cpPosition counts
        // items that are later dropped. If item 1 becomes Undefined, item 2 still reports "2".
        val teaserList = centerPageNetworkItems.mapIndexed { index, centerPageNetworkItem ->
            mapTeaser(
                index,
                centerPageNetworkItem,
                pageTrackingData
            )
        }

        return filterUndefinedTeasers(
            excludeAds = excludeAds,
            teaserList = teaserList.toMutableList()
        )
    }

    // Works in three steps. It removes advertisement states when excludeAds is set, then copies
    // carousel, audio-list and headed-area states with their Undefined children removed, and
    // finally drops Undefined at the top level. Children of any other container state are left
    // untouched.
    private fun filterUndefinedTeasers(excludeAds: Boolean, teaserList: List<TeaserViewState>) = teaserList
        .let { teaser ->
            if (excludeAds) teaser.filterNot { it is TeaserViewState.AdvertisementViewState } else teaser
        }
        .map { teaser ->
            when (teaser) {
                is TeaserViewState.CarouselTeaserViewState -> teaser.copy(
                    teaserList = teaser.teaserList.filterNot { teaserItem -> teaserItem is TeaserViewState.Undefined }
                )
                is TeaserViewState.AudioListViewState -> teaser.copy(
                    teaserList = teaser.teaserList.filterNot { teaserItem -> teaserItem is TeaserViewState.Undefined }
                )
                is TeaserViewState.HeadedAreaViewState -> teaser.copy(
                    teaserList = teaser.teaserList.filterNot { teaserItem -> teaserItem is TeaserViewState.Undefined }
                )
                else -> teaser
            }
        }.filterNot { it is TeaserViewState.Undefined }


    // Chooses one mapper per item. The order of the when branches matters, because several
    // predicates can match the same item and only the first one wins. The optional parameters are
    // set only for children of headed areas and carousels.
    private fun mapTeaser(
            index: Int,
            centerPageNetworkItem: CenterPageNetworkItem,
            pageTrackingData: PageData? = null,
            parentLayout: String? = null,
            areaPosition: String? = null,
            startPosition: String? = null
    ): TeaserViewState {
        // Children of an area receive the area's own index here, so every child of the area at
        // position 0 sees isFirst as true.
        val isFirst = index == 0

        // For a top-level item, areaLayout, areaPosition and startPosition are null. For a child
        // of an area at index 3 with link L, the second child gets cpPosition "3", areaPosition
        // "1" and startPosition L.
        val teaserTrackingData = TeaserData(
            linkedPageUrl = centerPageNetworkItem.url,
            teaserLayout = centerPageNetworkItem.layout,
            linkedPageUuid = centerPageNetworkItem.uuid,
            areaLayout = parentLayout,
            areaPosition = areaPosition,
            cpPosition = index.toString(),
            startPosition = startPosition,
            audioUuid = centerPageNetworkItem.audioInfo?.audioUuid
        )

        // Any exception from a predicate or mapper turns just this item into Undefined, so one bad
        // item does not fail the whole page. Nested calls catch their own errors, so a failing
        // child drops only that child.
        return try {
            when {
                // Checked first, so an audio-moderation teaser is dropped even when it carries
                // audioInfo.
                isAudioModeration(centerPageNetworkItem) -> TeaserViewState.Undefined
                // Author rows are mapped without any tracking data.
                isTeaserAuthor(centerPageNetworkItem) -> cpPodcastAuthorMapper.map(centerPageNetworkItem)
                // An area whose first child is a cpextra is shown as that one cpextra, with the
                // area's title and supertitle; any later children are ignored. The predicate
                // guarantees a first child, but mapCpExtra can still return Undefined.
                isCpExtraArea(centerPageNetworkItem) -> centerPageNetworkItem.items.firstOrNull()?.let {
                    mapCpExtra(
                        centerPageNetworkItem = it,
                        pageTrackingData = pageTrackingData,
                        title = centerPageNetworkItem.title,
                        superitle = centerPageNetworkItem.supertitle
                    )
                } ?: TeaserViewState.Undefined
                // Comes before the audio check, so duo areas and regions are never taken as audio
                // teasers.
                isDuoTeaser(centerPageNetworkItem) -> duoTeaserMapper.map(centerPageNetworkItem, isFirst, teaserTrackingData, pageTrackingData)
                // Story teasers are caught before the audio check, so a story with audioInfo is
                // still mapped as an article.
                isStoryTeaser(centerPageNetworkItem) -> articleTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                // Any item with audioInfo that has not matched a branch above lands here. This
                // includes wide, headline, square, playlist and area items, so none of the later
                // branches ever sees an item that carries audioInfo.
                isAudioTeaser(centerPageNetworkItem) -> mapAudioTeaser(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                // Reached only by standard and compact teasers and gallery teasers without
                // audioInfo.
                isStandardTeaser(centerPageNetworkItem) -> articleTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)

                // Not a hero, so the flag passed to the wide mapper is false here, as it is inside
                // a hero.
                isWideTeaser(centerPageNetworkItem) ->
                    wideTeaserMapper.map(centerPageNetworkItem, false, teaserTrackingData, pageTrackingData)

                // A lead area is shown as its first child alone. For example, an area whose first
                // child has the wide layout becomes one wide teaser, and an empty area becomes
                // Undefined.
                isHeroTeaser(centerPageNetworkItem) -> {
                    // Tracking here takes the link and the linked uuid before the plain url and
                    // uuid, and uses the area's layout as areaLayout. It sets no startPosition or
                    // audio uuid.
                    centerPageNetworkItem.items.firstOrNull()?.let { item ->
                        val heroTeaserTrackingData = TeaserData(
                            areaLayout = centerPageNetworkItem.layout,
                            areaPosition = areaPosition,
                            cpPosition = index.toString(),
                            linkedPageUrl = item.link ?: item.url,
                            linkedPageUuid = item.linkedUuid ?: item.uuid,
                            teaserLayout = item.layout,
                        )

                        // Inside a hero, wide and playlist are tested before audio, unlike at the
                        // top level. Every other child, audio or not, is mapped as a lead audio
                        // teaser.
                        when {
                            isWideTeaser(item) ->
                                wideTeaserMapper.map(item, false, heroTeaserTrackingData, pageTrackingData)
                            // Uses the child's own uuid and the area's link, not the child's
                            // linked uuid.
                            isPlaylistTeaser(item) ->
                                playlistTeaserMapper.map(item, item.uuid, centerPageNetworkItem.link, heroTeaserTrackingData, pageTrackingData)
                            isAudioTeaser(item) ->
                                audioTeaserMapper.map(item, TEASER_LAYOUT_TYPE_LEAD, heroTeaserTrackingData, pageTrackingData)
                            else ->
                                audioTeaserMapper.map(item, TEASER_LAYOUT_TYPE_LEAD, heroTeaserTrackingData, pageTrackingData)
                        }
                    } ?: TeaserViewState.Undefined
                }

                // Only reached by items without audioInfo, so audio headline teasers go through
                // mapAudioTeaser's compact-small case.
                isHeadlineTeaser(centerPageNetworkItem) -> headlineTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                // isFirst is passed on so the square mapper can treat the first position
                // differently.
                isSquareTeaser(centerPageNetworkItem) -> squareTeaserMapper.map(centerPageNetworkItem, isFirst, teaserTrackingData, pageTrackingData)
                // Ad teasers get no tracking data. With excludeAds they are mapped first and
                // removed later.
                isAdvertisementTeaser(centerPageNetworkItem) -> adTeaserMapper.map(centerPageNetworkItem)
                // At the top level the linked uuid is preferred, with the item's own uuid as the
                // fallback.
                isPlaylistTeaser(centerPageNetworkItem) -> playlistTeaserMapper.map(centerPageNetworkItem, centerPageNetworkItem.linkedUuid
                    ?: centerPageNetworkItem.uuid, centerPageNetworkItem.link, teaserTrackingData, pageTrackingData)
                // Matches any area containing a podcastmetadata child, anywhere in the area, not
                // only at the first position.
                isPodcastInfoArea(centerPageNetworkItem) -> cpPodcastInfoMapper.map(centerPageNetworkItem)
                isSimilarPodcastTeaser(centerPageNetworkItem) -> cpPodcastSimilarPodcastMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)

                // Despite the field name, this is the StandardHeadedTeaserMapper instance.
                isAudioListTeaser(centerPageNetworkItem) -> audioListTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                // Every child is mapped through mapTeaser, so children go through the same
                // first-match chain as top-level items.
                isCarouselTeaser(centerPageNetworkItem) -> mapCarouselTeaser(centerPageNetworkItem, index, pageTrackingData)
                // Headed areas may contain audio list teasers, which switches the mapper used (see
                // mapHeadedTeaserArea).
                isHeadedAreaTeaser(centerPageNetworkItem) -> mapHeadedTeaserArea(centerPageNetworkItem, index, pageTrackingData)
                // Checked after the area branches because its type is region, not area.
                isPlaylistRegion(centerPageNetworkItem) -> mapPlaylistRegionTeasers(centerPageNetworkItem, index, pageTrackingData)
                // Web items carry no data of their own here; the state object stands for the whole
                // web block.
                centerPageNetworkItem.type == WEB_VIEW_TYPE -> TeaserViewState.Web
                // Small video teasers use the headline mapper, video stories the video mapper (the
                // story pager shows them in SingleVideoFragment). Every other video layout uses the
                // article mapper.
                centerPageNetworkItem.type == VIDEO_VIEW_TYPE -> if (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_SMALL) {
                    headlineTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                } else if (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_STORY) {
                    videoTeaserMapper.map(centerPageNetworkItem, isFirst)
                } else {
                    articleTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
                }
                // A cpextra item at the top level keeps a null title and supertitle; only the area
                // path above passes them in.
                isCpExtra(centerPageNetworkItem) -> mapCpExtra(centerPageNetworkItem, pageTrackingData)
                else -> audioTeaserMapper.map(centerPageNetworkItem, TEASER_LAYOUT_TYPE_STANDARD, teaserTrackingData, pageTrackingData)
            }
        } catch (e: Exception) {
            // Covers the catch for the whole when block, including the nested mapping done inside
            // area branches.
            TeaserViewState.Undefined
        }
    }

    // Only type teaser qualifies; a teaser-gallery item with a playlist layout does not match.
    private fun isPlaylistTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
        (centerPageNetworkItem.type == TEASER_VIEW_TYPE
     && (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_M
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_COVER
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_M_COVER
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_L_COVER
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_L
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_TILE_M
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_HEADER_COVER
    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_PLAYLIST_HEADER))

    // Children keep the region's index but get no area layout or area position, so their tracking
    // looks like that of top-level items at the region's position.
    private fun mapPlaylistRegionTeasers(
        centerPageNetworkItem: CenterPageNetworkItem,
        index: Int,
        pageTrackingData: PageData?
    ) = playlistRegionMapper.map(
        centerPageNetworkItem = centerPageNetworkItem,
        teaserList = centerPageNetworkItem.items.map { teaser ->
            mapTeaser(
                index = index,
                centerPageNetworkItem = teaser,
                pageTrackingData = pageTrackingData
            )
        })


    // Both the type and the layout must match; duo regions are handled earlier by isDuoTeaser.
    private fun isPlaylistRegion(centerPageNetworkItem: CenterPageNetworkItem) = centerPageNetworkItem.type == REGION_VIEW_TYPE && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_REGION_PLAYLIST

    // Maps the children first, then chooses the container mapper from what they became. Undefined
    // children stay in the list passed to the mapper; filterUndefinedTeasers removes them later
    // only if the result is a headed-area or audio-list state.
    private fun mapHeadedTeaserArea(
            centerPageNetworkItem: CenterPageNetworkItem,
            index: Int,
            pageTrackingData: PageData?
    ): TeaserViewState {
        val teaser = centerPageNetworkItem.items.mapIndexed { itemIndex, item ->
            mapTeaser(
                index,
                item,
                pageTrackingData,
                centerPageNetworkItem.layout,
                itemIndex.toString(),
                centerPageNetworkItem.link
            )
        }

        // A single audio-list child is enough to send the whole area to the audio list mapper.
        return if (teaser.any { it is TeaserViewState.AudioListTeaserViewState }) {
            audioListAreaMapper.map(centerPageNetworkItem, teaser)
        } else headedTeaserAreaMapper.map(centerPageNetworkItem, teaser)
    }

    // Like mapHeadedTeaserArea, but it passes no startPosition, so carousel children report a null
    // startPosition.
    private fun mapCarouselTeaser(
            centerPageNetworkItem: CenterPageNetworkItem,
            index: Int,
            pageTrackingData: PageData?
    ): TeaserViewState {
        return carouselTeaserMapper.map(
                centerPageNetworkItem = centerPageNetworkItem,
                teaserList = centerPageNetworkItem.items.mapIndexed { itemIndex, item ->
                    mapTeaser(
                        index,
                        item,
                        pageTrackingData,
                        centerPageNetworkItem.layout,
                        itemIndex.toString()
                    )
                }
        )
    }

    // Dispatches on layout alone; the caller has already checked that audioInfo is set. Unlisted
    // layouts, for example zon-teaser-small, fall to the standard audio mapping.
    private fun mapAudioTeaser(
            item: CenterPageNetworkItem,
            teaserTrackingData: TeaserData,
            pageTrackingData: PageData?
    ): TeaserViewState =
            when (item.layout) {
                // The tile mapper receives the item's own layout to pick the size and variant.
                TEASER_LAYOUT_TYPE_TILE_M_COLLAPSED,
                TEASER_LAYOUT_TYPE_TILE_S_EXPANDED,
                TEASER_LAYOUT_TYPE_TILE_M_EXPANDED,
                TEASER_LAYOUT_TYPE_TILE_S_COLLAPSED -> audioTileTeaserMapper.map(item, item.layout, teaserTrackingData, pageTrackingData)

                TEASER_LAYOUT_TYPE_AUDIO_POSTER_L,
                TEASER_LAYOUT_TYPE_AUDIO_POSTER_M -> audioPosterTeaserMapper.map(item, item.layout, teaserTrackingData, pageTrackingData)
                // Compact-small audio items are shown as headline teasers, the same as non-audio
                // ones.
                TEASER_LAYOUT_TYPE_COMPACT_SMALL -> headlineTeaserMapper.map(item, teaserTrackingData, pageTrackingData)
                // Wide audio items stay audio teasers with the wide layout instead of going to
                // wideTeaserMapper.
                TEASER_LAYOUT_TYPE_WIDE -> audioTeaserMapper.map(item, TEASER_LAYOUT_TYPE_WIDE, teaserTrackingData, pageTrackingData)
                // The list item mapper receives the item's own layout, so S, M and podcast-small
                // stay distinct.
                TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_S,
                TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_M,
                TEASER_LAYOUT_TYPE_PODCAST_SMALL -> audioListItemMapper.map(item, item.layout, teaserTrackingData, pageTrackingData)
                // Same mapping as the else branch below.
                TEASER_LAYOUT_TYPE_STANDARD -> audioTeaserMapper.map(
                        item, TEASER_LAYOUT_TYPE_STANDARD, teaserTrackingData, pageTrackingData
                )
                else -> audioTeaserMapper.map(
                        item, TEASER_LAYOUT_TYPE_STANDARD, teaserTrackingData, pageTrackingData
                )
            }

    // Builds the state only when a key is present and CpExtraAdapterDelegate reports it can handle
    // that key given the bookmark repository. Otherwise the item becomes Undefined and is filtered
    // out later.
    private fun mapCpExtra(centerPageNetworkItem: CenterPageNetworkItem, pageTrackingData: PageData?, title: String? = null, superitle: String? = null): TeaserViewState =
            if (centerPageNetworkItem.cpextra != null
                    && CpExtraAdapterDelegate.canHandleKey(centerPageNetworkItem.cpextra, bookmarkRepository)) {
                TeaserViewState.CpExtraViewState(
                        id = centerPageNetworkItem.id,
                        key = centerPageNetworkItem.cpextra,
                        pageTrackingData = pageTrackingData,
                        title = title,
                        superTitle = superitle
                )
            } else {
                TeaserViewState.Undefined
            }

    // A null device ends the check as false before the type is even compared.
    private fun isAdvertisementTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.device?.let { device -> centerPageNetworkItem.type == AD_PLACE_VIEW_TYPE && (device == AD_PLACE_DEVICE_MOBILE) }
                    ?: false

    // Accepts both plain teasers and gallery teasers, in the standard or compact layout.
    private fun isStandardTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            ((centerPageNetworkItem.type == TEASER_VIEW_TYPE
            || centerPageNetworkItem.type == TEASER_GALLERY_VIEW_TYPE)
                    && (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_STANDARD
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_COMPACT))

    // Reads only audioInfo, with no check on type or layout; mapTeaser relies on the branch order
    // to keep this from catching areas matched earlier.
    private fun isAudioTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
        centerPageNetworkItem.audioInfo != null

    private fun isWideTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            (centerPageNetworkItem.type == TEASER_VIEW_TYPE || centerPageNetworkItem.type == TEASER_GALLERY_VIEW_TYPE) && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_WIDE

    // Video items with the small layout never reach this, since their type is teaser-video; they
    // are handled in the video branch.
    private fun isHeadlineTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == TEASER_VIEW_TYPE && (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_COMPACT_SMALL || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_SMALL)

    // Compares type with a literal string that equals the podcast-serienseite constant.
    private fun isAudioListTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            (centerPageNetworkItem.type == TEASER_VIEW_TYPE || centerPageNetworkItem.type == "teaser-podcast_serienseite") && (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_XS || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_XS_COVER)

    // The cpextra exclusion makes these area predicates disjoint from isCpExtraArea, so they give
    // the same answer wherever they sit in the chain.
    private fun isHeroTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == AREA_VIEW_TYPE
                    && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_LEAD
                    && !isCpExtraArea(centerPageNetworkItem)

    // Six headed layouts share this mapping, and cpextra areas are excluded.
    private fun isHeadedAreaTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == AREA_VIEW_TYPE
                    && (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED_LIGHT
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_STANDARD_HEADED
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_DOSSIER
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED_GRID
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED_PODCAST_MODERATION)
                    && !isCpExtraArea(centerPageNetworkItem)

    // Fixed-height areas are mapped as carousels, together with headed-carousel areas.
    private fun isCarouselTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == AREA_VIEW_TYPE
                    &&
                    (centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED_CAROUSEL
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_HEADED_FIXED_HEIGHT)
                    && !isCpExtraArea(centerPageNetworkItem)

    // Only the first child decides; an empty area or one whose cpextra sits later does not match.
    private fun isCpExtraArea(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == AREA_VIEW_TYPE
                    && centerPageNetworkItem.items.firstOrNull()?.type == CP_EXTRA_VIEW_TYPE

    // Type teaser only, so a teaser-gallery item with the square layout does not match and
    // continues down the chain.
    private fun isSquareTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == TEASER_VIEW_TYPE && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_SQUARE

    // Since && binds tighter than ||, this reads as (duo and region) or (duo and area and not a
    // cpextra area). Duo regions are never checked for cpextra.
    private fun isDuoTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_DUO
                    && centerPageNetworkItem.type == REGION_VIEW_TYPE
                    || centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_DUO
                    && centerPageNetworkItem.type == AREA_VIEW_TYPE
                    && !isCpExtraArea(centerPageNetworkItem)

    private fun isStoryTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_STORY && centerPageNetworkItem.type == TEASER_VIEW_TYPE

    // Matches only type teaser, so an audio-moderation item of any other type is not dropped by
    // this branch.
    private fun isAudioModeration(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_MODERATION && centerPageNetworkItem.type == TEASER_VIEW_TYPE

    // Matches a bare cpextra item; cpextra items inside an area are reached through isCpExtraArea
    // instead.
    private fun isCpExtra(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == CP_EXTRA_VIEW_TYPE

    // Author rows use the XS list-item layout under their own type, which keeps them apart from
    // isAudioListTeaser.
    private fun isTeaserAuthor(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == "teaser-author" && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_AUDIO_LIST_ITEM_XS

    // Uses any() on the children, unlike isCpExtraArea, which looks at the first child only.
    private fun isPodcastInfoArea(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == AREA_VIEW_TYPE && centerPageNetworkItem.items.any { it.type == "podcastmetadata" }

    // The type must equal the podcast-serienseite constant and the layout must be zon-teaser-list.
    private fun isSimilarPodcastTeaser(centerPageNetworkItem: CenterPageNetworkItem) =
            centerPageNetworkItem.type == TEASER_LAYOUT_TYPE_PODCAST_SERIENSEITE && centerPageNetworkItem.layout == TEASER_LAYOUT_TYPE_TEASER_LIST
}
