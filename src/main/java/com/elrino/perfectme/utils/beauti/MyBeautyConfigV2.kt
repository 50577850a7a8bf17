/*
 * Configures the beautify module for this app by subclassing BeautyConfigProviderV2 and filling in
 * its ads, callback, UI and service hooks. The ads hook gives both reward flows the same two ad
 * unit ids, a getter and setter for a reward ad cached in RewardAdUtils, and lambdas that save
 * show flags in SharedPref. The callback hook sends module events to analytics, records the
 * current image path in ImageManager, and opens the share or all-feature screens, often finishing
 * the calling activity. The remaining properties return fixed values or values read from
 * SharedPref and App.instance on each access.
 */
package com.elrino.perfectme.utils.beauti

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.beautify.R
import com.elrino.beautify.core.config.app.service.ServiceConfig
import com.elrino.beautify.template2.config.BeautyConfigProviderV2
import com.elrino.beautify.template2.config.module.ads.builder.AdsBuilderV2
import com.elrino.beautify.template2.config.module.callback.builder.BeautyCallbacksBuilderV2
import com.elrino.beautify.template2.config.module.ui.builder.TorviNorConfigBuilderV2
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.App
import com.elrino.perfectme.utils.RewardAdUtils
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import kotlin.Lazy
import org.koin.java.KoinJavaComponent
import org.koin.mp.KoinPlatform

class MyBeautyConfigV2(
    application: Application,
) : BeautyConfigProviderV2(application){

    /**
     * KoinJavaComponent.inject resolves SharedPref only when sharedPref is first read, so Koin
     * must be started before any property or lambda here touches it; a failed lookup surfaces at
     * that first read, not at construction.
     */
    private val sharedPrefDelegate: Lazy<SharedPref> = KoinJavaComponent.inject(SharedPref::class.java)
    private val sharedPref: SharedPref
        get() = sharedPrefDelegate.value

    override fun AdsBuilderV2.configureAds(): AdsBuilderV2 { val builder = this
        // Unlike SharedPref, this is resolved as soon as configureAds runs, so Koin must already
        // hold a RewardAdUtils binding by then.
        val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()

        builder.setRewardBeauty(
            REWARD_ID_NORMAL,
            REWARD_ID_HIGH
        )
        builder.setRewardGenBeauty(
            REWARD_ID_NORMAL,
            REWARD_ID_HIGH
        )

        builder.setCallBackReward (
            {
                // Getter and setter build the key from the same two ids, so an ad stored by the
                // setter is the one the getter returns; the nullable cast lets a missing entry
                // come back as null, but a stored value of another type throws ClassCastException.
                rewardAdUtils.storageAdsReward[rewardAdUtils.getKeyRewardById(
                    REWARD_ID_NORMAL,
                    REWARD_ID_HIGH)] as ApRewardAd?
            },
            { ad ->
                rewardAdUtils.storageAdsReward[rewardAdUtils.getKeyRewardById(
                    REWARD_ID_NORMAL,
                    REWARD_ID_HIGH)] = ad
            },
            { isHighBeauty, isShowHigh ->
                sharedPref.setShowRewardBeautyDownHigh(isHighBeauty)
                // The first argument is stored as the High flag and the second, named isShowHigh,
                // as the Normal flag for the download flow.
                sharedPref.setShowRewardBeautyDownNormal(isShowHigh)
            },
            { isHighBeauty, isShowHigh ->
                sharedPref.setShowRewardBeautyGenHigh(isHighBeauty)
                // Same argument order as the download lambda, written to the Gen flags instead.
                sharedPref.setShowRewardBeautyGenNormal(isShowHigh)
            }
        )

        return builder
    }

    override fun BeautyCallbacksBuilderV2.configureCallbacks(): BeautyCallbacksBuilderV2 { val builder = this
        builder.apply {
            // Acts only when the given context is an Activity; any other context skips analytics,
            // image tracking and navigation entirely.
            onBeautyComplete { path, appContext ->
                if (appContext is Activity) {
                    AnalyticsManager.trackDownloadClickFromOption()
                    AnalyticsManager.trackShareViewFromOption()
                    ImageManager.currentImage = path
                    VslBeautyFullEntry.getShareApi().openShareActivity(
                        appContext,
                        path,
                        0
                    )
                    // Finishing right after starting the share screen removes this screen from the
                    // back stack, so back from share does not return here.
                    appContext.finish()
                }
            }
            // Parameters arrive as context then path, the reverse of onBeautyComplete, and this
            // path logs a share click where that one logs a download click.
            onShare { appContext, path ->
                if (appContext is Activity) {
                    AnalyticsManager.trackShareViewFromOption()
                    AnalyticsManager.trackShareClickFromOption()
                    ImageManager.currentImage = path
                    VslBeautyFullEntry.getShareApi().openShareActivity(
                        appContext,
                        path,
                        0
                    )
                    appContext.finish()
                }
            }
            // time_to_solution is measured by EventTimeTracker under the same "generate_result"
            // name that the event is logged with.
            onLogGenerateResult { featureName, sdkVersion, option, style, result, errorMessage, timeAction ->
                Analytics.track(
                    "generate_result",
                    "feature_name" to featureName,
                    "sdk_version" to sdkVersion,
                    "option" to option,
                    "style" to style,
                    "status" to result,
                    "failed_reason" to errorMessage,
                    "time_to_action" to timeAction,
                    "time_to_solution" to EventTimeTracker.getInstance()
                        .calculateEventDurationInMillis("generate_result"),
                )
            }
            onBackNavigation {
                AnalyticsManager.trackAllFeatureFromOption()
                AnalyticsManager.trackBackFromOption()
            }
            onClose {
            }
            onChangePhoto { activityResultLauncher, context ->

            }
            // The action receives the flag before the activity finishes, so it runs while that
            // activity is still alive.
            onSaveEditStyle { activity, flag, action ->
                AnalyticsManager.trackOptionViewFromStyle()
                AnalyticsManager.trackApplyClickFromStyle("beautify")
                action.invoke(flag)
                activity.finish()
            }
            // A null path keeps whatever image ImageManager already held; the unchecked cast to
            // Activity below throws if the context is not one.
            onBackExitFromOptionBeauty { appContext, path ->
                path?.let {
                    ImageManager.currentImage = it
                }
                AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                // With CLEAR_TOP and SINGLE_TOP, an all-feature activity already in the task has
                // everything above it cleared and gets the intent itself instead of a new instance
                // being created.
                VslBeautyFullEntry.getAllFeatureApi()
                    .openAllFeatureActivity(appContext as Activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // The used-feature, style and option lists are updated before the click and choice
            // events fire.
            onGenBeautyClick { screen, option, style ->
                AnalyticsManager.addListFeatureUsed("beautify")
                AnalyticsManager.addListStyleUsed(style)
                AnalyticsManager.addListOptionUsed(option)
                AnalyticsManager.trackGenClick(screen)
                AnalyticsManager.trackChooseStyle(option, style, screen)
            }
            onDownload {
                AnalyticsManager.trackDownload()
            }
            // The option argument is not used; the action takes no argument and runs before the
            // activity finishes.
            onExitEditStyle { activity, option, action ->
                AnalyticsManager.trackOptionViewFromStyle()
                AnalyticsManager.trackBackFromOption()
                action.invoke()
                activity.finish()
            }
            onExploreMore { activity, pathImageOrigin, nextAction ->
                AnalyticsManager.trackBackFromOption()
                // When the chosen feature is "KEY_FEATURE_OPEN_ALL" the all-feature screen is not
                // reopened, but nextAction still runs in both cases.
                if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"){
                    AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                    VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(activity as Activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                nextAction.invoke()
            }
            // it is the option name, logged under option_name with feature name and SDK version
            // taken from AnalyticsManager.
            onClickOption {
                Analytics.track(
                    "style_view",
                    "feature_name" to AnalyticsManager.mFeatureName,
                    "sdk_version" to AnalyticsManager.sdkVersion,
                    "source" to "option",
                    "option_name" to it,
                )
            }
            onBackClickFromOption {
                AnalyticsManager.trackBackClickFromOption()
            }
            onBackClick {
                AnalyticsManager.trackBackClickFromOption()
            }
        }
        return builder
    }

    override fun TorviNorConfigBuilderV2.configureUIConfig(): TorviNorConfigBuilderV2 { val builder = this
        with(builder) {
            // Resources come from the beautify module's R, except the app name and the oval
            // button, which use the app's own R.
            colors {
                setTextPrimaryColor(R.color.beauty_color_text_primary)
                setTextSecondaryColor(R.color.beauty_color_text_secondary)
                setTextMainColor(R.color.beauty_color_text_main)

            }
            strings {
                loading = R.string.beautify_loading
                setTag(com.elrino.perfectme.R.string.app_name)
            }
            icons {
                iconClose(R.drawable.beautify_ic_back)
                bgButtonMain(R.drawable.beautify_bg_gradient_button_r6)
                bgButtonOval(com.elrino.perfectme.R.drawable.perfectme_bg_gradient_button_r50)
                iconBadgeEdit(R.drawable.beautify_bg_gradient_button_r999)
                setIconBackToHome(R.drawable.beautify_ic_share_home)
            }
            textFont {
                regular(R.font.svn_gilroy_regular)
                medium(R.font.svn_gilroy_medium)
                bold(R.font.svn_gilroy_bold)
                semiBold(R.font.svn_gilroy_semibold)
            }
            animations {
                loadingAnimation =  R.raw.beautify_anim_loading
            }
        }
        return builder
    }

    override val serviceConfig: ServiceConfig get() {
        return ServiceConfig(
            false,
            "APP_PERFECTME_ANDROID"
        )
    }

    /**
     * Read from SharedPref on every access, so a language change saved there shows up without
     * rebuilding this config.
     */
    override val language: String get() {
        return sharedPref.getLanguage()
    }

    override val packageNameProvider: String get() {
        return "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider"
    }

    override val emailReport: String get() {
        return "feedback@mail.example"
    }

    /**
     * Depends on App.instance being set before this property is first read.
     */
    override val appNameReport: String get() {
        return App.instance.getString(com.elrino.perfectme.R.string.app_name)
    }

    override val nameStyle: String get() {
        return "PerfectMe - Beautify"
    }

    private companion object {
        // Rewarded ad unit ids
        const val REWARD_ID_NORMAL = "YOUR_REWARD_AD_UNIT_ID_NORMAL"
        const val REWARD_ID_HIGH = "YOUR_REWARD_AD_UNIT_ID_HIGH"
    }

}
