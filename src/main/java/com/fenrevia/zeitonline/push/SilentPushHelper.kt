/*
 * Warms up the app's data and caches in the background by running a fixed sequence of network
 * loads. initTest starts one coroutine that works through the steps in order: it fetches the
 * config, then the center pages that the config lists, preloading teaser images through Glide
 * along the way. It then loads the structure and opens the home page in a WebView. After that it
 * reloads user data when needed, fetches bookmark ids when a login cookie exists, and finally
 * opens the given url. The first exception ends the sequence.
 */
package com.fenrevia.zeitonline.push

import android.content.Context
import android.util.Log
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.addParams
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.StructureService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber

@Singleton
class SilentPushHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    private val configService: ConfigService,
    private val structureService: StructureService,
    private val bookmarkRepository: BookmarkRepository,
    private val centerPageNetworkService: CenterPageNetworkService
) {
    val client: OkHttpClient = OkHttpClient()
    val TAG: String = "Silent Push Test"

    /**
     * Returns at once; the work runs in a new coroutine whose scope has no dispatcher, so it runs
     * on Dispatchers.Default. A null url skips only the last step.
     */
    fun initTest(url: String?) {
        val job = Job()

        CoroutineScope(job).launch {
            try {
                Log.d(TAG, "Load test started")

                val config: Config = configService.getConfig(Util.getOrCreateBaseUrl(context) + "config/zona-config")

                Log.d(TAG, "Config loaded")

                Log.d(TAG, "Preloading started")

                // Empty entries are skipped but still count as indexes, so with preloadImages 2
                // and preload ["a", "", "c"], page "a" has its first 2 teasers preloaded, the
                // empty entry is skipped, and "c" is fetched without images.
                config.preloading.preload.forEachIndexed { index, s ->
                    if (s.isNotEmpty()) {
                        val centerPage: CenterPageNetworkData = centerPageNetworkService.getCenterPage(Util.getOrCreateBaseUrl(context) + "cp/" + s)

                        if (index < config.preloading.preloadImages) {
                            preloadTeasers(centerPage.items.take(config.preloading.preloadImages))
                        }
                    }
                }

                structureService.getStructure(Util.getOrCreateBaseUrl(context) + "structure")

                Log.d(TAG ,"Structure loaded")

                // WebView must be created and used on the main thread, so both WebView steps
                // switch to Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    loadHome()
                    Log.d(TAG ,"Home page loaded")
                }

                // The user data reload and the bookmark fetch below are checked separately: one
                // depends on the user service reporting stale data, the other only on a login
                // cookie.
                if(userService.userDataNeedsFetching()) {
                    userService.reloadUserDataAndRefreshIap()
                    Log.d(TAG ,"User data loaded")
                }
                else {
                    Log.d(TAG ,"No need to load user data")
                }

                if (userService.getClientLoginCookie() != null) {
                    bookmarkRepository.fetchAllBookmarkIds()
                    Log.d(TAG ,"Bookmark ids loaded")
                }

                withContext(Dispatchers.Main) {
                    if (url != null) {
                        loadUrl(url = url)
                        Log.d(TAG ,"Last test url loaded")
                    }
                }

            } catch (throwable: Exception) {
                // The exception is logged and not rethrown, so every later step is skipped and the
                // caller never learns of it.
                Timber.e(throwable)
            }
        }
    }

    /**
     * Every teaser is passed on, including those without an image; those give a state with a null
     * url, which preloadImage ignores.
     */
    private fun preloadTeasers(teasers: List<CenterPageNetworkItem>) {
        teasers.forEach { teaser ->
            preloadImage(imageViewState = ImageViewState(teaser.image?.baseUrl, teaser.image?.fillColor))
        }
    }

    private fun loadHome() {
        // The WebView is neither kept nor attached; it only loads the page.
        val web = WebView(context)
        web.loadUrl("https://www.news.example/index")
    }

    private fun loadUrl(url: String) {
        val web = WebView(context)
        web.loadUrl(url)
    }

    private fun preloadImage(
        imageViewState: ImageViewState?,
        variant: ImageVariant = ImageVariant.Wide,
        size: ImageSize = ImageSize.Normal,
    ) {
        Log.i("preloadImage", "onResponse:${imageViewState?.url}")

        // A null state or url leaves only the log line above.
        if (imageViewState != null && imageViewState.url != null) {

            val glideUrl = imageViewState.url
                .addParams(
                    size,
                    variant,
                    imageViewState.fillColor
                )
                .toGlideUrlWithAuth()

            // downloadOnly stores the file in Glide's cache without decoding it for display; the
            // future from submit is not awaited, so this returns before the download finishes.
            Glide.with(context)
                .downloadOnly()
                .load(glideUrl)
                .submit()
        }
    }
}
