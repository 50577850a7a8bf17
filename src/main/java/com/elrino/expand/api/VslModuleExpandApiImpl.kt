/*
 * Implements the public API by forwarding each call: opening starts the edit activity, while the
 * ad and config calls go to objects in DIContainer's lazily built repository container.
 */
package com.elrino.expand.api

import android.app.Activity
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.expand.di.DIContainer
import com.elrino.expand.internal.ui.screen.edit.ExpandEditActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class VslModuleExpandApiImpl : VslModuleExpandApi {

    override fun openSdkExpand(context: Activity, pathImage: String?) {
        ExpandEditActivity.start(context, pathImage)
    }

    /**
     * Reaching repositoryContainer requires DIContainer.init to have run, because building it
     * reads appContext, which otherwise throws IllegalStateException.
     */
    override fun setPreloadAdsReward(idRewardPreload: String?, rewardPreload: ApRewardAd?) {
        DIContainer.repositoryContainer.rewardAdUtils.setPreloadAds(idRewardPreload, rewardPreload)
    }

    override fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DIContainer.repositoryContainer.remoteConfigRepo.setupValueAdsRemote(remoteConfig)
    }

}
