/*
 * Fetches Firebase Remote Config values, copies them into the shared preferences repository and
 * reports each fetch result through a shared flow. initRemoteConfig sets a minimum fetch interval.
 * fetchRemote switches to the IO dispatcher and calls fetchAndActive, which records whether the
 * fetch succeeded, copies the values across and emits the result. After copying, it asks the ads
 * config whether reward ads should be loaded. The success flag is state shared between
 * fetchAndActive and setupValueAdsRemote, so calling setupValueAdsRemote before any successful
 * fetch writes nothing.
 */
package com.elrino.beautify.core.data.source.firebase

import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.ads.AdsConfig
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_NUMBER_DOWN_OPTION_FREE
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_NUMBER_GEN_OPTION_FREE
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_HIGH
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_NORMAL
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_SHOW_REWARD_OPTION_GEN_HIGH
import com.elrino.beautify.core.data.source.sharepref.AdsConst.PRE_SHOW_REWARD_OPTION_GEN_NORMAL
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class RemoteConfigRepoImpl(private val sharedPref: SharedPrefRepo) : RemoteConfigRepo {
    /**
     * moduleConfig is resolved from Koin on first access, and adsConfig defers reading its
     * property until setupValueAdsRemote first needs it.
     */
    private val moduleConfig: BaseModuleConfig<*, *, *, *, *> by KoinJavaComponent.inject(BaseModuleConfig::class.java)
    private val adsConfig: Lazy<AdsConfig> = lazy { moduleConfig.adsConfig }

    private val remoteConfig = Firebase.remoteConfig
    override suspend fun initRemoteConfig() {
        val configSettings = remoteConfigSettings {
            // 10 * 60 = 600 seconds, and a fetch inside that window is answered from Firebase's
            // cached values.
            minimumFetchIntervalInSeconds = 10 * 60
        }
        // The returned Task is not awaited, so this method returns as soon as the request is
        // issued.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig) {
        // After a failed fetch nothing is written, so the preferences keep their earlier values or
        // their defaults.
        if (lastFetchSucceeded) {
            sharedPref.apikey = remoteConfig.getString(KEY_API)
            sharedPref.eyesBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_EYES)
            sharedPref.lipsBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_LIPS)
            sharedPref.vlineBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_VLINE)
            sharedPref.smileBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_SMILE)
            sharedPref.teethBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_TEETH)
            sharedPref.skinBeautify = remoteConfig.getBoolean(KEY_BEAUTIFY_SKIN)
            sharedPref.beautifyJsonStyle = remoteConfig.getString(AI_BEAUTIFY_JSON_STYLE)
            // getLong is narrowed with toInt, so values outside the Int range wrap; for example,
            // 4294967297 becomes 1.
            sharedPref.failedTime = remoteConfig.getLong(KEY_FAILED_TIME).toInt()
            sharedPref.numberFreeDownOption = remoteConfig.getLong(PRE_NUMBER_DOWN_OPTION_FREE).toInt()
            sharedPref.numberFreeGenOption = remoteConfig.getLong(PRE_NUMBER_GEN_OPTION_FREE).toInt()
            sharedPref.isShowRewardOptionDownHigh = remoteConfig.getBoolean(PRE_SHOW_REWARD_OPTION_DOWN_HIGH)
            sharedPref.isShowRewardOptionDownNormal = remoteConfig.getBoolean(PRE_SHOW_REWARD_OPTION_DOWN_NORMAL)
            sharedPref.isShowRewardGenOptionHigh = remoteConfig.getBoolean(PRE_SHOW_REWARD_OPTION_GEN_HIGH)
            sharedPref.isShowRewardGenOptionNormal = remoteConfig.getBoolean(PRE_SHOW_REWARD_OPTION_GEN_NORMAL)

            // This runs after the preference writes, so the flags passed in are the values just
            // fetched, read back through sharedPref.
            adsConfig.value.shouldLoadRewardOptionAd(sharedPref.isShowRewardOptionDownHigh, sharedPref.isShowRewardOptionDownNormal)
            adsConfig.value.shouldLoadRewardGenOptionAd(sharedPref.isShowRewardGenOptionHigh, sharedPref.isShowRewardGenOptionNormal)
        }
    }

    /**
     * A replay of one lets a collector that subscribes after the fetch still receive its result.
     * tryEmit never suspends, and with DROP_LATEST a new value is dropped while a subscriber has
     * not yet taken the buffered one.
     */
    private val fetchRemoteCompletedFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_LATEST)

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    override fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean> = fetchRemoteCompletedFlow

    override suspend fun fetchRemote(): Boolean =
        withContext(Dispatchers.IO) {
            return@withContext fetchAndActive()
        }

    /** True once a fetch of this module's remote config has succeeded. */
    private var lastFetchSucceeded = false

    // Fetches and activates the remote values, mirrors them into preferences and tells waiting
    // collectors the fetch is over; a failed fetch keeps the stored values.
    private suspend fun fetchAndActive(): Boolean {
        // runCatching turns any failure of the fetch, such as a network error, into false.
        lastFetchSucceeded = runCatching { remoteConfig.fetchAndActivate().await() }.isSuccess
        // This is called even when the fetch fails, but the lastFetchSucceeded guard then makes it
        // a no-op.
        setupValueAdsRemote(remoteConfig)
        fetchRemoteCompletedFlow.tryEmit(lastFetchSucceeded)
        // Success also needs a non-empty stored API key. A successful fetch with an empty
        // service_api_key returns false here, while the flow has already emitted true.
        return lastFetchSucceeded && sharedPref.apikey.isNotEmpty()
    }

    companion object {
        /**
         * This is the same string as SharedPrefConst.PREF_SERVICE_API_KEY, and the keys below
         * share their spelling with those in AiBeautifyConst.
         */
        private const val KEY_API = "service_api_key"
        private const val KEY_BEAUTIFY_EYES = "beautify_eyes"
        private const val KEY_BEAUTIFY_LIPS = "beautify_lips"
        private const val KEY_BEAUTIFY_VLINE = "beautify_vline"
        private const val KEY_BEAUTIFY_SMILE = "beautify_smile"
        private const val KEY_BEAUTIFY_TEETH = "beautify_teeth"
        private const val KEY_BEAUTIFY_SKIN = "beautify_skin"
        private const val AI_BEAUTIFY_JSON_STYLE = "beauty_style"
        private const val KEY_FAILED_TIME = "failed_times"
    }
}
