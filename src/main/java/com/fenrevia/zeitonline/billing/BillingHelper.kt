/*
 * Wraps Google Play Billing for subscriptions, holding one client that is built and connected for
 * a status check as soon as the singleton is created. A purchase starts with startPurchase, which
 * connects, queries the product's details and passes them to the registered IBillingOperations.
 * Purchases made on this client then arrive in onPurchasesUpdated, are acknowledged, and only on a
 * successful acknowledgement are they persisted, reported and broadcast to navigation and home.
 * Subscriber state lives in BillingSharedPref through the companion properties, so it is shared
 * across instances and survives restarts. BillingSharedPref.init must run first, and the callback
 * must be set before any result arrives.
 */
package com.fenrevia.zeitonline.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Registered as the client's PurchasesUpdatedListener, so every purchase flow result on
 * mBillingClient is delivered to onPurchasesUpdated.
 */
@Singleton
class BillingHelper @Inject constructor(
    @ApplicationContext private val context: Context
) : PurchasesUpdatedListener {

    /**
     * Both methods run only when the purchases query returns OK, with onCheckComplete always
     * called before onCheckTypeComplete.
     */
    interface OnBillingCheckComplete {
        fun onCheckComplete(isSubscriber: Boolean)
        fun onCheckTypeComplete(type: SubscriptionType)
    }

    /**
     * Receives product details for a started purchase, the outcome of each acknowledgement, and
     * every purchased subscription found during a status check.
     */
    interface IBillingOperations{
        fun onPurchaseStarted(productDetails: ProductDetails)
        fun onPurchaseSuccessful(purchase: Purchase)
        fun onPurchaseFailed()
        fun maybeSendReceiptToGetLoginCookie(purchase: Purchase)
    }

    // Result type reported by querySubscriptionsStatus
    enum class SubscriptionType {
        ACTIVE_RENEWING,
        /**
         * Reported when at least one purchased subscription is not auto-renewing, even if others
         * still renew.
         */
        ACTIVE_CANCELLED,
        NOT_FOUND
    }

    private lateinit var mBillingClient: BillingClient
    /**
     * This lateinit field is read inside billing callbacks, so it has to be set before they fire
     * or the access throws.
     */
    private lateinit var billingCallback: IBillingOperations

    /**
     * Holds the product id from the most recent startPurchase call, and each call overwrites it.
     */
    private var mPackageToPurchase: String? = null

    companion object {
        const val SKU_MONAT_ABO_ZONA: String = "monat_abo_zona"
        const val SKU_MONAT_ABO_PUR: String = "monat_abo_pur"

        const val WEBVIEW_PURCHASE_URL_BASE : String = "zeitapp://purchase"
        const val WEBVIEW_PURCHASE_URL_DIGITAL_ABO : String = "$WEBVIEW_PURCHASE_URL_BASE/digital-abo"
        const val WEBVIEW_PURCHASE_URL_PUR_ABO : String = "$WEBVIEW_PURCHASE_URL_BASE/pur-abo"
        const val WEBVIEW_PURCHASE_URL_RESTORE : String = "$WEBVIEW_PURCHASE_URL_BASE/restore"

        // Reasons to connect to the Google Play billing client
        const val BILLING_CLIENT_CONNECTION_REASON_PURCHASE: Int = 1
        /**
         * Chooses which query startBillingClientConnection runs once setup succeeds.
         */
        const val BILLING_CLIENT_CONNECTION_REASON_CHECK: Int = 2

        /**
         * Backed by the preference file, so a missing value or an uninitialised BillingSharedPref
         * reads as false.
         */
        var isUserSubscriber: Boolean
            get() = BillingSharedPref.read(BillingSharedPref.SHARED_PREFS_BILLING_IS_SUBSCRIBER, false)
            set(value) {
                BillingSharedPref.write(BillingSharedPref.SHARED_PREFS_BILLING_IS_SUBSCRIBER, value)
            }

        /**
         * The getter hides a stored token while the user is not a subscriber: with a token saved
         * and the flag false it returns "". The setter writes regardless of the flag.
         */
        var purchaseToken: String
            get() {
                return if (isUserSubscriber) BillingSharedPref.read(
                    BillingSharedPref.SHARED_PREFS_BILLING_PURCHASE_TOKEN, ""
                ).toString()
                else ""
            }
            set(value) {
                BillingSharedPref.write(BillingSharedPref.SHARED_PREFS_BILLING_PURCHASE_TOKEN, value)
            }
    }

    init {
        // Runs during construction, so a subscription check is already in flight before any caller
        // can set a callback.
        initBillingClient()
    }

    private fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // check subscription and update state each time billing client is initiated
        checkAndUpdateSubscriptionStatus()
    }

    fun getBillingClient(): BillingClient = mBillingClient

    fun setBillingOperationsCallback(callback: IBillingOperations){
        billingCallback = callback
    }

    /**
     * Remembers [billingPackage] and connects to the billing client to query its product details.
     *
     * @see querySkuDetails
     */
    fun startPurchase(billingPackage: String) {
        mPackageToPurchase = billingPackage

        startBillingClientConnection(BILLING_CLIENT_CONNECTION_REASON_PURCHASE, mPackageToPurchase)
    }

    /**
     * When setup succeeds, PURCHASE queries product details and CHECK queries purchases. When it
     * fails, a PURCHASE connection does nothing, and a CHECK connection clears the stored
     * subscriber flag.
     */
    private fun startBillingClientConnection(_reason: Int, packageToPurchase: String? = null, onBillingCheckComplete: OnBillingCheckComplete? = null) {

        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (_reason == BILLING_CLIENT_CONNECTION_REASON_PURCHASE) {
                        querySkuDetails(packageToPurchase)
                    } else if (_reason == BILLING_CLIENT_CONNECTION_REASON_CHECK) {
                        querySubscriptionsStatus(onBillingCheckComplete)
                    }
                }

                // Only a failed check connection resets the flag. A successful one leaves the
                // update to querySubscriptionsStatus.
                if (_reason == BILLING_CLIENT_CONNECTION_REASON_CHECK) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // do nothing as user purchase the subscription
                    } else {
                        isUserSubscriber = false
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Queries the product details of [skuId] and hands each of them to the billing callback.
     */
    internal fun querySkuDetails(
        skuId: String?
    ) {
        // A null id skips the query, so no callback fires.
        if (skuId == null) return

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        // The request always holds exactly one product of type SUBS.
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)

        mBillingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (skuDetails in productDetailsList) {
                    // An exception from one callback invocation is logged and swallowed, so any
                    // remaining details are still delivered.
                    try {
                        billingCallback.onPurchaseStarted(skuDetails)
                    } catch (e: Exception) {
                        Timber.e(e, "Error while querying ")
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // A non-OK code or a null list is ignored entirely, so no failure callback is sent on this
        // path.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // only purchases with an order id are acknowledged
                if (!purchase.orderId.isNullOrEmpty()) {
                    acknowledgePurchaseWithGoogle(purchase)
                }
            }
        }

    }

    private fun acknowledgePurchaseWithGoogle(mPurchase: Purchase) {
        // Pending and already-acknowledged purchases fall through with no effect, so success
        // handling runs once per purchase, on its first acknowledgement.
        if (mPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!mPurchase.isAcknowledged) {
                // purchase is not yet acknowledged
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(mPurchase.purchaseToken)
                    .build()

                val acknowledgePurchaseResponseListener =
                    AcknowledgePurchaseResponseListener {
                        // The flag and the token are saved before the callback and the events, so
                        // listeners see the updated state.
                        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                            isUserSubscriber = true
                            purchaseToken = mPurchase.purchaseToken

                            // send new purchase to callback
                            billingCallback.onPurchaseSuccessful(mPurchase)

                            // notify navigation about the completed purchase
                            NavigationEventListener.dispatch(
                                NavigationEvent.OnPurchaseCompleted(
                                    mPurchase.orderId
                                )
                            )

                            // ask home to refresh the user settings
                            HomeEventListener.dispatch(HomeEvent.RefreshUserSettings)
                        }
                        else {
                            // A failed acknowledgement changes no stored state.
                            billingCallback.onPurchaseFailed()
                        }
                    }

                mBillingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener
                )
            }
        }
    }

    /**
     * Connects to the billing client to check and store the user's subscription status.
     */
    private fun checkAndUpdateSubscriptionStatus() {
        // Passes no callback, so only the stored flag is updated.
        startBillingClientConnection(BILLING_CLIENT_CONNECTION_REASON_CHECK)
    }


    /**
     * Queries the active subscriptions, stores whether the user is a subscriber and reports the result.
     *
     * @param onBillingCheckComplete - a callback so the caller (Activity could be updated)
     */
    fun querySubscriptionsStatus(onBillingCheckComplete: OnBillingCheckComplete? = null) {
        // With a non-OK response, nothing is stored and no callback runs.
        mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                var isCancelled = false
                // Pending purchases are dropped, so a user with only a pending subscription is
                // treated as NOT_FOUND.
                val purchasedList = purchaseList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (purchasedList.isNotEmpty()) {
                    isUserSubscriber = true
                    onBillingCheckComplete?.onCheckComplete(true)
                    // Each purchased subscription is sent for the receipt step and then
                    // acknowledged, which is a no-op when it is already acknowledged. For example,
                    // with one renewing and one non-renewing purchase, isCancelled ends up true
                    // and ACTIVE_CANCELLED is reported.
                    for (purchase in purchasedList) {
                        billingCallback.maybeSendReceiptToGetLoginCookie(purchase)
                        acknowledgePurchaseWithGoogle(purchase)

                        if (!purchase.isAutoRenewing) {
                            isCancelled = true
                        }
                    }

                    if (isCancelled) {
                        onBillingCheckComplete?.onCheckTypeComplete(SubscriptionType.ACTIVE_CANCELLED)
                    }
                    else onBillingCheckComplete?.onCheckTypeComplete(SubscriptionType.ACTIVE_RENEWING)
                }
                else {
                    // An OK response with no purchased items clears the flag and reports both
                    // results as negative.
                    isUserSubscriber = false
                    onBillingCheckComplete?.onCheckComplete(false)
                    onBillingCheckComplete?.onCheckTypeComplete(SubscriptionType.NOT_FOUND)
                }
            }
        }
    }
}
