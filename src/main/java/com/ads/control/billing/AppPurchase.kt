package com.ads.control.billing

import android.app.Activity
import android.util.Log
import billing.purchase.BillingLog
import com.android.billingclient.api.BillingFlowParams

/**
 * The ads SDK's purchase singleton. Purchase state and products live in [BillingLog]; this class
 * answers from it and starts Play's purchase flows.
 */
class AppPurchase private constructor() {

    /**
     * Looked up on every access and never stored in a field.
     */
    private val billing: BillingLog get() = BillingLog.getInstance()

    /** True only when Play reports an owned purchase of a configured product. */
    val isPurchased: Boolean get() = billing.isPurchased

    /** One-time product (type 1). */
    fun purchase(activity: Activity, productId: String): String = billing.purchase(activity, productId)

    /** Subscription (type 2), with the offer configured for the product, else its last offer. */
    fun subscribe(activity: Activity, productId: String): String {
        // Without product details nothing is launched; the caller gets "" and the error is logged.
        if (billing.productDetailsList == null) {
            billing.logger.onError("Billing error init")
            return ""
        }
        val details = billing.productDetailsMap[productId] ?: return "Product ID invalid"
        val offers = details.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return "Can't found offer for this subscription!"
        // Offer id stored for this product in the purchase records; null when no record matches.
        val offerId = billing.purchaseRecords.firstOrNull { it.productId == productId }?.offerId
        // Offers with a null id never match, so a missing stored id falls back to the last offer.
        val offerToken = offers.firstOrNull { it.offerId != null && it.offerId == offerId }?.offerToken
            ?: offers.last().offerToken
        Log.d("PurchaseEG", "subscribe: offerToken: $offerToken")
        // Type 2 marks the pending purchase as a subscription, matching the type numbers used for
        // purchase.
        billing.pendingProductId = productId
        billing.pendingProductType = 2
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build())
        ).build()
        // A missing billing client counts as -1 and reads as not connected.
        val code = billing.billingClient?.launchBillingFlow(activity, params)?.responseCode ?: -1
        // Codes are Play Billing response codes; 5, 8 and any other code give "".
        return when (code) {
            -3 -> "Timeout"
            -2 -> "Error processing request."
            -1 -> "Play Store service is not connected now"
            0 -> "Subscribed Successfully"
            1 -> "Request Canceled".also { billing.logger.onError(it) }
            2 -> "Network Connection down".also { billing.logger.onError("Network error.") }
            3 -> "Billing not supported for type of request".also { billing.logger.onError(it) }
            4 -> "Item not available"
            6 -> "Error completing request".also { billing.logger.onError(it) }
            7 -> "Selected item is already owned"
            else -> ""
        }
    }

    /** Store price of a one-time product, "" until Play has returned it. */
    fun getPrice(productId: String): String = billing.getFormattedPrice(1, productId)

    /** Store price of a subscription's last pricing phase, "" until Play has returned it. */
    fun getPriceSub(productId: String): String = billing.getSubscriptionPrice(productId)

    companion object {
        // Built on first use; lazy's default locking keeps it a single instance across threads.
        private val holder by lazy { AppPurchase() }

        @JvmStatic
        fun getInstance(): AppPurchase = holder
    }
}
