/*
 * Decides from remote config flags whether onboarding native ads are enabled, and starts their
 * preloads through the shared NativeAdPreload singleton. Per-page ad ids and layouts come from the
 * SDK's onboardingConfig list, indexed by page, and per-key configs come from NativeOBConfig. Each
 * preload passes its config to preloadFO. Readiness checks look up fixed string keys in the
 * preload buffer or executor and join several keys with OR, so any one key that succeeds makes the
 * check true. The object also holds one Boolean, shared by all callers, that is read and written
 * through its getter and setter.
 */
package com.elrino.firstopen.vsltemplate4.admanager.nativead.ob

import android.app.Activity
import android.util.Log
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig

internal object NativeOBUtils {

    /**
     * This is process-wide because the object is a singleton. It starts false and changes only
     * through setExecutedPreloadNativeOB1.
     */
    private var executedPreloadNativeOB1: Boolean = false

    fun getLayoutNativeAdIdByIndex(index: Int): Int {
        // An entry at index that is not an IOnboardingData throws, and the list lookup
        // throws for an index outside listOnboarding.
        val adConfig =
            VslTemplate4FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index].nativeAdConfig
        // Indexes 0, 1 and 3 pass a remote config layout value to getLayoutId. Any other valid
        // index uses the no-argument getLayoutId, so index 2 gives adConfig.getLayoutId().
        return when (index) {
            0 -> adConfig.getLayoutId(vslTemplate4RemoteConfig.ob1LayoutNativeAd)
            1 -> adConfig.getLayoutId(vslTemplate4RemoteConfig.ob2LayoutNativeAd)
            3 -> adConfig.getLayoutId(vslTemplate4RemoteConfig.ob4LayoutNativeAd)
            else -> {
                adConfig.getLayoutId()
            }
        }
    }

    val isEnableNativeOB1HighFloor: Boolean
        get() {
            // This is true if any one of the three high-floor OB1 flags is on.
            return vslTemplate4RemoteConfig.obShowNativeHighOB1 ||
                    vslTemplate4RemoteConfig.obShowNativeHigh1OB1 ||
                    vslTemplate4RemoteConfig.obShowNativeHigh2OB1
        }


    val isEnableNativeOB1: Boolean
        get() {
            // This stays true while any high-floor flag is on, even when obShowNativeOb1 is off.
            return this.isEnableNativeOB1HighFloor || vslTemplate4RemoteConfig.obShowNativeOb1
        }


    val isEnableNativeOB3High: Boolean
        get() {
            return vslTemplate4RemoteConfig.obShowNativeHighOBFullScr ||
                    vslTemplate4RemoteConfig.obShowNativeHighOBFullScr1 ||
                    vslTemplate4RemoteConfig.obShowNativeHighOBFullScr2
        }


    val isEnableNativeOB3: Boolean
        get() {
            // This stays true while any high-floor full-screen flag is on, even when the all-price
            // flag is off.
            return this.isEnableNativeOB3High || vslTemplate4RemoteConfig.obShowNativeAllPriceOBFullScr
        }

    val isExecutedPreloadNativeOB1: Boolean
        get() = executedPreloadNativeOB1

    fun setExecutedPreloadNativeOB1(executedPreloadNativeOB1: Boolean) {
        this.executedPreloadNativeOB1 = executedPreloadNativeOB1
    }

    fun preloadNativeContentByIndex(activity: Activity, index: Int) {
        val adConfig =
            VslTemplate4FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index].nativeAdConfig
        // An empty nativeAdIds list gives a null config, and that null is still passed to
        // preloadFO.
        val obContentConfig =
            if (adConfig.nativeAdIds.isEmpty()) null
            else NativeOBConfig.getNativeConfigOBContentByIndex(
                index,
                adConfig.nativeAdIds,
                getLayoutNativeAdIdByIndex(index)
            )
        NativeAdPreload.getInstance().preloadFO(activity, obContentConfig)
    }

    fun isNativeOB3PreloadAvailable(): Boolean {
        // Unlike the high-floor checks below, this also counts the all-price key. It asks
        // isPreloadAvailable rather than checking the buffer contents.
        return this.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                this.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                this.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                this.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
    }

    fun isPreloadNativeReady(preloadKey: String): Boolean {
        val executor = NativeAdPreload.getInstance().getNativeAdBuffer(preloadKey)
        // Ready means the buffer for this key holds at least one entry.
        return !executor.isEmpty()
    }

    fun isPreloadOB1NativeHighFloorReady(): Boolean {
        return this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB1_2FLOOR") ||
                this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") ||
                this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
    }

    fun isPreloadOB3NativeHighFloorInProgress(): Boolean {
        // The all-price key is not checked here, only the three high-floor keys.
        return this.isPreloadKeyInProgress("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                this.isPreloadKeyInProgress("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                this.isPreloadKeyInProgress("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
    }

    fun isPreloadOB3NativeHighFloorReady(): Boolean {
        return this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                this.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
    }

    // When both keys may show, the normal key is only preloaded if the priority ad fails to load.
    suspend fun preloadNativeOB1DoubleIds(
        activity: Activity,
        priorityKey: String,
        normalKey: String
    ) {
        val nativeAd1Config = NativeOBConfig.getAdOB1SingleConfigWithKey(priorityKey)
        val nativeAd2Config = NativeOBConfig.getAdOB1SingleConfigWithKey(normalKey)
        // By canShowAd: priority only gives a priority preload, both gives priority then possibly
        // normal, normal only gives a normal preload, and neither gives no preload.
        if (nativeAd1Config.canShowAd && !nativeAd2Config.canShowAd) {
            preloadNativeOB1SingleId(activity, priorityKey)
        } else if (nativeAd1Config.canShowAd && nativeAd2Config.canShowAd) {
            preloadNativeOB1SingleId(activity, priorityKey)
            // This suspends until the priority key yields a result. A null result or a Loaded
            // result with no nativeAd triggers the normal-key preload.
            if ((NativeAdPreload.getInstance()
                    .getOrAwaitAdNative(priorityKey) as NativeResult.Loaded?)?.nativeAd == null
            ) {
                preloadNativeOB1SingleId(activity, normalKey)
            }
        } else if (!nativeAd1Config.canShowAd && nativeAd2Config.canShowAd) {
            preloadNativeOB1SingleId(activity, normalKey)
        }
    }

    /**
     * This does not check canShowAd itself; preloadNativeOB1DoubleIds checks it before calling.
     */
    fun preloadNativeOB1SingleId(activity: Activity, key: String) {
        val nativeConfig = NativeOBConfig.getAdOB1SingleConfigWithKey(key)
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
    }

    /**
     * This makes the same three-way canShowAd choice as the OB1 version, but with OB3 configs from
     * getAdOB3SingleConfigWithKey.
     */
    suspend fun preloadNativeOB3DoubleIds(
        activity: Activity,
        priorityKey: String,
        normalKey: String
    ) {
        val nativeAd1Config = NativeOBConfig.getAdOB3SingleConfigWithKey(priorityKey)
        val nativeAd2Config = NativeOBConfig.getAdOB3SingleConfigWithKey(normalKey)
        if (nativeAd1Config.canShowAd && !nativeAd2Config.canShowAd) {
            preloadNativeOB3SingleId(activity, priorityKey)
        } else if (nativeAd1Config.canShowAd && nativeAd2Config.canShowAd) {
            preloadNativeOB3SingleId(activity, priorityKey)
            // The normal key is preloaded only after the awaited priority result comes back
            // without a nativeAd, so this call suspends until then.
            if ((NativeAdPreload.getInstance()
                    .getOrAwaitAdNative(priorityKey) as NativeResult.Loaded?)?.nativeAd == null
            ) {
                Log.d(
                    "NativeAd",
                    "KEY[$normalKey] preloadNativeOB3DoubleIds: "
                )
                preloadNativeOB3SingleId(activity, normalKey)
            }
        } else if (!nativeAd1Config.canShowAd && nativeAd2Config.canShowAd) {
            preloadNativeOB3SingleId(activity, normalKey)
        }
    }

    /**
     * Like the OB1 single preload, this does not check canShowAd before calling preloadFO.
     */
    fun preloadNativeOB3SingleId(activity: Activity, key: String) {
        val nativeConfig = NativeOBConfig.getAdOB3SingleConfigWithKey(key)
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
    }

    private fun isPreloadKeyAvailable(preloadKey: String): Boolean =
        NativeAdPreload.getInstance().isPreloadAvailable(preloadKey)

    private fun isPreloadKeyInProgress(preloadKey: String): Boolean {
        val executor = NativeAdPreload.getInstance().getPreloadExecutorByKey(preloadKey)
        // A key with no executor counts as not in progress.
        return executor?.isInProgress ?: false
    }

}
