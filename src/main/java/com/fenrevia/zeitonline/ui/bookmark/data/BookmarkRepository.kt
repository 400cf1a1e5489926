/*
 * Declares the store for bookmarks ("Gemerkt" ids) and followings such as podcasts and volume
 * audio. Suspend fetch methods load data from the server, and the state flows, flows and getters
 * expose what was loaded. Bookmarks are added or deleted by id with a trigger source and optional
 * teaser tracking data, and each call reports success as a Boolean. Followings are keyed by uuid
 * plus a following type string that defaults to the podcast type. The store also tracks which uuid
 * has the followings bottom sheet open, which followingsBottomSheetOpened and
 * followingsBottomSheetClosed report.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import android.os.Parcelable
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize

/**
 * "Gemerkt" uuids are received and saved in this repository, which is responsible for retrieving these values.
 */
interface BookmarkRepository {

    val bookmarkIdsStateFlow: StateFlow<List<String>>

    /**
     * Currently bookmarked ids
     */
    fun getBookmarkIds(): List<String>

    suspend fun fetchBookmarkIds()

    fun clearBookmarks()

    val categoriesFlow: Flow<List<BookmarkCategory>>

    suspend fun fetchCategories(onlyFetchCategoryCount: Boolean = false)

    suspend fun fetchBookmarkTeaser(uuid: String)

    suspend fun fetchAllBookmarkIds()

    fun getTeasersForCategoryFlow(category: String): Flow<List<Teaser>>

    suspend fun fetchBookmarkIdsForCategory(category: String)

    suspend fun addBookmark(
        id: String,
        triggerSource: String,
        teaserTrackingData: TrackingModels.TeaserData? = null
    ): Boolean

    suspend fun deleteBookmark(
        id: String,
        triggerSource: String,
        teaserTrackingData: TrackingModels.TeaserData? = null
    ): Boolean

    fun containsBookmark(id: String?): Boolean

    suspend fun reloadBookmarksIfNeeded(bookmarkCacheTime: Int?)

    /**
     * Returns a BookmarkResponseResult rather than a Boolean, so callers can tell an existing
     * following apart from a failure; deleteFollowing only reports success.
     */
    suspend fun addFollowing(
        uuid: String,
        followingType: String = FOLLOWING_TYPE_PODCAST
    ): BookmarkResponseResult

    suspend fun deleteFollowing(
        uuid: String,
        followingType: String = FOLLOWING_TYPE_PODCAST
    ): Boolean

    val podcastFollowIdsStateFlow: StateFlow<List<String>>

    val podcastFollowIds: List<String>

    fun containsPodcastFollow(id: String?): Boolean

    suspend fun fetchFollowingsIds()

    suspend fun fetchFollowingEpisodesIds()

    suspend fun fetchPodcastTeaser(uuid: String)

    suspend fun fetchPodcastEpisodeTeaser(uuid: String)

    val followedPodcastTeasersFlow: Flow<List<Teaser>>

    fun getFollowedPodcastEpisodesFlow(): Flow<List<PodcastEpisodeTeaser>>

    fun hasFollowedPodcasts(): Boolean

    fun hasFollowedPodcastEpisodes(): Boolean

    val followsVolumeAudioFlow: StateFlow<Boolean>

    suspend fun fetchFollowsVolumeAudio()

    fun getFollowingsBottomSheetOpenForId(): StateFlow<String?>

    fun followingsBottomSheetOpened(uuid: String)

    fun followingsBottomSheetClosed()

    /**
     * The kinds of following the bookmarks API knows. [id] is the server's "following_type" value.
     */
    @Parcelize
    enum class FollowingType(val id: String) : Parcelable {
        // These ids match the companion constants where one exists: Podcast matches
        // FOLLOWING_TYPE_PODCAST and PodcastVolume matches FOLLOWING_TYPE_VOLUME_AUDIO.
        Author("author"),
        Series("series"),
        Podcast("podcast"),
        PodcastVolume("volume_audio");

        // The match is exact and case-sensitive, so from("series") gives Series while
        // from("Series") gives null.
        companion object {
            /** The type whose [id] equals [id]; null for null or an unknown value. */
            fun from(id: String?): FollowingType? = entries.firstOrNull { it.id == id }
        }
    }

    companion object {
        /**
         * These are plain strings rather than FollowingType values, so they can serve as the
         * default arguments of addFollowing and deleteFollowing.
         */
        const val FOLLOWING_TYPE_PODCAST = "podcast"
        const val FOLLOWING_TYPE_VOLUME_AUDIO = "volume_audio"

        /** special Following ID for volume audio */
        const val VOLUME_AUDIO_FOLLOWING_UUID = "18ba93e7-54a4-4cc4-8c76-05ee063382db"
    }
}
