/*
 * Wraps an AdUnitId for a native ad slot, with equality and hashing based on that id only.
 */
package app.ads.model

import app.interstitial.AdUnitId

class NativeAdUnit(val adUnitId: AdUnitId) {

    override fun toString(): String {
        // The label reads NativeAd, not the class name NativeAdUnit.
        return "NativeAd(adUnitId=${adUnitId})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdUnit) return false

        if (adUnitId != other.adUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        return adUnitId.hashCode()
    }
}
