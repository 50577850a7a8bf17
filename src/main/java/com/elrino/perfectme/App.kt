package com.elrino.perfectme

import android.app.Application
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.ElrinoAd
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.common.data.remoteconfig.IRemoteConfigRepo
import com.elrino.common.di.repositoryModule
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.perfectme.di.moduleConfigModule
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.utils.analytics.AnalyticsMediator
import com.elrino.perfectme.utils.analytics.plugin.ConsoleAnalyticsPlugin
import com.elrino.perfectme.utils.analytics.plugin.FirebaseAnalyticsPlugin
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.launcher.VslEditLauncher
import app.clothes.ClothesHost
import app.firstopen.copyRemoteConfigToPrefs
import com.elrino.perfectme.utils.setupfitting.SetupFitting
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.fitting.Config
import com.elrino.fitting.VslFittingConfig
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.fitting.VslFittingModule
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.config.builder.BaseAppConfig
import com.elrino.vslclothes.config.builder.VslClothesBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The application. It runs, before any screen, the set-up that the rest of the code expects to
 * have happened (README, "The start").
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so any use of App.instance during the set-ups below finds it.
        instance = this
        // Screens resolve their view models and prefs through Koin. A process has one App, but a
        // test run makes a new App per test in one JVM: the previous one's Koin is dropped first.
        stopKoin()
        // appModule less apiFeatureModule (not on the build yet); moduleConfigModule holds the beauty
        // SDK's config, whose common part the language screens (BaseLanguageActivity) read.
        startKoin {
            androidContext(this@App)
            modules(viewModelModule.value, repositoryModule.value, moduleConfigModule.value)
        }
        // Analytics.track's events go to Firebase and Logcat; the mediator lives for the process.
        AnalyticsMediator.getInstance().takeIf { it.plugins.isEmpty() }
            ?.addPlugin(FirebaseAnalyticsPlugin(FirebaseAnalytics.getInstance(this)), ConsoleAnalyticsPlugin())
        // The app's remote values (ad flags, free times, update prompt, API key) are copied into
        // SharedPref once fetched, then the feature switches and tool free times into AdFlagPrefs and the
        // update type into the update tracker; until then their getters answer the defaults.
        val remoteConfigRepo = GlobalContext.get().get<IRemoteConfigRepo>()
        // One fetch feeds two listeners. The success listener copies the values into prefs. The
        // fitting module's complete listener also runs on failure and then reads whatever values
        // were active before.
        val remoteFetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        remoteFetch.addOnSuccessListener {
            remoteConfigRepo.setupValueAdsRemote(FirebaseRemoteConfig.getInstance())
            copyRemoteConfigToPrefs(this, FirebaseRemoteConfig.getInstance())
        }
        // The ad layer first: consent and every ad request read its application and test devices.
        ElrinoAd.getInstance().init(this, emptyList())
        AppOpenManager.getInstance().init(this, RESUME_AD_UNIT_ID)
        // The AI tools sign their requests with this project's names; the key comes from remote
        // config (service_api_key) once the splash has fetched it.
        AiServiceConfig.setUpData(PROJECT_NAME, APPLICATION_ID, "", this)
        AiServiceConfig.setupIntegrity(0L, "Glorci", this, "url_integrity_dev")
        // The launcher is a template-4 first-open splash; this also starts the billing SDK.
        VslTemplate4FirstOpenSDK.initSDK(this, POLICY_URL, TERMS_URL)
        // Its tools screen: a tool or the card opens the photo picker for that tool as Home's do (a direction is
        // the tool kind's name without "_"), settings the settings screen; started from here, in a new task.
        billing.BillingConfig.toolClickListener = { _, direction ->
            category.BeautyCategory.entries.firstOrNull { it.name.replace("_", "").equals(direction, true) }?.let {
                // The Application is not an Activity, so the start needs a new task.
                startActivity(feature.FeatureNavigator.createIntent(this, false, it, false).addFlags(NEW_TASK))
            }
        }
        billing.BillingConfig.settingClickListener = {
            startActivity(android.content.Intent(this, com.elrino.perfectme.ui.screen.setting.SettingActivity::class.java).addFlags(NEW_TASK))
        }
        // The AI tool modules take the host configs: remove object, expand and enhance hand their result to
        // the all-feature editor of the beauty SDK (started here on the app's Koin config); restore reports
        // its results and opens the paywall through the host.
        // Their analytics need the default FirebaseApp (the merged manifest's FirebaseInitProvider starts it in a full build).
        com.google.firebase.FirebaseApp.initializeApp(this)
        // This reads the config from Koin, so it must come after startKoin.
        com.elrino.beauty_full.VslBeautyFullEntry.initialize(this, GlobalContext.get().get())
        com.elrino.beautify.template2.BeautyApiV2.initialize(com.elrino.perfectme.utils.beauti.MyBeautyConfigV2(this))
        com.elrino.perfectme.utils.setupremoveobject.SetupRemoveObject().init(this)
        com.elrino.perfectme.utils.setupexpand.SetupExpand().init(this)
        com.elrino.perfectme.utils.setupenhance.SetupEnhance().init(this)
        com.elrino.perfectme.utils.setuprestore.SetupRestore().init(this)
        // Hair/outfit (hub: VslClothesConfig.openSdkClothes; home: VslEditLauncher) and fitting try-on modules.
        VslEditLauncher.application = this
        VslClothesConfig.init(
            this,
            BaseAppConfig.Builder().setServiceConfig(PROJECT_NAME).setAppName(APP_NAME).build(),
            VslClothesBuilder().setModuleConfig(EMAIL_REPORT, APP_NAME, SDK_VERSION, FILE_PROVIDER)
                .setAdsConfig(REWARD_NORMAL, REWARD_HIGH, REWARD_NORMAL, REWARD_HIGH, { 1 }, { ApRewardAd() }, {}, { _, _ -> }, { _, _ -> })
                .setActionConfig(ClothesHost::back, ClothesHost::next, ClothesHost::exploreMore, { _, _, _ -> }, {}),
        )
        // The fitting host (SetupFitting: Done hands the result to the all-feature hub, back, explore more,
        // generate logs) reads the app's Koin (RewardAdUtils, SharedPref) and the beauty SDK started above. The SDK
        // binds into the first App's Koin only (a test run makes one App per test): later ones run without a host.
        if (runCatching { VslBeautyFullEntry.getCommonApi() }.isSuccess) SetupFitting().init(this) else VslFittingModule.init(
            this,
            VslFittingConfig().setBaseConfig(
                Config.ApiConfig(APPLICATION_ID, PROJECT_NAME, EMAIL_REPORT, "$APP_NAME - Fitting", FILE_PROVIDER, SDK_VERSION),
                Config.IntegrityConfig(0L, "Glorci", "url_integrity_dev"),
                Config.IdAdsRewardConfig(REWARD_HIGH, REWARD_NORMAL, { ApRewardAd() }, {}, { _, _ -> }),
                mailReport = EMAIL_REPORT, genFailedTimes = { 1 },
            ),
        )
        // The fitting module takes its styles (fitting_style), key and free times from the same fetch.
        remoteFetch.addOnCompleteListener { VslFittingModule.syncRemoteConfig(FirebaseRemoteConfig.getInstance()) }
        // The makeup templates and AI art modules; the makeup one registers into the app's Koin.
        art.VslArt.initialize()
        // It registers into Koin, so it must stay after startKoin.
        beautifytemplate.VslBeautifyTemplate.initialize(this)
    }

    companion object {
        private const val PROJECT_NAME = "APP_PERFECTME_ANDROID"
        private const val APPLICATION_ID = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting"
        private const val RESUME_AD_UNIT_ID = "YOUR_RESUME_AD_UNIT_ID"
        private const val POLICY_URL = "https://perfectme.example/privacy-policy"
        private const val TERMS_URL = "https://perfectme.example/terms-of-use"
        private const val APP_NAME = "PerfectMe"
        private const val EMAIL_REPORT = "support@vendor.example"
        /**
         * This authority must match the FileProvider declared for the application id.
         */
        private const val FILE_PROVIDER = "$APPLICATION_ID.fileprovider"
        private const val SDK_VERSION = "1.3.1-alpha08"
        private const val REWARD_HIGH = "YOUR_REWARD_AD_UNIT_ID_HIGH"
        private const val REWARD_NORMAL = "YOUR_REWARD_AD_UNIT_ID_NORMAL"
        private const val NEW_TASK = android.content.Intent.FLAG_ACTIVITY_NEW_TASK

        /**
         * Reading this before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }
}
