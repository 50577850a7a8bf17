package app.billing

/** How a purchase attempt ended. */
enum class PurchaseEvent { SUCCESS, FAILED }
