/*
 * Parcelable pair of ad unit IDs; loading tries high priority before low.
 */
package app.interstitial

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdUnitIdDouble(
    val adUnitIdHighPriority: String,
    val adUnitIdLowPriority: String,
) : AdUnitId
