/*
 * Base for photo-picker screens that fixes the picker configuration, back navigation, system-bar
 * hiding and the per-activity locale. buildConfig chooses native ad flags from one of two
 * preference stores based on a gift flag and passes them, with the lazily created
 * SelectPhotoViewModel, to the config builder. Both back paths reset FeatureTracker, log analytics
 * and finish only through the interstitial callback. attachBaseContext applies the language stored
 * in LanguagePrefs before onCreate.
 */
package app.selectphoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import category.BeautyCategory
import app.feature.names.topic
import app.language.LanguagePrefs
import app.layout.SystemConfig
import app.photopicker.PickPhotoActivity2
import app.photopicker.builder.ConfigBuilder
import photopicker.config.PhotoPickerConfig
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ads.control.manager.InterstitialAdManager
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import prefs.AdFlagPrefs

/**
 * Subclasses must also be PickPhotoActivity instances, because buildConfig casts this and throws
 * ClassCastException otherwise.
 */
abstract class SelectPhotoActivityBase : PickPhotoActivity2() {

    /**
     * Lazy: the ViewModel, whose init starts the native ad lookup, is created when buildConfig
     * first reads this property.
     */
    private val selectPhotoViewModel by viewModel<SelectPhotoViewModel>()

    private val remoteConfig by inject<AdFlagPrefs>()
    final override fun buildConfig(): PhotoPickerConfig {
        val builder = ConfigBuilder(this)
        builder.layoutSpec { }
        builder.systemConfig {
            edgeToEdge = false
            showSystemBarsOnEntry = true
            showNavigationBar = SystemConfig.NavigationBarConfig.HEIGHT_1BUTTON
            decorFitsSystemFooter = true
        }
        val activity = this as PickPhotoActivity
        // A true PREF_IS_GET_GIFT reads the _n_ flags from languagePrefs together with the
        // select-photo ad key; false reads the _a_ flags from AdFlagPrefs. Missing flags default
        // to true.
        val nativeAdsConfig = if (activity.languagePrefs.prefs.getBoolean("PREF_IS_GET_GIFT", false)) {
            NativeAdsConfig(
                canShowNativeHigh = activity.languagePrefs.prefs.getBoolean("show_beauty_slp_n_native_high", true),
                viewModel = selectPhotoViewModel,
                canShowNativeSmall = activity.languagePrefs.prefs.getBoolean("show_beauty_slp_n_native", true),
                isGift = true,
                nativeAdKey = "key_native_select_photo",
            )
        } else {
            NativeAdsConfig(
                canShowNativeHigh = remoteConfig.prefs.getBoolean("show_beauty_slp_a_native_high", true),
                viewModel = selectPhotoViewModel,
                canShowNativeSmall = remoteConfig.prefs.getBoolean("show_beauty_slp_a_native", true),
                isGift = false,
                nativeAdKey = "",
            )
        }
        builder.nativeAdsConfig(nativeAdsConfig)
        return builder.build()
    }

    /**
     * resetFeature runs before both logging calls, so the feature_name they send is read after the
     * reset. finish sits inside the callback, so the screen closes only when the ad manager
     * invokes onNextAction.
     */
    final override fun onBackClick() {
        FeatureTracker.resetFeature()
        logBackClick("select_photo")
        trackOpenFeatureBack()
        showInterstitialThen {
            finish()
        }
    }

    /**
     * Same as onBackClick, minus the back_click event.
     */
    final override fun onBackWithoutLog() {
        FeatureTracker.resetFeature()
        trackOpenFeatureBack()
        showInterstitialThen {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Check xem có request để re-fetch data không
        val shouldReFetch = intent.getBooleanExtra("RE_FETCH_DATA", false)

        // Runs only when the new intent carries RE_FETCH_DATA=true; otherwise the current photo
        // list stays as it is.
        if (shouldReFetch) {
            this.showAllPhotos()
            this.reloadPhotos()
        }

    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        enableEdgeToEdgeCompat()
    }

    /**
     * Re-hides the bars on every focus change, since a swipe or another window can bring them
     * back.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        enableEdgeToEdgeCompat()
    }

    private fun Activity.enableEdgeToEdgeCompat() {
        val window = window
        // WindowInsetsControllerCompat picks the controller for the SDK level (35, 30, 26 or older).
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)

        // An edge swipe shows the bars only transiently, and they hide again on their own.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * A null language code falls back to the device language. "pt-BR" becomes Locale("pt", "BR"),
     * and only the first two hyphen parts are used. Locale.setDefault changes the default for the
     * whole process.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Get current language from Koin
        val language = GlobalContext.get().get<LanguagePrefs>().languageCode ?: Locale.getDefault().language

        if (newBase != null) {
            val locale = if (language.contains("-")) {
                val parts = language.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(language)
            }

            Locale.setDefault(locale)

            // Create new configuration
            val config = Configuration(newBase.resources?.configuration).apply {
                setLocale(locale)
            }

            // Wrap context with new configuration
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            // A null base is passed through without a locale override.
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * time_to_action reads the elapsed time of the choose_image timer. Unlike logBackClick,
         * this sends a fixed sdk_version string rather than FeatureTracker.sdkVersion.
         */
        fun logChooseImage(imageSourceType: String, isSuccess: Boolean) {
            val featureName = "feature_name" to FeatureTracker.getFeatureName()
            // Throws when Koin has not been started, before any event is logged.
            GlobalContext.get()
            EventLogger.logEvent(
                "choose_image",
                featureName,
                "sdk_version" to "1.3.1-alpha08",
                "time_to_action" to TimingTracker.getInstance().getElapsedTime("choose_image"),
                "source" to when (imageSourceType) {
                    "IMAGE_FROM_CAMERA" -> "camera"
                    "IMAGE_FROM_SAMPLE" -> "demo"
                    else -> "library" // Default to library
                },
                "status" to if (isSuccess) "success" else "failed",
            )
        }
    }

    private fun logBackClick(screen: String) {
        EventLogger.logEventWithParams(
            hashMapOf<String, String?>(
                "feature_name" to FeatureTracker.getFeatureName(),
                "sdk_version" to FeatureTracker.sdkVersion,
                "screen" to screen,
            ),
            "back_click",
        )
    }

    /**
     * IntentCompat reads the typed parcelable on every API level. The back event fires only when
     * KEY_OPEN_FEATURE yields a non-empty topic, but the topic itself is not sent.
     */
    fun trackOpenFeatureBack() {
        val feature = IntentCompat.getParcelableExtra(intent, "KEY_OPEN_FEATURE", BeautyCategory::class.java)

        val value = feature?.topic()
        if (!value.isNullOrEmpty()) {
            EventLogger.logEventWithParams(
                hashMapOf<String, String?>(
                    "feature_name" to FeatureTracker.getFeatureName(),
                    "sdk_version" to FeatureTracker.sdkVersion,
                    "source" to "select_photo",
                ),
                "back",
            )
        }
    }

    /** The ad layer's interstitial (none preloaded here: the action runs on). */
    fun showInterstitialThen(action: () -> Unit) {
        InterstitialAdManager.showInterstitialAd(this, null, onNextAction = action)
    }
}
