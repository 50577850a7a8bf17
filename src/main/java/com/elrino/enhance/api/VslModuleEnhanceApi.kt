/*
 * Host-facing operations: open the enhance screen, hand over a preloaded reward ad, and pass in
 * Firebase remote config.
 */
package com.elrino.enhance.api

import android.app.Activity
import com.ads.control.ads.wrapper.ApRewardAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface VslModuleEnhanceApi {
    fun openSdkEnhance(context: Activity, pathImage: String?)
    fun setPreloadAdsReward(
        idRewardPreload: String?,
        rewardPreload: ApRewardAd?
    )

    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
