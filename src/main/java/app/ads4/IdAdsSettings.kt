/*
 * Supplies ad-unit identifiers read from the facade's string source. It also stores and fetches
 * one cached AdResult in AdFlowController, under a key joined from the ad tag and token.
 */
package app.ads4

import adconfig.AdsConfig
import adresult.AdResult
import app.ads.reward.AdFlowController
import app.di.factories.CoreServiceFacade
import prefs.AdFlagPrefs

/**
 * Ad-unit configuration backed by [CoreServiceFacade].
 *
 * Combines identifiers (from the facade's string source) with caching
 * logic (via [AdFlowController]).
 */
class IdAdsSettings(private val idAds: CoreServiceFacade) : AdsConfig {

    private val prefs: Lazy<AdFlagPrefs> = e.a.l(AdFlagPrefs::class.java)
    private val cacheLazy: Lazy<AdFlowController> = e.a.l(AdFlowController::class.java)

    private val adsTag: String
    private val adsToken: String
    private val adsId: String
    private val adsName: String

    /**
     * All four values are copied once at construction. Later changes in the string source do not
     * reach getAdsId, getAdsName or putCachedValue.
     */
    init {
        adsId = idAds.stringSource.adsId
        adsName = idAds.stringSource.adsName
        adsTag = idAds.stringSource.adsTag
        adsToken = idAds.stringSource.adsToken
    }

    override fun getAdsId(): String = adsId

    override fun getAdsName(): String = adsName

    /**
     * Rebuilds the key from the string source's current tag and token rather than from the stored
     * fields; an absent key yields null.
     */
    fun getCachedValue(): AdResult? {
        val cachedData = cacheLazy.value.adCache
        val key = cacheLazy.value.joinKey(
            idAds.stringSource.adsTag,
            idAds.stringSource.adsToken,
        )
        return cachedData[key] as AdResult?
    }

    fun putCachedValue(cache: AdResult) {
        cacheLazy.value.putCachedAd(
            cache,
            cacheLazy.value.joinKey(adsTag, adsToken),
        )
    }
}
