package com.ads.control.helper.adnative.preload

import android.content.Context
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide cache of preloaded native ads by key, so a screen can show an ad that was requested
 * on an earlier screen (first-open language/onboarding flow, photo picker).
 */
class NativeAdPreload private constructor() {
    /**
     * Loads start on the main thread; SupervisorJob keeps one key's failure from cancelling other
     * keys.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * One executor per key, made on the first preload or callback registration and never removed.
     */
    private val executors = ConcurrentHashMap<String, NativePreloadExecutor>()

    private fun executor(key: String) = executors.getOrPut(key) { NativePreloadExecutor(key, scope) }

    /**
     * Null until something created an executor for the key; this does not create one.
     */
    fun getPreloadExecutorByKey(key: String): NativePreloadExecutor? = executors[key]

    /** Default key of a helper's config: its unit ids. */
    fun getKeyNativeConfig(config: NativeAdConfig): String = when (config) {
        is NativeAdHighFloorConfig -> "${config.idAdHighFloor}_${config.idAdAllPrice}"
        else -> config.idAds
    }

    /**
     * Any Context is accepted; a buffer below 1 is treated as 1.
     */
    internal fun preloadWithKey(key: String, activity: Context, strategy: NativeLoadStrategy, buffer: Int = 1) {
        executor(key).preload(activity, strategy, buffer)
    }

    fun isPreloadInProcess(key: String): Boolean = executors[key]?.isInProgress == true

    /** An ad is buffered or on its way. */
    fun isPreloadAvailable(key: String): Boolean =
        executors[key]?.let { it.isInProgress || it.adBuffer.isNotEmpty() } == true

    /**
     * Unknown key: a fresh empty buffer that is not registered, so later preloads do not fill it.
     */
    fun getNativeAdBuffer(key: String): NativeAdBuffer = executors[key]?.adBuffer ?: NativeAdBuffer()

    /** Buffered ad under [key] without waiting, left in the buffer. */
    fun getAdNative(key: String): NativeResult.Loaded? = executors[key]?.adBuffer?.peek()

    fun getAdNative(config: NativeAdConfig): NativeResult.Loaded? = getAdNative(getKeyNativeConfig(config))

    fun getAdPreloadState(key: String): StateFlow<NativePreloadState>? = executors[key]?.state

    fun getAdPreloadState(config: NativeAdConfig): StateFlow<NativePreloadState>? =
        getAdPreloadState(getKeyNativeConfig(config))

    /** Waits for a running preload; the ad stays buffered. Null when none came. */
    suspend fun getOrAwaitAdNative(key: String): NativeResult? = executors[key]?.getOrAwait()

    /** Waits for a running preload and takes the ad out of the buffer. Null when none came. */
    suspend fun pollOrAwaitAdNative(key: String): NativeResult? = executors[key]?.pollOrAwait()

    /**
     * Creates the executor if missing, so callbacks can be registered before the first preload.
     */
    fun registerAdCallback(key: String, callback: ElrinoAdCallback) = executor(key).registerAdCallback(callback)

    fun registerAdCallback(config: NativeAdConfig, callback: ElrinoAdCallback) =
        registerAdCallback(getKeyNativeConfig(config), callback)

    fun unRegisterAdCallback(key: String, callback: ElrinoAdCallback) {
        // No executor for the key means nothing to remove.
        executors[key]?.unregisterAdCallback(callback)
    }

    fun unRegisterAdCallback(config: NativeAdConfig, callback: ElrinoAdCallback) =
        unRegisterAdCallback(getKeyNativeConfig(config), callback)

    companion object {
        @get:JvmName("instance")
        val instance: NativeAdPreload by lazy { NativeAdPreload() }

        @JvmStatic
        fun getInstance(): NativeAdPreload = instance
    }
}
