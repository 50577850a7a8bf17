/*
 * Implements the all-feature API as a thin facade: it hands a Firebase Remote Config instance to
 * the repository held by Koin and starts the all-feature activity.
 */
package com.elrino.beauty_full.di

import android.app.Activity
import com.elrino.beauty_full.api.VslBeautyFullAllFeatureApi
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.utils.repository.impl.RemoteConfigRepoImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.mp.KoinPlatform

internal class AllFeatureApiImpl : VslBeautyFullAllFeatureApi{
    override fun fetchRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        // Resolves the singleton registered in commonModule, so Koin must already be started with
        // that module, or get throws.
        val repo = KoinPlatform.getKoin().get<RemoteConfigRepoImpl>()
        repo.setupRemoteConfig(remoteConfig)
    }

    override fun openAllFeatureActivity(
        activity: Activity,
        flag: Int,
        styleList: String
    ) {
        // The arguments pass through unchanged, and AllFeatureActivity.start decides what they
        // mean.
        AllFeatureActivity.start(activity, flag, styleList)
    }
}
