/*
 * Picks one of two sets of four ad unit ids from the facade's string source, based on the
 * constructor variant, and reads and writes AdResult entries in an AdResultCache. Every cache
 * access goes through joinKey with two ids, so a reader only sees what a writer stored under the
 * same id pair. The cache and prefs are lazy values resolved on first use.
 */
package ads.ids

import adcache.AdResultCache
import admodel.AdResult
import app.di.factories.CoreServiceFacade
import prefs.AdFlagPrefs

class AdUnitIds(
    val idAds: CoreServiceFacade,
    variant: Int,
) {
    val sharedPrefLazy: Lazy<AdFlagPrefs> = e.a.l(AdFlagPrefs::class.java)
    val billingLazy: Lazy<AdResultCache> = e.a.l(AdResultCache::class.java)
    val primaryId: String
    val secondaryId: String
    val thirdId: String
    val fourthId: String

    init {
        val source = idAds.stringSource
        // Only variant 1 selects the alternate ids; 0, 2, negatives and any other value fall back
        // to the default set.
        when (variant) {
            1 -> {
                this.primaryId = source.alternatePrimaryAdId
                this.secondaryId = source.alternateSecondaryAdId
                this.thirdId = source.alternateThirdAdId
                this.fourthId = source.alternateFourthAdId
            }
            else -> {
                this.primaryId = source.defaultPrimaryAdId
                this.secondaryId = source.defaultSecondaryAdId
                this.thirdId = source.defaultThirdAdId
                this.fourthId = source.defaultFourthAdId
            }
        }
    }

    /**
     * Looks up the alternate primary and secondary pair no matter which variant this instance was
     * built with, and returns null when nothing is stored under that key.
     */
    fun getPrimaryAd(): AdResult? {
        val source = idAds.stringSource
        return this.billingLazy.value.adCache[
            this.billingLazy.value.joinKey(
                source.alternatePrimaryAdId,
                source.alternateSecondaryAdId,
            ),
        ]
    }

    /**
     * Same lookup as getPrimaryAd but keyed by the default primary and secondary pair.
     */
    fun getSecondaryAd(): AdResult? {
        val source = idAds.stringSource
        return this.billingLazy.value.adCache[
            this.billingLazy.value.joinKey(
                source.defaultPrimaryAdId,
                source.defaultSecondaryAdId,
            ),
        ]
    }

    /**
     * Keys on the ids chosen in init, so with variant 1 it writes the entry getPrimaryAd reads;
     * with any other variant it writes the entry getSecondaryAd reads.
     */
    fun cacheAd(result: AdResult?) {
        this.billingLazy.value.putCachedAd(
            result,
            this.billingLazy.value.joinKey(this.primaryId, this.secondaryId),
        )
    }

    /**
     * Writes under the same key as cacheAd.
     */
    fun storeAd(result: AdResult?) {
        this.billingLazy.value.putCachedAd(
            result,
            this.billingLazy.value.joinKey(this.primaryId, this.secondaryId),
        )
    }
}
