/*
 * Runs the remove-object screen. It first re-localizes its context from a configured language
 * code, then sets up edge-to-edge system bars and observes three view-model streams (bitmap,
 * detection state, removal state) through EraseStateHandler instances. The remove button calls
 * startGenerate, which logs a "generate" analytics event and passes the adapter's current items, a
 * mask and an image path to the view model. The next button caches the result bitmap and finishes,
 * navigating onward unless the intent flagged a single feature. The banner ad, reward-ad check,
 * detection panels and content dialog all work through the one binding created in onCreate.
 */
package com.elrino.beauty_full.common.removeobject.internal.ui.screen

import ads.banner.BannerAdController
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.aigenerate.di.AppContextHolder
import app.analytics.AnalyticsBundleFactory
import app.analytics2.AnalyticsHub
import app.analytics2.GenerateTimer
import app.analytics5.FeatureTracker
import app.ads.reward.ImageCache
import app.ads.reward.ProviderLambda
import app.args.ContentDialogArgs
import app.args.RemoveObjectResultDialogFragment
import app.args.SavingImageDialog
import app.banner.AdLoadOptions
import app.beauty.ContentDialogListener
import app.binding.AppSupport
import app.config.CommonConfig
import app.keyboard.KeyboardController
import app.navigation.FeatureNames
import app.onboarding.flow.FunctionObserver
import app.removeobject.handlers.DetectFailImageLoader
import app.removeobject.handlers.EraseActionRunner
import app.removeobject.handlers.EraseAdapter
import app.removeobject.handlers.EraseBackCallback
import app.removeobject.handlers.EraseSelectionCallback
import app.removeobject.handlers.EraseStateHandler
import app.removeobject.handlers.RemoveObjectViewModel
import app.view.InsetsControllerImpl
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import app.window.WindowAttributesHelper
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslRemoveObjectActivityEraseBinding
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class EraseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VslRemoveObjectActivityEraseBinding
    var adapter: EraseAdapter? = null
    var primaryDialog: SavingImageDialog? = null
    var secondaryDialog: SavingImageDialog? = null
    /**
     * Defaults to false and is only set from the intent extra in onCreate.
     */
    var isSingleFeature = false

    val lightStatusBar = true
    val statusBarColor = android.R.color.white
    val useSystemBarsInset = true

    /**
     * Built on first access by the EraseActionRunner initializer and may be null, in which case
     * onCreate hides the banner container.
     */
    val bannerAd: BannerAdController? by lazy(EraseActionRunner(this, 4))
    /**
     * Lazily created, and onCreate reads it at once, so it exists before any observer or click can
     * fire.
     */
    val viewModel: RemoveObjectViewModel by lazy(EraseActionRunner(this, 5))

    override fun attachBaseContext(newBase: Context?) {
        val context = newBase
        // Reads the language code from the Koin global context, so Koin must be started before
        // this activity attaches.
        val languageCode = GlobalContext.get().get<CommonConfig>().languageCode
        if (context != null && languageCode != null) {
            // codes like "pt-BR" carry a region after the dash
            val locale = if (languageCode.contains("-")) {
                // "pt-BR" splits into ["pt", "BR"] and yields Locale("pt", "BR"). Only the first
                // two parts are used, so "a-b-c" also gives Locale("a", "b").
                val parts = languageCode.split("-")
                if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(languageCode)
            } else {
                Locale(languageCode)
            }
            // Locale.setDefault is process-wide, so it also affects formatting outside this
            // activity.
            Locale.setDefault(locale)
            // Works on a copy, so the incoming context's configuration is left unchanged.
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            super.attachBaseContext(context.createConfigurationContext(config))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    fun setupSystemBars() {
        val decorWindow = window
        // statusBarColor holds a color resource id, so it goes through getColor before it is
        // applied to the window.
        decorWindow.statusBarColor = getColor(this.statusBarColor)

        // Cutout mode is applied only from API 28, where window attributes support display
        // cutouts.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = decorWindow.attributes
            WindowAttributesHelper.applyCutoutMode(lp)
        }

        val decor = decorWindow.decorView

        // Checks run from the highest API level down, so the newest matching class wins. For
        // example, API 33 fails the 35 check and gets InsetsControllerApi30.
        fun make(v: View): InsetsControllerImpl {
            val keyboardController = KeyboardController(v)
            return when {
                Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(decorWindow, keyboardController)
                Build.VERSION.SDK_INT >= 30 -> InsetsControllerApi30(decorWindow, keyboardController)
                Build.VERSION.SDK_INT >= 26 -> InsetsControllerApi26(decorWindow, keyboardController)
                else                        -> InsetsControllerApi21(decorWindow, keyboardController)
            }
        }

        make(decor).apply {
            configureBehavior()
            // useSystemBarsInset is a constant true here, so hide(2) runs on every setup.
            if (this@EraseActivity.useSystemBarsInset) this.hide(2)
            setLightStatusBars(this@EraseActivity.lightStatusBar)
        }
    }

    /**
     * The path is decoded with BitmapFactory, and the path–bitmap pair goes into ImageCache. For
     * an empty or unreadable path, decodeFile returns null, so the cached bitmap is null. The
     * activity always finishes. It navigates with CLEAR_TOP | SINGLE_TOP only when isSingleFeature
     * is false.
     */
    fun returnResultAndFinish(pathImageAfterGen: String) {
        AppContextHolder.initialize()
        val originalPath = viewModel.originalPath ?: ""
        val context = this
        val activityRef = WeakReference(context)

        val startTime = System.currentTimeMillis()
        val isSingleFeature = isSingleFeature
        FeatureTracker.addFeature("remove")

        activityRef.get()?.let { activity ->
            FeatureTracker.logApplyClick("remove")
            FeatureTracker.lastActionTime = System.currentTimeMillis()
            ImageCache.set(pathImageAfterGen to BitmapFactory.decodeFile(pathImageAfterGen))
            if (!isSingleFeature) FeatureNames.navigate(
                AppSupport.getAppContext(),
                activity,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                "",
                ProviderLambda(0)
            )
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. setupSystemBars runs only after
        // setContentView, because it needs the decor view in place.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.vsl_remove_object_activity_erase)
        setupSystemBars()
        // Each observer uses the activity as its lifecycle owner, so LiveData removes it on
        // destroy and delivers values only while the activity is started.
        viewModel.bitmapLiveData.observe(this, FunctionObserver(EraseStateHandler(this, 2)))
        viewModel.detectState.observe(this, FunctionObserver(EraseStateHandler(this, 0)))
        viewModel.removeState.observe(this, FunctionObserver(EraseStateHandler(this, 1)))
        binding.vRemoveObj.setOnObjectDetectedClick(EraseSelectionCallback(this, 0))

        binding.btnRemoveObject.setOnClickListener {
            startGenerate()
        }
        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.imgNext.setOnClickListener {
            returnResultAndFinish(viewModel.resultFile?.absolutePath ?: "")
        }
        binding.vRemoveObj.setOnReportIconClick(EraseActionRunner(this, 3))
        binding.viewDisableRemove.setOnClickListener {
            // consumes taps so they don't reach the views underneath
        }
        onBackPressedDispatcher.addCallback(EraseBackCallback(this, 0))
        isSingleFeature = getIntent().getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
        val bannerAdView = bannerAd
        if (bannerAdView != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            // Reading the lazy property again returns the same instance as bannerAdView.
            bannerAd?.attachNativeView(binding.flBannerAds)
            bannerAdView.requestAds(AdLoadOptions.showShimmer)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }

        // Shown before loading begins, so its empty click listener absorbs taps until something
        // hides it.
        binding.viewDisableRemove.visibility=View.VISIBLE
        // The reward ad is requested only when a free removal isn't available. The activity is
        // passed weakly.
        if (!viewModel.canRemoveFree()) {
            viewModel.showRewardAd(WeakReference(this))
        }
        adapter = EraseAdapter(Glide.with(this), EraseSelectionCallback(this, 1))
        // Turning off the item animator removes RecyclerView change animations on list updates.
        binding.rvObjDetected.itemAnimator = null
        binding.rvObjDetected.adapter = adapter

        // Loading is the last step, after the observers and adapter exist.
        viewModel.loadAndPostBitmap(this, intent)
    }


    override fun onDestroy() {
        // The view model's cache is cleared before the superclass teardown runs.
        viewModel.clearCache(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Shows the toast once per removal. Setting isLoading to true stops later onStart calls
        // from repeating it until isLoading is reset elsewhere.
        if (viewModel.isRemoving && !viewModel.isLoading) {
            Toast.makeText(this, getString(R.string.remove_in_progress), Toast.LENGTH_SHORT).show()
            viewModel.isLoading = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the whole bar setup on every focus change, both gained and lost.
        setupSystemBars()
    }

    fun startGenerate() {
        val listItem = adapter?.currentList
        // Falls back to the loaded bitmap when the view model has no separate mask.
        val maskBitmap = viewModel.maskBitmap ?: viewModel.bitmapLiveData.value
        // Prefers the last result file over the original path, so a new removal starts from the
        // previous output.
        val imagePath = if (viewModel.resultFile != null) {
            viewModel.resultFile?.absolutePath
        } else viewModel.originalPath
        val parameters = arrayOf(
            "feature_name" to "remove",
            "sdk_version" to "1.3.1-alpha08",
            "style" to listItem?.first()?.className?.lowercase(),
            "option" to "",
        )
        val currentTime = System.currentTimeMillis()
        // When no "generate" timestamp is recorded, the current time is used instead, so
        // time_to_action comes out near zero.
        val startTime =
            GenerateTimer.getInstance().getTimestamp("generate")

        AnalyticsHub.post(
            "generate",
            *parameters,
            AnalyticsBundleFactory.durationPair(
                "time_to_action",
                currentTime,
                startTime ?: System.currentTimeMillis()
            )
        )

        viewModel.generate(
            activity = this,
            listItem = listItem,
            imagePath = imagePath,
            maskBitmap = maskBitmap
        )
    }

    /**
     * Shows or hides the remove button, its shadow and the tap-blocking overlay together.
     */
    fun setActionsVisible(visible: Boolean) {
        binding.btnRemoveObject.isVisible = visible
        binding.viewShadow.isVisible = visible
        binding.viewDisableRemove.isVisible = visible
    }

    /**
     * With isShow false, it only hides the panel and returns, so the text and listener are left as
     * they were. With isShow true, it hides the next button and picks the message: true gives "no
     * objects", false gives "request limit". Retry reloads the bitmap from the same intent.
     */
    fun showDetectFailure(isShow: Boolean, isNoObjectFound: Boolean = true) {
        val detectFailView = binding.layoutDetectObjectFail.root
        detectFailView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isShow) {
            return
        }
        binding.imgNext.visibility = View.GONE
        val description =
            if (isNoObjectFound) getString(R.string.no_objects_detected) else getString(R.string.request_limit_exceeded)
        binding.layoutDetectObjectFail.tvDescription.text = description

        binding.layoutDetectObjectFail.btnRetry.setOnClickListener {
            viewModel.loadAndPostBitmap(this, intent)
        }

        // Launched in lifecycleScope, so the loader is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = DetectFailImageLoader(this, null))
    }

    /**
     * The flag is inverted: true shows the no-detection row and hides the detected-object group
     * and the next button, while false does the reverse.
     */
    fun showDetectedState(isShow: Boolean) {
        binding.llNoDetected.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.gObjectDetected.visibility = if (!isShow) View.VISIBLE else View.GONE
        binding.imgNext.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    /**
     * The dialog's content and ad flag travel in the fragment's arguments Bundle. The listener
     * wraps onConfirm and onCancel and is set straight on the fragment instance.
     */
    fun showContentDialog(
        goneAdsReward: Boolean = false,
        contentDialog: ContentDialogArgs,
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val listener = ContentDialogListener(onConfirm, onCancel)
        val bundle = Bundle()
        bundle.putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        bundle.putBoolean("GONE_ADS_REWARD", goneAdsReward)
        val dialog = RemoveObjectResultDialogFragment()
        dialog.listener = listener
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, null)
    }
}
