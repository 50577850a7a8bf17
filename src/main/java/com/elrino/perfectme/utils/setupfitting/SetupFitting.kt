/*
 * Configures and starts the fitting module, then registers its result and logging callbacks. init
 * builds a VslFittingConfig from three parts: app identity, integrity settings, and reward-ad
 * hooks that share RewardAdUtils.storageAdsReward and SharedPref with the rest of the app. It then
 * calls VslFittingModule.init and only afterwards sets the listeners. The callbacks record
 * analytics, may store the generated path in ImageManager, and open the all-feature screen with
 * clear-top and single-top flags.
 */
package com.elrino.perfectme.utils.setupfitting

import android.app.Application
import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.fitting.Config
import com.elrino.fitting.VslFittingConfig
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.listener.OnFittingImageSubmitListener
import com.elrino.fitting.listener.OnLogGenerateResult
import com.elrino.perfectme.utils.RewardAdUtils
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import org.koin.mp.KoinPlatform
import java.lang.ref.WeakReference

class SetupFitting {
    /**
     * Both dependencies are resolved from Koin when SetupFitting is constructed, so Koin must
     * already be started by then.
     */
    private val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()
    private val sharedPref: SharedPref = KoinPlatform.getKoin().get()

    fun init(application: Application) {
        // The reward hooks look up the cache with the same two unit ids as ExpandAdsConfig, so
        // fitting and expand read and write the same slot in storageAdsReward. When that slot
        // holds no ApRewardAd, the reload hook returns a new empty ApRewardAd rather than null.
        // shouldLoadRewardFittingAd only stores the two flags in SharedPref. genFailedTimes reads
        // the service-error count from SharedPref on every call.
        val config = VslFittingConfig()
            .setBaseConfig(
                apiConfig = Config.ApiConfig(
                    applicationId = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting",
                    projectName = "APP_PERFECTME_ANDROID",
                    emailReport = "support@vendor.example",
                    nameStyle = "PerfectMe - Fitting",
                    packageNameProvider = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider",
                    sdkBeautyFullVersion = VslBeautyFullEntry.getCommonApi().sdkVersion
                ),
                integrityConfig = Config.IntegrityConfig(
                    0L,
                    "Glorci",
                    "url_integrity_dev"
                ),
                idAdsRewardConfig = Config.IdAdsRewardConfig(
                    rewardIdPriorityFittingGenerate = "YOUR_REWARD_AD_UNIT_ID_HIGH",
                    rewardIdDefaultFittingGenerate = "YOUR_REWARD_AD_UNIT_ID_NORMAL",
                    rewardAdFittingReLoaded = {
                        rewardAdUtils.storageAdsReward[rewardAdUtils
                            .getKeyRewardById(
                                "YOUR_REWARD_AD_UNIT_ID_HIGH",
                                "YOUR_REWARD_AD_UNIT_ID_NORMAL"
                            )] as? ApRewardAd ?: ApRewardAd()
                    },
                    setNewAdsRewardFitting = {
                        rewardAdUtils
                            .storageAdsReward[rewardAdUtils
                            .getKeyRewardById(
                                "YOUR_REWARD_AD_UNIT_ID_HIGH",
                                "YOUR_REWARD_AD_UNIT_ID_NORMAL"
                            )] = it
                    },
                    shouldLoadRewardFittingAd = { isRewardFittingHigh, isRewardFittingNormal ->
                        sharedPref.setShowRewardFittingGenHigh(isRewardFittingHigh)
                        sharedPref.setShowRewardFittingGenNormal(isRewardFittingNormal)
                    }
                ),
                mailReport = "support@vendor.example",
                genFailedTimes = {
                    sharedPref.getNumberShowDialogServiceError()
                }
            )
        VslFittingModule.init(application, config)
        VslFittingModule.setFittingResultListener(object : OnFittingImageSubmitListener {
            // Unlike onImageGenerated, this does not store the generated path. The fitting
            // activity is finished whether or not the all-feature screen is reopened.
            override fun onExploreMore(activity: Activity,
                pathOrigin: String,
                pathAfterGenerated: String) {
                AnalyticsManager.trackAllFeatureFromStyle()
                // With KEY_FEATURE_OPEN_ALL, no screen is started and finishing the activity is
                // the only navigation.
                if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"){
                    AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                    VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
                    activity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )}
                activity.finish()
            }

            // This only logs the click; it neither navigates nor finishes an activity.
            override fun onBackClick() {
                AnalyticsManager.trackBackClickFromStyle()

            }

            override fun onBackNavigation(activity: WeakReference<Activity>, pathOrigin: String) {
                // Nothing runs if the activity has already been collected. Otherwise this logs a
                // back from fitting and follows the same conditional reopen-and-finish steps as
                // onExploreMore.
                activity.get()?.run {
                    AnalyticsManager.trackAllFeatureFromStyle()
                    AnalyticsManager.trackBackFromStyle(
                        "fitting",
                    )
                    if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"){
                        AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                        VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
                        this,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )}
                    this.finish()
                }
            }

            override fun onGenFittingClick(
                screen: String,
                option: String,
                style: String
            ) {
                AnalyticsManager.addListStyleUsed(style)
                // The chosen option is passed through, whereas the expand flow passes an empty
                // option. Here the style event is tracked before the gen click.
                AnalyticsManager.trackChooseStyle(option, style, screen)
                AnalyticsManager.trackGenClick(screen)
            }

            override fun onImageGenerated(
                activity: WeakReference<Activity>,
                pathAfterGenerated: String,
                pathOrigin: String,
                optionType: String,
                styleList: String
            ) {
                // Feature usage is counted before the weak reference is checked, so it is recorded
                // even if the activity is gone.
                AnalyticsManager.addListFeatureUsed("fitting")
                activity.get()?.run {
                    AnalyticsManager.trackAllFeatureFromStyle()
                    AnalyticsManager.trackApplyClickFromStyle(
                        "fitting",
                    )
                    AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                    // The generated path becomes ImageManager.currentImage before the all-feature
                    // screen opens. Unlike onExploreMore, there is no KEY_FEATURE_OPEN_ALL check,
                    // and the activity is not finished here.
                    ImageManager.currentImage = pathAfterGenerated
                    // CLEAR_TOP with SINGLE_TOP reuses an all-feature activity already in the task
                    // and removes the activities above it, and styleList is passed along.
                    VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
                        this,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        styleList = styleList
                    )
                }
            }
        }
        )
        VslFittingModule.setLogGenerateResult(object : OnLogGenerateResult {
            // This sends the same generate_result event as the expand config, tagged fitting and
            // carrying the real option; failReason is declared non-nullable here.
            override fun logGenerateResult(
                option: String,
                style: String,
                status: String,
                failReason: String,
                timeToAction: Long
            ) {
                // time_to_solution is the duration EventTimeTracker reports for the
                // generate_result key when this event is logged.
                Analytics.track(
                    "generate_result",
                    "feature_name" to "fitting",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "option" to option,
                    "style" to style,
                    "status" to status,
                    "failed_reason" to failReason,
                    "time_to_action" to timeToAction,
                    "time_to_solution" to EventTimeTracker.getInstance()
                        .calculateEventDurationInMillis("generate_result")
                )
            }

        })
    }
}
