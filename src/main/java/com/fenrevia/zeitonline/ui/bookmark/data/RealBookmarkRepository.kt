/*
 * Keeps a local copy of a user's bookmarks, bookmark categories, followed podcasts, followed
 * podcast episodes and a volume-audio follow flag in step with a remote bookmark service, and
 * exposes them as flows. The category and id fetches, and every add or delete call, first need a
 * login cookie from userService; without one, a fetch returns without doing anything and an add or
 * delete reports failure. Id lists arrive through fetchPaginatedIds, which walks the server in
 * fixed-size pages and hands the items to DAO callbacks. Teaser details for rows that already
 * exist are refreshed per uuid through fetchTeaserWithCache. The DAO flows become eagerly started
 * StateFlows in appScope, so synchronous lookups read the latest emitted snapshot, and
 * lastDownloadTimestamp, set by fetchAllBookmarkIds, decides when reloadBookmarksIfNeeded
 * refetches.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import android.content.Context
import com.fenrevia.zeitonline.push.data.network.TeaserNetworkService
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserCategoryCrossref
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkCategoryLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkDto
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastEpisodeDto
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastEpisodeTeaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toTeaser
import com.fenrevia.zeitonline.ui.bookmark.data.network.BookmarkNetworkService
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.AddBookmarkRequest
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.AddFollowingRequest
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppUsageCounter
import com.fenrevia.zeitonline.util.SystemCurrentTimeProvider
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * As a singleton, one instance holds the in-memory state for the whole app: the in-flight uuid
 * sets, lastDownloadTimestamp and the two MutableStateFlows are shared by every caller.
 */
@Singleton
class RealBookmarkRepository @Inject constructor(
    private val bookmarkNetworkService: BookmarkNetworkService,
    private val teaserNetworkService: TeaserNetworkService,
    private val userService: UserService,
    private val appUsageCounter: AppUsageCounter,
    @param:ApplicationContext private val context: Context,
    private val bookmarkDao: BookmarkDao,
    private val podcastFollowDao: PodcastFollowDao,
    private val podcastEpisodeDao: PodcastEpisodeDao,
    private val appScope: CoroutineScope,
    private val currentTimeProvider: SystemCurrentTimeProvider,
) : BookmarkRepository {

    // region Fields

    private var lastDownloadTimestamp: Long = 0L

    /**
     * Each set holds the uuids whose teaser refresh is running right now, one set per teaser kind,
     * so a bookmark uuid and a podcast uuid that are equal do not block each other. Concurrent key
     * sets let coroutines on different threads add and remove entries safely.
     */
    private val bookmarkTeaserFetchingIds = ConcurrentHashMap.newKeySet<String>()
    private val podcastTeaserFetchingIds = ConcurrentHashMap.newKeySet<String>()
    private val podcastEpisodeTeaserFetchingIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Started eagerly with an empty list, so until the DAO's first emission arrives,
     * containsBookmark and getBookmarkIds see no bookmarks even when rows exist in the database.
     */
    override val bookmarkIdsStateFlow: StateFlow<List<String>> =
        bookmarkDao.getAllTeasersFlow()
            .map { teasers -> teasers.map { it.uuid } }
            .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    /**
     * Same pattern as bookmarkIdsStateFlow, over the followed-podcast rows; containsPodcastFollow,
     * podcastFollowIds and hasFollowedPodcasts all read its current value.
     */
    override val podcastFollowIdsStateFlow: StateFlow<List<String>> =
        podcastFollowDao.getAllTeasersFlow()
            .map { teasers -> teasers.map { it.uuid } }
            .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    /**
     * Not backed by the database: it is set from fetchFollowsVolumeAudio, addFollowing and
     * deleteFollowing, and reset by clearBookmarks, so it starts false on every app start until a
     * fetch sets it.
     */
    private val followsVolumeAudioFlowInternal = MutableStateFlow(false)
    override val followsVolumeAudioFlow: StateFlow<Boolean> = followsVolumeAudioFlowInternal.asStateFlow()

    /**
     * Holds the uuid whose followings bottom sheet is open, or null when none is open; only
     * followingsBottomSheetOpened and followingsBottomSheetClosed write it.
     */
    private val followingsBottomSheetOpenForIdInternal = MutableStateFlow<String?>(null)

    /**
     * An episode row counts by its uuid (the episode's uuid). Rows with an empty uuid are left out
     * and do not make hasFollowedPodcastEpisodes true.
     */
    private val podcastFollowEpisodesStateFlow: StateFlow<List<String>> =
        podcastEpisodeDao.getAllTeasersFlow()
            .map { teasers ->
                teasers
                    .mapNotNull { teaser -> teaser.uuid.takeIf { it.isNotEmpty() } }
            }
            .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    // endregion

    // region Cache Management

    override fun clearBookmarks() {
        // The clearing runs in appScope, so this call returns before the rows are gone; the id
        // StateFlows empty out only once the DAO flows emit the cleared tables. The flag is reset
        // after the three deletions because it has no table of its own.
        appScope.launch {
            bookmarkDao.clearAll()
            podcastFollowDao.deleteAllTeasers()
            podcastEpisodeDao.deleteAllTeasers()
            followsVolumeAudioFlowInternal.value = false
        }
    }

    // endregion

    // region Bookmark ID Queries

    override fun containsBookmark(id: String?): Boolean {
        // A null id yields false instead of throwing; the lookup is a linear scan of the latest
        // snapshot list.
        return id?.let { bookmarkId -> bookmarkIdsStateFlow.value.contains(bookmarkId) } == true
    }

    override fun containsPodcastFollow(id: String?): Boolean {
        return id?.let { podcastId -> podcastFollowIdsStateFlow.value.contains(podcastId) } == true
    }

    override fun getBookmarkIds(): List<String> = bookmarkIdsStateFlow.value

    override val podcastFollowIds: List<String>
        get() = podcastFollowIdsStateFlow.value

    override fun hasFollowedPodcasts(): Boolean = podcastFollowIdsStateFlow.value.isNotEmpty()

    /**
     * Unlike hasFollowedPodcasts, this counts only episode rows with a non-empty uuid, so a table
     * holding just empty-uuid rows still answers false.
     */
    override fun hasFollowedPodcastEpisodes(): Boolean = podcastFollowEpisodesStateFlow.value.isNotEmpty()

    // endregion

    // region Reload Operations

    override suspend fun reloadBookmarksIfNeeded(bookmarkCacheTime: Int?) {
        // The server value is in seconds and is truncated to whole minutes: 90 gives 1 and 30
        // gives 0. With 0, any reload after the minute boundary passes the check below; a null
        // value falls back to 5 minutes.
        val cacheTimeMinutes = bookmarkCacheTime?.let {
            TimeUnit.SECONDS.toMinutes(it.toLong())
        } ?: DEFAULT_CACHE_MINUTES

        val appRunningTimeSeconds = appUsageCounter.getSecondsFromAppStart()
        // No reload during the first 20 seconds of the app run, and none before
        // fetchAllBookmarkIds has stored a first timestamp.
        if (appRunningTimeSeconds <= 20 || lastDownloadTimestamp <= 0) return

        // Both times are cut down to whole minutes before comparing: a last download at minute 100
        // and now at minute 106 gives 6, which is more than the default 5, so the ids are fetched
        // again; at minute 105 the difference is 5 and the call returns.
        val lastDownloadMinutes = TimeUnit.MILLISECONDS.toMinutes(lastDownloadTimestamp)
        val currentMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTimeProvider.nowMillis())

        if (currentMinutes - lastDownloadMinutes <= cacheTimeMinutes) return

        // The timeout clause must come before CancellationException because
        // TimeoutCancellationException is a subclass of it; timeouts and ordinary errors are
        // dropped here, while a real cancellation of the caller is rethrown.
        try {
            fetchAllBookmarkIds()
        } catch (error: TimeoutCancellationException) {
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
    }

    // endregion

    // region Fetch Categories and Bookmarks

    /**
     * Fetches the bookmark categories and, unless only the count is needed,
     * the bookmark IDs of each category.
     */
    override suspend fun fetchCategories(onlyFetchCategoryCount: Boolean) {
        // Without a cookie, neither the categories nor the per-category ids are touched.
        val clientLoginCookie = userService.getClientLoginCookie() ?: return

        val baseUrl = Util.getOrCreateBaseUrl(context)
        val url = baseUrl + ENDPOINT_BOOKMARKS_CATEGORIES

        // A null response counts as no categories, and entries the mapper cannot turn into a local
        // row are skipped before the whole list goes to updateCategories.
        val categoriesData = bookmarkNetworkService.fetchCategories(clientLoginCookie, url).orEmpty()
        val categoryEntities = categoriesData.mapNotNull { it.toBookmarkCategoryLocal() }
        bookmarkDao.updateCategories(categoryEntities)

        if (!onlyFetchCategoryCount) {
            // Each named category is fetched in its own child coroutine; coroutineScope waits for
            // all of them, and an exception escaping one cancels its siblings and is thrown to the
            // caller.
            coroutineScope {
                categoriesData
                    .mapNotNull { it.name }
                    .map { category -> async { fetchBookmarkIdsForCategory(category) } }
                    .awaitAll()
            }
        }
    }

    override suspend fun fetchBookmarkIdsForCategory(category: String) {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return
        // The all category has no server-side id list of its own; getTeasersForCategoryFlow serves
        // it straight from the full teaser table.
        if (category == CATEGORY_ALL) return

        // No incremental callback is passed, so the cross references for this category are written
        // once, after the last page, and the failure flag is ignored.
        fetchPaginatedIds(
                fetchPage = { offset ->
                    bookmarkNetworkService.fetchBookmarksIdsForCategory(
                            loginCookie = clientLoginCookie,
                            url = bookmarkUrl,
                            category = category,
                            limit = CHUNK_SIZE,
                            offset = offset
                    ).orEmpty()
                },
                mapToDto = { it.toBookmarkDto() },
                updateFinal = { categoryIds, _ ->
                    bookmarkDao.insertCrossRefs(
                            categoryIds.map { bookmark ->
                                BookmarkTeaserCategoryCrossref(
                                        teaserUuid = bookmark.uuid,
                                        category = category
                                )
                            }
                    )
                },
                logPrefix = "Bookmark category '$category'"
        )
    }

    override suspend fun fetchAllBookmarkIds() {
        coroutineScope {
            // Every call is wrapped in runCatching, so one failing list does not cancel the other
            // three, and their outcomes are not checked.
            listOf(
                    async { runCatching { fetchBookmarkIds() } },
                    async { runCatching { fetchFollowingsIds() } },
                    async { runCatching { fetchFollowingEpisodesIds() } },
                    async { runCatching { fetchFollowsVolumeAudio() } }
            ).awaitAll()
        }
        // The timestamp is written even when all four fetches failed, which sets the time
        // reloadBookmarksIfNeeded next compares against. It comes from Date, not from
        // currentTimeProvider.
        lastDownloadTimestamp = Date().time
    }

    override suspend fun fetchBookmarkIds() {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return
        // Each page is written right away with skipDeletion = true, and the complete list goes to
        // updateTeasers at the end together with the failure flag.
        fetchPaginatedIds(
                fetchPage = { offset ->
                    bookmarkNetworkService.fetchBookmarkIds(
                            loginCookie = clientLoginCookie,
                            url = bookmarkUrl,
                            limit = CHUNK_SIZE,
                            offset = offset
                    ).orEmpty()
                },
                mapToDto = { it.toBookmarkDto() },
                updateIncremental = { bookmarkDao.updateTeasers(it, skipDeletion = true) },
                updateFinal = { bookmarkIds, failed -> bookmarkDao.updateTeasers(bookmarkIds, failed) },
                logPrefix = "Bookmarks"
        )
    }

    override suspend fun fetchFollowingsIds() {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return
        fetchPaginatedIds(
                fetchPage = { offset ->
                    bookmarkNetworkService.fetchFollowedPodcastIds(
                            loginCookie = clientLoginCookie,
                            url = bookmarkUrl,
                            limit = CHUNK_SIZE,
                            offset = offset
                    ).orEmpty()
                },
                mapToDto = { it.toBookmarkDto() },
                updateIncremental = { podcastFollowDao.updateTeasers(it, skipDeletion = true) },
                updateFinal = { bookmarkIds, failed -> podcastFollowDao.updateTeasers(bookmarkIds, failed) },
                logPrefix = "Podcast Followings"
        )
    }

    override suspend fun fetchFollowingEpisodesIds() {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return
        fetchPaginatedIds(
                fetchPage = { offset ->
                    bookmarkNetworkService.fetchFollowedPodcastsEpisodes(
                            loginCookie = clientLoginCookie,
                            url = podcastEpisodesUrl,
                            limit = CHUNK_SIZE,
                            offset = offset
                    ).orEmpty()
                },
                mapToDto = { it.toPodcastEpisodeDto() },
                updateIncremental = { podcastEpisodeDao.updateTeasers(it, skipDeletion = true) },
                updateFinal = { episodeIds, failed -> podcastEpisodeDao.updateTeasers(episodeIds, failed) },
                logPrefix = "Podcast Episodes"
        )
    }

    override suspend fun fetchFollowsVolumeAudio() {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return
        val response = bookmarkNetworkService.fetchFollowsVolumeAudio(
                loginCookie = clientLoginCookie,
                url = bookmarkUrl
        )
        // A null or empty response means no volume-audio follow; any non-empty list sets the flag,
        // whatever its contents.
        followsVolumeAudioFlowInternal.value = !response.isNullOrEmpty()
    }

    // Fetches pages until a short page arrives or too many requests fail in a row.
    private suspend fun <ApiT, DtoT> fetchPaginatedIds(
            fetchPage: suspend (offset: Int) -> List<ApiT>,
            mapToDto: (ApiT) -> DtoT?,
            updateIncremental: suspend (List<DtoT>) -> Unit = {},
            updateFinal: suspend (List<DtoT>, hasFailedRequests: Boolean) -> Unit,
            logPrefix: String
    ) {
        // The LinkedHashSet drops items repeated across pages, by the DTO's equality, while
        // keeping server order for the final list.
        val collectedItems = LinkedHashSet<DtoT>()
        var offset = 0
        var consecutiveFailures = 0
        var hasFailedRequests = false

        // The loop ends either on a short page or after five failed requests in a row; a success
        // in between resets the count.
        while (consecutiveFailures < MAX_CONSECUTIVE_FAILURES) {
            // The raw size is taken before mapping, so items dropped by mapToDto do not end the
            // paging early: a page of 1000 raw items that maps to 990 still leads to the next
            // offset.
            var rawPageSize = 0
            val pageResult: Result<List<DtoT>> = try {
                val page = fetchPage(offset)
                rawPageSize = page.size
                Result.success(page.mapNotNull { item -> mapToDto(item) })
            } catch (error: TimeoutCancellationException) {
                Result.failure(error)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Result.failure(error)
            }

            val failure = pageResult.exceptionOrNull()
            if (failure != null) {
                hasFailedRequests = true
                consecutiveFailures++
                Timber.w(
                        failure,
                        "Failed to fetch $logPrefix at offset $offset (failure #$consecutiveFailures)",
                )
                // A failed page is skipped, not retried: the offset still moves on by 1000, so
                // those items are missing from the final list and hasFailedRequests marks that gap
                // for updateFinal.
                offset += CHUNK_SIZE
                continue
            }

            val items = pageResult.getOrNull().orEmpty()
            // An empty successful page also resets the failure count; it then ends the loop,
            // because its raw size of 0 is below the chunk size.
            consecutiveFailures = 0
            if (items.isNotEmpty()) {
                collectedItems.addAll(items)
                updateIncremental(items)
                Timber.d("Fetched $logPrefix page at offset $offset: ${items.size} items")
            }
            // With 2500 ids on the server, the offsets 0 and 1000 return 1000 each and offset 2000
            // returns 500, so three requests are made. With exactly 1000 ids, a fourth-style extra
            // request at 1000 returns 0 and ends the loop.
            if (rawPageSize < CHUNK_SIZE) {
                Timber.d("Reached end of $logPrefix: total ${collectedItems.size} items")
                break
            }
            offset += CHUNK_SIZE
        }

        // Reached only through the failure limit, since a successful end breaks out with the count
        // at 0.
        if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
            Timber.w(
                    "Stopped fetching $logPrefix due to $consecutiveFailures consecutive failures. Partial data saved.",
            )
        }

        // Called whenever the loop ends normally, even after the failure limit, so the partial
        // list is saved.
        updateFinal(collectedItems.toList(), hasFailedRequests)
        Timber.d("$logPrefix fetch completed: ${collectedItems.size} total items, failures: $hasFailedRequests")
    }

    // endregion

    // region Bookmark Add/Delete Operations

    override suspend fun addBookmark(
            id: String,
            triggerSource: String,
            teaserTrackingData: TrackingModels.TeaserData?,
    ): Boolean {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return false
        return try {
            val response = bookmarkNetworkService.addBookmark(
                    loginCookie = clientLoginCookie,
                    url = bookmarkUrl,
                    addBookmarkRequest = AddBookmarkRequest(id)
            )
            // Only 201 counts as success; any other status returns false and leaves the local
            // table as it was.
            if (response.code() == SUCCESS_CODE) {
                // Adds triggered from a web teaser are not dispatched as a tracking event here;
                // the local row is still written.
                if (triggerSource != "web_teaser") {
                    TrackingEventListener.dispatch(
                            TrackingEvent.BookmarkClick(
                                    triggerSource = triggerSource,
                                    origin = ADD_BOOKMARK,
                                    teaserData = teaserTrackingData
                            )
                    )
                }
                // The first element of the response body becomes a placeholder row; duplicates are
                // ignored, and a missing or empty body still returns true without a local insert.
                response.body()?.firstOrNull()?.toBookmarkDto()?.let { bookmarkDto ->
                    bookmarkDao.insertBookmarkTeasersIgnoringDuplicates(
                            listOf(BookmarkTeaserLocal.empty(bookmarkDto))
                    )
                }
                true
            } else false
        } catch (error: Exception) {
            false
        }
    }

    override suspend fun deleteBookmark(
            id: String,
            triggerSource: String,
            teaserTrackingData: TrackingModels.TeaserData?,
    ): Boolean {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return false
        return try {
            // The uuid is sent as an eq. filter expression, not as a bare id.
            val response = bookmarkNetworkService.deleteBookmark(
                    loginCookie = clientLoginCookie,
                    url = bookmarkUrl,
                    uuid = "eq.$id"
            )
            // Deletion success is 204, not the 201 used for adds; the local row is removed only
            // after the server confirms.
            if (response.code() == SUCCESS_CODE_DELETE) {
                if (triggerSource != "web_teaser") {
                    TrackingEventListener.dispatch(
                            TrackingEvent.BookmarkClick(
                                    triggerSource = triggerSource,
                                    origin = REMOVE_BOOKMARK,
                                    teaserData = teaserTrackingData
                            )
                    )
                }
                removeBookmarkFromCache(id)
                true
            } else {
                false
            }
        } catch (error: Exception) {
            false
        }
    }

    override suspend fun addFollowing(uuid: String, followingType: String): BookmarkResponseResult {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return BookmarkResponseResult.ERROR
        return try {
            val response = bookmarkNetworkService.addFollowing(
                    loginCookie = clientLoginCookie,
                    url = bookmarkUrl,
                    addBookmarkRequest = AddFollowingRequest(uuid = uuid, followingType = followingType)
            )
            // A 201 updates the local state for the given type, a 409 means the follow already
            // exists on the server, and any other status gives ERROR without touching local state.
            when (response.code()) {
                SUCCESS_CODE -> {
                    when (followingType) {
                        "volume_audio" -> {
                            followsVolumeAudioFlowInternal.value = true
                        }
                        "podcast" -> {
                            // As in addBookmark, the first element of the body becomes a
                            // placeholder follow row, and duplicates are ignored.
                            response.body()?.firstOrNull()?.toBookmarkDto()?.let { bookmarkDto ->
                                podcastFollowDao.insertPodcastFollowTeasersIgnoringDuplicates(
                                        listOf(PodcastFollowTeaserLocal.empty(bookmarkDto))
                                )
                            }
                        }
                    }
                    // The followed-episode list is refetched after every successful follow,
                    // whatever the type, so the new podcast's episodes appear; this extends the
                    // time addFollowing takes to return.
                    fetchFollowingEpisodesIds()
                    BookmarkResponseResult.SUCCESS
                }
                ALREADY_EXISTS_CODE -> {
                    // For an existing podcast follow, both the follow ids and the episode ids are
                    // fetched again to pull local state back in line with the server; other types
                    // besides volume_audio change nothing.
                    if (followingType == "podcast") {
                        fetchFollowingsIds()
                        fetchFollowingEpisodesIds()
                    } else if (followingType == "volume_audio") {
                        followsVolumeAudioFlowInternal.value = true
                    }
                    BookmarkResponseResult.ALREADY_EXISTS
                }
                else -> BookmarkResponseResult.ERROR
            }
        } catch (error: Exception) {
            BookmarkResponseResult.ERROR
        }
    }

    override suspend fun deleteFollowing(uuid: String, followingType: String): Boolean {
        val clientLoginCookie = userService.getClientLoginCookie() ?: return false
        return try {
            val response = bookmarkNetworkService.deleteFollowing(
                    loginCookie = clientLoginCookie,
                    url = bookmarkUrl,
                    uuid = "eq.$uuid",
                    followingType = "eq.$followingType",
            )
            if (response.code() == SUCCESS_CODE_DELETE) {
                // Only podcast and volume_audio change local state; any other type still returns
                // true on a 204.
                when (followingType) {
                    "podcast" -> removeFollowingFromCache(uuid)
                    "volume_audio" -> followsVolumeAudioFlowInternal.value = false
                }
                true
            } else {
                false
            }
        } catch (error: Exception) {
            false
        }
    }

    // endregion

    // region Teaser Queries

    override val categoriesFlow: Flow<List<BookmarkCategory>> =
        bookmarkDao.getAllCategoriesFlow()
            .map { categories -> categories.mapNotNull { it.toBookmarkCategory() } }

    override fun getTeasersForCategoryFlow(category: String): Flow<List<Teaser>> {
        // The all category reads every bookmark teaser directly, without the cross-reference
        // table.
        return if (category == CATEGORY_ALL) {
            bookmarkDao.getAllTeasersFlow()
                .map { teasers -> teasers.mapNotNull { it.toBookmarkTeaser() } }
        } else {
            // A category with no local row gives null, which turns into an empty list; teasers the
            // mapper rejects are left out.
            bookmarkDao.getCategoryWithTeasersFlow(category)
                .map { result ->
                    result
                        ?.teasers
                        ?.mapNotNull { it.toBookmarkTeaser() }
                        .orEmpty()
                }
        }
    }

    /**
     * Teasers the mapper cannot turn into a Teaser are dropped, so the list can be shorter than
     * podcastFollowIds.
     */
    override val followedPodcastTeasersFlow: Flow<List<Teaser>> =
        podcastFollowDao.getAllTeasersFlow()
            .map { teasers -> teasers.mapNotNull { it.toTeaser() } }

    // endregion

    // region Teaser Fetching

    override suspend fun fetchBookmarkTeaser(uuid: String) {
        // Bookmark teasers are refreshed after 30 minutes; the podcast variant below uses 60 and
        // the episode variant 30.
        fetchTeaserWithCache(
            uuid = uuid,
            fetchingIds = bookmarkTeaserFetchingIds,
            cacheTtlMillis = BOOKMARK_TEASER_CACHE_TTL_IN_MILLIS,
            getCachedTeaser = { bookmarkDao.getTeaserById(uuid) },
            getUpdatedAt = { it.updatedAt },
            upsertTeaser = { item -> bookmarkDao.upsertTeaserPartially(item.toBookmarkTeaserLocal()) },
            markAsInvalid = { bookmarkDao.markAsInvalid(uuid) }
        )
    }

    override suspend fun fetchPodcastTeaser(uuid: String) {
        fetchTeaserWithCache(
            uuid = uuid,
            fetchingIds = podcastTeaserFetchingIds,
            cacheTtlMillis = PODCAST_TEASER_CACHE_TTL_IN_MILLIS,
            getCachedTeaser = { podcastFollowDao.getTeaserById(uuid) },
            getUpdatedAt = { it.updatedAt },
            upsertTeaser = { item -> podcastFollowDao.upsertTeaserPartially(item.toPodcastFollowTeaserLocal()) },
            markAsInvalid = { podcastFollowDao.markAsInvalid(uuid) }
        )
    }

    override suspend fun fetchPodcastEpisodeTeaser(uuid: String) {
        fetchTeaserWithCache(
            uuid = uuid,
            fetchingIds = podcastEpisodeTeaserFetchingIds,
            cacheTtlMillis = PODCAST_EPISODE_TEASER_CACHE_TTL_IN_MILLIS,
            getCachedTeaser = { podcastEpisodeDao.getTeaserById(uuid) },
            getUpdatedAt = { it.updatedAt },
            upsertTeaser = { item -> podcastEpisodeDao.upsertTeaserPartially(item.toPodcastEpisodeTeaserLocal()) },
            markAsInvalid = { podcastEpisodeDao.markAsInvalid(uuid) }
        )
    }

    /**
     * Episode rows whose mapping gives null are dropped from the emitted list.
     */
    override fun getFollowedPodcastEpisodesFlow(): Flow<List<PodcastEpisodeTeaser>> =
        podcastEpisodeDao.getAllTeasersFlow()
            .map { teasers -> teasers.mapNotNull { it.toPodcastEpisodeTeaser() } }

    // endregion

    // region Bottom Sheet Management

    override fun getFollowingsBottomSheetOpenForId(): StateFlow<String?> =
        followingsBottomSheetOpenForIdInternal.asStateFlow()

    /**
     * Only one sheet id is held at a time; opening another replaces the previous one.
     */
    override fun followingsBottomSheetOpened(uuid: String) {
        followingsBottomSheetOpenForIdInternal.value = uuid
    }

    override fun followingsBottomSheetClosed() {
        followingsBottomSheetOpenForIdInternal.value = null
    }

    // endregion

    // region Private Helpers

    private val bookmarkUrl: String
        get() {
            // Recomputed on every access, so each request uses whatever base URL Util gives at
            // that moment.
            val baseUrl = Util.getOrCreateBaseUrl(context)
            return baseUrl + ENDPOINT_BOOKMARKS
        }

    private val podcastEpisodesUrl: String
        get() {
            val baseUrl = Util.getOrCreateBaseUrl(context)
            return baseUrl + ENDPOINT_PODCAST_EPISODES
        }

    private suspend fun removeBookmarkFromCache(id: String) {
        bookmarkDao.deleteBookmarkTeasersByUuid(listOf(id))
    }

    private suspend fun removeFollowingFromCache(id: String) {
        podcastFollowDao.deletePodcastFollowTeasersByUuid(listOf(id))
        // Unfollowing a podcast also deletes every stored episode row whose podcast uuid matches,
        // so hasFollowedPodcastEpisodes can turn false right after.
        podcastEpisodeDao.deletePodcastEpisodeTeasersByPodcastUuid(id)
    }

    // Refreshes a cached teaser once it is older than the TTL; a 404 marks it as invalid.
    private suspend fun <T> fetchTeaserWithCache(
            uuid: String,
            fetchingIds: MutableSet<String>,
            cacheTtlMillis: Long,
            getCachedTeaser: suspend () -> T?,
            getUpdatedAt: (T) -> Long?,
            upsertTeaser: suspend (CenterPageNetworkItem) -> Unit,
            markAsInvalid: suspend () -> Unit,
    ) {
        // add returns false when the uuid is already in the set, so a second call for the same
        // uuid returns at once instead of sending a parallel request.
        if (!fetchingIds.add(uuid)) {
            Timber.d("Fetch already in progress for ID: $uuid, skipping...")
            return
        }

        val result: Result<Unit> = try {
            // Only teasers that already have a local row are refreshed; for an unknown uuid this
            // returns, and the finally block still removes the uuid from the set.
            val cached = getCachedTeaser() ?: return
            // A missing updatedAt counts as 0, so that row is always stale. With the 30-minute
            // TTL, a row updated 10 minutes ago is kept and one updated 45 minutes ago is fetched
            // again. The age is taken from System.currentTimeMillis, not from currentTimeProvider.
            val updatedAt = getUpdatedAt(cached) ?: 0L
            if (System.currentTimeMillis() - updatedAt < cacheTtlMillis) return

            // The teaser endpoint is the base URL plus content/teaser/ and the uuid, the same for
            // all three teaser kinds.
            val url = Util.getOrCreateBaseUrl(context) + "content/teaser/" + uuid
            upsertTeaser(teaserNetworkService.fetchTeaser(url))
            Result.success(Unit)
        } catch (error: TimeoutCancellationException) {
            Result.failure(error)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        } finally {
            // Runs on success, failure, early return and cancellation alike, so a uuid never stays
            // locked in the set.
            fetchingIds.remove(uuid)
        }

        val error = result.exceptionOrNull()
        // Only a 404 changes stored data by marking the row invalid; timeouts and other errors
        // leave the cached row as it was until the next call.
        if (error is HttpException && error.code() == CODE_NOT_FOUND) {
            markAsInvalid()
        }
    }

    // endregion

    companion object {
        /**
         * Public so callers can pass the same name that fetchBookmarkIdsForCategory and
         * getTeasersForCategoryFlow handle specially.
         */
        const val CATEGORY_ALL = "all"
        const val CATEGORY_AUDIO = "audio"

        /**
         * Used both as the page limit and as the offset step, and a page shorter than this ends
         * the paging.
         */
        private const val CHUNK_SIZE = 1000
        private const val DEFAULT_CACHE_MINUTES = 5L
        /**
         * Counts failures in a row, not in total: four failures, a success and four more failures
         * keep the loop going.
         */
        private const val MAX_CONSECUTIVE_FAILURES = 5
        /**
         * 30 × 60 × 1000 = 1,800,000 ms; the podcast value below is twice that.
         */
        private const val BOOKMARK_TEASER_CACHE_TTL_IN_MILLIS = 30L * 60L * 1000L
        private const val PODCAST_TEASER_CACHE_TTL_IN_MILLIS = 60L * 60L * 1000L
        private const val PODCAST_EPISODE_TEASER_CACHE_TTL_IN_MILLIS = 30L * 60L * 1000L

        /**
         * Add calls succeed on 201, delete calls on 204; 409 is handled only by addFollowing and
         * 404 only by the teaser refresh.
         */
        private const val SUCCESS_CODE = 201
        private const val SUCCESS_CODE_DELETE = 204
        private const val ALREADY_EXISTS_CODE = 409
        private const val CODE_NOT_FOUND = 404

        /**
         * Followings and followed episodes share one path; the calls pass it through
         * podcastEpisodesUrl, while follow and unfollow go through bookmarkUrl.
         */
        const val ENDPOINT_BOOKMARKS = "merkl/bookmarks"
        const val ENDPOINT_BOOKMARKS_CATEGORIES = "merkl/categories"
        const val ENDPOINT_PODCAST_EPISODES = "merkl/followings"

        /**
         * Sent as the origin of the tracking event that addBookmark and deleteBookmark dispatch.
         */
        const val ADD_BOOKMARK = "merkliste_add"
        const val REMOVE_BOOKMARK = "merkliste_remove"
    }
}
