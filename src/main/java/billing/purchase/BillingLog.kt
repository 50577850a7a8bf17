/*
 * Wraps one Google Play Billing client behind a lazily created shared instance. loadClient
 * connects, then asks Play for owned purchases and for product details of the items set through
 * setPurchaseItems. syncPurchaseItemsToListProduct must run before the connection finishes, or
 * only owned purchases are queried. Purchase updates and query results both pass through
 * recordPurchases, which sorts entries into an owned queue and a pending queue keyed by first
 * product id; isPurchased and the companion's static checks read the owned queue. purchase
 * launches the billing flow, and outcomes reach the activity listener and the registered listeners
 * through defaultListener.
 */
package billing.purchase

import android.app.Activity
import android.util.Log
import android.content.Context
import app.billing.PurchaseItem as PurchaseRecord
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase as PurchaseEntry
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import testing.BillingTestConfig
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

class BillingLog {

    companion object {
        @JvmField
        var instance: BillingLog? = null
        private const val TAG = "PurchaseEG"

        @JvmStatic
        fun getInstance(): BillingLog {
            // Created on the first call and kept in instance, so every later call and every static
            // check shares the same queues and detail maps.
            if (instance == null) {
                instance = BillingLog()
            }
            return instance!!
        }

        @JvmStatic
        fun isSubscriptionType(type: Int): Boolean {
            // The price getters use this test to pick subDetails over inAppDetails, e.g. type 1 or
            // 3 reads subDetails and type 2 reads inAppDetails.
            return type == 1 || type == 3
        }

        /** The purchase checks the app calls statically; they all read the one shared instance. */
        fun isPurchased(): Boolean = getInstance().isPurchased

        /**
         * isPremium, check, log, record and checkPurchase all return the same value as
         * isPurchased, and isAdsEnabled returns its negation.
         */
        fun isPremium(): Boolean = isPurchased()

        fun isAdsEnabled(): Boolean = !isPurchased()

        @JvmStatic
        fun check(): Boolean = isPurchased()

        fun log(): Boolean = isPurchased()

        fun record(): Boolean = isPurchased()

        fun checkPurchase(): Boolean = isPurchased()

        /**
         * Only creates the instance; no connection starts until loadClient is called.
         */
        fun ensureInitialized(): BillingLog = getInstance()
    }

    @JvmField
    var subscriptions: ArrayList<Any?>? = null
    @JvmField
    var inAppItems: ArrayList<Any?>? = null
    /**
     * Set through logger and notified before the entries of listeners.
     */
    @JvmField
    var listener: BillingLogger? = null
    /**
     * A copy-on-write set lets listeners register or leave while defaultListener iterates it, and
     * a repeated registration is stored once.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<BillingLogger>()
    /**
     * Kind 0 makes this logger forward each event to listener and then to every entry of
     * listeners.
     */
    @JvmField
    val defaultListener = BillingLogger(this, 0)

    @JvmField
    var connected: Boolean? = false

    @JvmField
    var billingClient: BillingClient? = null
    /**
     * Becomes non-null only once a product details answer arrives, and purchase refuses to start
     * while it is null.
     */
    @JvmField
    var productsCache: AbstractCollection<Any>? = null
    @JvmField
    var ownedCache: AbstractCollection<Any>? = null

    /**
     * Both maps are keyed by product id, written only from product detail answers and never
     * cleared.
     */
    @JvmField
    val subDetails: HashMap<String, ProductDetails?> = HashMap()
    @JvmField
    val inAppDetails: HashMap<String, ProductDetails?> = HashMap()


    @JvmField
    var purchaseItems: List<PurchaseRecord> = ArrayList()
    @JvmField
    var isRestoring = false
    /**
     * Set by purchase before the flow launches and passed to onSuccess, so it names the product of
     * the latest purchase call, not of the entry Play reported.
     */
    @JvmField
    var pendingProductId: String = ""
    /**
     * The productType of the item being bought, 1 when the id is not among purchaseItems; also
     * exposed as pendingProductType.
     */
    @JvmField
    var purchaseState: Int = 0
    @JvmField
    var isLoading = false
    @JvmField
    var isQueried = false

    @JvmField
    var isConnecting = false
    /**
     * Holds at most one entry per product id, because the add methods replace an entry already
     * listing that id.
     */
    @JvmField
    val pendingQueue = ArrayList<PurchaseEntry>()
    @JvmField
    val ownedQueue = ArrayList<PurchaseEntry>()

    @JvmField
    var canPurchase: Boolean = true

    /** Play's purchase updates: bought items go to ownedQueue, pending ones to pendingQueue. */
    @JvmField
    val purchaseUpdateListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Recorded before any listener is told, so a listener that calls isPurchased already
            // sees the new owned entry.
            recordPurchases(purchases)
            // Only the first PURCHASED entry triggers onSuccess, with its raw JSON as the second
            // argument; a batch holding only pending entries gives no callback at all.
            purchases.firstOrNull { it.purchaseState == PurchaseEntry.PurchaseState.PURCHASED }
                ?.let { defaultListener.onSuccess(pendingProductId, it.originalJson) }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            defaultListener.onCancel()
        } else {
            // Reached by every other response code and also by OK arriving with a null purchase
            // list.
            defaultListener.onError(result.debugMessage)
        }
    }

    /**
     * Replaces rather than appends: an entry listing the id is removed and the new one added at
     * the end, so repeated deliveries of one product keep a single entry.
     */
    fun addToOwned(product: PurchaseEntry, id: String) {
        val existing = ownedQueue.firstOrNull { it.products.contains(id) }
        if (existing != null) { ownedQueue.remove(existing); ownedQueue.add(product) }
        else ownedQueue.add(product)
    }

    fun addToPending(product: PurchaseEntry, id: String) {
        val existing = pendingQueue.firstOrNull { it.products.contains(id) }
        if (existing != null) { pendingQueue.remove(existing); pendingQueue.add(product) }
        else pendingQueue.add(product)
    }

    /**
     * Picks the map with isSubscriptionType, then reads the one-time offer price for types 1 and 3
     * and otherwise the last pricing phase of the last subscription offer; an id without details
     * gives an empty string.
     */
    fun getFormattedPrice(type: Int, id: String): String {
        val map = if (isSubscriptionType(type)) subDetails else inAppDetails

        map[id]?.let { details ->
            if (isSubscriptionType(type)) {

                // A product without a one-time offer also gives an empty string.
                return details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            } else {
                // Only the last offer and its last phase count, e.g. phases [A, B] return B's
                // price.
                val offerDetails = details.subscriptionOfferDetails!!.last().pricingPhases
                return offerDetails.pricingPhaseList.last().formattedPrice
            }
        }

        return ""
    }

    /**
     * Reads only inAppDetails, where SUBS details are stored, and returns the same last-phase
     * price as getFormattedPrice's second branch, logging it at error level first.
     */
    fun getSubscriptionPrice(productId: String): String {
        val p = inAppDetails[productId] ?: return ""
        val pricingPhases = p.subscriptionOfferDetails!!.last().pricingPhases
        Log.e(
            TAG,
            "getPriceSub: " + pricingPhases.pricingPhaseList.last().formattedPrice
        )

        return pricingPhases.pricingPhaseList[pricingPhases.pricingPhaseList.size - 1].formattedPrice
    }

    /**
     * Uses the same map and branch choice as getFormattedPrice and converts micros to units, e.g.
     * 4_990_000 micros gives 4.99; an unknown id or missing one-time offer gives 0.0.
     */
    fun getPriceAmount(type: Int, id: String): Double {
        val map = if (isSubscriptionType(type)) subDetails else inAppDetails

        map[id]?.let { details ->
            if (isSubscriptionType(type)) {

                return (details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) / 1_000_000.0
            } else {
                val offerDetails = details.subscriptionOfferDetails!!.last().pricingPhases
                return offerDetails.pricingPhaseList.last().priceAmountMicros / 1_000_000.0
            }
        }

        return 0.0
    }

    /**
     * Returns a message about launching the flow; the payment outcome arrives later through
     * purchaseUpdateListener.
     */
    fun purchase(act: Activity, id: String): String {
        // Product details must have arrived first; otherwise the listeners get an error and the
        // caller gets an empty string.
        if (productsCache == null) {
            defaultListener.onError("Billing error init")
            return ""
        }

        // Looks only in subDetails, which holds INAPP details, so an id whose details were stored
        // in inAppDetails gets the not-found message.
        val skuDetail = subDetails[id]
        // With the test config on, a test dialog takes the place of Play and the billing client is
        // never used; it is shown even when skuDetail is null.
        if (BillingTestConfig.enabled) {
            PurchaseTestDialog(act, 0).apply {
                // Reads one boolean attribute of the current theme, false when it is absent.
                this.themeFlag = context.theme.obtainStyledAttributes(intArrayOf(2130969105)).getBoolean(0, false)
                this.productDetails = skuDetail
                this.purchaseType = 1
                this.listener = defaultListener
            }.show()
            return ""
        }
        if (skuDetail == null) {
            return "Not found item with id: " + id
        }


        Log.d(TAG, "purchase: $skuDetail")

        // Stored before launching so the purchase update can report this id and type.
        pendingProductId = id
        val state = purchaseItems.find { it.productId == id }?.productType ?: 1
        purchaseState = state

        val detailsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetail)
        // Play Billing 7.1 gives one-time offers no token; the product details alone select them.
        val productDetailsParamsList = listOf(detailsBuilder.build())

        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

        // Maps the launch response code to a message; only codes 1, 2, 3 and 6 also notify the
        // listeners, and 0 (OK) means the flow started, not that payment finished. Codes 5, 8 and
        // any unknown code give an empty string.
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
        // p becomes true once any owned entry lists the id of a type 1 item; return@let leaves
        // only the let, so the loop still visits every entry. E.g. an empty pending queue plus an
        // owned entry for a type 2 item gives false.
        var p = false
        val inApp =
            pendingQueue.isEmpty()
        for (k in ownedQueue) {
            if (k.products != null && !k.products.isEmpty()) {
                k.products.firstOrNull {
                    purchaseItems.filter { it.productType == 1 }.map { it.productId }.contains(it)
                }?.let {
                    p = true
                    return@let
                }
            }
        }

        return !inApp || p
    }

    /** Activity-side listener; reading it with none set gives the fan-out listener. */
    var logger: BillingLogger
        get() = listener ?: defaultListener
        set(value) { listener = value }

    /**
     * An alias of purchaseState, so writing it changes the type that purchase stored.
     */
    var pendingProductType: Int
        get() = purchaseState
        set(value) { purchaseState = value }

    val purchaseRecords: List<PurchaseRecord>
        get() = purchaseItems

    /** Null until Play has answered the product query. */
    @JvmField
    var productDetailsList: List<ProductDetails>? = null
    @JvmField
    val productDetailsMap: HashMap<String, ProductDetails> = HashMap()

    @JvmField
    var isSplash = false

    /** Paid when an owned (bought, not pending) purchase holds one of the configured products. */
    val isPurchased: Boolean
        get() = ownedQueue.any { p -> p.products.any { id -> purchaseItems.any { it.productId == id } } }

    fun setSplash(splash: Boolean) {
        isSplash = splash
    }

    /**
     * Replaces the list without rebuilding the query lists; syncPurchaseItemsToListProduct must
     * follow for the new items to be queried.
     */
    fun setPurchaseItems(items: List<PurchaseRecord>) {
        purchaseItems = items
    }

    /** Type 1 items are one-time products, the others subscriptions. */
    fun syncPurchaseItemsToListProduct() {
        // Each item becomes one query product of the given type; no matching items give an empty
        // list, which queryProducts skips.
        fun products(type: String, items: List<PurchaseRecord>) = ArrayList<Any?>(items.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId).setProductType(type).build()
        })
        inAppItems = products(BillingClient.ProductType.INAPP, purchaseItems.filter { it.productType == 1 })
        subscriptions = products(BillingClient.ProductType.SUBS, purchaseItems.filter { it.productType != 1 })
    }

    fun loadClient(context: Context?) {
        // Once a client exists, later calls do nothing, even after a disconnect, since
        // billingClient is never cleared.
        if (context == null || billingClient != null) return
        // Built from the application context, so the client does not hold the passed activity.
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        isConnecting = true
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                isConnecting = false
                connected = result.responseCode == BillingClient.BillingResponseCode.OK
                Log.d(TAG, "onBillingSetupFinished: " + result.responseCode)
                if (connected == true) {
                    // INAPP queries use inAppItems and SUBS queries use subscriptions, and each
                    // query also fetches owned purchases of its type.
                    queryProducts(client, BillingClient.ProductType.INAPP, inAppItems)
                    queryProducts(client, BillingClient.ProductType.SUBS, subscriptions)
                }
            }

            // No reconnect starts here, and loadClient will not start one because billingClient
            // stays set.
            override fun onBillingServiceDisconnected() {
                isConnecting = false
                connected = false
            }
        })
    }

    /**
     * Makes two independent async calls: owned purchases are recorded whatever the response code,
     * and details are requested only for a non-null, non-empty product list.
     */
    private fun queryProducts(client: BillingClient, type: String, items: ArrayList<Any?>?) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { _, purchases ->
            recordPurchases(purchases)
        }
        @Suppress("UNCHECKED_CAST")
        val products = (items ?: return) as List<QueryProductDetailsParams.Product>
        if (products.isEmpty()) return
        // isLoading stays true until the details answer arrives; the answer is used without
        // checking its response code.
        isLoading = true
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, details ->
            isLoading = false
            isQueried = true
            // Type 1 (one-time) details go to subDetails, subscriptions to inAppDetails, as the price getters read them.
            val map = if (type == BillingClient.ProductType.INAPP) subDetails else inAppDetails
            details.forEach { map[it.productId] = it; productDetailsMap[it.productId] = it }
            // The first answer makes productsCache non-null, which unblocks purchase, even when
            // Play returned no details.
            productDetailsList = productDetailsMap.values.toList()
            productsCache = ArrayList<Any>(productDetailsMap.values)
        }
    }

    /** Sorts purchases by state; only purchased ones count as owned. */
    fun recordPurchases(purchases: List<PurchaseEntry>) {
        // The first product id keys each entry and entries without products are skipped; states
        // other than PURCHASED and PENDING are dropped.
        for (p in purchases) {
            val id = p.products.firstOrNull() ?: continue
            when (p.purchaseState) {
                PurchaseEntry.PurchaseState.PURCHASED -> addToOwned(p, id)
                PurchaseEntry.PurchaseState.PENDING -> addToPending(p, id)
            }
        }
    }
}
