/*
 * Sealed set of billing events: purchase, receipt-sending, restore and product-query requests plus
 * success, failure and blocking alerts, so a `when` over them can be exhaustive.
 */
package com.fenrevia.zeitonline.billing.data.model

sealed class BillingEvent {
    data class Purchase(val billingPackage : String): BillingEvent()
    data class SendReceipt(val purchase : com.android.billingclient.api.Purchase): BillingEvent()
    object PurchaseRestore: BillingEvent()
    object QueryProductsAndSendIapReceipts: BillingEvent()
    object FailureAlert: BillingEvent()
    data class SuccessAlert(val sku: String?): BillingEvent()
    object BlockingAlert: BillingEvent()
}
