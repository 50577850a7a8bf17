package com.elrino.firstopen.vsltemplate4

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.config.ui.VslTemplate4LanguageModel
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig

/** What the app's splash sets up before the first-open screens run: the SDK, its config, the next action. */
object FlowTestSetup {
    /** Bundles the template handed to the app's next-screen action, newest last. */
    val mainCalls = mutableListOf<Bundle?>()

    /**
     * Runs before each test, because the SDK, its config and mainCalls are process-wide and
     * outlive a test.
     */
    fun install(app: Application) {
        fun ids(n: Int) = List(n) { "ca-app-pub-0000000000000000/$it" }
        val native = NativeAdConfig(ids(4), 0)
        // Tests assert mainCalls.single(), so calls left over from an earlier test would break
        // them.
        mainCalls.clear()
        VslTemplate4FirstOpenSDK.init(app)
        VslTemplate4FirstOpenSDK.configTemplate = VslTemplate4Config(
            SplashConfig(banner = ids(2), interstitialAd = ids(5), nativeAdFullScreenConfig = NativeAdConfig(ids(3), 0)),
            LanguageConfig(0, 0, native, native, listOf("fr", "en-US", "hi", "es").map { VslTemplate4LanguageModel(null, "name-$it", it) }),
            OnboardingConfig(0, listOf(OnboardingContent(0, List(4) { 0 }, native), OnboardingAdFullScreen(0, native))),
        )
        // Records the bundle instead of opening a screen, so tests can read what would have been
        // handed on.
        VslTemplate4FirstOpenSDK.nextAction = { _, bundle -> mainCalls += bundle }
    }

    /** Stores a remote-config value the way the splash's sync leaves it. */
    fun remote(app: Application, key: String, value: String) =
        app.getSharedPreferences("vsl_template4_remote_first_open", Context.MODE_PRIVATE).edit().putString(key, value).commit()
}
