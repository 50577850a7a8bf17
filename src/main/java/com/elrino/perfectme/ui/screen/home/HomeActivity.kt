package com.elrino.perfectme.ui.screen.home

import app.analytics5.EventLogger
import analytics.FeatureSession
import app.analytics5.TimingTracker
import appupdate.AppUpdateManagerHolder
import base.ActivityHost
import beauty.BeautyViewModel
import billing.SubscriptionState
import app.view.DebouncedClickListener
import app.upload.ActionConfig
import feature.FeatureNavigator
import config.BillingConfig
import display.WindowAttributesHelper
import app.di2.FeatureAvailability
import app.helper.ActivityHelper
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import keyboard.SoftKeyboardController
import app.language.LanguagePrefs
import locator.FeatureAvailabilityProvider
import metrics.FirebaseHolder
import network.HomeNetworkCallback
import params.EventParamsBuilder
import permission.PermissionHelper
import remoteconfig.RemoteConfigHolder
import remoteconfig.RemoteConfigKey
import service.AiStyleService
import storage.InAppUpdatePrefs
import style.StyleModel
import systembars.SystemBarsController
import app.analytics5.FeatureTracker
import app.update.AppUpdateLifecycleCallbacks
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.ActivityHomeBinding
import com.elrino.perfectme.ui.adapter.home.HomeAdapter
import com.google.android.gms.activity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeActivity : ActivityHost() {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BeautyViewModel::class.java]
    }

    private lateinit var binding: ActivityHomeBinding

    private val adapter by lazy {
        HomeAdapter()
    }

    private val homeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    private val languagePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LanguagePrefs()
    }

    private val permissionHelper by lazy {
        PermissionHelper()
    }

    /**
     * Whatever the user answers to the notification prompt, the update check still runs, so the
     * flow is the same as when no prompt is needed.
     */
    private val notificationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        AppUpdateManagerHolder.getInstance(this)
            .checkForUpdate(this) { }
    }

    private val networkCallback = HomeNetworkCallback(this, 5)

    private val networkRequest by lazy { NetworkRequest.Builder().build() }

    private val connectivityManager by lazy {
        getSystemService(ConnectivityManager::class.java)
    }

    override fun attachBaseContext(newBase: Context?) {
        // This runs before onCreate, so the lazy prefs are built while the activity is still being
        // attached; the SYNCHRONIZED lazy keeps that first access single.
        val languageCode = languagePrefs.getLanguageCode()
        if (newBase != null && languageCode != null) {
            val locale = if (languageCode.contains("-")) {
                // Destructuring takes only the first two parts, so "pt-BR-x" yields pt/BR; a value
                // like "en-" yields an empty country string.
                val (code, country) = languageCode.split("-")
                Locale(code, country)
            } else {
                Locale(languageCode)
            }
            Locale.setDefault(locale)
            // Copy the incoming configuration rather than mutating it, then wrap the context so
            // resources resolve in the stored locale.
            val config = Configuration(newBase.resources?.configuration)
            config.setLocale(locale)
            val newContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(newContext)
        } else {
            // With no stored language code the system locale is kept unchanged.
            super.attachBaseContext(newBase)
        }
    }

    fun homeAdapter(): HomeAdapter = adapter

    /**
     * Handle select photo view.
     * Opens the FeatureNavigator to navigate to the feature screen.
     * @param style The selected style model.
     */
    fun openFeature(style: StyleModel) {
        val featureName = FeatureTracker.getFeatureName(style)
        // The lowercased name is persisted before logging so the "select_photo_view" event can
        // read it back through FeatureSession.
        FeatureSession.preferences.sharedPreferences.edit()
            .putString("feature_name", featureName.lowercase(Locale.ROOT))
            .apply()
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to FeatureSession.currentFeatureName(),
                "sdk_version" to FeatureSession.sdkVersion,
                "source" to "home"
            ),
            "select_photo_view"
        )
        // The timer for "choose_feature" is started in onStart, so time_to_action measures from
        // the screen becoming visible to this tap.
        EventLogger.logEvent(
            "choose_feature",
            "feature_name" to featureName,
            "sdk_version" to "1.3.1-alpha08",
            EventParamsBuilder.timeParam(TimingTracker.timer, "choose_feature", "time_to_action")
        )
        val intent = FeatureNavigator.createIntent(
            this,
            false,
            style,
            false
        )
        startActivity(intent)
    }

    /**
     * Handle activity result.
     * Manages in-app update result and reminder dismissal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                AiStyleService.getInstance().reminderDismissed = false
            } else {
                // Initialize tracker if not yet ready
                if (AppUpdateLifecycleCallbacks.currentInstance == null) {
                    val instance = AppUpdateLifecycleCallbacks()
                    instance.updateType = "off_pop_up_update"
                    instance.maxShowTimes = 1
                    AppUpdateLifecycleCallbacks.currentInstance = instance

                    // Initialize SharedPrefs and Firebase
                    if (InAppUpdatePrefs.prefs == null) {
                        val prefs = getSharedPreferences(
                            "in_app_update_prefs",
                            Context.MODE_PRIVATE
                        )
                        InAppUpdatePrefs.prefs = prefs
                    }
                    FirebaseHolder.instance = FirebaseAnalytics.getInstance(this)
                }
                val currentTracker = AppUpdateLifecycleCallbacks.currentInstance!!
                // The reminder stays suppressed for every update type except "force_update", where
                // a cancelled or failed flow must be able to prompt again.
                AiStyleService.getInstance().reminderDismissed = currentTracker.updateType != "force_update"
            }

            // Initialize tracker if not yet ready
            if (AppUpdateLifecycleCallbacks.currentInstance == null) {
                // This second null check re-runs the same lazy setup so the non-OK branch above
                // and this block both work whether or not the tracker already existed; by this
                // point it is always non-null after the first branch's setup.
                val instance = AppUpdateLifecycleCallbacks()
                instance.updateType = "off_pop_up_update"
                instance.maxShowTimes = 1
                AppUpdateLifecycleCallbacks.currentInstance = instance

                // Initialize SharedPrefs and Firebase
                if (InAppUpdatePrefs.prefs == null) {
                    val prefs = getSharedPreferences(
                        "in_app_update_prefs",
                        Context.MODE_PRIVATE
                    )
                    InAppUpdatePrefs.prefs = prefs
                }
                FirebaseHolder.instance = FirebaseAnalytics.getInstance(this)
            }
            val tracker = AppUpdateLifecycleCallbacks.currentInstance!!
            val onSuccess: () -> Unit = { }

            if (requestCode == 1000) {
                if (resultCode != Activity.RESULT_OK) {
                    Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
                    if (tracker.updateType == "force_update") {
                        // A forced update re-checks through the tracker's held activity reference;
                        // if that reference was cleared, nothing is retried.
                        tracker.activityRef?.get()?.let { tracker.checkUpdate(it, onSuccess) }
                    }
                }
            }
        }
    }

    /**
     * Handle on create.
     * Sets up UI, initial configurations, and data observation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity.onCreate(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        @Suppress("DEPRECATION")
        window.statusBarColor = getColor(android.R.color.transparent)

        // Display cutout mode on window attributes exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            WindowAttributesHelper.applyCutoutMode(layoutParams)
        }

        applyWindowInsets(this)
        // Padding the root by the system bar insets keeps content clear of bars that the
        // edge-to-edge setup draws over.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        BillingConfig.actionConfig = ActionConfig()
        initializeAdapter()
        setupBackgroundEnhancerClick()
        collectFlow()
        FirebaseHolder.analytics?.a(null, "joined_homepage")

        binding.rvHome.setAdapter(homeAdapter())

        updateBackgroundEnhancerEffectVisibility()

        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, or when already
        // granted, the update check runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionHelper.requestPermission(notificationLauncher, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            AppUpdateManagerHolder.getInstance(this)
                .checkForUpdate(this) { }
        }

        ActivityHelper.setup(this)

        launchInitTasks()
    }

    private fun updateBackgroundEnhancerEffectVisibility() {
        // Both views read the same flag, so the button and its shadow are always shown or hidden
        // together; INVISIBLE keeps their layout space.
        binding.vBackgroundEnhanceNow.visibility =
            if ((FeatureAvailabilityProvider.get() as FeatureAvailability).isEnhanceEnabled) View.VISIBLE else View.INVISIBLE
        binding.vShadow.visibility =
            if ((FeatureAvailabilityProvider.get() as FeatureAvailability).isEnhanceEnabled) View.VISIBLE else View.INVISIBLE
    }

    private fun launchInitTasks() {
        homeViewModel.init()
    }

    private fun initializeAdapter() {
        homeAdapter().setListener(HomeListener(::openFeature))
    }

    private fun setupBackgroundEnhancerClick() {
        binding.vBackgroundEnhanceNow.setOnClickListener(
            DebouncedClickListener(1000L, {
                openFeature(StyleModel.BEAUTY)
            }, 0)
        )
    }

    private fun collectFlow() {
        // Emissions are collected only while at least STARTED, so list updates pause in the
        // background and resume with the latest list.
        homeViewModel.clothesFlow
            .onEach { homeAdapter().submitList(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        viewModel.showNativeAd(this)
        // Restarted on every onStart, so returning from a feature screen resets both timings.
        with(TimingTracker.timer) {
            events().markStart("choose_feature")
            events().markStart("choose_image")
        }
    }

    override fun onPause() {
        // Stopped in onPause and restarted in onResume so the banner does not auto-swipe while
        // hidden.
        homeAdapter().cancelAutoSwipeBanner()
        // Unregister here and register again in onResume so the callback is only active while the
        // screen is in front and is never registered twice.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        homeAdapter().startAutoSwipeBanner()
        val listAdapter = homeAdapter()
        val remoteConfig = RemoteConfigHolder.config
        val screens = remoteConfig.getString(RemoteConfigKey.ICON_SUB_SCREENS)
        // Defaults to hidden, so the icon is also hidden when the remote value does not mention
        // "home".
        var showIconSub = false
        if (screens.contains("home")) {
            SubscriptionState.isSubscribed()
            // Constant condition: the sub icon is never shown
            if (1 == 0) {
                showIconSub = true
            }
        }
        listAdapter.updateShowIconSub(showIconSub)
    }

    /**
     * Insets are re-applied on each focus change because the hidden bars can be brought back while
     * focus is elsewhere.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyWindowInsets(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Apply edge-to-edge insets to bars.
         */
        fun applyWindowInsets(activity: HomeActivity) {
            val window = activity.window
            val decorView = window.decorView
            val insetsController = SystemBarsController(window, decorView).apply {
                applyBehavior()
                hide(1)
                hide(2)
            }

            val compat = SoftKeyboardController(window.decorView)
            // Picks the controller for the running API level, checking the highest level first so
            // each device gets the newest one that applies.
            val controller = when {
                android.os.Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(window, compat)
                android.os.Build.VERSION.SDK_INT >= 30 -> InsetsControllerApi30(window, compat)
                android.os.Build.VERSION.SDK_INT >= 26 -> InsetsControllerApi26(window, compat)
                else -> InsetsControllerApi21(window, compat)
            }

            // Light bars are requested because the status bar is made transparent in onCreate and
            // content shows behind it.
            controller.setLightBars(true)
        }
    }
}
