package com.fenrevia.zeitonline

import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.Purchase
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.abtests.ABTester
import com.fenrevia.zeitonline.billing.BillingHelper
import com.fenrevia.zeitonline.billing.BillingViewModel
import com.fenrevia.zeitonline.billing.data.model.BillingEvent
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.tracking.SnowplowStaticData
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.util.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import contentapi.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

/** Purchases, consent, login, tracking, A/B tests and preloading, each from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ServicesTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
        const val WAHLRECHT = "Bundestag beschließt Reform des Wahlrechts"
        const val SCHALLPLATTE = "Das Comeback der Schallplatte" // a Z+ podcast episode (entitlement zplus)
    }

    /** Every page the WebView loads finishes (Robolectric's WebView reports no loads to its client). */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        @Implementation override fun loadUrl(url: String) {
            performSuccessfulPageLoadClientCallbacks()
            super.loadUrl(url)
        }
    }

    private val server get() = ContentApiServer.start()
    private val app get() = ZeitApplication.instance

    /** The base URL is built once per process; a test that changes it leaves the next one a fresh build. */
    @After fun newProcess() { Util.baseUrl = "" }

    private fun tab(activity: HomeActivity) = activity.supportFragmentManager.findFragmentByTag("start")!!.childFragmentManager

    private fun startList(activity: HomeActivity): RecyclerView =
        tab(activity).findFragmentByTag("f0")!!.requireView().findViewById(R.id.teaserRecyclerView)

    private fun wahlrechtTeaser(activity: HomeActivity): View {
        val list = startList(activity)
        var v = list.withText(WAHLRECHT) ?: throw AssertionError("no '$WAHLRECHT' in ${texts(list)}")
        while (v.parent !== list) v = v.parent as View
        return v
    }

    /** The web view of the article page at url, opened as a link opens it. */
    private fun articleWebView(activity: HomeActivity, url: String): WebView {
        NavigationEventListener.dispatch(NavigationEvent.OpenArticle(url = url))
        settle()
        return tab(activity).findFragmentByTag("ArticleFragment")!!.requireView().findViewById(R.id.articleWebView)
    }

    @After fun close() = closeHome()

    @Test fun aPurchaseLinkAsksTheStoreWhichLeavesTheUserUnpaidOnThePaywall() {
        val activity = launchHome()
        val paywall = server.baseUrl() + "article/wahlrecht-reform"
        val webView = articleWebView(activity, paywall)

        ShadowLog.setLoggable("BillingClient", Log.VERBOSE)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "zeitapp://purchase/digital-abo?url=" + Uri.encode(server.baseUrl() + "article/inflation-mai")))
        settle()
        // the purchase connects to the store, which answers (as on a device without one) that billing is unavailable
        assertTrue(ShadowLog.getLogsForTag("BillingClient").any { it.msg == "Billing service unavailable on device." })
        assertFalse(BillingHelper.isUserSubscriber)
        assertEquals(paywall, shadowOf(webView).lastLoadedUrl)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // unpaid, the play button of a Z+ podcast shows the config's audio paywall instead of playing it
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        settle(3000)
        val podcasts = activity.supportFragmentManager.findFragmentByTag("audio")!!.childFragmentManager
            .findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.teaserRecyclerView)
        var tile = podcasts.scrollToText(SCHALLPLATTE)
        while (tile!!.findViewById<View>(R.id.audioPlayBarLayout) == null) tile = tile.parent as View
        tile.findViewById<View>(R.id.audioPlayBarLayout).performClick()
        settle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("Alle Podcasts mit Z+ hören", dialog.findViewById<TextView>(R.id.alertTitle).text.toString())
        assertNull(activity.audioPlayer.viewState.value)
    }

    @Test fun theStoresPurchaseSentAsReceiptBringsTheLoginCookieAndTheUser() {
        val activity = launchHome()
        // the restore link asks the store, which has no purchase here: the user stays a non-subscriber
        val webView = articleWebView(activity, server.baseUrl() + "article/inflation-mai")
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "zeitapp://purchase/restore"))
        settle()
        assertFalse(BillingHelper.isUserSubscriber)

        // a store with a purchase hands it to the billing view model, as its restore query does
        val before = server.requests().size
        val token = "store-purchase-token-1"
        BillingViewModel.BillingEventListener.dispatch(BillingEvent.SendReceipt(Purchase(
            """{"orderId":"GPA.1","productId":"monat_abo_zona","purchaseState":1,"purchaseToken":"$token","autoRenewing":true}""", "signature")))
        settle(3000)
        assertTrue(server.receipts().toString(), token in server.receipts())
        assertTrue(app.userService.isLoggedIn())
        assertNotNull(app.userService.userData)
        val fetched = server.requests().drop(before)
        assertTrue(fetched.toString(), fetched.any { it.endsWith("/user") })
    }

    @Test fun theConsentMessageShowsOnTheFirstStartAndNotOnceAnswered() {
        connectValidatedWifi()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle(3000)
        val decor = controller.get().window.decorView
        assertTrue(texts(decor).toString(), "Privacy settings" in texts(decor))

        decor.withText("Accept all")!!.performClick()
        settle()
        assertFalse("Privacy settings" in texts(decor))
        assertTrue(controller.get().consentManager.cmpInitialized)
        val tracked = Snowplow.getDefaultTracker()!!.trackedEvents.size

        controller.pause().stop().destroy()
        assertFalse("Privacy settings" in texts(launchHome().window.decorView))
        // the answer reaches tracking: the next event carries every purpose of the app's list, consented
        val next = Snowplow.getDefaultTracker()!!.trackedEvents.drop(tracked).first()
        assertEquals(next.toString(), SnowplowStaticData.purposes.size, next.entities.count { "consent_purpose" in it.schema && it.data["has_consent"] == true })
    }

    @Config(shadows = [LoadingWebView::class])
    @Test fun theLoginPageSignsInLoadsTheUserAndReloadsBookmarksAndLogoutUndoesIt() {
        val activity = launchHome()
        wahlrechtTeaser(activity).findViewById<View>(R.id.articleTeaserBookmarkImageView).performClick()
        settle()
        val loginPage = tab(activity).findFragmentByTag("LoginFragment")!!.requireView().findViewById<WebView>(R.id.webView)
        val loginUrl = shadowOf(loginPage).lastLoadedUrl
        assertTrue(loginUrl, loginUrl.startsWith(app.userService.getLoginUrl()))

        // the login page sets the sign-in cookie and goes to the address it was given
        signIn()
        val before = server.requests().size
        @Suppress("DEPRECATION")
        shadowOf(loginPage).webViewClient.shouldOverrideUrlLoading(loginPage, Uri.parse(loginUrl).getQueryParameter("url"))
        settle(3000)
        assertTrue(app.userService.isLoggedIn())
        assertNotNull(app.userService.userData)
        val fetched = server.requests().drop(before)
        assertTrue(fetched.toString(), fetched.any { it.endsWith("/user") } && fetched.any { it.endsWith("merkl/bookmarks") })
        assertNull(tab(activity).findFragmentByTag("LoginFragment"))

        HomeEventListener.dispatch(HomeEvent.Logout) // the user menu's logout link
        CookieManager.getInstance().removeAllCookies(null) // what the logout page does to the sign-in cookie
        settle()
        assertFalse(app.userService.isLoggedIn())
        assertNull(app.userService.userData)
    }

    @Test fun aTeaserTapReachesTheAnalyticsTracker() {
        val activity = launchHome()
        wahlrechtTeaser(activity).findViewById<View>(R.id.articleTeaserView).performClick()
        settle()
        val clicks = Snowplow.getDefaultTracker()!!.trackedEvents
            .filter { it is SelfDescribing && "teaser_click" in it.payload.schema }
        assertTrue(clicks.toString(), clicks.any { "wahlrecht-reform" in it.toString() })
    }

    @Test fun anExperimentsApiVersionIsInTheUrlsOfTheNextStart() {
        launchHome() // fetches the experiments and keeps this installation's variants for the next start
        // the next process builds its base URL anew, after its ABTester read the kept variants
        Util.baseUrl = ""
        val configService = ABTester::class.java.getDeclaredField("configService")
            .apply { isAccessible = true }.get(app.abTestHelper) as ConfigService
        ABTester(app.userService, configService, app)
        val before = server.requests().size
        launchHome()
        val fetched = server.requests().drop(before)
        assertTrue(fetched.toString(), fetched.any { it.startsWith("/3.0.0/cp/") })
    }

    @Test fun aPreloadedPageShowsWithoutASecondFetch() {
        val before = server.requests().size
        val activity = launchHome()
        fun kulturFetches() = server.requests().drop(before).count { it.endsWith("/cp/kultur") }
        assertEquals(1, kulturFetches()) // the config names kultur for preloading

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        settle()
        val kultur = tab(activity).findFragmentByTag("f2")!!.requireView()
        assertTrue(texts(kultur).toString(), "Goldener Bär für ein leises Familiendrama" in texts(kultur))
        assertEquals(1, kulturFetches())
    }
}
