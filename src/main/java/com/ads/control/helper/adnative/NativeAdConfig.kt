package com.ads.control.helper.adnative

import androidx.annotation.LayoutRes
import java.io.Serializable
import com.ads.control.helper.IAdsConfig
import com.ads.control.helper.adnative.params.AdNativeMediation
import com.ads.control.helper.adnative.params.NativeLayoutMediation
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ad unit with the layout it is drawn into; other layouts may be set per mediation network.
 */
open class NativeAdConfig(
    adId: String,
    val autoReloadAdIfFail: Boolean = false,
    val isRequestOnAttach: Boolean = true,
    @LayoutRes val layoutAdsId: Int,
    override val canShowAds: Boolean = true,
    override val canReloadAds: Boolean = true,
) : IAdsConfig, Serializable {
    /**
     * Also the preload key for plain configs, so configs with the same id share preloaded ads.
     */
    override val idAds: String = adId

    @get:LayoutRes
    val layoutId: Int get() = layoutAdsId

    private val layoutMediation = mutableListOf<NativeLayoutMediation>()

    /** Later entries for the same network replace earlier ones. */
    fun setLayoutMediation(vararg layouts: NativeLayoutMediation): NativeAdConfig = apply {
        // Removing first keeps one entry per network, and the new layout goes last.
        layouts.forEach { layout ->
            layoutMediation.removeAll { it.mediation == layout.mediation }
            layoutMediation.add(layout)
        }
    }

    /** The layout set for the network that served [nativeAd], else [layoutId]. */
    fun getLayoutIdByMediationNativeAd(nativeAd: NativeAd?): Int {
        val mediation = AdNativeMediation.get(nativeAd)
        // A null ad counts as AdMob, so an ADMOB entry applies to it too; unset networks get the
        // default layout.
        return layoutMediation.firstOrNull { it.mediation == mediation }?.layoutId ?: layoutId
    }
}
