package com.elrino.billing.ui

/**
 * Represents the state of a package selection containing the package identifier and its type.
 *
 * This class is used to track which package is currently selected and what type it belongs to,
 * enabling proper routing between subscription and one-time purchase flows.
 */
data class PackageState(
    /**
     * The unique identifier of the selected package.
     */
    var packageId: String = "",

    /**
     * The type of the package determining which billing flow to use
     * (1 = one-time purchase, 2 = subscription).
     */
    var type: Int = 2,
)
