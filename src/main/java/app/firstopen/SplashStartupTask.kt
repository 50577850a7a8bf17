/*
 * Runs the one-time startup pass for the splash screen once the activity's first two jobs have
 * finished. It copies a fixed set of Firebase Remote Config keys into the ads and feature stores,
 * then builds purchase items from the paywall config and hands them to the billing singleton. Next
 * it registers the ad units and onboarding layout for the splash, language and onboarding screens
 * with VslTemplate3Manager. It starts the main splash coroutine plus at most one preload
 * coroutine. Finally it waits for the third and fourth jobs and marks the activity ready. The
 * order matters because the preload choice reads a key that is only copied into the ads store
 * earlier in this same pass.
 */
package app.firstopen

import androidx.datastore.preferences.protobuf.s0_2
import androidx.lifecycle.lifecycleScope
import app.ads.onboarding.LanguageConfig
import app.ads.onboarding.NativeAdConfig
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingConfig
import app.ads.onboarding.OnboardingContent
import app.ads.onboarding.SplashConfig
import app.ads.onboarding.SystemConfig
import billing.purchase.BillingLog
import app.billing.PurchaseItem
import app.config.AdsRemoteConfig
import app.config.ButtonLfoLayout
import app.config.EnableAllAds
import app.config.EnableButtonLfo
import app.config.EnableLanguageDup
import app.config.EnableOnboardConfigContent
import app.config.EnableOnboarding1Screen
import app.config.EnableOnboarding2Screen
import app.config.EnableOnboarding3Screen
import app.config.EnableOnboarding4Screen
import app.config.EnableOnboarding5Screen
import app.config.InterNativeChange
import app.config.LanguageListKey
import app.config.NativeAdsLanguage1Layout
import app.config.NativeAdsLanguage2Layout
import app.config.NativeAdsOnboarding1Layout
import app.config.NativeAdsOnboarding2Layout
import app.config.NativeAdsOnboarding4Layout
import app.config.NativeAdsSplashLayout
import app.config.NativeExitButtonDelayFlag
import app.config.OnboardConfigContent
import app.config.OnboardDesignSystem
import app.config.Onboarding3ShowSkipButton
import app.config.Onboarding5ShowSkipButton
import app.config.OnboardingScreen1Layout
import app.config.OnboardingScreen2Layout
import app.config.OnboardingScreen4Layout
import app.config.PassLfoCriteria
import app.config.ShowInterSplashHome
import app.config.ShowInterSplashOnboarding1
import app.config.ShowLfo1NativeAd
import app.config.ShowLfo1NativeAdHigh
import app.config.ShowLfo1NativeAdHigh1
import app.config.ShowLfo1NativeAdHigh2
import app.config.ShowLfo2NativeAd
import app.config.ShowLfo2NativeAdHigh
import app.config.ShowLfo2NativeAdHigh1
import app.config.ShowLfo2NativeAdHigh2
import app.config.ShowLfo2NativeOnboard
import app.config.ShowOnboarding1NativeAd
import app.config.ShowOnboarding1NativeAdHigh
import app.config.ShowOnboarding1NativeAdHigh1
import app.config.ShowOnboarding1NativeAdHigh2
import app.config.ShowOnboarding2NativeAd
import app.config.ShowOnboarding2NativeAdHigh
import app.config.ShowOnboarding3NativeAd
import app.config.ShowOnboarding3NativeAdHigh
import app.config.ShowOnboarding3NativeAdHigh1
import app.config.ShowOnboarding3NativeAdHigh2
import app.config.ShowOnboarding4NativeAd
import app.config.ShowOnboarding4NativeAdHigh
import app.config.ShowOnboarding5NativeAd
import app.config.ShowOnboarding5NativeAdHigh
import app.config.ShowSplashABanner
import app.config.ShowSplashABannerHigh
import app.config.ShowSplashAInter
import app.config.ShowSplashAInterHigh
import app.config.ShowSplashNInter
import app.config.ShowSplashNInterHigh
import app.config.ShowSplashNInterHigh1
import app.config.ShowSplashNNativeAd
import app.config.ShowSplashNNativeAdHigh
import app.config.ShowSplashOInter
import app.config.ShowSplashOInterHigh
import app.config.ShowSplashONativeAd
import app.config.ShowSplashONativeAdHigh
import app.config.ShowSplashONativeAdHigh1
import app.config.SplashBannerChange
import app.config.SplashInterChange
import app.config.SplashInterHigh1NId
import app.config.SplashInterHighNId
import app.config.SplashInterHighOId
import app.config.SplashInterNId
import app.config.SplashInterOId
import app.config.ui.VslTemplate4LanguageModel
import app.featureconfig.FeatureRemoteConfig
import app.featureconfig.RemoteConfigFlag
import app.featureconfig.RemoteConfigHolder
import app.featureconfig.RemoteConfigKey
import app.featureconfig.RemoteConfigOption
import app.featureconfig.RemoteConfigSetting
import app.settings3.AppPreferences
import app.splash.PreloadLfoCoroutine
import app.splash.PreloadOb1Coroutine
import app.splash.SplashMainCoroutine
import app.vsl.ui.VslTemplate3Config
import app.vsl.ui.VslTemplate3Manager
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.helpers.PayWallUtils

/**
 * Holds the splash activity and works through its shared state. It awaits the activity's four
 * jobs, writes its interstitial field, sets its ready flag and calls finishStartup, so the
 * activity must create all four jobs before run is called.
 */
class SplashStartupTask(private val activity: SplashActivity) {

    /**
     * Suspends at five points: the two awaits here and the two at the end. Between them it runs
     * straight through on the caller's coroutine. The only coroutines it launches are the splash
     * and preload ones, and it never waits for those.
     */
    suspend fun run() {
        val startTimeAll = System.currentTimeMillis()
        // Every remote config read below waits until both jobs have completed. If either job ends
        // with an exception, await rethrows it and none of the later steps in run take place.
        activity.firstJob.await()
        activity.secondJob.await()

        // Cache the ad-related remote config values
        val config = FirebaseRemoteConfig.getInstance()
        // Each saveValue call copies one key's current value from the Firebase instance into the
        // ads store. ShowOnboarding3NativeAd, saved further down, is read back through isEnabled
        // when the preload is chosen, so it has to be saved before that check runs.
        val store = AdsRemoteConfig.store
        store.saveValue(config, ShowSplashABanner)
        store.saveValue(config, ShowSplashABannerHigh)
        store.saveValue(config, SplashBannerChange)
        store.saveValue(config, ShowSplashNNativeAd)
        store.saveValue(config, ShowSplashNNativeAdHigh) //ShowSplashNNativeAdHigh
        store.saveValue(config, ShowSplashONativeAd)
        store.saveValue(config, ShowSplashAInter)//ShowSplashAInter
        store.saveValue(config, ShowSplashAInterHigh) //ShowSplashAInterHigh
        store.saveValue(config, ShowSplashNInterHigh1)
        store.saveValue(config, ShowSplashNInterHigh)
        store.saveValue(config, ShowSplashNInter)
        store.saveValue(config, ShowSplashOInterHigh)
        store.saveValue(config, ShowSplashOInter)
        store.saveValue(config, LanguageListKey)
        store.saveValue(config, ShowLfo1NativeAd)
        store.saveValue(config, ShowInterSplashHome)
        store.saveValue(config, ShowLfo2NativeAd)
        store.saveValue(config, NativeAdsLanguage1Layout)
        store.saveValue(config, ShowLfo1NativeAdHigh)
        store.saveValue(config, ShowLfo1NativeAdHigh1)
        store.saveValue(config, ShowLfo1NativeAdHigh2)
        store.saveValue(config, ShowLfo2NativeAdHigh1)
        store.saveValue(config, ShowLfo2NativeAdHigh2)
        store.saveValue(config, ShowLfo2NativeAdHigh)
        // EnableAllAds and the per-screen Enable*Screen keys are cached in the same pass as the
        // per-placement ad keys. Anything that reads the store afterwards therefore sees values
        // taken from one remote config snapshot.
        store.saveValue(config, EnableAllAds)
        store.saveValue(config, EnableButtonLfo)
        store.saveValue(config, EnableLanguageDup)
        store.saveValue(config, EnableOnboardConfigContent)
        store.saveValue(config, EnableOnboarding1Screen)
        store.saveValue(config, EnableOnboarding2Screen)
        store.saveValue(config, EnableOnboarding3Screen)
        store.saveValue(config, EnableOnboarding4Screen)
        store.saveValue(config, EnableOnboarding5Screen)
        store.saveValue(config, InterNativeChange)
        store.saveValue(config, NativeAdsLanguage2Layout)
        store.saveValue(config, NativeAdsOnboarding1Layout)
        store.saveValue(config, NativeAdsOnboarding2Layout)
        store.saveValue(config, NativeAdsOnboarding4Layout)
        store.saveValue(config, NativeAdsSplashLayout)
        store.saveValue(config, NativeExitButtonDelayFlag)
        store.saveValue(config, ShowOnboarding3NativeAd)
        store.saveValue(config, OnboardConfigContent)
        store.saveValue(config, OnboardDesignSystem)
        store.saveValue(config, OnboardingScreen1Layout)
        store.saveValue(config, OnboardingScreen2Layout)
        store.saveValue(config, OnboardingScreen4Layout)
        store.saveValue(config, PassLfoCriteria)
        store.saveValue(config, ShowInterSplashOnboarding1)
        store.saveValue(config, ShowLfo2NativeOnboard)
        store.saveValue(config, ShowOnboarding1NativeAd)
        store.saveValue(config, ShowOnboarding1NativeAdHigh)
        store.saveValue(config, ShowOnboarding1NativeAdHigh1)
        store.saveValue(config, ShowOnboarding1NativeAdHigh2)
        store.saveValue(config, ShowOnboarding2NativeAd)
        store.saveValue(config, ShowOnboarding2NativeAdHigh)
        store.saveValue(config, ShowOnboarding3NativeAdHigh)
        store.saveValue(config, ShowOnboarding3NativeAdHigh1)
        store.saveValue(config, ShowOnboarding3NativeAdHigh2)
        store.saveValue(config, ShowOnboarding4NativeAd)
        store.saveValue(config, ShowOnboarding4NativeAdHigh)
        store.saveValue(config, ShowOnboarding5NativeAd)
        store.saveValue(config, ShowOnboarding5NativeAdHigh)
        store.saveValue(config, ShowSplashONativeAdHigh)
        store.saveValue(config, ShowSplashONativeAdHigh1)
        store.saveValue(config, SplashInterChange)
        store.saveValue(config, SplashInterHighOId)
        store.saveValue(config, SplashInterHighNId)
        store.saveValue(config, SplashInterHigh1NId)
        store.saveValue(config, SplashInterNId)
        store.saveValue(config, SplashInterOId)
        store.saveValue(config, Onboarding3ShowSkipButton)
        store.saveValue(config, Onboarding5ShowSkipButton)
        store.saveValue(config, ButtonLfoLayout)
        // FirebaseRemoteConfig.getInstance returns the default singleton, so configConfig is the
        // same instance as config. These five keys go to the separate feature store through
        // saveRemoteValue instead of the ads store.
        val configConfig = FirebaseRemoteConfig.getInstance()
        FeatureRemoteConfig.store
            .saveRemoteValue(
                configConfig,
                RemoteConfigHolder
            )
        FeatureRemoteConfig.store
            .saveRemoteValue(
                configConfig,
                RemoteConfigKey
            )
        FeatureRemoteConfig.store
            .saveRemoteValue(
                configConfig,
                RemoteConfigFlag
            )
        FeatureRemoteConfig.store
            .saveRemoteValue(
                configConfig,
                RemoteConfigOption
            )
        FeatureRemoteConfig.store
            .saveRemoteValue(
                configConfig,
                RemoteConfigSetting
            )

        // Starts empty and is replaced only by the list the block below builds. If the paywall
        // config is null, that list is empty as well, so the billing log then receives an empty
        // list.
        var configItems: List<PurchaseItem> = emptyList()
        // When s0_2.d_3 is null, this whole branch is skipped. No purchase items are set, the
        // billing client is not loaded, setSplash is not called, and run continues with the ad
        // setup.
        if (s0_2.d_3 != null) {
            val billingLog = BillingLog.getInstance()
            val appContext = s0_2.d_3
            // The let switches to the application context before loading the paywall config. Its
            // lambda always returns a non-null list, so the trailing ?.let assigns configItems
            // whenever appContext is non-null.
            appContext?.let { context ->
                val context = context.applicationContext
                // Can be null. In that case every configVasl?.packages chain below stops at once
                // and no items are added.
                val configVasl = PayWallUtils.loadPayWallConfig(context)
                val itemsConvert = mutableListOf<PurchaseItem>()
                // Subscription packages use type 2, the lifetime package type 1
                configVasl?.packages?.weekly?.let {
                    it.idPackage?.let { productId ->
                        val trialBase = configVasl.packages.weekly.trialId
                        itemsConvert.add(
                            PurchaseItem(
                                productId,
                                trialBase ?: "",
                                2
                            )
                        )
                    }
                }
                // The monthly, quarterly and yearly blocks repeat the weekly pattern, and items
                // are appended in a fixed order: weekly, monthly, quarterly, yearly, lifetime. If
                // only yearly and lifetime carry an idPackage, the list holds exactly two items,
                // yearly first.
                configVasl?.packages?.monthly?.let {
                    it.idPackage?.let { productId ->
                        val trialBase = configVasl.packages.monthly.trialId
                        itemsConvert.add(
                            PurchaseItem(
                                productId,
                                trialBase ?: "",
                                2
                            )
                        )
                    }
                }
                configVasl?.packages?.quarterly?.let {
                    it.idPackage?.let { productId ->
                        val trialBase = configVasl.packages.quarterly.trialId
                        itemsConvert.add(
                            PurchaseItem(
                                productId,
                                trialBase ?: "",
                                2
                            )
                        )
                    }
                }
                configVasl?.packages?.yearly?.let {
                    it.idPackage?.let { productId ->
                        val trialBase = configVasl.packages.yearly.trialId
                        itemsConvert.add(
                            PurchaseItem(
                                productId,
                                trialBase ?: "",
                                2
                            )
                        )
                    }
                }
                // The only package added with type 1. All four blocks above pass 2.
                configVasl?.packages?.lifetime?.let {
                    it.idPackage?.let { productId ->
                        val trialBase = configVasl.packages.lifetime.trialId
                        itemsConvert.add(
                            PurchaseItem(
                                productId,
                                trialBase ?: "",
                                1
                            )
                        )
                    }
                }
                // This is the lambda's last expression, so it becomes the value that the trailing
                // ?.let assigns to configItems.
                itemsConvert
            }?.let { configItems = it }
            // The calls run in this order on the instance fetched before the let: set the items,
            // sync them to the product list, load the client with appContext, then set the splash
            // flag through a fresh getInstance call.
            billingLog.setPurchaseItems(configItems)
            billingLog.syncPurchaseItemsToListProduct()
            billingLog.loadClient(appContext)
            BillingLog.getInstance().setSplash(true)
        }

        // Ad units and layouts for the splash, language and onboarding screens
        val instance = VslTemplate3Manager.getInstance()
        val interId1 = "ca-app-pub-0000000000000000/0000000001"
        val interId2 = "ca-app-pub-0000000000000000/0000000002"
        val taichinhcahnhan = "ca-app-pub-0000000000000000/0000000003"
        val lode = "ca-app-pub-0000000000000000/0000000004"
        val onboarding2 = "ca-app-pub-0000000000000000/0000000005"
        val onboarding3 = "ca-app-pub-0000000000000000/0000000006"
        val onboarding4 = "ca-app-pub-0000000000000000/0000000007"
        // A NativeAdConfig pairs a list of ad unit ids with three integer arguments. The second
        // config passes null for its last two, and onboarding1F's native config does the same.
        val nativeTempleLanguage = NativeAdConfig(
            listOf("ca-app-pub-0000000000000000/0000000008", "ca-app-pub-0000000000000000/0000000009"),
            2131558730,
            2131558733,
            2131558749
        )
        val nativeTempleLanguage2 = NativeAdConfig(
            listOf("ca-app-pub-0000000000000000/0000000010", "ca-app-pub-0000000000000000/0000000011","ca-app-pub-0000000000000000/0000000012"),
            2131558743,
            null,
            null
        )
        val onboarding22 = "ca-app-pub-0000000000000000/0000000013"
        val onboarding222 = "ca-app-pub-0000000000000000/0000000014"
        val onboarding23 = "ca-app-pub-0000000000000000/0000000015"
        val onboarding24 = "ca-app-pub-0000000000000000/0000000016"
        val onboarding1 = "ca-app-pub-0000000000000000/0000000021"
        val onboarding11 = "ca-app-pub-0000000000000000/0000000022"
        val onboarding12 = "ca-app-pub-0000000000000000/0000000023"
        val onboarding13 = "ca-app-pub-0000000000000000/0000000024"
        val nativeOb234 = "ca-app-pub-0000000000000000/0000000031"
        val nativeOb2342 = "ca-app-pub-0000000000000000/0000000032"
        val inter23 = "ca-app-pub-0000000000000000/0000000025"
        val inter222 = "ca-app-pub-0000000000000000/0000000026"
        val inter242 = "ca-app-pub-0000000000000000/0000000027"
        val inter234 = "ca-app-pub-0000000000000000/0000000028"
        val inter244 = "ca-app-pub-0000000000000000/0000000029"
        val inter2342 = "ca-app-pub-0000000000000000/0000000030"
        val onboarding5 = "ca-app-pub-0000000000000000/0000000017"
        val onboarding52 = "ca-app-pub-0000000000000000/0000000018"
        val onboarding53 = "ca-app-pub-0000000000000000/0000000019"
        val onboarding54 = "ca-app-pub-0000000000000000/0000000020"

        // onboardingL, onboarding3L and onboarding4L share the same three integers. onboarding2L
        // and the language native config differ from them only in the second value (2131558733
        // instead of 2131558740).
        val onboardingL = NativeAdConfig(
            listOf(onboarding1, onboarding11, onboarding12, onboarding13),
            2131558731,
            2131558740,
            2131558749,
        )
        val onboarding2L = NativeAdConfig(
            listOf(onboarding22, onboarding222, onboarding23, onboarding24),
            2131558731,
            2131558733,
            2131558749,
        )
        // The full-screen entry carries an idInter value and its own four-unit native config. It
        // is placed third in the onboarding list, between the second and last content pages.
        val onboarding1F = OnboardingAdFullScreen(
            idInter = 2131558674,
            idNativeFull = NativeAdConfig(
                listOf(inter242, inter234, inter244, inter2342),
                2131558738,
                null,
                null,
            ),
        )
        val onboarding3L = NativeAdConfig(
            listOf(inter23, inter222),
            2131558731,
            2131558740,
            2131558749,
        )

        val onboarding4L = NativeAdConfig(
            listOf(nativeOb234, nativeOb2342),
            2131558731,
            2131558740,
            2131558749,
        )
        // Builds the whole config in one call. SplashConfig gets the two interstitial ids, the
        // first language native config, a five-id list and the second language native config.
        // LanguageConfig gets onboarding2L, a four-unit native config and the language list.
        // OnboardingConfig gets the pages, and SystemConfig is built with its defaults.
        instance.setConfig(
            VslTemplate3Config(
                SplashConfig(
                    listOf(interId1,interId2),
                    nativeTempleLanguage,
                    listOf(taichinhcahnhan, lode, onboarding2, onboarding3, onboarding4),
                    nativeTempleLanguage2
                ),
                LanguageConfig(
                    onboarding2L,
                    NativeAdConfig(
                        listOf(onboarding5, onboarding52, onboarding53, onboarding54),
                        2131558731,
                        2131558733,
                        2131558749,
                    ),
                    listOf(
                        VslTemplate4LanguageModel("fr"), VslTemplate4LanguageModel("en-US"),
                        VslTemplate4LanguageModel("hi"), VslTemplate4LanguageModel("es"),
                        VslTemplate4LanguageModel("zh"), VslTemplate4LanguageModel("pt-PT"),
                        VslTemplate4LanguageModel("ru"),
                    )
                ),
                OnboardingConfig(
                    listOf(
                        OnboardingContent(
                            layoutId = 2131558676,
                            layoutViewStub = listOf(
                                2131558676,
                                2131558676,
                                2131558676,
                                2131558676,
                                2131558676,
                            ),
                            nativeAdsConfig = onboardingL
                        ),
                        OnboardingContent(
                            layoutId = 2131558681,
                            layoutViewStub = listOf(
                                2131558681,
                                2131558681,
                            ),
                            nativeAdsConfig = onboarding3L
                        ),
                        onboarding1F,
                        OnboardingContent(
                            layoutId = 2131558684,
                            layoutViewStub = listOf(
                                2131558684,
                                2131558684,
                            ),
                            nativeAdsConfig = onboarding4L
                        ),

                    ),
                ),
                SystemConfig()
            )
        )
        // Reads defaultSystem from the manager's config only after setConfig has run, then stores
        // it on the AppPreferences singleton for other code to read.
        val systemConfig = instance.getConfig().defaultSystem
        AppPreferences.getInstance().systemConfig = systemConfig

        // launch returns at once, so run goes on to the preload choice and the final awaits while
        // the main splash coroutine runs on lifecycleScope. That scope cancels it when the
        // activity's lifecycle is destroyed.
        activity.lifecycleScope.launch {
            SplashMainCoroutine(activity).run()
        }
        // Starts at most one preload, on Dispatchers.IO. If getShowLGRConfig is true, it starts
        // the Lfo preload. Otherwise it starts the Ob1 preload only when getIsOb3 is true and
        // ShowOnboarding3NativeAd is enabled in the ads store. If getShowLGRConfig is false and
        // either of the other two is false, nothing is preloaded.
        if (AppPreferences.getInstance().getShowLGRConfig()) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                PreloadLfoCoroutine(activity).run()
            }
        } else {
            if (AppPreferences.getInstance().getIsOb3()) {
                if (AdsRemoteConfig.store.isEnabled(ShowOnboarding3NativeAd)) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        PreloadOb1Coroutine(activity).run()
                    }
                }
            }
        }
        // Waits for the third job, then takes the fourth job's result as the activity's
        // interstitial, which may be null.
        activity.thirdJob.await()
        activity.interstitial = activity.fourthJob.await()
        // Both branches set ready to true before calling finishStartup. Only the non-null branch
        // first passes the message to setPayB on the manager.
        if (activity.interstitial == null) {
            activity.ready.set(true)
            activity.finishStartup()
        } else {
            VslTemplate3Manager.getInstance().setPayB("Inter splash loaded")
            activity.ready.set(true)
            activity.finishStartup()
        }
    }
}
