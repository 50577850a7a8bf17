/*
 * Implements a Function1 whose five untyped captured slots are cast according to kind, so callers
 * must fill the slots in the order each branch expects, or a ClassCastException follows.
 * InterstitialAdManager builds kind 0 as one step of its interstitial fallback chain.
 */
package ads.manager

import admodel.InterstitialAd
import android.content.Context
import app.di.DefinitionDispatcher
import app.onboarding.flow.ClickCallbackFactory
import app.paywall.ui.ToolListItem
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig

/**
 * Kind 0 handles the result of an interstitial load and falls back to the next id;
 * any other kind adds the banner and tool items to a lazy list.
 */
class PreloadLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Kind 0 expects slots in this order: ClickCallbackFactory, InterstitialAdManager, Context,
     * secondary id and fallback id.
     */
    override fun invoke(parameter1: Any?) {
        when (this.kind) {
            0 -> {
                val ad = parameter1 as InterstitialAd?
                val onAdLoaded = this.captured1 as ClickCallbackFactory

                // A non-null ad ends the chain here, and the fallback id is never tried.
                if (ad != null) {
                    onAdLoaded.invoke(ad)
                } else {
                    val interstitialAdManager =
                        this.captured2 as InterstitialAdManager
                    val sharedPref = interstitialAdManager.sharedPref
                    // The secondary id is requested only if styleABannerCached or interstitialFlag
                    // is set. Otherwise loadAd hands null straight to PreloadCallback along with
                    // the fallback id.
                    val shouldLoadFirst = sharedPref.styleABannerCached || sharedPref.interstitialFlag
                    val fallbackId = this.captured5 as String
                    val context = this.captured3 as Context
                    val callback = PreloadCallback(
                        onAdLoaded,
                        interstitialAdManager,
                        context,
                        fallbackId,
                    )
                    InterstitialAdManager.loadAd(
                        context,
                        this.captured4 as String,
                        shouldLoadFirst,
                        callback,
                    )
                }
            }
            else -> {
                // Other kinds expect slots in this order: banner config, tool list, style config,
                // card click dispatcher and tool click dispatcher.
                val listScope = parameter1 as j0.f
                val vslStyleConfig: VslStyleConfig = this.captured3 as VslStyleConfig
                val onCardClick: DefinitionDispatcher = this.captured4 as DefinitionDispatcher
                val onToolClick: DefinitionDispatcher = this.captured5 as DefinitionDispatcher
                val bannerConfig = this.captured1 as VslBannerToolConfig?

                if (bannerConfig?.isFeature != null) {
                    val toolListItem =
                        ToolListItem(bannerConfig, vslStyleConfig, onCardClick, 0)
                    j0.f.a(listScope, C0.c_2(-1062399173, true, toolListItem))
                }

                @Suppress("UNCHECKED_CAST")
                val toolConfigs = this.captured2 as List<VslToolConfig>?
                if (toolConfigs != null) {
                    // Tool items follow the banner in list order and use onToolClick, while the
                    // banner uses onCardClick. Tools with a null isFeature are skipped.
                    for (toolConfig in toolConfigs) {
                        if (toolConfig.isFeature != null) {
                            val toolListItem = ToolListItem(toolConfig, vslStyleConfig, onToolClick, 1)
                            j0.f.a(listScope, C0.c_2(-858631416, true, toolListItem))
                        }
                    }
                }
            }
        }
    }
}
