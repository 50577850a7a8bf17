/*
 * Fetches Firebase Remote Config, copies selected keys into SharePref and tells listeners the
 * fetch has ended. initConfigs starts the work. setupRemoteConfig runs only when fetchAndActivate
 * succeeds, but fetchRemoteCompleted receives true on success and on failure alike. Collectors
 * therefore learn that the fetch finished, not that fresh values arrived. After the reward flags
 * are stored, the ad config callbacks are invoked with them so ad loading follows the new values.
 */
package com.elrino.vslclothes.data.repository.impl

import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IRemoteConfigRepo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class RemoteConfigRepoImpl @Inject constructor(
    private val sharePref: SharePref
) : IRemoteConfigRepo {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * With replay 1, a collector that subscribes after the fetch ends still receives the
     * completion signal; tryEmit never suspends.
     */
    private val fetchRemoteCompleted = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean> {
        return fetchRemoteCompleted
    }

    /**
     * Returns true once the request is issued, before the fetch completes; false only if building
     * or starting it throws synchronously.
     */
    override fun initConfigs(): Boolean {
        return try {
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = TIME_FETCHING_INTERVAL
                fetchTimeoutInSeconds = TIMEOUT_FETCHING_REMOTE
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                if (it.isSuccessful) {
                    setupRemoteConfig(remoteConfig)
                }
                // Runs regardless of isSuccessful, so a failed fetch still emits true and
                // SharePref keeps its earlier values.
                getFetchRemoteCompleted().tryEmit(true)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        sharePref.apiKey = (remoteConfig.getString("service_api_key"))
        sharePref.stylesDataRemote = (remoteConfig.getString("styles_gen"))
        sharePref.isShowPickPhoto = ((remoteConfig.getBoolean("is_show_pickphoto")))
        // toInt keeps only the low 32 bits, so a remote number outside the Int range becomes a
        // different count.
        sharePref.numberFreeGenHair = (
            remoteConfig.getLong(
                "hair_gen_free_times"
            ).toInt()
        )
        sharePref.numberFreeGenOutfit = (
            remoteConfig.getLong(
                "outfit_gen_free_times"
            ).toInt()
        )
        sharePref.isShowRewardHairNormal = (remoteConfig.getBoolean("show_442_gen_o_reward"))
        sharePref.isShowRewardHairHigh = (remoteConfig.getBoolean("show_442_gen_o_reward_high"))
        sharePref.isShowRewardOutfitNormal = (remoteConfig.getBoolean("show_outfit_gen_o_reward"))
        sharePref.isShowRewardOutfitHigh = (remoteConfig.getBoolean("show_outfit_gen_o_reward_high"))
        // Arguments are passed high flag first, then normal, matching the order used for the
        // outfit callback below.
        VslClothesManager.configClothes.adsConfig.shouldLoadRewardHairAd.invoke(
            sharePref.isShowRewardHairHigh,
            sharePref.isShowRewardHairNormal
        )
        VslClothesManager.configClothes.adsConfig.shouldLoadRewardOutfitAd.invoke(
            sharePref.isShowRewardOutfitHigh,
            sharePref.isShowRewardOutfitNormal
        )
    }
}

/**
 * Both values are in seconds: fetched values are reused for up to 3600 s, one hour, and a fetch
 * gives up after 30 s.
 */
private const val TIME_FETCHING_INTERVAL: Long = 3600
private const val TIMEOUT_FETCHING_REMOTE: Long = 30
