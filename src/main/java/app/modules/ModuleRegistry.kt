/*
 * Holds the context, the ads and action configuration, and two lazy providers for the whole
 * process, and reaches the ad cache of the Koin-registered AdFlowController. Until adsConfig and
 * actionConfig are assigned, getAdsConfig and getActionConfig throw IllegalStateException.
 * koinService and putKoinService call getAdsConfig, so they throw as well until adsConfig is set.
 */
package app.modules

import android.content.Context
import app.ads.api.AdsConfig
import app.ads.impl.AdsConfigImpl
import app.ads.result.AdResult
import app.ads.reward.AdFlowController
import app.fitting.edit.DependencyProvider
import app.upload.AnimationUtils2
import org.koin.core.context.GlobalContext

object ModuleRegistry {

    var context: Context? = null

    val configLazy = lazy(DependencyProvider(9))

    @JvmField
    var adsConfig: AdsConfigImpl? = null
    /**
     * Each read resolves AdFlowController from Koin's global context. It then looks up the cached
     * ad under a key joined from the prefix and suffix of the ads config's intSource.
     */
    val koinService: AdResult?
        get() = with(GlobalContext.get().get<AdFlowController>()) {
            getCachedAd(
                AdFlowController.joinKey(
                    (getAdsConfig() as AdsConfigImpl).intSource.keyPrefix(),
                    (getAdsConfig() as AdsConfigImpl).intSource.keySuffix()
                )
            )
        }

    /**
     * Builds the same joined key that koinService reads, so a stored ad and a later lookup address
     * one cache entry.
     */
    fun putKoinService(ad: AdResult?){
        with(GlobalContext.get().get<AdFlowController>()) {
            putCachedAd(ad,
                AdFlowController.joinKey(
                    (getAdsConfig() as AdsConfigImpl).intSource.keyPrefix(),
                    (getAdsConfig() as AdsConfigImpl).intSource.keySuffix()
                )
            )
        }
    }

    val serviceLazy = lazy(DependencyProvider(10))


    fun getActionConfig(): AnimationUtils2 =
        actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    @JvmField
    var actionConfig: AnimationUtils2? = null

    fun getAdsConfig(): AdsConfig =
        adsConfig ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")
}
