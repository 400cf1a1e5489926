/*
 * Adds the listener ID, a limit-ad-tracking flag and the stored consent string to podcast URLs,
 * leaving URLs unchanged when isPurUser is true. The advertising info is fetched on IO, from init
 * or prefetch, and cached; decorate never waits for it, so an early call may carry only the
 * consent string.
 */
package com.fenrevia.zeitonline.util.audio

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Decorates podcast audio URLs with advertising parameters.
 *
 * On init, eagerly fetches the advertising ID.
 * [decorate] synchronously reads the cached advertising ID and the stored TCF consent string
 * and adds them as query parameters.
 */
@Singleton
class PodcastAdsUrlDecorator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Null until a fetch succeeds; volatile so decorate on any thread sees the value written by
     * the IO coroutine.
     */
    @Volatile
    private var advertisingInfo: AdvertisingIdClient.Info? = null

    init {
        coroutineScope.launch(Dispatchers.IO) {
            fetchAdvertisingInfo()
        }
    }

    /**
     * Lets callers wait for the ID before decorating; returns at once if it is already cached.
     */
    suspend fun prefetch() = withContext(Dispatchers.IO) {
        fetchAdvertisingInfo()
    }

    fun decorate(url: String, audioType: String?): String {
        if (audioType != PODCAST_TYPE || userService.isPurUser()) return url

        val adInfo = advertisingInfo
        val tcString = getTcString()

        // With neither value the URL is returned as given, not rebuilt through Uri.
        if (adInfo == null && tcString.isNullOrEmpty()) return url

        val builder = Uri.parse(url).buildUpon()
        if (adInfo != null) {
            builder.appendQueryParameter(PARAM_LISTENER_ID, adInfo.id)
            // aw_0_1st.lmt=1 is added only when tracking is limited; otherwise the parameter is
            // absent.
            if (adInfo.isLimitAdTrackingEnabled) {
                builder.appendQueryParameter(PARAM_LMT, "1")
            }
        }
        tcString?.takeIf { it.isNotEmpty() }?.let {
            builder.appendQueryParameter(PARAM_USER_CONSENT_V2, it)
        }
        return builder.build().toString()
    }

    private fun fetchAdvertisingInfo() {
        // A cached result makes repeat calls cheap; after a failure the field stays null, so a
        // later prefetch tries again.
        if (advertisingInfo != null) return
        try {
            advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            Timber.w(e, "Could not obtain advertising ID — listenerId will be omitted")
        }
    }

    private fun getTcString(): String? {
        return try {
            // Reads the IABTCF_TCString entry from default shared preferences; read failures are
            // logged and treated as no consent string.
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_KEY_TC_STRING, null)
        } catch (e: Exception) {
            Timber.w(e, "Could not read TCF consent string")
            null
        }
    }

    companion object {
        const val PODCAST_TYPE = "podcast"
        private const val PREF_KEY_TC_STRING = "IABTCF_TCString"
        private const val PARAM_LISTENER_ID = "listenerId"
        private const val PARAM_LMT = "aw_0_1st.lmt"
        private const val PARAM_USER_CONSENT_V2 = "aw_0_req.userConsentV2"
    }
}
