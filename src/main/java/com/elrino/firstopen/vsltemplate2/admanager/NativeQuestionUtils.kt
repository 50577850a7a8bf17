package com.elrino.firstopen.vsltemplate2.admanager

import android.app.Activity
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue

/** Template 2's question-screen natives: built from the question config and remote flags, as the OB content natives are. */
internal object NativeQuestionUtils {

    /** All ids with the high floor on, else the last (all price) one only; null without ids. */
    private fun config(ad: NativeAdConfig, high: Boolean, enabled: Boolean, layout: RemoteValue.LayoutNative, key: String): NativeConfig? {
        // Checked before last(), which throws on an empty list.
        if (ad.nativeAdIds.isEmpty()) return null
        val ids = if (high) ad.nativeAdIds else listOf(ad.nativeAdIds.last())
        return NativeConfig(AdUtils.createAdUnitId(*ids.toTypedArray()), ad.getLayoutId(layout), key, isEnableNative = enabled)
    }

    /**
     * configTemplate must be a VslTemplate2Config, else this cast throws ClassCastException.
     */
    private val questionConfig get() = (VslTemplate2FirstOpenSDK.configTemplate as VslTemplate2Config).questionConfig

    val question1Config: NativeConfig?
        get() = vslTemplate2RemoteConfig.run {
            // Built on each access, so it picks up the remote values current at that moment.
            config(questionConfig.nativeAd1, questionShowNativeHighQuestion1, questionShowNativeQuestion1, question1LayoutNativeAd, "PRELOAD_KEY_NATIVE_QUESTION1")
        }

    val question2Config: NativeConfig?
        get() = vslTemplate2RemoteConfig.run {
            config(questionConfig.nativeAd2, questionShowNativeHighQuestion2, questionShowNativeQuestion2, question2LayoutNativeAd, "PRELOAD_KEY_NATIVE_QUESTION2")
        }

    /** Preloads only a question native that remote config enables. */
    fun preloadQuestion1(activity: Activity) = NativeAdPreload.getInstance().preloadFO(activity, question1Config?.takeIf { it.canShowAd })

    /**
     * A disabled or id-less question passes null, so nothing is preloaded.
     */
    fun preloadQuestion2(activity: Activity) = NativeAdPreload.getInstance().preloadFO(activity, question2Config?.takeIf { it.canShowAd })
}
