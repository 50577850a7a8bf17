/*
 * Wraps an AdUnitId for an interstitial slot; two instances with the same id are equal and hash
 * alike, so either works as a map key.
 */
package app.ads.model

import app.interstitial.AdUnitId

class InterstitialAdUnit(val adUnitId: AdUnitId) {

    override fun toString(): String {
        return "InterstitialAd(adUnitId=${adUnitId})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of another class is never equal here, even a banner or native wrapper around
        // the same id.
        if (other !is InterstitialAdUnit) return false

        if (adUnitId != other.adUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        return adUnitId.hashCode()
    }
}
