package com.fenrevia.zeitonline.preloading

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.preloading.model.PreloadingEvent
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.addParams
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigPreload
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Activity-scoped cache of loaded center pages, keyed by page id and audio-view flag. Teaser lists
 * show a cached page instead of fetching it, and put every page they render here. The pages the
 * config names under "preloading" are loaded ahead of time.
 */
@HiltViewModel
class PreloadingViewModel @Inject constructor(
    private val getCenterPageTeaser: GetCenterPageTeaser,
    private val userService: UserService,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val cache = mutableMapOf<String, TeaserListViewState>()

    private var preloadJob: Job? = null

    fun event(event: PreloadingEvent) {
        when (event) {
            PreloadingEvent.CleanCacheIfNeeded -> cleanCacheIfNeeded()
            is PreloadingEvent.PreloadCenterPages -> preloadCenterPages(event.preloadingConfig)
        }
    }

    fun getTeasersFor(centerPageId: String, useAudioViewParam: Boolean): TeaserListViewState? =
        cache[cacheKey(centerPageId, useAudioViewParam)]

    fun addToCache(centerPageId: String, teaserListViewState: TeaserListViewState, useAudioViewParam: Boolean) {
        cache[cacheKey(centerPageId, useAudioViewParam)] = teaserListViewState
    }

    /**
     * Drops the pages older than the automatic reload time (3600 s without config): a teaser list
     * would reload them at once anyway.
     */
    private fun cleanCacheIfNeeded() {
        val maxAgeInSeconds = ZeitApplication.instance.config?.refreshSnackBar?.automaticPageReloadTime ?: 3600
        val now = System.currentTimeMillis()
        cache.entries.removeAll { (_, viewState) ->
            TimeUnit.MILLISECONDS.toSeconds(now - viewState.lastDownloadTimestampInMillis) > maxAgeInSeconds
        }
    }

    /**
     * Loads the listed pages one after another, skipping empty ids and pages already cached. The
     * first preloadImages pages also get the images of their first preloadImages teasers fetched.
     * A page that fails to load is skipped. A new call replaces a preloading still running.
     */
    private fun preloadCenterPages(preloadingConfig: ConfigPreload) {
        preloadJob?.cancel()
        preloadJob = viewModelScope.launch {
            preloadingConfig.preload.forEachIndexed { index, centerPageId ->
                if (centerPageId.isEmpty()) return@forEachIndexed
                val viewState = getTeasersFor(centerPageId, false) ?: try {
                    withContext(Dispatchers.IO) {
                        getCenterPageTeaser.execute(centerPageId, userService.isPurUser())
                    }.also { addToCache(centerPageId, it, false) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Preloading of center page $centerPageId failed")
                    null
                }
                if (viewState != null && index < preloadingConfig.preloadImages) {
                    viewState.teaserList.take(preloadingConfig.preloadImages).forEach { preloadImage(imageOf(it)) }
                }
            }
        }
    }

    private fun imageOf(teaser: TeaserViewState): ImageViewState? = when (teaser) {
        is TeaserViewState.ArticleTeaserViewState -> teaser.image
        is TeaserViewState.BaseAudioTeaserViewState -> teaser.image
        is TeaserViewState.WideTeaserViewState -> teaser.image
        is TeaserViewState.SquareTeaserViewState -> teaser.image
        is TeaserViewState.HeadlineTeaserViewState -> teaser.imageUrl
        is TeaserViewState.VideoTeaserViewState -> teaser.image
        else -> null
    }

    private fun preloadImage(image: ImageViewState?) {
        val url = image?.url?.takeIf { it.isNotEmpty() } ?: return
        Glide.with(context)
            .downloadOnly()
            .load(url.addParams(ImageSize.Normal, ImageVariant.Wide, image.fillColor).toGlideUrlWithAuth())
            .submit()
    }

    private fun cacheKey(centerPageId: String, useAudioViewParam: Boolean) = "$centerPageId|$useAudioViewParam"
}
