/*
 * Value holder for a banner ad slot, compared, hashed and printed by its AdUnitId alone.
 */
package app.ads.model

import app.interstitial.AdUnitId

class BannerAdUnit(val adUnitId: AdUnitId) {

    override fun toString(): String {
        return "Banner(adUnitId=${adUnitId})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdUnit) return false

        if (adUnitId != other.adUnitId) return false

        return true
    }

    /**
     * Hashes only the id, matching equals, so equal units always share a hash.
     */
    override fun hashCode(): Int {
        return adUnitId.hashCode()
    }
}
