/*
 * Requests a gift link for an article from the backend and publishes it to the screen.
 * fetchFreebieArticleUrl checks its inputs, then on the IO dispatcher posts the article id and the
 * URL path from getPath, along with the user's client-login cookie. It takes the first entry of
 * the response list and turns it into a full link with setFreebieUrl. The link goes out through
 * freebieUrl and is also returned; an empty input, a failed or empty response, or an exception
 * posts onLinkError instead. getPath and setFreebieUrl both pick their host from the debug API
 * level, so the path that is sent and the link that is built match the active backend.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.article.ArticleFreebieResponse
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ArticleGiftViewModel @Inject constructor(
    private val userService: UserService,
    private val articleAllowanceService: ArticleAllowanceService,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Posted with the finished link; postValue is used because posting happens off the main
     * thread.
     */
    val freebieUrl = SingleLiveEvent<String>()
    val onLinkError = SingleLiveEvent<Unit>()

    /**
     * Returns the link, or null on every failure path. The network call blocks, so the work is
     * wrapped in withContext(Dispatchers.IO).
     */
    suspend fun fetchFreebieArticleUrl(id: String?, fullUrl: String?): String? {
        if (id.isNullOrEmpty() || fullUrl.isNullOrEmpty()) {
            Timber.tag("ArticleFragment").w("Attempted to fetch freebie URL with null or empty ID")
            onLinkError.postValue(Unit)
            return null
        }

        return withContext(Dispatchers.IO) {
            var result: String? = null
            try {
                val clientLoginCookie = userService.getClientLoginCookie()
                // The path may be empty when the URL's host does not match the active API level;
                // the request is still sent in that case.
                val body: HashMap<String, String> = hashMapOf(
                    "content" to id,
                    "path" to getPath(fullUrl, context)
                )
                val url = Util.getOrCreateBaseUrl(context) + "freebies/freebies"

                val call = articleAllowanceService.postFreebie(
                    url,
                    clientLoginCookie.orEmpty(),
                    "return=representation",
                    body
                )
                val response = call?.execute()
                // A null call leaves response null, which lands in the failure branch below.
                if (response != null && response.isSuccessful) {
                    val responseBody = response.body()
                    var articleFreebieResponse: ArticleFreebieResponse? = null
                    if (responseBody != null) {
                        if (responseBody.isNotEmpty()) {
                            // Only the first element of the returned list is used; any further
                            // elements are ignored.
                            articleFreebieResponse = responseBody[0]
                        }
                    }
                    if (articleFreebieResponse != null) {
                        result = setFreebieUrl(articleFreebieResponse, context)
                        freebieUrl.postValue(result)
                    } else {
                        onLinkError.postValue(Unit)
                    }
                } else {
                    Timber.tag("ArticleFragment")
                        .i("Failed response: ${response?.errorBody()?.string()}")
                    onLinkError.postValue(Unit)
                }
            } catch (e: Exception) {
                Timber.tag("ArticleFragment").e(e, "Exception during fetchFreebieArticleUrl")
                onLinkError.postValue(Unit)
            }
            result
        }
    }

    private fun setFreebieUrl(
        articleFreebieResponse: ArticleFreebieResponse?,
        context: Context
    ): String {
        // If the path already has a query, the token is appended with "&". For example, "/a?x=1"
        // gives "/a?x=1&freebie=T", while "/a" gives "/a?freebie=T".
        val separator = if (articleFreebieResponse?.path?.contains("?") == true) "&" else "?"
        val baseUrl =
            if (DebugPrefs.getApiLevel(context) == ApiLevel.LIVE) "https://www.news.example" else "https://www.staging.news.example"
        return baseUrl +
                articleFreebieResponse?.path +
                separator +
                "freebie=" +
                articleFreebieResponse?.token
    }


    private fun getPath(url: String?, context: Context): String {
        if (url.isNullOrEmpty()) {
            Timber.tag("ArticleFragment").w("Empty or null URL provided to getPath")
            return ""
        }

        return try {
            val path = Uri.parse(url).path ?: ""
            // Only URLs on the host of the active API level yield a path
            when (DebugPrefs.getApiLevel(context)) {
                ApiLevel.LIVE -> {
                    if (!url.startsWith("https://www.news.example")) {
                        Timber.tag("ArticleFragment").w("URL does not start with LIVE_URL: $url")
                        ""
                    } else {
                        path
                    }
                }

                else -> {
                    if (!url.startsWith("https://www.staging.news.example")) {
                        Timber.tag("ArticleFragment").w("URL does not start with STAGING_URL: $url")
                        ""
                    } else {
                        path
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("ArticleFragment").e(e, "Error parsing URL in getPath: $url")
            ""
        }
    }
}
