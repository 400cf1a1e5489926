/*
 * Loads Ad Manager banner views one at a time and reports their outcomes through LiveData. Callers
 * add views with addToQueue. The head of adQueue is loaded with a request whose custom targeting
 * comes from buildParams. Each load, failure or "noad" app event removes the head and starts the
 * next. SDK callbacks and outside code reach the main thread through event, which
 * AdvertisementEventListener.dispatch points at while this instance is alive. Loaded views and
 * per-page controller info are cached by id, and clearAdsFor drops the cached views of one center
 * page.
 */
package com.fenrevia.zeitonline.advertisement

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenrevia.zeitonline.advertisement.model.AdvertisementEvent
import com.fenrevia.zeitonline.shared.extensions.pxToDp
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageAdControllerPageInfo
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigSingleAdvertisementInfo
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AdvertisementViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Keyed by center page id and filled only by SetControllerPageInfo events. A null info is
     * ignored, so an earlier entry survives.
     */
    private val adControllerPageInfoCache = mutableMapOf<String, CenterPageAdControllerPageInfo>()

    /**
     * Keys are view ids shaped "<centerPageId>---<tileName>", which buildParams and clearAdsFor
     * split on "---".
     */
    private val loadedAdsCache = mutableMapOf<String, AdManagerAdView>()

    /**
     * The head is the ad currently loading. An entry leaves only when its load succeeds, fails or
     * gets a "noad" app event.
     */
    val adQueue = ArrayList<Pair<String, AdManagerAdView>>()

    val adConfigs = MutableLiveData<HashMap<String, ConfigSingleAdvertisementInfo>>()
    val onAdClicked = MutableLiveData<String?>()
    val onAdOpened = MutableLiveData<String?>()
    val onAdLoaded = MutableLiveData<String>()
    val onAdFailed = MutableLiveData<String?>()

    init {
        // Static hook, so code holding no reference to this ViewModel can still send events here.
        AdvertisementEventListener.dispatch = this::event
    }

    override fun onCleared() {
        super.onCleared()
        // Resets only while the hook still points at this instance, so a newer instance's
        // registration is kept.
        if (AdvertisementEventListener.dispatch == this::event) {
            AdvertisementEventListener.dispatch = {}
        }
    }

    fun event(event: AdvertisementEvent) {
        // Callbacks may arrive from any caller, and LiveData.value may only be set on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            when (event) {
                is AdvertisementEvent.OnAdLoaded -> {
                    onAdLoaded.value = event.viewId
                }
                is AdvertisementEvent.OnAdFailed -> {
                    onAdFailed.value = event.viewId
                }
                is AdvertisementEvent.OnAdClicked -> {
                    onAdClicked.value = event.viewId
                }
                is AdvertisementEvent.OnAdOpened -> {
                    onAdOpened.value = event.viewId
                }
                is AdvertisementEvent.SetControllerPageInfo -> {
                    setAdControllerPageInfo(event.centerpageId, event.controllerPageInfo)
                }
                is AdvertisementEvent.SetAdConfigs -> {
                    adConfigs.value = event.adConfigs
                }
                is AdvertisementEvent.CleanAds -> {
                    clearAdsFor(event.centerPageId)
                }
            }
        }
    }

    fun getAdView(id: String) = loadedAdsCache[id]

    fun saveAdView(id: String, adView: AdManagerAdView) {
        loadedAdsCache[id] = adView
    }

    fun getAdControllerPageInfo(id: String) = adControllerPageInfoCache[id]

    private fun setAdControllerPageInfo(id: String, centerPageAdControllerPageInfo: CenterPageAdControllerPageInfo?) {
        centerPageAdControllerPageInfo?.let {
            adControllerPageInfoCache[id] = it
        }
    }

    // Add a GAM ad into the queue. One at a time
    fun addToQueue(viewId: String, adView: AdManagerAdView, preloading: Boolean = false) {

        // Duplicate view ids are queued once. A size of 1 after adding means nothing was loading,
        // otherwise the running chain will reach this entry later.
        if (!queueContains(viewId)) {
            adQueue.add(Pair(viewId, adView))
        }

        // If it is the first one, load it
        if (adQueue.size == 1) {
            loadAd(preloading)
        }
    }

    private fun queueContains(viewId: String): Boolean {
        return adQueue.firstOrNull { it.first == viewId } != null
    }

    /**
     * Loads only the head. Each completion callback removes it and calls loadAd again, so ads load
     * strictly one after another until the queue is empty.
     */
    private fun loadAd(preloading: Boolean) {
        try {
            if (adQueue.isNotEmpty()) {
                val (viewId, adView) = adQueue.first()

                adView.setAppEventListener { name, info ->
                    when (name.lowercase()) {
                        SETSIZE_EVENT -> {
                            // For example, "320:max" gives width 320 and the device height in px
                            // passed through pxToDp. Any count other than two parts is ignored.
                            val size = info.split(":").toTypedArray()
                            try {
                                if (size.size == 2) {
                                    val width = if (MAX == size[0]) Util.getDeviceWidthInPx(context).pxToDp else Integer.parseInt(size[0])
                                    val height = if (MAX == size[1]) Util.getDeviceHeightInPx(context).pxToDp else Integer.parseInt(size[1])
                                    // the ad view is resized with width and height
                                    adView.setAdSizes(AdSize(width, height))
                                }
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                        LOG_EVENT -> Timber.d(info)
                        NOAD_EVENT -> {
                            // Treated like a failed load: the entry is dropped, failure is
                            // reported and the next ad starts.
                            adQueue.remove(Pair(viewId, adView))
                            event(AdvertisementEvent.OnAdFailed(viewId))
                            loadAd(preloading)
                        }
                    }
                }
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // Cached before the event is posted, so an observer of onAdLoaded can
                        // already fetch the view with getAdView.
                        saveAdView(viewId, adView)

                        adQueue.remove(Pair(viewId, adView))
                        event(AdvertisementEvent.OnAdLoaded(viewId))
                        loadAd(preloading)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adQueue.remove(Pair(viewId, adView))
                        event(AdvertisementEvent.OnAdFailed(viewId))
                        loadAd(preloading)
                    }

                    override fun onAdClicked() {
                        event(AdvertisementEvent.OnAdClicked(viewId))
                    }

                    override fun onAdOpened() {
                        event(AdvertisementEvent.OnAdOpened(viewId))
                    }
                }

                // Both listeners are attached before the load starts, so no callback or app event
                // of this request is missed.
                adView.loadAd(buildRequest(viewId, preloading))
            }
        } catch (e: NoSuchElementException) {
            Timber.e(e, "Error while loading ad")
        }
    }

    private fun buildRequest(viewId: String, preloading: Boolean): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()

        // If buildParams fails it returns an empty map, and the request goes out with no custom
        // targeting.
        for ((key, value) in buildParams(viewId)) {
            builder.addCustomTargeting(key, value)
        }

        return builder.build()
    }

    private fun buildParams(viewId: String): HashMap<String, String> {
        try {
            val prefs = context.getSharedPreferences("webSettingsPrefs", 0)

            // "abc---tile 3" gives centerPageId "abc" and tileName "tile 3". An id without "---"
            // throws here and ends in the empty map.
            val array = viewId.split("---")
            val centerPageId = array[0]
            val tileName = array[1]

            val versionForParam = "2.7.0".replace(".", "_") // The parameter send to GAM does not use .

            // "tile 3" becomes " 3".
            val tileParam = tileName.replace("[^0-9 ]".toRegex(), "") // Keep only digits and spaces

            val adControllerPageInfo = getAdControllerPageInfo(centerPageId)

            var keywordsParam: String? = null
            if (adControllerPageInfo != null && adControllerPageInfo.keywords != null) {
                if (adControllerPageInfo.keywords.isNotEmpty()) {
                    // The leading comma lets it be appended directly to keywordsWrapper. Empty
                    // keywords add nothing.
                    keywordsParam = "," + adControllerPageInfo.keywords
                }
            }
            // With tileName "tile 3" and keywords "a,b", kw starts "tile
            // 3,nospa,enozqi,zeit_app_android_phone,digtransform,a,b".
            var keywordsWrapper = "$tileName,nospa,enozqi,zeit_app_android_phone,digtransform"
            if (keywordsParam != null) {
                keywordsWrapper += keywordsParam
            }

            val params = hashMapOf(
                "tile" to tileParam,
                "appver" to versionForParam,
                "iqadtype" to "app"
                // KW param is after
            )

            // "doc" is sent only when the page info has one.
            adControllerPageInfo?.doc?.let {
                params["doc"] = it
            }

            // ====== TEST RELATED PARAMETERES ======
            // iqadtest or test2

            val stringValue = prefs.getString("KEY_VALUES", "No parameters set")
            // KEY_VALUES "iqadtest=x&foo=y&test2=z" gives "x,z", appended to kw as ",x,z". A
            // matching key without "=" throws and yields the empty map.
            val sb = StringBuilder()
            if (stringValue != "No parameters set") {
                val arrayValues = stringValue?.split("&")
                arrayValues?.forEachIndexed { index, item ->
                    val keyValue = item.split("=")

                    if (keyValue[0] == TEST_KEY_1 || keyValue[0] == TEST_KEY_2) {
                        if (sb.isEmpty()) {
                            sb.append(keyValue[1])
                        } else {
                            sb.append(",${keyValue[1]}")
                        }
                    }
                }
            }
            if (sb.isNotEmpty()) {
                keywordsWrapper += ",$sb"
            }
            params["kw"] = keywordsWrapper

            return params
        } catch (e: Exception) {
            return hashMapOf()
        }
    }

    fun clearAdsFor(centerPageId: String) {
        try {
            // filterKeys returns a new map, so removing from loadedAdsCache while iterating does
            // not touch the collection being walked.
            loadedAdsCache.filterKeys {
                it.split("---")[0] == centerPageId
            }.forEach { (viewId, _) ->
                loadedAdsCache.remove(viewId)
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * The values under these keys in KEY_VALUES are appended to the kw parameter.
         */
        private const val TEST_KEY_1 = "iqadtest"
        private const val TEST_KEY_2 = "test2"

        private const val MAX = "max"

        /**
         * Compared against the lowercased app event name, so the match ignores case.
         */
        private const val SETSIZE_EVENT = "setsize"
        private const val LOG_EVENT = "log"
        private const val NOAD_EVENT = "noad"
    }

    object AdvertisementEventListener {
        /**
         * The default is a no-op, so events sent while no instance is registered are dropped.
         */
        var dispatch: (AdvertisementEvent) -> Unit = {}
    }
}
