/*
 * Pulls Firebase Remote Config values into local preferences and the ad setup. initConfigs sets a
 * 30-second fetch timeout and a one-hour minimum refetch interval, then starts fetchAndActivate.
 * Only when that task succeeds does setupRemoteConfig copy the free-download count and both reward
 * flags into SharePref and pass the flags to the ad config.
 */
package com.elrino.beauty_full.utils.repository.impl

import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.utils.pref.AllFeatureAdConst
import com.elrino.beauty_full.utils.pref.SharePref
import com.elrino.beauty_full.utils.repository.IRemoteConfigRepo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigRepoImpl @Inject constructor(
    private val sharePref: SharePref,
    private val vslBeautyFullAllFeatureAdsConfig: VslBeautyFullConfig
) : IRemoteConfigRepo {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    override suspend fun initConfigs() {
        // The Firebase tasks are started, not awaited, so initConfigs returns before the fetch
        // finishes and the values arrive later in the completion listener.
        withContext(Dispatchers.IO) {
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = TIME_FETCHING_INTERVAL
                fetchTimeoutInSeconds = TIMEOUT_FETCHING_REMOTE
            })
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    setupRemoteConfig(this@RemoteConfigRepoImpl.remoteConfig)
                }
            }
        }
    }

    override fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        if (remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            // Firebase returns 0 for a missing long key and false for a missing boolean key, so a
            // key absent from the remote template overwrites the local true default.
            sharePref.numberAllFeatureDownFreeOfDay = remoteConfig.getLong(AllFeatureAdConst.PRE_TIMES_FREE_DOWN_ALL_FEATURE).toInt()
            sharePref.isShowRewardAllFeatureHigh = remoteConfig.getBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_HIGH)
            sharePref.isShowRewardAllFeatureNormal = remoteConfig.getBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_NORMAL)
            vslBeautyFullAllFeatureAdsConfig.shouldLoadRewardAllFeatureAd(sharePref.isShowRewardAllFeatureHigh, sharePref.isShowRewardAllFeatureNormal)
        }
    }
}
