/*
 * Shows a source image, runs an enhance generation through EnhanceViewModel and shows the result,
 * with a compare control that switches between result and original while it is held. The image
 * path and the result arrive as flows collected in lifecycleScope. Starting a generation needs a
 * validated connection plus either a free generation (canGenerate) or a watched reward ad. A
 * saving dialog opened at start is dismissed when a result or an exclusion arrives, or on destroy.
 * Service failures either show an inline message and increase a stored counter, or, once that
 * counter reaches the AdManager threshold, open a service-failure dialog.
 */
package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import ads.banner.BannerAdController
import app.analytics.AnalyticsEvents
import app.analytics.TimingCache
import app.analytics5.ActionConfig
import app.analytics5.TimingTracker
import app.args.SavingImageDialog
import app.banner.AdLoadOptions
import app.beauty.ContentDialogListener
import app.enhance.preview.EnhanceViewModel
import app.image.target.DebouncedClickListener
import app.modules.ModuleRegistry
import androidx.appcompat.app.AppCompatActivity
import app.upload.AnimationUtils2
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslEnhanceActivityEnhanceImagePreviewBinding
import com.bumptech.glide.Glide
import com.facebook.appevents.h_2
import com.google.android.gms.internal.ads.ZB
import com.google.android.gms.internal.play_billing.p0_2
import config.CommonConfig
import enhance.EnhanceContentDialog
import enhance.EnhanceResultDialog
import keyboard.SoftKeyboardController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import windowutil.WindowAttributesHelper
import java.lang.ref.WeakReference
import java.util.Locale

class EnhanceEditActivity : AppCompatActivity() {

    lateinit var binding: VslEnhanceActivityEnhanceImagePreviewBinding
    private val viewModel: EnhanceViewModel by viewModel()
    /**
     * getOrNull returns null when no BannerAdController is bound, and onCreate then hides the
     * banner area instead of failing.
     */
    private val adsManager: BannerAdController? by lazy { getKoin().getOrNull<BannerAdController>() }

    private var isSingleFeature = false

    val showBackground: Boolean = true
    val statusBarColor: Int = android.R.color.white
    val lightStatusBar: Boolean = true
    val layoutResId: Int = R.layout.vsl_enhance_activity_enhance_image_preview

    private var dialogHelper: SavingImageDialog? = null

    override fun attachBaseContext(newBase: Context?) {
        // A null language, or a null base context, leaves the base context unwrapped.
        val language = GlobalContext.get().get<CommonConfig>().language
        if (newBase != null && language != null) {
            // A language tag may carry a region part, e.g. "pt-BR"
            val locale = if (language.contains("-")) {
                val parts = language.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(language)
            }
            // The JVM default locale is also set, so locale-dependent formatting in this process
            // follows the chosen language, not only resources.
            Locale.setDefault(locale)
            val configuration = Configuration(newBase.resources?.configuration)
            configuration.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so the window is already edge-to-edge
        // when the layout is first applied.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Applied again in onWindowFocusChanged.
        applyWindowInsets()
        isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        if (adsManager != null) {
            binding.ctlBanner.visibility = View.VISIBLE
            adsManager?.attachNativeView(binding.frAds)
            adsManager?.requestAds(AdLoadOptions.DEFAULT)
        } else {
            binding.ctlBanner.visibility = View.GONE
        }

        // distinctUntilChanged skips a path equal to the last one, so the same path is not loaded
        // twice; an empty path closes the screen.
        viewModel.pathFlow.filterNotNull().distinctUntilChanged().onEach { path ->
            if (!path.isNullOrEmpty()) {
                Glide.with(this).load(path).into(binding.imgPreview)
            } else {
                finish()
            }
        }.launchIn(lifecycleScope)

        // exclusionInfo takes priority over an image URL in binaryTypeParam and counts as a
        // service failure. Either outcome dismisses the saving dialog, while a result with neither
        // leaves the dialog showing.
        viewModel.resultFlowWrapper.onEach { result ->
            if (result.exclusionInfo || !result.binaryTypeParam.isNullOrEmpty()) {
                dialogHelper?.dismiss()
                dialogHelper = null
            }
            if (result.exclusionInfo) {
                handleGenerateFailure(false)
            } else if (!result.binaryTypeParam.isNullOrEmpty()) {
                Glide.with(this).load(result.binaryTypeParam).into(binding.imgResultImage)
            }
        }.launchIn(lifecycleScope)

        // Back runs the same navigation as the close button in place of the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackFeatureOpen()
            }
        })

        // The empty listener makes the background clickable, so taps on it are used up here and do
        // not reach views beneath it.
        binding.viewBackground.setOnClickListener { }

        binding.imgClose.setOnClickListener {
            trackFeatureOpen()
        }
        // The 1000 ms debounce keeps a quick double tap from starting two generations.
        binding.imgApprove.setOnClickListener(DebouncedClickListener(1_000L) {
            genEnhance()
        })

        binding.imgReport.setOnClickListener {
            ModuleRegistry.getConfigModule().reporter.reportString("enhance")
        }

        // While pressed, imgResultImage shows the result and its title reads "result"; on release,
        // it shows the original path. Returning true consumes ACTION_DOWN, which is needed for
        // ACTION_UP to be delivered to this listener.
        binding.imgCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    Glide.with(this).load(viewModel.pathFlow.value)
                        .into(binding.imgResultImage)
                    binding.tvTitleImage.setText(R.string.action_original)
                }

                MotionEvent.ACTION_DOWN -> {
                    Glide.with(this).load(viewModel.resultFlowWrapper.value.binaryTypeParam)
                        .into(binding.imgResultImage)
                    binding.tvTitleImage.setText(R.string.result)
                }
            }
            true
        }

        // The reward ad is preloaded when no free generation is left, so it may be ready by the
        // time genEnhance shows the reward dialog.
        if (!viewModel.canGenerate()) {
            viewModel.loadRewardAd(WeakReference(this))
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the saving dialog from outliving its window if the screen is
        // destroyed during a generation.
        dialogHelper?.dismiss()
        dialogHelper = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyWindowInsets()
    }

    override fun onStart() {
        super.onStart()
        // Both timers restart every time the screen becomes visible. genEnhance and
        // startGeneration report the elapsed "generate" time as time_to_action, and the offline
        // branch reports the elapsed "generate_result" time.
        TimingCache.registry.timer()
            .start("generate_result")
        TimingCache.registry.timer().start("generate")

        // isPending makes the toast show only once per pending generation, not on every later
        // onStart.
        if (viewModel.isLoading && !viewModel.isPending) {
            Toast.makeText(
                this@EnhanceEditActivity,
                getString(R.string.vsl_enhance_txt_pending),
                Toast.LENGTH_SHORT
            ).show()
            viewModel.isPending = true
        }
    }

    private fun genEnhance() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Online means the active network has internet and validated capabilities over Wi-Fi,
        // cellular or Ethernet. With no active network, capabilities is null and the result is
        // false.
        val isOnline = capabilities?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false

        if (isOnline) {
            if (viewModel.canGenerate()) {
                startGeneration()
            } else {
                showRewardDialog()
            }
        } else {
            // The offline branch logs the same tracking event as a real attempt, then passes true
            // to handleGenerateFailure, which shows the message without touching the failure
            // counter.
            TimingTracker.registry.solutionTimer().start("generate_result_time_to_solution")

            AnalyticsEvents.track(
                "feature_name" to "enhance",
                "sdk_version" to "1.3.1-alpha08",
                "option" to "",
                "style" to "enhance",
                "time_to_action" to TimingCache.registry.timer().elapsed("generate")
            )

            handleGenerateFailure(true)
            ModuleRegistry.getActionConfig()
            AnimationUtils2.logGenerateResult(
                "failed",
                TimingCache.registry.timer().elapsed("generate_result"),
                "no_internet_connection"
            )
        }
    }

    private fun showRewardDialog() {
        // Generation starts only from the ad's listener callback; a failure to show the ad and
        // closing the dialog both do nothing.
        showContentDialog(isGoneAds = false, EnhanceContentDialog.ShowAdsReward, action = {
            viewModel.showAds(this, listener = {
                startGeneration()
            }, onFailedToShow = {

            })
        }, close = {

        })
    }

    private fun startGeneration() {
        AnalyticsEvents.track(
            "feature_name" to "enhance",
            "sdk_version" to "1.3.1-alpha08",
            "option" to "",
            "style" to "enhance",
            "time_to_action" to TimingCache.registry.timer().elapsed("generate")
        )

        TimingTracker.registry.solutionTimer().start("generate_result_time_to_solution")
        viewModel.generateImage()

        // The dialog reference is stored in dialogHelper so the result collector and onDestroy can
        // dismiss it.
        lifecycleScope.launch(Dispatchers.Main) {
            dialogHelper = SavingImageDialog(this@EnhanceEditActivity).also { it.show() }
        }
    }

    private fun trackFeatureOpen() {
        ModuleRegistry.getActionConfig()
        val clothesImage = viewModel.pathFlow.value
        // Navigation only happens when the activity reference is non-null. The back-to-all-feature
        // log and the startTime update only run when an original image path is present.
        val activity = WeakReference<Activity>(this@EnhanceEditActivity).get()
        if (activity != null) {
            if (clothesImage != null) {
                ActionConfig.logBackToAllFeature()
                if (h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                    ActionConfig.startTime = System.currentTimeMillis()
                }
            }
            // These intent flags bring back an existing instance of the target activity and close
            // any activities above it.
            ActivityNavigator.navigate(
                activity,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                mayCallback = true,
                resolver = { }
            )
        }
    }

    private fun showContentDialog(
        isGoneAds: Boolean,
        dialogType: EnhanceContentDialog,
        action: () -> Unit,
        close: () -> Unit
    ) {
        // The dialog type and ads flag travel in the fragment arguments, while the two callbacks
        // are passed through the listener property.
        EnhanceResultDialog().apply {
            listener = object : ContentDialogListener {
                override fun onAction() {
                    action.invoke()
                }

                override fun onClosePopup() {
                    close.invoke()
                }
            }
            arguments = bundleOf(
                "KEY_CONTENT_DIALOG" to dialogType,
                "GONE_ADS_REWARD" to isGoneAds,
            )
        }.show(supportFragmentManager, null)
    }

    /**
     * Passing true only shows the inline message. Passing false compares the stored count with
     * getFailedTimes(): with a threshold of 3, counts 0, 1 and 2 show the message and store 1, 2
     * and 3. The next failure then opens the ServiceFailure dialog, whose action leaves the screen
     * and whose close retries genEnhance. The counter is not reset anywhere in this method.
     */
    private fun handleGenerateFailure(isFailed: Boolean) {
        val message = getString(R.string.vsl_enhance_txt_failure)

        if (isFailed) {
            p0_2.X(binding.tvGenerateFailed, message)
        } else {
            val failureCount =
                viewModel.preferences.prefs.getInt("count_number_gen_failure", 0)

            if (failureCount >= GlobalContext.get().get<AdManager>().getFailedTimes()) {
                showContentDialog(
                    isGoneAds = true,
                    EnhanceContentDialog.ServiceFailure,
                    action = { trackFeatureOpen() },
                    close = this::genEnhance
                )
            } else {
                p0_2.X(binding.tvGenerateFailed, message)
                // The counter is read again from the enhance component's preferences, and the
                // incremented value is passed to be stored under the same
                // "count_number_gen_failure" key.
                val preferences = ModuleRegistry.enhanceComponent.preferences
                val count = preferences.prefs.getInt("count_number_gen_failure", 0) + 1
                ZB.q(preferences.prefs, "sharePref", "count_number_gen_failure", count)
            }
        }
    }

    private fun applyWindowInsets() {
        window.statusBarColor = getColor(statusBarColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only API 28 and above support cutout modes, hence the version check.
            window.attributes.also { WindowAttributesHelper.applyCutoutMode(it) }
        }
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).also {
            it.I()
            if (lightStatusBar) {
                it.E(2)
            }
        }.also {
            SoftKeyboardController(window.decorView)
                .also { controller ->
                    when {
                        // The first matching branch wins, so API 35 devices use
                        // InsetsControllerApi35 even though they also meet the R and O checks.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> InsetsControllerApi35(
                            window,
                            controller
                        )

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> InsetsControllerApi30(
                            window,
                            controller
                        )

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> InsetsControllerApi26(
                            window,
                            controller
                        )

                        else -> InsetsControllerApi21(window, controller)
                    }.also { result ->
                        result.setAppearanceLightBars(showBackground)
                    }
                }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
