/*
 * Backs the splash screen. It counts icon taps to switch on the ad library's tester message and
 * starts preloading the select-photo native ad and the reward ad. It also assigns a one-time
 * random analytics experiment group, clears the beauty API image cache and passes Remote Config to
 * the repository. The native preload stores its result under the same key that PickPhotoViewModel
 * reads and later clears. The tap counter exists only in memory, so it restarts with each new view
 * model.
 */
package com.elrino.perfectme.ui.screen.splash

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel

import com.ads.control.ads.ElrinoAd
import com.elrino.beautify.template2.BeautyApiV2
import com.elrino.common.data.remoteconfig.IRemoteConfigRepo
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.R
import com.elrino.perfectme.utils.RewardAdUtils
import com.elrino.perfectme.utils.ads.NativeConfig
import com.elrino.perfectme.utils.ads.NativeManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.lang.ref.WeakReference

import kotlin.random.Random

class SplashViewModel(
    private val sharedPref: SharedPref,
    private val remoteConfigRepo: IRemoteConfigRepo,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    private var countClickIconSplash = 0

    fun enableMessageTesterByClick(isTrigger: () -> Unit) {
        // Once the tester message is on, taps stop counting, so the callback runs only on the tap
        // that enables it.
        if (ElrinoAd.getInstance().isShowMessageTester) return
        countClickIconSplash++
        if (countClickIconSplash >= MAX_CLICK_ICON_SPLASH) {
            ElrinoAd.getInstance().isShowMessageTester = true
            isTrigger.invoke()
        }
    }

    fun preLoadNative(context: Context) {
        // The same two SharedPref switches that PickPhotoViewModel checks decide which units this
        // preload uses.
        NativeManager.preLoadNative(
            context,
            NativeConfig(
                "YOUR_AD_UNIT_ID_NATIVE_SELECT_PHOTO_HIGH",
                "YOUR_AD_UNIT_ID_NATIVE_SELECT_PHOTO",
                sharedPref.isShowNativeSelectPhoto(),
                sharedPref.isShowNativeSelectPhotoHigh(),
                R.layout.layout_ad_native_lfo
            ),
            "key_native_select_photo",
        )
    }

    fun preLoadReward(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.loadRewardGen(weakActivity)
    }

    fun randomUserForData() {
        // The saved flag makes the group assignment happen only once while that preference is
        // kept.
        if (sharedPref.getLogUserPropertyData().not()) {
            Firebase.analytics.setUserProperty(
                "experiment_group",
                (0..1).random(Random).toString()
            )
            sharedPref.setLogUserPropertyData(true)
        }
    }

    fun removeImageCache() {
        BeautyApiV2.commonApi.deleteCache()
    }

    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig) {
        remoteConfigRepo.setupValueAdsRemote(remoteConfig)
    }

    companion object {
        private const val MAX_CLICK_ICON_SPLASH = 5
    }
}
