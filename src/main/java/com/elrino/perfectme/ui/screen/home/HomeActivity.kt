/*
 * Hosts the home screen: a list of styles fed from HomeViewModel's clothesFlow, a
 * background-enhance shortcut, and settings and premium buttons. Picking a style stores its
 * lowercase name, logs analytics and starts the intent built by FeatureNavigator. The in-app
 * update tracker held in AppUpdateLifecycleCallbacks.currentInstance is created on first need and
 * shared by the permission callback, onCreate and onActivityResult; onActivityResult also records
 * in InAppUpdatePrefs whether the update reminder was dismissed. A network callback is registered
 * in onResume and unregistered in onPause, and the system bars are hidden again whenever window
 * focus changes.
 */
package com.elrino.perfectme.ui.screen.home

import app.analytics5.EventLogger
import app.analytics5.TimingTracker
import com.elrino.photopicker.util.singleClickListener
import feature.FeatureFlags
import feature.FeatureNavigator
import app.di2.FeatureAvailability
import app.helper.ActivityHelper
import app.language.LanguagePrefs
import network.HomeNetworkCallback
import com.elrino.photopicker.util.PermissionUtil
import style.StyleModel
import app.analytics5.FeatureTracker
import app.update.AppUpdateLifecycleCallbacks
import app.update.InAppUpdatePrefs
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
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
import android.view.WindowManager
import com.elrino.billing.ui.VslBillingActivity
import billing.purchase.BillingLog
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.ActivityHomeBinding
import com.elrino.perfectme.ui.adapter.home.HomeAdapter
import com.elrino.perfectme.ui.screen.setting.SettingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class HomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding

    /**
     * A single adapter instance, created on first use and shared by the item listener, the flow
     * collector and the banner auto-swipe calls.
     */
    private val adapter by lazy {
        HomeAdapter()
    }

    private val homeViewModel: HomeViewModel by viewModel()

    /**
     * Looked up in Koin's global context, since attachBaseContext reads it before onCreate has
     * run; SYNCHRONIZED means concurrent first accesses build it only once.
     */
    private val languagePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<LanguagePrefs>()
    }

    private val permissionHelper by lazy {
        PermissionUtil(this)
    }

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is STARTED. The update check runs whether or not the
     * permission was granted, so on API 33+ it waits until the permission dialog closes.
     */
    private val notificationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        updateTracker().checkUpdate(this) { }
    }

    /**
     * Registered in onResume and unregistered in onPause. The two calls must stay paired, because
     * ConnectivityManager throws when a callback is registered twice or unregistered while it is
     * not registered.
     */
    private val networkCallback = HomeNetworkCallback(this)

    private val networkRequest by lazy { NetworkRequest.Builder().build() }

    private val connectivityManager by lazy {
        getSystemService(ConnectivityManager::class.java)
    }

    /**
     * Wraps the base context in one whose configuration uses the saved language, so every resource
     * this activity loads comes in that locale. With no saved code or no context, the base is
     * passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = languagePrefs.languageCode
        if (newBase != null && languageCode != null) {
            // A code with a dash becomes language plus country: "pt-BR" gives Locale("pt", "BR"),
            // while "en" gives Locale("en"). Any parts after a second dash are dropped by the
            // destructuring.
            val locale = if (languageCode.contains("-")) {
                val (code, country) = languageCode.split("-")
                Locale(code, country)
            } else {
                Locale(languageCode)
            }
            // This also changes the process-wide default locale, which locale-sensitive formatting
            // elsewhere in the app picks up.
            Locale.setDefault(locale)
            val config = Configuration(newBase.resources?.configuration)
            config.setLocale(locale)
            val newContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(newContext)
        } else {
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
        val featureName = style.styleName
        getSharedPreferences("feature_session", Context.MODE_PRIVATE).edit()
            .putString("feature_name", featureName.lowercase(Locale.ROOT))
            .apply()
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to FeatureTracker.getFeatureName(),
                "sdk_version" to FeatureTracker.sdkVersion,
                "source" to "home"
            ),
            "select_photo_view"
        )
        // The elapsed time counts from the mark set in onStart, that is, from the last time the
        // screen became visible.
        EventLogger.logEvent(
            "choose_feature",
            "feature_name" to featureName,
            "sdk_version" to "1.3.1-alpha08",
            "time_to_action" to TimingTracker.getInstance().getElapsedTime("choose_feature")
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
        // Only request code 1000 is handled. RESULT_OK clears the dismissed flag; any other result
        // sets it, unless the tracker's type is "force_update". For example, a cancelled
        // "off_pop_up_update" flow stores true, while a cancelled forced update stores false.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                InAppUpdatePrefs.sharedPreferences.edit().putBoolean(KEY_REMINDER_DISMISSED, false).apply()
            } else {
                // Initialize tracker if not yet ready
                if (AppUpdateLifecycleCallbacks.currentInstance == null) {
                    val instance = AppUpdateLifecycleCallbacks()
                    instance.updateType = "off_pop_up_update"
                    instance.maxShowTimes = 1
                    AppUpdateLifecycleCallbacks.currentInstance = instance

                    // Initialize SharedPrefs and Firebase
                    if (InAppUpdatePrefs.updatePrefs == null) {
                        val prefs = getSharedPreferences(
                            "in_app_update_prefs",
                            Context.MODE_PRIVATE
                        )
                        InAppUpdatePrefs.updatePrefs = prefs
                    }
                }
                // This is non-null here, because the branch above sets it whenever it was missing.
                val currentTracker = AppUpdateLifecycleCallbacks.currentInstance!!
                InAppUpdatePrefs.sharedPreferences.edit().putBoolean(KEY_REMINDER_DISMISSED, currentTracker.updateType != "force_update").apply()
            }

            // Initialize tracker if not yet ready
            val tracker = updateTracker()
            val onSuccess: (Boolean) -> Unit = { }

            // After a failed forced update, the check runs again on the activity the tracker holds
            // a reference to; other update types stay dismissed.
            if (requestCode == 1000) {
                if (resultCode != Activity.RESULT_OK) {
                    Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
                    if (tracker.updateType == "force_update") {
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
        // enableEdgeToEdge runs before super.onCreate so the window is configured before the
        // content view is inflated.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        @Suppress("DEPRECATION")
        window.statusBarColor = getColor(android.R.color.transparent)

        // On API 28+, content may extend into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        applyWindowInsets(this)
        // The root is padded by the system bar insets, which keeps the list clear of the bars when
        // they are shown.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initializeAdapter()
        setupBackgroundEnhancerClick()
        collectFlow()
        EventLogger.logEvent("joined_homepage")
        // Settings opens the settings screen, the premium icon the paywall.
        binding.imgSetting.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        binding.imgPremium.setOnClickListener { startActivity(Intent(this, VslBillingActivity::class.java).putExtra("source", "home")) }

        binding.rvHome.setAdapter(homeAdapter())

        updateBackgroundEnhancerEffectVisibility()

        // On API 33+ without notification permission, the update check waits for the result in
        // notificationLauncher; otherwise it starts at once. Either way it runs once per onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionHelper.requestPermission(notificationLauncher, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            updateTracker().checkUpdate(this) { }
        }

        ActivityHelper.setup(this)

        launchInitTasks()
    }

    private fun updateBackgroundEnhancerEffectVisibility() {
        // INVISIBLE rather than GONE keeps the banner's and the shadow's space in the layout when
        // enhance is disabled. The flag is read through FeatureAvailability.
        binding.vBackgroundEnhanceNow.visibility =
            if ((GlobalContext.get().get<FeatureFlags>() as FeatureAvailability).isEnhanceEnabled) View.VISIBLE else View.INVISIBLE
        binding.vShadow.visibility =
            if ((GlobalContext.get().get<FeatureFlags>() as FeatureAvailability).isEnhanceEnabled) View.VISIBLE else View.INVISIBLE
    }

    private fun launchInitTasks() {
        homeViewModel.init()
    }

    private fun initializeAdapter() {
        // Item taps reach openFeature through HomeListener.
        homeAdapter().setListener(HomeListener(::openFeature))
    }

    private fun setupBackgroundEnhancerClick() {
        // The enhance shortcut opens the feature screen with the BEAUTY style, the same path a
        // list item takes.
        binding.vBackgroundEnhanceNow.singleClickListener(1000L) {
            openFeature(StyleModel.BEAUTY)
        }
    }

    private fun collectFlow() {
        // flowWithLifecycle collects upstream only while the activity is at least STARTED, so
        // submitList pauses while the screen is stopped. launchIn ties the job to lifecycleScope,
        // which is cancelled on destroy.
        homeViewModel.clothesFlow
            .onEach { homeAdapter().submitList(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Both marks reset each time the screen becomes visible; openFeature reads the elapsed
        // time for choose_feature.
        with(TimingTracker.getInstance()) {
            markStartTime("choose_feature")
            markStartTime("choose_image")
        }
    }

    override fun onPause() {
        // Banner swiping and network updates stop while the screen is not in the foreground;
        // onResume starts them again.
        homeAdapter().cancelAutoSwipeBanner()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        homeAdapter().startAutoSwipeBanner()
        val listAdapter = homeAdapter()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val screens = remoteConfig.getString("icon_sub_screens")
        var showIconSub = false
        // This is a substring match on the remote string. For example, "home,result" with no
        // purchase shows the icon. After a purchase, or when "home" is absent, the button is GONE
        // and the adapter is told to hide its icon as well.
        if (screens.contains("home")) {
            // Shown to users who have not purchased.
            if (!BillingLog.isPurchased()) {
                showIconSub = true
            }
        }
        listAdapter.updateShowIconSub(showIconSub)
        binding.imgPremium.visibility = if (showIconSub) View.VISIBLE else View.GONE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars hidden in applyWindowInsets can come back on a swipe, so they are hidden again
        // whenever focus changes.
        applyWindowInsets(this)
    }

    /** The network came back: the home list is loaded again (flags may have been fetched meanwhile). */
    fun onNetworkAvailable() = homeViewModel.init()

    /** The in-app update tracker, set up as "off_pop_up_update" when nothing set it before. */
    private fun updateTracker(): AppUpdateLifecycleCallbacks {
        // This is the same singleton that onActivityResult may fill in, so both paths share one
        // tracker and its updateType.
        if (AppUpdateLifecycleCallbacks.currentInstance == null) {
            AppUpdateLifecycleCallbacks.currentInstance = AppUpdateLifecycleCallbacks().apply {
                updateType = "off_pop_up_update"
                maxShowTimes = 1
            }
        }
        return AppUpdateLifecycleCallbacks.currentInstance!!
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Key in InAppUpdatePrefs recording whether the update reminder was dismissed; in this
         * class only onActivityResult writes it.
         */
        const val KEY_REMINDER_DISMISSED = "reminder_dismissed"

        /**
         * Apply edge-to-edge insets to bars.
         */
        fun applyWindowInsets(activity: HomeActivity) {
            val window = activity.window
            val decorView = window.decorView
            // WindowInsetsControllerCompat picks the controller for the running API level
            // (35, 30, 26 or older): status and navigation bars hidden, shown again by a swipe.
            val controller = WindowInsetsControllerCompat(window, decorView).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.statusBars())
                hide(WindowInsetsCompat.Type.navigationBars())
            }

            // This gives dark status bar icons, which stay readable on a light background when the
            // bar is shown.
            controller.isAppearanceLightStatusBars = true
        }
    }
}
