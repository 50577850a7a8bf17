/*
 * Editing screen where a chosen fitting style is applied to a photo. FittingViewModel holds the UI
 * state: image paths, bitmaps, tab names, style list and generation status. initData turns each
 * slice of that state into a separate lifecycle-bound flow that updates the tabs, the style
 * adapter, the preview and the lock and loading overlays. onCreate seeds the state with the
 * original photo path from the launching intent and sets up an optional banner ad. Clicks on the
 * action views all go through onClick, which drops taps that come less than 500 ms after the last
 * one. From there they open confirmation dialogs, log analytics, clear the style or move on to the
 * result screen.
 */
package com.elrino.beauty_full.common.fitting.ui.edit

import app.beauty.ContentDialogListener

import ads.banner.BannerAdController
import ads.banner.FitAdFactory
import ads.banner.FitAdUnitConfig

import app.banner.AdLoadOptions

import app.config3.FittingManager

import app.ui3.BaseActivity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.ads.reward.ImageCache

import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslFittingActivityEditBinding

import com.google.firebase.analytics.FirebaseAnalytics.Param

import java.lang.ref.WeakReference

import app.fitting.dialog.ContentDialog
import app.fitting.dialog.ContentDialogFragment

import app.fitting.edit.EditFittingArg
import app.fitting.edit.FittingStatus
import app.fitting.edit.FittingViewModel

import app.navigation.ActivityNavigator

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import sl.F_2

import app.fitting.style.FittingStyleAdapter

import app.analytics4.EventTimer

class VslEditFittingsActivity : BaseActivity<VslFittingActivityEditBinding>(),
    View.OnClickListener {
    /**
     * One timestamp is shared by every button handled in onClick, so a fast tap on a second button
     * is also ignored.
     */
    private var lastClickTime = 0L
    override val layoutId: Int = R.layout.vsl_fitting_activity_edit
    private val viewModel: FittingViewModel by viewModels {
        viewModelFactory { initializer { FittingViewModel() } }
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * This is null when the intent has no extras or no value under ARG_FITTINGS_STYLE; onCreate
     * then leaves the image state unseeded.
     */
    private val styleBundle: EditFittingArg? by lazy { intent.extras?.getParcelable(ARG_FITTINGS_STYLE) }

    /**
     * This is null when no native ad unit is configured; onCreate then hides the banner container.
     */
    private val bannerAd: BannerAdController? by lazy {
        FitAdUnitConfig.nativeAd()?.let { unit ->
            FitAdFactory.createAdController(
                this, unit
            )
        }
    }

    private val toolAdapter by lazy { FittingStyleAdapter() }
    /**
     * A value of -1 means no style is selected. updateNoneTitleColor and the adapter's selection
     * highlight both read it.
     */
    private var selectedIndex = -1

    /**
     * The result is read as a list of URIs. Only the first one becomes the origin image path, and
     * an empty result changes nothing.
     */
    private val photoPickerLauncher = registerForActivityResult(
        c0_2(5)
    ) { uri ->
        uri.firstOrNull()?.let { viewModel.setOriginImagePath(it.toString()) }
    }

    /**
     * Shows a ContentDialogFragment with a null tag. The dialog type and both flags travel in the
     * argument bundle, while the confirm and cancel callbacks are set directly on the fragment
     * instance.
     */
    fun showContentDialog(
        contentDialog: ContentDialog,
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {},
        isShowAds: Boolean = false,
        isShowContent: Boolean = false
    ) {
        val listener = ContentDialogListener(onConfirm, onCancel)

        val bundle = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putBoolean("KEY_IS_SHOW_ADS", isShowAds)
            putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        }

        ContentDialogFragment().apply {
            this.listener = listener
            arguments = bundle
        }.show(supportFragmentManager, null)
    }

    override fun initViews() {
        binding.rvStyleTools.itemAnimator = null
        binding.rvStyleTools.adapter = toolAdapter
        // Watermark title from the fitting config, "Fitting" when not set
        binding.txtWatermark.text = FittingManager.config.uiConfig?.watermarkTitle ?: "Fitting"

    }

    override fun getStatusBarColor(): Int {
        return 2131100842
    }

    override fun onClick(view: View?) {
        // Example: a tap at 1000 ms followed by one at 1300 ms gives 300 < 500, so the second is
        // dropped. Dropped taps do not move lastClickTime, so a tap at 1501 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime < 500) return
        lastClickTime = System.currentTimeMillis()
        when (view?.id) {
            binding.imgHome.id -> {
                FittingManager.analyticsTracker?.logBackClick()
                onBackPressedDispatcher.onBackPressed()
            }

            binding.txtChangePhoto.id -> {
                // On confirm the current image is saved to the fitting history before the activity
                // finishes.
                showContentDialog(
                    ContentDialog.ChangePhoto, onConfirm = {
                        // Save the last image to the history before replacing the photo
                        viewModel.saveImageToFittingHistory()
                        finish()
                    })
            }

            binding.imgClose.id -> {
                // The close icon and the watermark text open the same remove-watermark dialog and
                // log the same upgrade-click event, only when confirmed.
                showContentDialog(ContentDialog.RemoveWatermark, onConfirm = {
                    val options = Bundle().apply {
                        putString(Param.ITEM_LIST_ID, "look_fitting_sticker")
                        putString(Param.ITEM_ID, "look_fitting_sticker_remove_wm")
                        putString(
                            Param.CONTENT_TYPE, "look_fitting_sticker_remove_wm_upgrade_click"
                        )
                    }
                    FittingManager.analyticsTracker?.logEvent(
                        "look_fitting_sticker_remove_wm_upgrade_click", options
                    )
                })
            }

            binding.txtSave.id -> {
                // The download event is logged when the button is tapped, before the user confirms
                // or cancels the dialog.
                EventTimer.dispatcher.getTracker().logEvent("download")
                showContentDialog(ContentDialog.DownloadNow, onConfirm = {
                    viewModel.saveImageToFittingHistory()
                })
            }

            binding.txtWatermark.id -> {
                showContentDialog(ContentDialog.RemoveWatermark, onConfirm = {
                    val options = Bundle().apply {
                        putString(Param.ITEM_LIST_ID, "look_fitting_sticker")
                        putString(Param.ITEM_ID, "look_fitting_sticker_remove_wm")
                        putString(
                            Param.CONTENT_TYPE, "look_fitting_sticker_remove_wm_upgrade_click"
                        )
                    }
                    FittingManager.analyticsTracker?.logEvent(
                        "look_fitting_sticker_remove_wm_upgrade_click", options
                    )
                })
            }

            binding.imgNone.id -> {
                val state = viewModel.uiState.value
                // Clearing the style is ignored while a generation is loading.
                if (state.status == FittingStatus.LOADING) {
                    return
                }
                // Report and compare are switched off because the preview goes back to the
                // unstyled photo.
                binding.imgPreview.setEnableReport(false)
                binding.imgPreview.setEnableCompare(false)
                val txtTitleFailed = binding.txtTitleFailed
                if (txtTitleFailed.visibility == View.VISIBLE) {
                    txtTitleFailed.clearAnimation()
                    txtTitleFailed.visibility = View.GONE
                }
                binding.txtTitleNone.setTextColor(getColor(2131100831))
                viewModel.setStyle(null)
                selectedIndex = -1
                toolAdapter.setSelectedIndex(selectedIndex)
                updateNoneTitleColor()
                // The displayed path is reset to the original path, so the preview shows the
                // unedited photo again.
                viewModel.uiState.update { it.copy(displayImagePath = it.originalImagePath) }
            }

            binding.txtSubmit.id -> {
                val vm = viewModel
                val path = vm.lastPath
                val styleLabel = vm.selectedStyle?.name ?: ""
                // Everything is read from a single snapshot of the UI state, so all the values
                // belong to the same moment.
                val currentState = vm.uiState.value
                val outputPath = currentState.displayImagePath
                val originPath = currentState.originalImagePath
                val resultType: String = currentState.generatedStyle?.clothType.orEmpty()
                val styleId = currentState.generatedStyle?.categoryId.orEmpty()
                // Feature, style, apply click, start time, image caching and navigation all sit
                // inside this block, so they only run when an analytics tracker is set.
                FittingManager.analyticsTracker?.let { tracker ->
                    val weakActivity = WeakReference(this)
                    tracker.addFeature("fitting")
                    tracker.addStyle(styleId)
                    weakActivity.get()?.let { activity ->
                        tracker.logApplyClick("fitting")
                        tracker.startTime = System.currentTimeMillis()
                        // The output file is decoded into a bitmap and cached together with its
                        // path before the next screen opens.
                        ImageCache.setCurrentImage(outputPath to BitmapFactory.decodeFile(outputPath))
                        // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the
                        // target activity and clears the activities above it. The style id is
                        // passed along.
                        ActivityNavigator.navigate(
                            activity,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                            styleId,
                        ) {}
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The native view is attached before the ad is requested, so a loaded ad has a container
        // to appear in.
        if (bannerAd != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            bannerAd?.attachNativeView(binding.flBannerAds)
            bannerAd?.requestAds(AdLoadOptions.Default)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }

        viewModel.apply {
            styleBundle?.let { args ->
                setOriginImagePath(args.pathImageOrigin)

                // Both paths start as the same origin path, so the None action has an original to
                // go back to.
                viewModel.uiState.update {
                    it.copy(
                        displayImagePath = args.pathImageOrigin,
                        originalImagePath = args.pathImageOrigin,
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The generation-failure counter is reset to 0 when the screen is destroyed; apply writes
        // it asynchronously.
        viewModel.prefs.getPreferences().edit().putInt("count_time_gen_fail", 0).apply()
    }

    override fun onStart() {
        super.onStart()
        // The toast appears once per ongoing generation: setting isLoading to true stops later
        // onStart calls from showing it again.
        if (viewModel.isGenerating && !viewModel.isLoading) {
            val message = getString(2131952686)
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
            viewModel.isLoading = true
        }
    }

    override fun initObservers() {
        // A style tap passes the item to the view model and records its index, which changes the
        // None title color to the selected shade.
        toolAdapter.onItemClick = {
            viewModel.setStyle(it.item)
            selectedIndex = it.index
            updateNoneTitleColor()
        }

        binding.tabLayout.setOnTabClickListener { tab, position ->
            if (tab.key == binding.tabLayout.getSelectedTab().key) return@setOnTabClickListener
            binding.tabLayout.selectTab(tab)
        }

        binding.imgPreview.setOnReportIconClick {
            // The report screen receives the view model's last path and the style error type.
            Intent(this, VslCutoutErrorActivity::class.java).also {
                it.putExtra(KEY_CUTOUT_ERROR_PATH, viewModel.lastPath)
                it.putExtra(KEY_CUTOUT_ERROR_TYPE, ERROR_STYLE_TYPE)
                startActivity(it)
            }
        }

        binding.imgNone.setOnClickListener(this)
        binding.txtChangePhoto.setOnClickListener(this)
        binding.imgHome.setOnClickListener(this)
        binding.txtSave.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.txtWatermark.setOnClickListener(this)
        binding.txtSubmit.setOnClickListener(this)

        // Back press, including the one sent by the home icon, finishes the activity directly.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun initData() {
        viewModel.apply {
            val weakActivity = WeakReference(this@VslEditFittingsActivity)
            // The reward ad is loaded in advance only when a free generation is still available.
            if (this.canUseFreeGeneration()) {
                rewardUtils.loadRewardAd(weakActivity)
            }
        }

        F_2(
            F_2(
                viewModel.uiStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .map { it.listTabName },
                1
            ),
            0
        ).distinctUntilChanged()
            .onEach { tabs ->
                binding.tabLayout.setTabs(tabs)
            }.launchIn(lifecycleScope)

        // This flow is collected while CREATED, not STARTED, so the style list keeps reaching the
        // adapter while the screen is stopped.
        viewModel.uiStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { it.listCurrentStyle }
            .distinctUntilChanged()
            .onEach { styles ->
                toolAdapter.data = styles
            }.launchIn(lifecycleScope)

        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle, Lifecycle.State.STARTED
        ).map { it.status }
            .distinctUntilChanged()
            .onEach { status ->
                setControlsLocked(status.isControlsLock)
                setLoadingVisible(status.isProcessing)
            }.launchIn(lifecycleScope)

        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle, Lifecycle.State.STARTED
        ).map { it.status == FittingStatus.SUCCESS }
            .distinctUntilChanged()
            .onEach { center ->
                binding.imgPreview.setEnableCompareWithGuide(center)
            }.launchIn(lifecycleScope)

        F_2(
            viewModel.uiStateFlow.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).map { it.originalBitmap },
            1
        ).distinctUntilChanged()
            .onEach { bitmap ->
                binding.imgPreview.setImage(bitmap)

            }.launchIn(lifecycleScope)

        F_2(
            viewModel.uiStateFlow.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).map { it.previewBitmap },
            1
        ).distinctUntilChanged()
            .onEach { bitmap ->
                binding.imgPreview.setResultImage(bitmap)

            }.launchIn(lifecycleScope)
    }

    fun setControlsLocked(locked: Boolean) {
        // Every listed control, including style taps in the adapter, is enabled exactly when the
        // screen is not locked. The None button is not in this list; its own handler checks for
        // LOADING instead.
        val f = !locked
        binding.imgClose.isEnabled = f

        toolAdapter.isItemClickEnabled = f
        binding.txtSave.isEnabled = f
        binding.txtSubmit.isEnabled = f
        binding.txtChangePhoto.isEnabled = f
        binding.tabLayout.setEnableClick(f)
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.apply {
            vLoading.visibility = if (visible) View.VISIBLE else View.GONE
            ltvLoading.visibility = if (visible) View.VISIBLE else View.GONE
            txtTitleLoading.visibility = if (visible) View.VISIBLE else View.GONE
            // The elevation is set on every call, whether the overlay is being shown or hidden.
            txtTitleLoading.elevation = 10f
        }
    }

    fun updateNoneTitleColor() {
        // Index -1 selects the "no style" color; any other index selects the color used when a
        // style is chosen.
        val color = if (selectedIndex == -1) getColor(2131100831) else getColor(2131100840)
        binding.txtTitleNone.setTextColor(color)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
