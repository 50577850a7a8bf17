package billing.purchase

import android.app.Activity
import android.util.Log
import androidx.lifecycle.v0_2
import builders.ParamsBuilder
import connection.ConnectionHandler
import flags.FlagHolder
import lists.ProductDetailsUtils
import playbilling.BillingClient
import playbilling.PricingPhase
import playbilling.ProductDetails
import playbilling.ProductDetailsParams
import playbilling.SubscriptionOffer
import sg.bigo.ads.ad.interstitial.e.k_2
import app.sidesheet.StringFormatter
import testing.BillingTestConfig
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A single shared instance, created lazily by getInstance on first call.
 */
class BillingLog {

    companion object {
        @JvmField
        var instance: BillingLog? = null
        private const val TAG = "PurchaseEG"

        @JvmStatic
        fun getInstance(): BillingLog {
            if (instance == null) {
                instance = BillingLog()
            }
            return instance!!
        }

        @JvmStatic
        fun isSubscriptionType(type: Int): Boolean {
            // Types 1 and 3 are looked up in subDetails. Every other type uses inAppDetails.
            return type == 1 || type == 3
        }
    }

    @JvmField
    var subscriptions: ArrayList<Any?>? = null
    @JvmField
    var inAppItems: ArrayList<Any?>? = null
    @JvmField
    var listener: BillingLogger? = null
    /**
     * This set ignores duplicate listeners. Iteration works on a snapshot, so listeners may be
     * added or removed while a callback is running.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<BillingLogger>()
    /**
     * kind 0 makes this logger fan out to listener and every entry in listeners.
     */
    @JvmField
    val defaultListener = BillingLogger(this, 0)

    @JvmField
    var connectionHandler: ConnectionHandler? = null

    @JvmField
    var connected: Boolean? = false

    @JvmField
    var billingClient: BillingClient? = null
    @JvmField
    var productsCache: AbstractCollection<Any>? = null
    @JvmField
    var ownedCache: AbstractCollection<Any>? = null

    @JvmField
    val subDetails: HashMap<String, ProductDetails?> = HashMap()
    @JvmField
    val inAppDetails: HashMap<String, ProductDetails?> = HashMap()


    @JvmField
    var purchaseItems: List<PurchaseRecord> = ArrayList()
    @JvmField
    var isRestoring = false
    @JvmField
    var pendingProductId: String = ""
    @JvmField
    var purchaseState: Int = 0
    @JvmField
    var isLoading = false
    @JvmField
    var isQueried = false

    @JvmField
    var isConnecting = false
    @JvmField
    val pendingQueue = ArrayList<PurchaseEntry>()
    @JvmField
    val ownedQueue = ArrayList<PurchaseEntry>()

    @JvmField
    var canPurchase: Boolean = true

    @JvmField
    val pendingTask = v0_2(this, 22)
    @JvmField
    val purchaseUpdateListener = com.facebook.appevents.f(this)

    fun addToOwned(product: PurchaseEntry, id: String) {
        // Replace-or-append: the first entry containing id is removed and the new entry is added
        // at the end, so its position moves to the tail.
        val existing = ownedQueue.firstOrNull { it.productIds.contains(id) }
        if (existing != null) { ownedQueue.remove(existing); ownedQueue.add(product) }
        else ownedQueue.add(product)
    }

    fun addToPending(product: PurchaseEntry, id: String) {
        // Same replace-or-append rule as addToOwned, applied to the pending queue.
        val existing = pendingQueue.firstOrNull { it.productIds.contains(id) }
        if (existing != null) { pendingQueue.remove(existing); pendingQueue.add(product) }
        else pendingQueue.add(product)
    }

    fun getFormattedPrice(type: Int, id: String): String {
        val map = if (isSubscriptionType(type)) subDetails else inAppDetails

        map[id]?.let { details ->
            if (isSubscriptionType(type)) {

                return details.getOneTimeOffer().formattedPrice
            } else {
                val offerDetails =
                    (details.subscriptionOffers[details.subscriptionOffers.size - 1] as SubscriptionOffer).pricingPhases
                return (k_2.a(1, offerDetails.phases) as PricingPhase).formattedPrice
            }
        }

        // An id with no details yields an empty string.
        return ""
    }

    fun getSubscriptionPrice(productId: String): String {
        // An unknown id returns an empty string before any offer lookup.
        val p = inAppDetails[productId] ?: return ""
        val pricingPhases = (p.subscriptionOffers[p.subscriptionOffers.size - 1] as SubscriptionOffer).pricingPhases
        Log.e(
            TAG,
            "getPriceSub: " + (k_2.a(1, pricingPhases.phases) as PricingPhase).price
        )

        return (pricingPhases.phases[pricingPhases.phases.size - 1] as PricingPhase).price
    }

    fun getPriceAmount(type: Int, id: String): Double {
        val map = if (isSubscriptionType(type)) subDetails else inAppDetails

        map[id]?.let { details ->
            if (isSubscriptionType(type)) {

                return details.getOneTimeOffer().priceAmount
            } else {
                val offerDetails =
                    (details.subscriptionOffers[details.subscriptionOffers.size - 1] as SubscriptionOffer).pricingPhases
                return (k_2.a(1, offerDetails.phases) as PricingPhase).priceAmount
            }
        }

        // An id with no details yields 0.0.
        return 0.0
    }

    fun purchase(act: Activity, id: String): String {
        // A null productsCache is treated as billing not being initialised. Listeners get an
        // error, and an empty string is returned.
        if (productsCache == null) {
            defaultListener.onError("Billing error init")
            return ""
        }

        val skuDetail = subDetails[id]
        // In test mode a dialog is shown instead of the billing flow. This happens before the null
        // check, so the dialog may receive null details.
        if (BillingTestConfig.enabled) {
            PurchaseTestDialog(act, 0).apply {
                this.themeFlag = context.theme.obtainStyledAttributes(intArrayOf(2130969105)).getBoolean(0, false)
                this.productDetails = skuDetail
                this.purchaseType = 1
                this.listener = defaultListener
            }.show()
            return ""
        }
        if (skuDetail == null) {
            return StringFormatter.concat("Not found item with id: ", id)
        }


        Log.d(TAG, "purchase: $skuDetail")

        pendingProductId = id
        // The product type defaults to 1 when the id is not in purchaseItems. Both the id and the
        // type are recorded before the flow starts.
        val state = purchaseItems.find { it.productId == id }?.productType ?: 1
        purchaseState = state

        val detailsBuilder = ParamsBuilder(18, false)
        detailsBuilder.first = skuDetail
        // The offer token is set only when a one-time offer exists and its token is non-null.
        if (skuDetail.getOneTimeOffer() != null) {
            val offerToken = skuDetail.getOneTimeOffer().offerToken
            if (offerToken != null) {
                detailsBuilder.second = offerToken
            }
        }
        if (detailsBuilder.first == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productDetailsParamsList =
            ProductDetailsUtils.singleton(ProductDetailsParams(detailsBuilder))

        val flowBuilder = ParamsBuilder(17, false)
        val updateParams = FlagHolder(23, false)
        updateParams.enabled = true
        flowBuilder.second = updateParams
        flowBuilder.first = ArrayList(productDetailsParamsList)
        val flowParams = flowBuilder.build()

        // Every response code maps to a message. Only codes 1, 2, 3 and 6 also notify listeners
        // through defaultListener, and unknown codes return an empty string.
        return when (billingClient!!.launchBillingFlow(act, flowParams).responseCode) {
            -3 -> "Timeout"
            -2 -> {
                "Error processing request."
            }

            -1 -> {
                "Play Store service is not connected now"
            }

            0 -> {
                "Subscribed Successfully"
            }

            1 -> {
                defaultListener.onError("Request Canceled")
                "Request Canceled"
            }

            2 -> {
                defaultListener.onError("Network error.")
                "Network Connection down"

            }

            3 -> {
                defaultListener.onError("Billing not supported for type of request")
                "Billing not supported for type of request"
            }

            4 -> {
                "Item not available"
            }

            6 -> {
                defaultListener.onError("Error completing request")
                "Error completing request"
            }

            7 -> {
                "Selected item is already owned"
            }

            else -> ""
        }
    }

    // true when purchases are pending or an owned entry matches a product of type 1
    fun hasPurchases(): Boolean {
        var p = false
        val inApp =
            pendingQueue.isEmpty()
        for (k in ownedQueue) {
            // Owned entries with null or empty productIds are skipped.
            if (k.productIds != null && !k.productIds.isEmpty()) {
                k.productIds.firstOrNull {
                    purchaseItems.filter { it.productType == 1 }.map { it.productId }.contains(it)
                }?.let {
                    p = true
                    // return@let only leaves the lambda. The loop goes on over the remaining
                    // entries, which cannot change a result that is already true.
                    return@let
                }
            }
        }

        // Any pending entry alone makes the result true, because inApp holds only when
        // pendingQueue is empty.
        return !inApp || p
    }


}
