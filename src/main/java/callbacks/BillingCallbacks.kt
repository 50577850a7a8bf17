package callbacks

/** Told when the paywall has completed a purchase; the argument is the paywall's source. */
fun interface PurchaseListener {
    fun onPurchased(source: String)
}

object BillingCallbacks {
    /**
     * Null means nobody is told of a purchase.
     */
    @JvmField
    var purchaseListener: PurchaseListener? = null
}
