/*
 * Parcelable wrapper for one ad unit ID, loaded with a 30-second timeout.
 */
package app.interstitial

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdUnitIdSingle(val adUnitId: String) : AdUnitId
