/*
 * Declares Retrofit suspend calls for bookmarks, bookmark categories and followed items. Each call
 * takes its full target URL through @Url and the login cookie as a Cookie header, so the caller
 * must supply both. Calls that return data directly throw on non-2xx responses. Calls that return
 * Response leave the status check to the caller.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network

import com.fenrevia.zeitonline.ui.bookmark.data.network.model.AddBookmarkRequest
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.AddFollowingRequest
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkCategoryData
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkIdsEntryData
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.PodcastEpisodeIdsData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BookmarkNetworkService {

	/**
	 * Paging goes out as query parameters; for example, limit 20 and offset 40 append
	 * limit=20&offset=40 to the given url.
	 */
	@GET
	suspend fun fetchBookmarkIds(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("limit") limit: Int,
			@Query("offset") offset: Int,
	): List<BookmarkIdsEntryData>?

	@POST
	suspend fun addBookmark(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Body addBookmarkRequest: AddBookmarkRequest,
	): Response<List<BookmarkIdsEntryData>>

	/**
	 * The uuid is sent as a query parameter, not in a body, and the Unit response carries only the
	 * status.
	 */
	@DELETE
	suspend fun deleteBookmark(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("uuid") uuid: String,
	): Response<Unit>

	/**
	 * Takes no paging parameters, so the whole category list comes back in one call.
	 */
	@GET
	suspend fun fetchCategories(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
	): List<BookmarkCategoryData>?

	@GET
	suspend fun fetchBookmarksIdsForCategory(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("category") category: String,
			@Query("limit") limit: Int,
			@Query("offset") offset: Int,
	): List<BookmarkIdsEntryData>?

	@POST
	suspend fun addFollowing(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Body addBookmarkRequest: AddFollowingRequest,
	): Response<List<BookmarkIdsEntryData>>

	/**
	 * following_type defaults to eq.podcast and is sent verbatim, so callers removing any other
	 * kind of follow must pass it.
	 */
	@DELETE
	suspend fun deleteFollowing(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("uuid") uuid: String,
			@Query("following_type") followingType: String = "eq.podcast",
	): Response<Unit>

	/**
	 * Callers may omit followingType to get podcast follows, and the value is passed through
	 * unchanged.
	 */
	@GET
	suspend fun fetchFollowedPodcastIds(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("limit") limit: Int,
			@Query("offset") offset: Int,
			@Query("following_type") followingType: String = "eq.podcast",
	): List<BookmarkIdsEntryData>?

	@GET
	suspend fun fetchFollowedPodcastsEpisodes(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("type") followingType: String = "eq.podcast",
			@Query("limit") limit: Int,
			@Query("offset") offset: Int,
	): List<PodcastEpisodeIdsData>?

	@GET
	suspend fun fetchFollowsVolumeAudio(
			@Header("Cookie") loginCookie: String,
			@Url url: String,
			@Query("following_type") followingType: String = "eq.volume_audio",
	): List<BookmarkIdsEntryData>?
}
