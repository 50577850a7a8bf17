package com.elrino.billing.ui

/**
 * Represents the state of a purchase attempt including the result message and user interaction state.
 *
 * This class tracks the outcome of purchase operations and whether the user has clicked
 * the continue button to proceed after a purchase attempt.
 */
data class PurchaseState(
    /**
     * The result message from the purchase attempt.
     */
    var messageResult: String = "",

    /**
     * Flag indicating whether the user has clicked the continue button
     * after a purchase attempt.
     */
    var isContinueClick: Boolean? = null,

    /** Set when the purchase has succeeded or failed; the paywall then closes. */
    var event: app.billing.PurchaseEvent? = null,
)
