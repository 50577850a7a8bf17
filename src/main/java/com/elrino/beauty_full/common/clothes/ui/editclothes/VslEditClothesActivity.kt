/*
 * Runs a screen where the user picks a hair or outfit style, has the view model generate a
 * restyled image, and sees it over the original with compare, report, reset and save controls. The
 * intent's option type picks the mode. setupObservers turns it into the first tab, title and
 * category filter, feeds the view model's data flow into the title adapter, and paints result
 * images from the state flow. Style taps go through selectItem to the view model's swap calls. The
 * None button clears the result and selection, and Next passes the result and origin paths to the
 * router.
 */
package com.elrino.beauty_full.common.clothes.ui.editclothes

import app.banner.AdLoadOptions
import analytics.AnalyticsBundleFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.customFontRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.removeobject.handlers.EraseBackCallback
import ads.banner.BannerAdController
import app.ui.base3.BaseActivity
import app.beauty.clothes.StylesClothesAdapter
import app.beauty.clothes.ToolsClothesAdapter
import vsl.config.ClothesConfigModel
import app.beauty4.BeautyViewModel
import app.beauty4.HairCategoryFilter
import app.style3.StylesClothesModel
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.configClothes
import app.beauty.TouchHandler
import contentdialog.ArtPremiumErrorType
import contentdialog.ContentDialogCallBack
import contentdialog.ContentDialogFragment
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import tracking.EventTracker
import tracking.EventTrackerHolder
import java.lang.ref.WeakReference

internal class VslEditClothesActivity : BaseActivity<VslBeautyActivityEditClothesBinding>(),
    View.OnClickListener {
    val viewModel: BeautyViewModel by viewModels<BeautyViewModel>()
    /**
     * Resolved from Koin with getOrNull, so it is null when no BannerAdController is registered;
     * setupViews then hides the banner container.
     */
    private val bannerAd: BannerAdController? by lazy { getKoin().getOrNull<BannerAdController>() }
    /**
     * Its icon, string and font entries are each optional; setupViews applies only the ones that
     * are non-null and leaves the layout defaults otherwise.
     */
    private val clothesConfig: ClothesConfigModel by lazy { configClothes }

    private val titleAdapter: ToolsClothesAdapter by lazy { ToolsClothesAdapter() }

    val styleAdapter: StylesClothesAdapter by lazy { StylesClothesAdapter() }

    /**
     * Empty when the extra is missing, so any value other than "Hair" takes the outfit branches in
     * onClick and selectItem.
     */
    val optionType: String by lazy {
        intent.getStringExtra(ARGS_OPTION_TYPE).orEmpty()
    }

    override val layoutId: Int
        get() = R.layout.vsl_beauty_activity_edit_clothes

    /**
     * -1 means no style is selected; resetSelection reselects this position in the adapter only
     * when it is not -1.
     */
    private var selectedIndex = -1
    /**
     * A second value of -1 makes resetSelection recolour the None title. The None button resets
     * this and selectedIndex to these defaults.
     */
    private var selectedPair: Pair<String, Int> = "" to -1
    /**
     * Holds the position passed to selectItem, written after the swap request has been issued.
     */
    private var pendingIndex = -1

    override fun setupViews() {
        if (bannerAd != null) {
            binding.flBannerAds.isVisible = true
            bannerAd?.attachNativeView(binding.flBannerAds)
            bannerAd?.requestAds(AdLoadOptions)
        } else {
            binding.flBannerAds.isVisible = false
        }

        // isInitialized is set in setupObservers from whether the option type is "Hair". The
        // matching reward ad is requested only when its shouldShow check returns false.
        if (viewModel.isInitialized) {
            if (!viewModel.shouldShowHairReward()) {
                viewModel.showHairRewardAd(WeakReference(this))
            }
        } else {
            if (!viewModel.shouldShowOutfitReward()) {
                viewModel.showOutfitRewardAd(WeakReference(this))
            }
        }

        binding.rvToolsTitle.run {
            // With item animators removed, list submissions and selection changes redraw rows
            // without change animations.
            itemAnimator = null
            adapter = titleAdapter
        }
        binding.rvStyleTools.run {
            itemAnimator = null
            adapter = styleAdapter
        }
        clothesConfig.icons.iconBackToHome?.let { binding.imgBack.setImageResource(it) }
        clothesConfig.icons.iconLottieLoading?.let { binding.ltvLoading.setAnimation(it) }
        clothesConfig.strings.titleNone?.let { binding.txtTitleNone.setText(it) }
        clothesConfig.strings.titleLoading?.let { binding.txtTitleLoading.setText(it) }
        clothesConfig.strings.titleGenError?.let { binding.txtTitleFailed.setText(it) }
        clothesConfig.fonts.fontSemiBold?.let { res ->
            binding.txtTitleLoading.customFontRes(res)
            binding.txtTitleNone.customFontRes(res)
        }
        clothesConfig.fonts.fontMedium?.let { res ->
            binding.txtTitleFailed.customFontRes(res)
        }
        // No style is chosen at launch, so the None label starts in the selected colour.
        binding.txtTitleNone.setTextColor(getColor(R.color.color_current_select))
    }

    override fun setupCallbacks() {
        onBackPressedDispatcher.addCallback(
            EraseBackCallback(this)
        )

        styleAdapter.styleListener = { effect, index ->
            selectItem(effect, index)
        }

        // Only the tab name is used. It switches the view model's style category, and the new list
        // arrives through beautyDataFlow.
        titleAdapter.toolListener = { _, name ->
            viewModel.selectStyle(name)
        }


        binding.imgNone.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)
        binding.imgCompare.setOnTouchListener(TouchHandler(this))

        binding.imgReport.setOnClickListener {
            showContentDialog(
                contentDialog = ArtPremiumErrorType.CONTENT_REPORT,
                onAction1 = {},
                onAction2 = {},
                onAction3 = {},
                onAction4 = {}
            )
        }
    }

    override fun setupObservers() {
        val resultImage = intent.extras?.getString(ARGS_OPTION_TYPE)

        // Example: an extra of "Hair" gives tab "hair", title "Hair" and a hair filter. Any other
        // value, or no extra, gives tab "top" and title "Top".
        viewModel.isInitialized = resultImage == "Hair"
        val isHair = resultImage == "Hair"
        val initialTab = if (isHair) "hair" else "top"
        val title = if (isHair) "Hair" else "Top"
        val filter = HairCategoryFilter(isHair)
        viewModel.selectStyle(initialTab)
        // Launched without flowWithLifecycle, so this collection keeps submitting lists until
        // lifecycleScope is cancelled, not only while started.
        viewModel.beautyDataFlow
            .onEach { items ->
                titleAdapter.submitList(items.filter(filter), title)
            }
            .launchIn(lifecycleScope)
        // Runs only while started. Repeated states with the same result path reload nothing. An
        // empty path is skipped, so the None button hides the compare and report buttons itself.
        viewModel.beautyStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChangedBy { it.resultImagePath }
            .onEach { state ->
                state.resultImagePath.takeIf { it.isNotEmpty() }?.let {
                    binding.imgCompare.isVisible = true
                    binding.imgReport.isVisible = true
                    // The original goes into imgResult and the generated image into
                    // imgResultClothes, so both layers are in place for comparing.
                    Glide.with(binding.lyResult).load(state.originImagePath).into(binding.imgResult)
                    Glide.with(binding.imgResultClothes).load(it).into(binding.imgResultClothes)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * time_to_action runs from the start time stored under "generate". If none is stored, the
     * current time is used and the duration is about zero. The style is the lowercased display
     * name of the current item found by id, or null if either lookup yields null.
     */
    fun trackGenerateEvent(featureName: String) {
        val featureNamePair = "feature_name" to featureName
        val sdkVersionPair = "sdk_version" to "1.3.1-alpha08"

        val endTime = System.currentTimeMillis()
        val startTimePack = EventTracker.getInstance().startTimes["generate"]
        EventTrackerHolder.tracker.logEvent(
            "generate",
            featureNamePair,
            sdkVersionPair,
            AnalyticsBundleFactory.durationPair(
                "time_to_action",
                endTime,
                startTimePack ?: System.currentTimeMillis()
            ),
            "option" to "",
            "style" to viewModel.currentItem
                ?.let { viewModel.findItemById(it.id) }
                ?.displayName
                ?.lowercase()
        )
    }

    override fun onStart() {
        super.onStart()
        // Setting isProcessing after the toast means later starts skip the toast while loading
        // continues and isProcessing stays true.
        if (viewModel.isLoading && !viewModel.isProcessing) {
            Toast.makeText(this, this.getString(R.string.beautyfull_please_wait), Toast.LENGTH_SHORT)
                .show()
            viewModel.isProcessing = true
        }
    }

    private var lastClickTime = 0L
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the last accepted click are dropped; for example, an accepted
        // click at 1000 followed by one at 1300 is ignored. Only accepted clicks update the
        // timestamp.
        if (System.currentTimeMillis() - lastClickTime < 500) return
        lastClickTime = System.currentTimeMillis()
        val id = v?.id
        when (id) {
            binding.imgNext.id -> {
                // With no generated result this falls back to the origin path, then to an empty
                // string, so saving without a style passes the original image.
                val imgResult = viewModel.beautyStateFlow.value.resultImagePath.ifEmpty {
                    viewModel.originImagePath.value ?: ""
                }

                val key = if (optionType == "Hair") "hair" else "outfit"
                val originImagePath = viewModel.originImagePath.value
                // Nothing opens while the origin path is null.
                if (originImagePath != null) {
                    configClothes.router.openBeautySave(
                        WeakReference(this),
                        imgResult,
                        originImagePath,
                        key,
                        optionType,
                        viewModel.dataSelectFlow.value.tagStyleSelected
                    )
                }

            }

            binding.imgBack.id -> {
                configClothes.router.openBeauty()
                // The router's openBeauty runs before the back dispatch, which then reaches the
                // registered EraseBackCallback.
                onBackPressedDispatcher.onBackPressed()
            }

            binding.imgNone.id -> {
                binding.txtTitleFailed.apply {
                    if (isVisible) {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
                // The path is cleared before the clickable check, so the result is reset even when
                // the check below returns early.
                viewModel.updateResultImagePath("")
                binding.txtTitleNone.setTextColor(getColor(R.color.color_current_select))
                // setNextEnabled(true) makes the title adapter unclickable. In that state the tap
                // stops here and the style selection and compare buttons stay as they are.
                if (!titleAdapter.clickable) return
                selectedIndex = -1
                selectedPair = "" to -1
                styleAdapter.clearSelection()
                binding.imgCompare.isVisible = false
                binding.imgReport.isVisible = false
                // Each accepted tap that gets this far launches another collection of
                // originImagePath in lifecycleScope, reloading the original into imgResult.
                viewModel.originImagePath.onEach {
                    Glide.with(binding.lyResult).load(it).into(binding.imgResult)
                }.launchIn(lifecycleScope)
            }
        }
    }

    /**
     * The flag is inverted. true blocks style taps, title taps and Next; false allows them all.
     */
    fun setNextEnabled(enabled: Boolean) {
        styleAdapter.clickable = !enabled
        titleAdapter.clickable = !enabled
        binding.imgNext.isEnabled = !enabled
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.vLoading.isVisible = visible
        binding.ltvLoading.isVisible = visible
        binding.txtTitleLoading.isVisible = visible
        // A positive elevation draws the loading text above sibling views in the same parent that
        // have a lower elevation.
        binding.txtTitleLoading.elevation = 1f
    }

    fun resetSelection() {
        // A stored index is reselected. Otherwise the selection is cleared, and the None label is
        // recoloured only when selectedPair's second value is also -1.
        selectedIndex.takeIf { it != -1 }?.let {
            styleAdapter.selectPosition(it)
        } ?: run {
            if (selectedPair.second == -1) {
                binding.txtTitleNone.setTextColor(getColor(R.color.color_current_select))
            }
            styleAdapter.clearSelection()
        }
    }

    fun selectItem(item: StylesClothesModel, i: Int) {
        // A leftover failure message is hidden before a new style request starts.
        binding.txtTitleFailed.apply {
            if (isVisible) {
                clearAnimation()
                visibility = View.GONE
            }
        }
        val selectAction = {
            if (optionType == "Hair") {
                viewModel.swapHairAiPortrait(
                    WeakReference(this),
                    item,
                    callback = { styleId, filter, title ->
                        viewModel.mutationState.updateState {
                            // The callback stores the style id and filter as selectedItems in the
                            // mutation state. Its title argument is ignored.
                            it.copy(selectedItems = styleId to filter)
                        }
                    }
                )
            } else {
                viewModel.swapOutfitAiPortrait(WeakReference(this), item, callback = { styleId, filter, title ->
                    viewModel.mutationState.updateState {
                        it.copy(selectedItems = styleId to filter)
                    }
                })
            }
        }
        prepareForAction()
        if (optionType == "Hair") {
            selectAction()
        } else {
            selectAction()
        }
        pendingIndex = i
    }

    companion object {
        /**
         * The same extra key is read by optionType and by setupObservers.
         */
        private const val ARGS_OPTION_TYPE = "type_option"
        const val NO_OPTION = 0
    }

    fun showContentDialog(
        contentDialog: ArtPremiumErrorType,
        onAction1: () -> Unit,
        onAction2: () -> Unit,
        onAction3: () -> Unit,
        onAction4: () -> Unit,
        isShowContent: Boolean = false,
    ) {
        // Showing the fragment only while resumed avoids committing the dialog after the activity
        // state may have been saved.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            return
        }

        // The negative, positive, neutral and dismiss events map to actions one to four in that
        // order.
        val contentDialogCallBack = object : ContentDialogCallBack {
            override fun onNegativeClick() {
                onAction1()
            }

            override fun onPositiveClick() {
                onAction2()
            }

            override fun onNeutralClick() {
                onAction3()
            }

            override fun onDismiss() {
                onAction4()
            }
        }

        // The dialog gets its content type and show-content flag through its arguments bundle, not
        // through setters.
        val bundle = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        }

        ContentDialogFragment()
            .apply {
                listener = contentDialogCallBack
                arguments = bundle
            }
            .show(supportFragmentManager, null)
    }
}
