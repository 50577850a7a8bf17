/*
 * Public entry points a host app calls to open the expand editor, pass a preloaded reward ad, and
 * supply remote config.
 */
package com.elrino.expand.api

import android.app.Activity
import com.ads.control.ads.wrapper.ApRewardAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface VslModuleExpandApi {
    fun openSdkExpand(context: Activity, pathImage: String?)
    fun setPreloadAdsReward(idRewardPreload: String?, rewardPreload: ApRewardAd?)
    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
