/*
 * Configures template 4's first-open flow and decides where it leads. The template calls
 * initTemplateConfig for the ad units and layouts of its splash, language and onboarding screens,
 * and calls nextScreen when the flow ends, passing the picked language in a bundle.
 */
package com.elrino.perfectme.ui.screen.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrino.firstopen.vsltemplate4.VslTemplate4Config
import com.elrino.firstopen.vsltemplate4.model.VslTemplate4LanguageModel
import com.elrino.firstopen.vsltemplate4.splash.VslTemplate4SplashActivity
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.home.HomeActivity

/**
 * The app's launcher: the template-4 first-open splash (remote config, splash ads), then the
 * language and onboarding screens, which end in [nextScreen].
 */
class SplashActivity : VslTemplate4SplashActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    /** No fixed language: the template keeps the stored one (or en-US when LFO is skipped). */
    override fun initDefaultLanguage(): String? = null

    /**
     * Ad units and layouts of the first-open screens. The ids are placeholders; the live ones come
     * from remote config (splash_inter_*_id). Layout ids are the app's resource ids.
     */
    override fun initTemplateConfig(): VslTemplate4Config {
        // %010d pads n to ten digits, so id(3) ends in "/0000000003"; ids keeps the argument
        // order.
        fun id(n: Int) = "ca-app-pub-0000000000000000/%010d".format(n)
        fun ids(vararg n: Int) = n.map(::id)
        // One native layout shared by both language ads and the three content onboarding pages.
        val nativeLayout = 2131558731
        // There are four onboarding pages in order, and the third is the full-screen ad page. Each
        // content page's second argument repeats its own layout, four times for the first page and
        // twice for the others. The splash takes two banner, two native, five interstitial and
        // three full-screen native units, and the language codes become language models in the
        // order listed.
        return VslTemplate4Config(
            splashConfig = SplashConfig(
                banner = ids(1, 2),
                nativeAdConfig = NativeAdConfig(ids(8, 9), 2131558730, 2131558733),
                interstitialAd = ids(3, 4, 5, 6, 7),
                nativeAdFullScreenConfig = NativeAdConfig(ids(10, 11, 12), 2131558743),
                layoutNativeFullScreen = R.layout.vsl_native_splash_full_scr_activity
            ),
            languageConfig = LanguageConfig(
                layoutId = R.layout.activity_language3,
                itemLayoutId = 2131558695,
                nativeAd1 = NativeAdConfig(ids(13, 14, 15, 16), nativeLayout, 2131558733),
                nativeAd2 = NativeAdConfig(ids(17, 18, 19, 20), nativeLayout, 2131558733),
                listLanguage = listOf("fr", "en-US", "hi", "es", "zh", "pt-PT", "ru").map(::VslTemplate4LanguageModel)
            ),
            onboardingConfig = OnboardingConfig(
                layoutId = 2131558442,
                listOnboarding = listOf(
                    OnboardingContent(R.layout.fragment_onboarding1_segment1, List(4) { R.layout.fragment_onboarding1_segment1 }, NativeAdConfig(ids(21, 22, 23, 24), nativeLayout, 2131558740)),
                    OnboardingContent(R.layout.fragment_onboarding2, List(2) { R.layout.fragment_onboarding2 }, NativeAdConfig(ids(25, 26), nativeLayout, 2131558740)),
                    OnboardingAdFullScreen(R.layout.fragment_on_boarding_fullscreen_sdk, NativeAdConfig(ids(27, 28, 29, 30), 2131558738)),
                    OnboardingContent(R.layout.fragment_onboarding4, List(2) { R.layout.fragment_onboarding4 }, NativeAdConfig(ids(31, 32), nativeLayout, 2131558740)),
                )
            )
        )
    }

    /**
     * End of the first-open flow: stores the language picked there, then opens home for a user who
     * already took the gift, else the gift screen.
     */
    override fun nextScreen(context: Context, data: Bundle?) {
        // The host app's own preference file, named from the package name plus "_pref".
        val prefs = context.getSharedPreferences(context.packageName + "_pref", MODE_PRIVATE)
        // Stored only when the flow passed a language; a null bundle or a missing key keeps the
        // earlier value.
        data?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE")?.let {
            prefs.edit().putString("PREF_LANGUAGE_CODE", it).apply()
        }
        // The gift flag defaults to false, so a first run with no stored flag goes to the gift
        // screen.
        context.startActivity(
            if (prefs.getBoolean("PREF_IS_GET_GIFT", false)) Intent(context, HomeActivity::class.java)
            else Intent(context, GetGiftActivity::class.java)
        )
    }
}
