/*
 * Parcelable trio of ad unit IDs, loaded high, medium, then low.
 */
package app.interstitial

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdUnitIdTriple(
    val adUnitIdHighPriority: String,
    val adUnitIdMediumPriority: String,
    val adUnitIdLowPriority: String,
) : AdUnitId
