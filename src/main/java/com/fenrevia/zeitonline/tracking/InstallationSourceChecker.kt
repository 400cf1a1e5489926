/*
 * Reads the install referrer once and exposes it as a suspend call that yields parsed UTM fields
 * or null. A successful read first stores the raw referrer in shared preferences and dispatches a
 * tracking event, then closes the client and resumes the caller. parseUtmParams works on any
 * string without a connection.
 */
package com.fenrevia.zeitonline.tracking

import android.content.Context
import android.net.Uri
import android.os.RemoteException
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallationSourceChecker {

    /**
     * Resumes with null when the setup response is not OK, reading throws RemoteException, or the
     * service disconnects first.
     */
    suspend fun getInstallReferrerResult(context: Context): InstallReferrerResult? =
        suspendCancellableCoroutine { continuation ->
            val referrerClient = InstallReferrerClient.newBuilder(context).build()

            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            val referrerUrl = referrerClient.installReferrer.installReferrer!!
                            saveReferrerAndTrack(context, referrerUrl)
                            referrerClient.endConnection()
                            continuation.resume(parseUtmParams(referrerUrl))
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            referrerClient.endConnection()
                            continuation.resume(null)
                        }
                    } else {
                        referrerClient.endConnection()
                        continuation.resume(null)
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // Resuming an already resumed continuation throws IllegalStateException, and a
                    // disconnect can arrive after the setup callback has already resumed.
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })

            // Closes the client if the awaiting coroutine is cancelled; runCatching keeps a
            // failure from endConnection out of the cancellation handler.
            continuation.invokeOnCancellation {
                runCatching { referrerClient.endConnection() }
            }
        }

    /**
     * Raw referrer string plus each UTM value, null when that parameter is absent.
     */
    data class InstallReferrerResult(
        val referrerUrl: String,
        val utmSource: String? = null,
        val utmMedium: String? = null,
        val utmCampaign: String? = null,
        val utmContent: String? = null,
        val utmTerm: String? = null
    )

    /**
     * Writes the URL under INSTALLATION_SOURCE_URL_KEY in the private installation_preferences
     * file, then emits AppInstallationSource with the same string.
     */
    private fun saveReferrerAndTrack(context: Context, referrerUrl: String) {
        val prefs = context.getSharedPreferences("installation_preferences", Context.MODE_PRIVATE)
        prefs.edit {
            putString(INSTALLATION_SOURCE_URL_KEY, referrerUrl)
        }

        TrackingEventListener.dispatch.invoke(
            TrackingEvent.AppInstallationSource(referrerUrl)
        )
    }

    companion object {
        const val INSTALLATION_SOURCE_URL_KEY = "installation_source_url"

        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_TERM = "utm_term"

        /**
         * The referrer is a bare query string, so a leading ? lets Uri read it as a query:
         * utm_source=google&utm_medium=cpc gives utmSource google, utmMedium cpc and the other
         * three null. A parse exception returns a result holding only the raw string.
         */
        fun parseUtmParams(referrerUrl: String): InstallReferrerResult {
            val uri = try {
                Uri.parse("?$referrerUrl")
            } catch (e: Exception) {
                return InstallReferrerResult(referrerUrl = referrerUrl)
            }

            return InstallReferrerResult(
                referrerUrl = referrerUrl,
                utmSource = uri.getQueryParameter(UTM_SOURCE),
                utmMedium = uri.getQueryParameter(UTM_MEDIUM),
                utmCampaign = uri.getQueryParameter(UTM_CAMPAIGN),
                utmContent = uri.getQueryParameter(UTM_CONTENT),
                utmTerm = uri.getQueryParameter(UTM_TERM)
            )
        }
    }
}
