/*
 * Operations for opening the all-feature screen and fetching remote config, obtained through
 * VslBeautyFullEntry.getAllFeatureApi.
 */
package com.elrino.beauty_full.api

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface VslBeautyFullAllFeatureApi {
    fun openAllFeatureActivity(activity: Activity, flag: Int, styleList: String = "")

    fun fetchRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
