package com.fenrevia.zeitonline.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenrevia.zeitonline.billing.data.model.BillingEvent
import com.fenrevia.zeitonline.billing.data.network.BillingNetworkService
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The activity's side of in-app purchases: takes the billing events of web pages
 * ([BillingEventListener]), starts purchases and restores through [BillingHelper], and sends the
 * store receipt to the server, whose answer carries the login cookie. Alerts go to [alertEvent].
 */
@HiltViewModel
class BillingViewModel @Inject constructor(
    private val billingNetworkService: BillingNetworkService,
    private val userService: UserService,
    @ApplicationContext private val context: Context
) : ViewModel(), BillingHelper.IBillingOperations {

    /**
     * One handler per process; [attach] points it at the attached view model. Events sent before
     * that are ignored.
     */
    object BillingEventListener {
        var dispatch: (BillingEvent) -> Unit = { }
    }

    /** FailureAlert, SuccessAlert and BlockingAlert, for the activity to show. */
    val alertEvent = SingleLiveEvent<BillingEvent>()

    private var billingHelper: BillingHelper? = null
    // Weak, since the view model outlives a recreated activity.
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Lets [activity] run the store's purchase screens through [billingHelper] and takes the
     * billing events from here on.
     */
    fun attach(activity: Activity, billingHelper: BillingHelper) {
        this.billingHelper = billingHelper
        activityRef = WeakReference(activity)
        billingHelper.setBillingOperationsCallback(this)
        BillingEventListener.dispatch = ::onBillingEvent
    }

    fun onBillingEvent(event: BillingEvent) {
        when (event) {
            is BillingEvent.Purchase -> billingHelper?.startPurchase(event.billingPackage)
            // The status query hands every active subscription to maybeSendReceiptToGetLoginCookie.
            BillingEvent.PurchaseRestore,
            BillingEvent.QueryProductsAndSendIapReceipts -> billingHelper?.querySubscriptionsStatus()
            is BillingEvent.SendReceipt -> sendReceipt(event.purchase)
            BillingEvent.FailureAlert,
            is BillingEvent.SuccessAlert,
            BillingEvent.BlockingAlert -> alertEvent.postValue(event)
        }
    }

    override fun onPurchaseStarted(productDetails: ProductDetails) {
        val activity = activityRef?.get() ?: return
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        // The product query answers on a background thread; the purchase screen starts on the main one.
        viewModelScope.launch {
            billingHelper?.getBillingClient()?.launchBillingFlow(activity, params)
        }
    }

    override fun onPurchaseSuccessful(purchase: Purchase) {
        sendReceipt(purchase)
    }

    override fun onPurchaseFailed() {
        alertEvent.postValue(BillingEvent.FailureAlert)
    }

    override fun maybeSendReceiptToGetLoginCookie(purchase: Purchase) {
        // A logged-in user already has the cookie the receipt would bring.
        if (!userService.isLoggedIn()) {
            sendReceipt(purchase)
        }
    }

    private fun sendReceipt(purchase: Purchase) {
        viewModelScope.launch {
            try {
                val response = billingNetworkService.sendBillingReceipt(
                    loginAndSessionCookie = userService.getLoginAndSessionCookie(),
                    purchaseToken = purchase.purchaseToken.toRequestBody("text/plain".toMediaType()),
                    url = Util.getOrCreateBaseUrl(context) + RECEIPT_PATH
                )
                if (response.isSuccessful) {
                    // Stores the login cookie of the answer, then reloads the user and the pages.
                    userService.syncCookies(response.headers())
                } else {
                    Timber.w("Receipt not accepted: ${response.code()}")
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while sending the purchase receipt")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        BillingEventListener.dispatch = { }
        activityRef = null
    }

    private companion object {
        const val RECEIPT_PATH = "iap/receipt"
    }
}
