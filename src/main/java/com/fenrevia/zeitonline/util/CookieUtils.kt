/*
 * Wraps the WebView CookieManager singleton in static helpers that read, set, expire and clear
 * cookies. Every method catches any exception and logs it through Timber instead of throwing. Each
 * write path ends in flushCookies so the change is written to storage. getSingleCookie parses the
 * "name=value; name=value" string returned for a domain and is reached only through printCookie
 * here.
 */
package com.fenrevia.zeitonline.util

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.CookieManager
import timber.log.Timber

class CookieUtils {
    companion object {
        const val COOKIE_ZONCONSENT = "zonconsent"
        const val COOKIE_C1 = "creid"
        const val COOKIE_AUTH_ID = "authId"

        const val AD_FREE = "adfree"
        const val PUR = "pur"
        const val DIGITAL = "digital"
        const val Z_PLUS = "zplus"
        /**
         * The separator and sign used to split the header-style string that getCookie returns.
         */
        const val COOKIE_SEPARATOR = "; "
        const val COOKIE_EQUAL_SIGN = "="

        fun flushCookies() {
            try {
                CookieManager.getInstance().flush()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        fun removeExpiredCookies() {
            try {
                CookieManager.getInstance().removeExpiredCookie()
                flushCookies()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        fun removeSessionCookies() {
            try {
                // Removal runs asynchronously; the callback receives whether any cookies were
                // removed, and the flush happens only inside it, after removal has finished.
                CookieManager.getInstance().removeSessionCookies { removedSessionCookies ->
                    Timber.tag("CookieUtils")
                        .i("removedSessionCookies: %s", removedSessionCookies)
                    flushCookies()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Returns null when the domain has no cookies, the name is absent, the matching entry has
         * no "=", or the CookieManager call throws.
         */
        private fun getSingleCookie(cookieName: String, cookieDomain: String): String? {
            return try {
                val allCookiesString =
                    CookieManager.getInstance().getCookie(cookieDomain)
                val cookieString = allCookiesString?.let {
                    // Takes the first pair whose name, before the first "=", equals the requested name.
                    it.split(COOKIE_SEPARATOR)
                        .firstOrNull { s -> s.substringBefore(COOKIE_EQUAL_SIGN) == cookieName }
                }
                // A name-only entry such as "flag" still matches above, because substringBefore
                // returns the whole string when "=" is missing, but it is rejected here.
                return if (cookieString?.contains(COOKIE_EQUAL_SIGN) == true) {
                    // Takes everything after the first "=", so "zonconsent=abc" gives "abc" and
                    // "a=b=c" gives "b=c".
                    cookieString.split(COOKIE_EQUAL_SIGN, limit = 2)[1]
                } else {
                    null
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Error while getting cookies")
                null
            }
        }

        fun setSingleCookie(cookie: String, cookieDomain: String) {
            try {
                // The cookie string is stored for the URL passed as cookieDomain and is flushed
                // right after.
                CookieManager.getInstance().setCookie(cookieDomain, cookie)
                flushCookies()
            } catch (exception: Exception) {
                Timber.e(exception, "Error while getting cookies")
            }
        }

        @SuppressLint("LogNotTimber")
        fun printCookie(cookieName: String, cookieDomain: String) {
            // Logs the value at error level under the tag "COOKIE"; nothing is logged when the
            // cookie is missing.
            getSingleCookie(cookieName, cookieDomain)?.let { Log.e("COOKIE", it) }
        }
    }
}
