/*
 * Implementation with no state of its own, forwarding each call either to an Activity launch or to
 * a repository from DIContainer; the last two methods go through DIContainer and throw if it was
 * never initialized.
 */
package com.elrino.enhance.api

import android.app.Activity
import android.content.Intent
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class VslModuleEnhanceApiImpl : VslModuleEnhanceApi {
    override fun openSdkEnhance(context: Activity, pathImage: String?) {
        context.startActivity(Intent(context, EnhanceEditActivity::class.java).apply {
            // The path may be null; it travels under this literal extra key, so whatever reads it
            // on the edit screen has to use the same string.
            putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", pathImage)
        })
    }

    override fun setPreloadAdsReward(
        idRewardPreload: String?,
        rewardPreload: ApRewardAd?
    ) {
        DIContainer.getRepositoryContainer().getRewardAdUtils().setPreloadAds(
            idRewardPreload,
            rewardPreload
        )
    }
    
    override fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DIContainer.getRepositoryContainer().getRemoteConfigRepo().setupValueAdsRemote(remoteConfig)
    }

}
