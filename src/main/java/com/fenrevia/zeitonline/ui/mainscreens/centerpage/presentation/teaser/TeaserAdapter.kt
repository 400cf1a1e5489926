/*
 * Renders a centre page's teasers in a RecyclerView by handing each TeaserViewState to a delegate
 * stored under an integer view type. The flow is getItemViewType, which asks the delegates which
 * one handles a teaser, then onCreateViewHolder and onBindViewHolder, which look that delegate up
 * again by the chosen view type. The adapter's teaser list is the shared state. updateTeaser
 * replaces it and removeView shrinks it, while the sync methods change bookmark flags on the
 * stored teasers and their nested children in place. Each of these paths then notifies only the
 * rows it affected.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement.AdvertisementTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article.ArticleTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.AudioListAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.playlist.AudioPlaylistTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.CpExtraAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region.CpPlaylistRegionDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser.CpHeaderTeaserDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate.CpAuthorDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate.CpPodcastInfoDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate.CpPodcastSimilarPodcastDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo.DuoTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.filter.FilterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed.HeadedTeaserAreaAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline.HeadlineTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search.SearchTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square.SquareTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.web.WebTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide.WideTeaserAdapterDelegate
import com.fenrevia.zeitonline.user.UserService

/**
 * Every dependency may be null. Delegates that require the audio player are left out of the map
 * when it is absent, and missing filter callbacks are replaced with defaults. The other delegates
 * get the nullable values as they are.
 */
class TeaserAdapter(
    val parent: String,
    teaserListViewModel: TeaserListViewModel? = null,
    audioPlayerViewModel: AudioPlayerViewModel? = null,
    advertisementViewModel: AdvertisementViewModel? = null,
    userService: UserService? = null,
    val centerPageId: String? = null,
    adUnitId: String? = null,
    onFilterToggled: ((TeaserFilterType) -> Unit)? = null,
    isFilterActive: ((TeaserFilterType) -> Boolean)? = null,
    val onPlaylistHeaderClick: ((String, String?) -> Boolean)? = null,
    val hasActiveFilters: (() -> Boolean)? = null,
    val onResetFilters: (() -> Unit)? = null,
    val getCurrentFilterState: (() -> TeaserFilterState)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list, filled by copying references in updateTeaser. The sync methods
     * change these teaser objects directly, so the caller's objects see the same bookmark changes.
     */
    private val teaserList = mutableListOf<TeaserViewState>()

    /**
     * buildMap keeps insertion order, and getItemViewType scans these values in that order. When
     * more than one delegate accepts a teaser, the one registered first wins. Each key must match
     * a view type that the delegate returns, or onCreateViewHolder and onBindViewHolder fail in
     * getValue.
     */
    private val teaserDelegates: Map<Int, TeaserAdapterDelegate> = buildMap {
        put(VIEW_TYPE_ARTICLE, ArticleTeaserAdapterDelegate())
        put(VIEW_TYPE_WEB, WebTeaserAdapterDelegate())
        put(VIEW_TYPE_CAROUSEL, CarouselTeaserAdapterDelegate(audioPlayerViewModel))
        put(VIEW_TYPE_HEADLINE, HeadlineTeaserAdapterDelegate())
        put(VIEW_TYPE_SQUARE, SquareTeaserAdapterDelegate())
        put(VIEW_TYPE_AUDIO, AudioTeaserAdapterDelegate(audioPlayerViewModel))
        put(VIEW_TYPE_SEARCH, SearchTeaserAdapterDelegate())
        put(VIEW_TYPE_ADVERTISEMENT, AdvertisementTeaserAdapterDelegate(advertisementViewModel, centerPageId, adUnitId))
        put(VIEW_TYPE_WIDE, WideTeaserAdapterDelegate())
        put(VIEW_TYPE_AUDIO_POSTER, AudioPosterTeaserAdapterDelegate(audioPlayerViewModel))
        put(VIEW_TYPE_AUDIO_TILE, AudioTileTeaserDelegate(audioPlayerViewModel))
        // The audio list item and playlist region delegates need the player, so they are only
        // registered when one is given.
        audioPlayerViewModel?.let { put(VIEW_TYPE_AUDIO_LIST_ITEM, AudioListItemTeaserAdapterDelegate(it)) }
        put(VIEW_TYPE_AUDIO_LIST, AudioListAdapterDelegate())
        put(VIEW_TYPE_AUDIO_PLAYLIST, AudioPlaylistTeaserAdapterDelegate())
        put(VIEW_TYPE_DUO, DuoTeaserAdapterDelegate())
        put(VIEW_TYPE_HEADED_AREA, HeadedTeaserAreaAdapterDelegate(teaserListViewModel, userService, audioPlayerViewModel))
        audioPlayerViewModel?.let { put(VIEW_TYPE_CP_PLAYLIST_REGION, CpPlaylistRegionDelegate(it, onPlaylistHeaderClick, hasActiveFilters, getCurrentFilterState)) }
        put(VIEW_TYPE_CP_HEADER_TEASER, CpHeaderTeaserDelegate(audioPlayerViewModel, onPlaylistHeaderClick, hasActiveFilters, getCurrentFilterState, teaserListViewModel, userService))
        // The filter bar and its empty state share one delegate
        val filterDelegate = FilterDelegate(onFilterToggled ?: {}, isFilterActive ?: { false }, onResetFilters ?: {})
        put(VIEW_TYPE_FILTER, filterDelegate)
        put(VIEW_TYPE_FILTER_EMPTY_STATE, filterDelegate)
        put(VIEW_TYPE_CP_PODCAST_AUTHOR, CpAuthorDelegate())
        put(VIEW_TYPE_CP_PODCAST_INFO, CpPodcastInfoDelegate())
        put(VIEW_TYPE_CP_PODCAST_SIMILAR_PODCAST, CpPodcastSimilarPodcastDelegate(teaserListViewModel, userService))
        val cpExtraDelegate = CpExtraAdapterDelegate(teaserListViewModel, audioPlayerViewModel, userService)
        // One instance is shared by all seven extra view types, and the delegate tells them apart
        // through the viewType it receives.
        CP_EXTRA_VIEW_TYPES.forEach { put(it, cpExtraDelegate) }
    }

    /**
     * Replaces the whole list and rebinds every row. Even a one-item change therefore redraws all
     * visible teasers.
     */
    fun updateTeaser(teaserList: List<TeaserViewState>, teaserWidth: Int = 0) {
        this.teaserList.clear()
        this.teaserList.addAll(teaserList)
        notifyDataSetChanged()
    }

    /**
     * Finds the first registered delegate that accepts the teaser and throws IllegalStateException
     * if none does. A delegate can choose a per-teaser type, and when it returns null its fixed
     * type is used. FilterDelegate, for example, sits under both 999 and 27, so it can return
     * either one.
     */
    override fun getItemViewType(position: Int): Int {
        val teaser = teaserList[position]
        val delegate = teaserDelegates.values.firstOrNull { it.handlesTeaserType(teaser) }
            ?: error("no adapter delegate found for teaser $teaser")
        return delegate.getItemViewType(teaser) ?: delegate.getViewType()
    }

    /**
     * getValue throws NoSuchElementException for a view type that is not a key. Every type that
     * getItemViewType returns must therefore have been registered.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        teaserDelegates.getValue(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teaser = teaserList[position]
        val delegate = teaserDelegates.getValue(holder.itemViewType)
        // Advertisement teasers record their current adapter position, and their holder is indexed
        // under that position. The cast requires advertisement teasers to be bound only to
        // AdvertisementTeaserViewHolder.
        if (teaser is TeaserViewState.AdvertisementViewState) {
            teaser.position = position
            advertisementHolderIndex.put(
                key = position,
                value = holder as AdvertisementTeaserAdapterDelegate.AdvertisementTeaserViewHolder
            )
        }
        // The page id is set on audio views before the delegate binds them, so it is already in
        // place during binding.
        when (holder) {
            is AudioListItemTeaserAdapterDelegate.AudioListItemTeaserViewHolder -> {
                holder.audioListItemTeaserView.centerPageId = centerPageId
            }

            is AudioTeaserAdapterDelegate.AudioTeaserViewHolder -> {
                holder.audioTeaserView.centerPageId = centerPageId
            }
        }
        // The adapter's own parent string is passed to the delegate, not the ViewGroup.
        delegate.onBindViewHolder(holder, teaser, parent = this.parent)
    }

    override fun getItemCount(): Int = teaserList.size

    /**
     * Expects an id of the form centerPageId---teaserId. For example, "home---42" splits into
     * "home" and "42". An id without the separator fails at ids[1]; the exception is caught and
     * printed, and nothing is removed.
     */
    fun removeView(compoundId: String) {
        try {
            val ids = compoundId.split("---")
            val centerPageId = ids[0]
            val id = ids[1]
            // Ids for other pages are ignored. Only top-level teasers are searched, so a child
            // inside a composite teaser is never removed here.
            if (this.centerPageId == centerPageId) {
                val teaserViewState = teaserList.firstOrNull { it.id == id }
                val position = teaserList.indexOf(teaserViewState)
                if (position != -1) {
                    teaserList.remove(teaserViewState)
                    // Only the first teaser with a matching id is removed, and its single row is
                    // notified so the neighbouring rows shift with an animation.
                    notifyItemRemoved(position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same id format as removeView but without the try block. A malformed id therefore
     * throws to the caller.
     */
    fun updateView(compoundId: String) {
        val ids = compoundId.split("---")
        val centerPageId = ids[0]
        val id = ids[1]
        if (this.centerPageId == centerPageId) {
            val teaserViewState = teaserList.firstOrNull { it.id == id }
            val position = teaserList.indexOf(teaserViewState)
            if (position != -1) {
                // Nothing in the teaser changes here. The row is only rebound, so the delegate can
                // redraw from state held elsewhere.
                notifyItemChanged(position)
            }
        }
    }

    val isEmpty: Boolean
        get() = teaserList.isEmpty()

    /**
     * Updates the teaser with the given ID to reflect bookmark status change.
     *
     * @param id The teaser ID to update
     * @param bookmarked The new bookmark state
     */
    fun syncBookmarkState(id: String, bookmarked: Boolean) {
        // Only the first match is changed. Top-level teasers are searched before children, so a
        // child with the same id as a top-level teaser stays unchanged.
        updateTeaserById(id) { teaser ->
            teaser.bookmarked = bookmarked
        }
    }

    /**
     * Notifies the adapter that a teaser's download state has changed.
     *
     * The adapter doesn't store download state - it simply triggers a rebind
     * of the teaser matching the given audioUuid.
     *
     * @param audioUuid The audio UUID whose download state changed
     */
    fun syncDownloadState(audioUuid: String?) {
        // A null uuid does nothing. Otherwise the update action is empty, so the only effect is a
        // rebind of the matching row.
        if (audioUuid != null) {
            updateTeaserByAudioUuid(audioUuid) { /* No teaser state to update - rebind is enough */ }
        }
    }

    /**
     * Helper function to update a teaser by its ID.
     * Handles both top-level teasers and child teasers within composite teasers.
     *
     * @param id The teaser ID to find and update
     * @param updateAction Lambda that modifies the teaser state
     */
    private fun updateTeaserById(id: String, updateAction: (TeaserViewState) -> Unit) {
        findAndUpdateTeaser(
            predicate = { it.id == id },
            updateAction = updateAction
        )
    }

    /**
     * Helper function to update a teaser by its audio UUID.
     * Used for download state updates.
     *
     * @param audioUuid The audio UUID to find and update
     * @param updateAction Lambda that modifies the teaser state
     */
    private fun updateTeaserByAudioUuid(audioUuid: String, updateAction: (TeaserViewState) -> Unit) {
        // Only audio teasers can match, and each is compared by the uuid inside its audio state.
        findAndUpdateTeaser(
            predicate = { teaser ->
                teaser is TeaserViewState.BaseAudioTeaserViewState &&
                    teaser.audioState.audioUuid == audioUuid
            },
            updateAction = updateAction
        )
    }

    /**
     * Core logic for finding and updating teasers.
     * Searches top-level teasers first, then child teasers within composite teasers.
     *
     * @param predicate Condition to match the target teaser
     * @param updateAction Lambda that modifies the teaser state
     */
    private fun findAndUpdateTeaser(
        predicate: (TeaserViewState) -> Boolean,
        updateAction: (TeaserViewState) -> Unit
    ) {
        // Try to find at top-level
        val teaser = teaserList.firstOrNull(predicate)
        // A top-level match is updated and its own row is refreshed, and the nested search is then
        // skipped.
        if (teaser != null) {
            updateAction(teaser)
            val position = teaserList.indexOf(teaser)
            if (position != -1) {
                notifyItemChanged(position)
            }
            return
        }

        // Search in child teasers within composite teasers
        teaserList.forEachIndexed { index, parentTeaser ->
            val childTeaser = getChildTeasers(parentTeaser).firstOrNull(predicate)
            if (childTeaser != null) {
                updateAction(childTeaser)
                // A child has no row of its own, so the parent's index is refreshed to redraw the
                // composite teaser that contains it.
                notifyItemChanged(index)
                // This returns from findAndUpdateTeaser, not just from the lambda. The search
                // stops at the first child found across all parents.
                return
            }
        }
    }

    /**
     * Extracts child teasers from composite teaser types.
     * Returns empty list for non-composite types.
     */
    private fun getChildTeasers(parentTeaser: TeaserViewState): List<TeaserViewState> {
        // Only these four composite types expose children. Teasers nested in any other type cannot
        // be reached by the sync methods.
        return when (parentTeaser) {
            is TeaserViewState.CarouselTeaserViewState -> parentTeaser.teaserList
            is TeaserViewState.AudioListViewState -> parentTeaser.teaserList
            is TeaserViewState.CpPlaylistRegionTeaserViewState -> parentTeaser.teaserList
            is TeaserViewState.HeadedAreaViewState -> parentTeaser.teaserList
            else -> emptyList()
        }
    }

    fun stopVideoAtPosition(position: Int) {
    }

    /**
     * Batch-syncs bookmark state across teasers, including nested ones.
     */
    fun syncBookmarks(bookmarkList: List<String>) {
        // Sets each teaser's bookmarked flag to whether its id is in the list, so ids that are
        // missing clear the flag. For example, with the list ["a"], a parent "a" that was false
        // becomes true, and a child "b" that was true becomes false.
        teaserList.forEachIndexed { index, parentTeaser ->

            val requiresParentUpdate = bookmarkList.contains(parentTeaser.id).let { isBookmarked ->
                if (parentTeaser.bookmarked != isBookmarked) {
                    parentTeaser.bookmarked = isBookmarked
                    true
                } else {
                    false
                }
            }

            // A parent row is refreshed only when its own flag changed, so unchanged rows are not
            // rebound.
            if (requiresParentUpdate) {
                notifyItemChanged(index)
            }

            // map runs over every child before any is checked. Calling any directly would stop at
            // the first change and leave later children unsynced.
            val requiresChildUpdate = getChildTeasers(parentTeaser).map { childTeaser ->
                val isBookmarked = bookmarkList.contains(childTeaser.id)
                if (childTeaser.bookmarked != isBookmarked) {
                    childTeaser.bookmarked = isBookmarked
                    true
                } else {
                    false
                }
            }.any { it }

            if (requiresChildUpdate) {
                // When both the parent and a child changed, the same index is notified twice.
                notifyItemChanged(index)
            }
        }
    }
    /**
     * Holds advertisement view holders under the adapter position they were bound at. A later bind
     * at the same position overwrites the entry, and the shown code never removes entries when the
     * list is replaced or shrunk.
     */
    private val advertisementHolderIndex =
        mutableMapOf<Int, AdvertisementTeaserAdapterDelegate.AdvertisementTeaserViewHolder>()

    /**
     * View type keys for teaserDelegates. Each value must be unique, because a repeated value
     * would replace the earlier delegate in the map.
     */
    companion object {
        const val VIEW_TYPE_ADVERTISEMENT = 8
        const val VIEW_TYPE_ARTICLE = 0
        const val VIEW_TYPE_AUDIO = 5
        const val VIEW_TYPE_AUDIO_LIST = 13
        const val VIEW_TYPE_AUDIO_LIST_ITEM = 12
        const val VIEW_TYPE_AUDIO_PLAYLIST = 14
        const val VIEW_TYPE_AUDIO_POSTER = 10
        const val VIEW_TYPE_AUDIO_TILE = 11
        const val VIEW_TYPE_CAROUSEL = 2
        const val VIEW_TYPE_CP_EXTRA = 19
        const val VIEW_TYPE_CP_EXTRA_AUDIO_BOOKMARK_WINDOW = 21
        const val VIEW_TYPE_CP_EXTRA_AUDIO_CONTINUE_LISTENING_CAROUSEL = 23
        const val VIEW_TYPE_CP_EXTRA_AUDIO_DOWNLOADS_PARQUET = 24
        const val VIEW_TYPE_CP_EXTRA_AUDIO_QUEUE_SHORTCUT = 22
        const val VIEW_TYPE_CP_EXTRA_BOOKMARK_WINDOW = 20
        const val VIEW_TYPE_CP_EXTRA_FOLLOWED_PODCASTS = 25
        const val VIEW_TYPE_CP_EXTRA_FOLLOWED_PODCAST_EPISODES = 26
        const val VIEW_TYPE_CP_HEADER_TEASER = 18
        const val VIEW_TYPE_CP_PLAYLIST_REGION = 17
        const val VIEW_TYPE_CP_PODCAST_AUTHOR = 28
        const val VIEW_TYPE_CP_PODCAST_INFO = 29
        const val VIEW_TYPE_CP_PODCAST_SIMILAR_PODCAST = 30
        const val VIEW_TYPE_DUO = 15
        const val VIEW_TYPE_FILTER = 999
        const val VIEW_TYPE_FILTER_EMPTY_STATE = 27
        const val VIEW_TYPE_HEADED_AREA = 16
        const val VIEW_TYPE_HEADLINE = 3
        const val VIEW_TYPE_SEARCH = 7
        const val VIEW_TYPE_SQUARE = 4
        const val VIEW_TYPE_WEB = 1
        const val VIEW_TYPE_WIDE = 9

        // Every view type that the shared CpExtraAdapterDelegate is registered under in
        // teaserDelegates.
        val CP_EXTRA_VIEW_TYPES = listOf(
            VIEW_TYPE_CP_EXTRA_BOOKMARK_WINDOW,
            VIEW_TYPE_CP_EXTRA_AUDIO_BOOKMARK_WINDOW,
            VIEW_TYPE_CP_EXTRA_AUDIO_QUEUE_SHORTCUT,
            VIEW_TYPE_CP_EXTRA_AUDIO_CONTINUE_LISTENING_CAROUSEL,
            VIEW_TYPE_CP_EXTRA_AUDIO_DOWNLOADS_PARQUET,
            VIEW_TYPE_CP_EXTRA_FOLLOWED_PODCASTS,
            VIEW_TYPE_CP_EXTRA_FOLLOWED_PODCAST_EPISODES
        )
    }
}
