package app.billing

/** A product the paywall sells: type 1 is a one-time product, type 2 a subscription (offerId picks its offer). */
data class PurchaseItem(
    val productId: String,
    val offerId: String,
    val productType: Int
) {
    /**
     * This is offerId under another name.
     */
    val trialId: String get() = offerId
}
