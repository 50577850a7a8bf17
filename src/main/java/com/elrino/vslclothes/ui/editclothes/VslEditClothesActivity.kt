/*
 * Runs the screen where the user picks a hair or outfit style, starts an image generation for it
 * and shows the result over the original photo. The view model's optionUiState fills the tool
 * list, a tool tap fills the style list, and a style tap goes through a free-quota check or a
 * rewarded ad into genAiBeautify. torviNorState is collected into handleUiState, which switches
 * the loading overlay and the input locks and places the compare and report buttons.
 * positionClicked, set when generation starts, is copied to positionGenerated on success so later
 * errors can restore the last good selection.
 */
package com.elrino.vslclothes.ui.editclothes

import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.base.BaseActivity
import com.elrino.vslclothes.config.modelconfig.VslClothesConfigModel
import com.elrino.vslclothes.databinding.ActivityEditClothesBinding
import com.elrino.vslclothes.di.VslViewModelProvider
import com.elrino.vslclothes.extension.setFont
import com.elrino.vslclothes.extension.setupLoadingView
import com.elrino.vslclothes.extension.showToast
import com.elrino.vslclothes.extension.showWithAnimation
import com.elrino.vslclothes.model.clothes.StylesClothesModel
import com.elrino.vslclothes.model.clothes.ToolsClothesModel
import com.elrino.vslclothes.ui.dialog.action.ActionResult
import com.elrino.vslclothes.ui.dialog.action.DialogResult
import com.elrino.vslclothes.ui.editclothes.adapter.StylesClothesAdapter
import com.elrino.vslclothes.ui.editclothes.adapter.ToolsClothesAdapter
import com.elrino.vslclothes.util.analytics.Analytics
import com.elrino.vslclothes.util.analytics.EventTimeTracker
import com.elrino.vslclothes.util.ext.enableWithAlpha
import com.elrino.vslclothes.util.ext.getImageAre
import com.elrino.vslclothes.util.ext.loadImageAsBitmapFirstTime
import com.elrino.vslclothes.util.openEmail
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VslEditClothesActivity : BaseActivity<ActivityEditClothesBinding>(), View.OnClickListener {
    override val layoutId: Int = R.layout.activity_edit_clothes

    /**
     * Built lazily through the shared factory, so the first access in setupUI creates or fetches
     * the instance bound to this activity.
     */
    private val viewModel: VslClothesViewModel by lazy {
        ViewModelProvider(
            this,
            VslViewModelProvider.factory,
        )[VslClothesViewModel::class.java]
    }

    /**
     * Read once, on first use, from VslClothesManager; later config changes are not picked up by
     * this screen.
     */
    private val uiConfig: VslClothesConfigModel by lazy { VslClothesManager.config }
    private val toolsClothesAdapter: ToolsClothesAdapter by lazy { ToolsClothesAdapter() }
    private val stylesClothesAdapter: StylesClothesAdapter by lazy { StylesClothesAdapter() }

    /**
     * Falls back to "Hair" when the launching intent carries no "type_option" extra.
     */
    private val typeOption: String by lazy { intent.getStringExtra("type_option") ?: "Hair" }

    /**
     * Stays -1 until genAiBeautify records a tapped style; handleUiState copies it into
     * positionGenerated only on Success, so -1 there means no successful result yet.
     */
    private var positionClicked: Int = -1
    private var positionGenerated: Int = -1

    /**
     * Time of the last accepted click in onClick, used to drop taps that arrive too quickly;
     * starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0L
    /**
     * Passed to setupLoadingView and set to false by the lambda given there.
     */
    private var isFirstShowPreview: Boolean = true

    /**
     * The rewarded ad is preloaded only when the current feature has no free generation left, so
     * it is ready when a style tap reaches showAdRewardHair or showAdsRewardOutfit.
     */
    override fun setupUI() {
        if (viewModel.isHairFeature) {
            if (!viewModel.canGenHairFree()) {
                viewModel.loadAdsRewardHair(WeakReference(this))
            }
        } else {
            if (!viewModel.canGenOutfitFree()) {
                viewModel.loadAdsRewardOutfit(WeakReference(this))
            }
        }
        setAdapter()
        // Each config icon, string or font that is null leaves the layout's own value in place.
        uiConfig.icons.let {
            it.iconBackToHome?.let { img -> binding.imgBack.setImageResource(img) }
            it.iconLottieLoading?.let { lottie -> binding.ltvLoading.setAnimation(lottie) }
        }

        uiConfig.strings.let {
            it.titleNone?.let { title -> binding.txtTitleNone.setText(title) }
            it.titleLoading?.let { title -> binding.txtTitleLoading.setText(title) }
            it.titleGenError?.let { title -> binding.txtTitleFailed.setText(title) }
        }

        uiConfig.fonts.let {
            it.fontSemiBold?.let { font ->
                binding.txtTitleLoading.setFont(font)
                binding.txtTitleNone.setFont(font)
            }
            it.fontMedium?.let { font -> binding.txtTitleFailed.setFont(font) }
        }

        // The None label starts in the selected colour because no style is chosen when the screen
        // opens.
        binding.txtTitleNone.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.vsl_clothes_color_item_style_select,
            ),
        )
    }

    override fun setupListener() {
        // System back and the imgBack button both end up in backNavigation, since onClick forwards
        // imgBack to this dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backNavigation()
            }
        })
        handleChangeBeautyGenAi()
        setOnclickStyleAdapter()

        binding.imgPreview.setupLoadingView(isFirstShowPreview, binding.vLoading, binding.imgPreview.id) {
            isFirstShowPreview = false
        }

        binding.run {
            imgNone.setOnClickListener(this@VslEditClothesActivity)
            imgBack.setOnClickListener(this@VslEditClothesActivity)
            imgNext.setOnClickListener(this@VslEditClothesActivity)
        }

        // Press and hold to compare: ACTION_DOWN swaps in the original and disables report;
        // ACTION_UP or ACTION_CANCEL shows the result again. Returning true consumes the gesture
        // so the UP event still arrives here.
        binding.imgCompare.setOnTouchListener { v, event ->
            v.performClick()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.imgReport.enableWithAlpha(false)
                    binding.imgOrigin.visibility = View.VISIBLE
                    binding.imgPreview.visibility = View.INVISIBLE
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Report stays disabled after release if the current result was already
                    // reported.
                    if (!viewModel.isReportedState) {
                        binding.imgReport.enableWithAlpha(true)
                    }
                    binding.imgCompare.visibility = View.VISIBLE
                    binding.imgReport.visibility = View.VISIBLE
                    binding.imgOrigin.visibility = View.INVISIBLE
                    binding.imgPreview.visibility = View.VISIBLE
                }
            }
            true
        }

        // Sends the result image by email with the subject built as app name, " - ", typeOption,
        // "|" and the selected style's display name.
        binding.imgReport.setOnClickListener {
            openEmail(
                VslClothesManager.configClothes.moduleConfigModel.emailReport,
                viewModel.torviNorState.value.resultImagePath,
                VslClothesManager.configClothes.moduleConfigModel.appName + " " +
                    "- $typeOption|${viewModel.styleToolsModel?.displayName}",
                VslClothesManager.configClothes.moduleConfigModel.packageNameProvider,
            )
            // Marks the result as reported; Success resets this flag, and onStart uses it to show
            // the confirmation toast when the user returns.
            viewModel.setIsReportedState(true)
            binding.imgReport.enableWithAlpha(false)
        }
    }

    override fun setupData() {
    }

    override fun setupObserver() {
        setupOptionTypeTool()
        // flowWithLifecycle pauses collection while the activity is below STARTED, and
        // distinctUntilChanged skips a state equal to the one before, so one status is not handled
        // twice.
        viewModel.torviNorState
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                handleUiState(state.status, state.resultImagePath)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Relies on the origin path being set; the !! throws NullPointerException if
     * imagePathOriginStateFlow still holds null.
     */
    private fun backNavigation() {
        VslClothesManager.configClothes.actionConfig.backNavigationClick(
            WeakReference(this),
            viewModel.imagePathOriginStateFlow.value!!,
            typeOption,
        )
    }

    /**
     * Reads the extra without the "Hair" fallback used by typeOption, so a missing extra is passed
     * on as null and takes the non-hair branch below.
     */
    private fun setupOptionTypeTool() {
        val optionType = intent.extras?.getString("type_option")
        viewModel.updateTypeScreenCurrent(optionType)

        // With "Hair" the style tag is "hair", only tools of category "Hair" are listed and styles
        // come from the "Hair" entry; any other value gives tag "top", every non-"Hair" category,
        // and styles from the "Top" entry.
        val isHair = optionType == "Hair"
        val defaultTagStyle = if (isHair) "hair" else "top"
        val defaultToolsTag = if (isHair) "Hair" else "Top"
        val categoryFilter: (ToolsClothesModel) -> Boolean = {
            if (isHair) it.category == "Hair" else it.category != "Hair"
        }
        viewModel.onStyleSelectedChanged(defaultTagStyle)
        // Collected in lifecycleScope without a lifecycle filter, so every emission, even in the
        // background, replaces the tool list and resets the style list to the default category.
        viewModel.optionUiState.onEach { state ->
            toolsClothesAdapter.setDataAdapter(state.beautyFormatToAdapterState.filter { categoryFilter(it) })
            state.beautyFormatToAdapterState.firstOrNull { optionItem ->
                optionItem.category == defaultToolsTag
            }?.items?.let { data ->
                stylesClothesAdapter.setDataList(
                    data,
                )
            }
        }
            .launchIn(lifecycleScope)
    }

    /**
     * Item animators are removed so the frequent enable and selection updates rebind the rows
     * without change animations.
     */
    private fun setAdapter() {
        binding.run {
            rvToolsTitle.run {
                itemAnimator = null
                adapter = toolsClothesAdapter
            }
            rvStyleTools.run {
                itemAnimator = null
                adapter = stylesClothesAdapter
            }
        }
    }

    /**
     * A tool tap clears the highlighted style before swapping the list and sends the lowercased
     * category as the style tag, so "Top" becomes "top" and matches the defaults set in
     * setupOptionTypeTool.
     */
    private fun setOnclickStyleAdapter() {
        toolsClothesAdapter.onItemClicked = {
            viewModel.currentToolClothes = it
            stylesClothesAdapter.unselectedPosition()
            stylesClothesAdapter.setDataList(it.items)
            viewModel.onStyleSelectedChanged(it.category.lowercase())
        }
    }

    private fun handleChangeBeautyGenAi() {
        // The style is stored in the view model before the quota check, so trackEventGenerate and
        // the error dialog can read it whichever path runs.
        stylesClothesAdapter.onItemTypeClicked = { styleToolsModel, position ->
            binding.txtTitleNone.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.vsl_clothes_color_item_style_unselect,
                ),
            )
            EventTimeTracker.getInstance().markEventStartTime("generate")
            ("time_to_action" to Unit)
            EventTimeTracker.getInstance().markEventStartTime("generate_result")

            viewModel.setTypeToolsSelected(styleToolsModel, position)
            if (viewModel.isHairFeature) {
                // Free hair generations start at once; otherwise the reward dialog re-marks
                // "generate" on its positive button, so time_to_action is measured from that press
                // rather than from the style tap.
                if (viewModel.canGenHairFree()) {
                    "generate".let {
                        EventTimeTracker.getInstance().markEventStartTime(it)
                        trackEventGenerate("hair")
                    }
                    genAiBeautify(styleToolsModel, position)
                } else {
                    showDialogReward {
                        "generate".let {
                            EventTimeTracker.getInstance().markEventStartTime(it)
                        }
                        viewModel.showAdRewardHair(WeakReference(this)) {
                            trackEventGenerate("hair")
                            genAiBeautify(styleToolsModel, position)
                        }
                    }
                }
            } else {
                if (viewModel.canGenOutfitFree()) {
                    "generate".let {
                        EventTimeTracker.getInstance().markEventStartTime(it)
                        trackEventGenerate("outfit")
                    }
                    genAiBeautify(styleToolsModel, position)
                } else {
                    // On the outfit ad path "generate" keeps the mark made at the tap, so the
                    // tracked time includes the dialog and the ad.
                    showDialogReward {
                        viewModel.showAdsRewardOutfit(WeakReference(this)) {
                            trackEventGenerate("outfit")
                            genAiBeautify(styleToolsModel, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives each distinct status from torviNorState; setEnabled takes an is-loading flag, so
     * Loading passes true to lock input and the finished states pass false to unlock it.
     */
    private fun handleUiState(status: UiState<Boolean>?, resultImagePath: String?) {
        when (status) {
            is UiState.Loading -> {
                setUpShowUiGenerating(true)
                setEnabled(true)
            }

            is UiState.Success -> {
                setUpShowUiGenerating(false)
                setEnabled(false)
                // The position recorded at the tap becomes the confirmed selection once the result
                // exists.
                positionGenerated = positionClicked
                stylesClothesAdapter.updatePosition(positionGenerated)
                binding.imgCompare.visibility = View.VISIBLE
                binding.imgReport.visibility = View.VISIBLE
                binding.imgReport.enableWithAlpha(true)
                // A new result can be reported again, and clearing isShowMessage lets onStart show
                // the toast for a later report.
                viewModel.setIsReportedState(false)
                viewModel.isShowMessage = false
                resultImagePath?.let {
                    // The callback can run after the activity is gone, so it returns early once
                    // isDestroyed is true.
                    binding.imgPreview.loadImageAsBitmapFirstTime(it) { imageWidth, imageHeight ->
                        if (isDestroyed) return@loadImageAsBitmapFirstTime
                        val (deviceScreenWidth, deviceScreenHeight) = binding.imgPreview.run {
                            width to height
                        }
                        // Finds the rectangle the image actually occupies inside the view and
                        // moves both buttons into its bottom-right corner. Example: a 1080x1920
                        // view with the image ending at bottom 1500 and right 1000 gives
                        // bottomMargin 420 and a side gap of 80.
                        val imageAre = binding.imgPreview.getImageAre(
                            imageWidth,
                            imageHeight,
                        )
                        imageAre?.let {
                            val marginBottom = deviceScreenHeight - it.bottom
                            val marginEnd = deviceScreenWidth - it.right
                            binding.imgReport.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                // The report button takes the same right-side gap as its start
                                // margin.
                                bottomMargin = marginBottom.toInt()
                                marginStart = marginEnd.toInt()
                            }
                            binding.imgCompare.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                bottomMargin = marginBottom.toInt()
                                this.marginEnd = marginEnd.toInt()
                            }
                        }
                    }
                }
            }

            is UiState.Error -> {
                setUpShowUiGenerating(false)
                setEnabled(false)

                // After an error, the last successful style is highlighted again; with none yet,
                // the None label goes back to the selected colour.
                if (positionGenerated != -1) {
                    stylesClothesAdapter.updatePosition(positionGenerated)
                } else {
                    binding.txtTitleNone.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.vsl_clothes_color_item_style_select,
                        ),
                    )
                }
                binding.txtTitleFailed.showWithAnimation()
                // This exact message skips the failure counting and dialog below; the failed title
                // is still shown.
                if (status.ignoredMessage == "Network error occurred") return
                viewModel.styleToolsModel?.let {
                    logicShowDialogServiceFailure(it, viewModel.positionClicked ?: -1)
                }
            }

            else -> {
                // Covers a null status and any other state: the overlay is hidden, input unlocked
                // and the original photo shown.
                setUpShowUiGenerating(false)
                setEnabled(false)
                loadOriginImage()
            }
        }
    }

    /**
     * Each call starts a separate collection in lifecycleScope that loads the current origin path
     * into both the preview and the original view and stays active until the activity is
     * destroyed.
     */
    private fun loadOriginImage() {
        viewModel.imagePathOriginStateFlow.onEach { imgOriginPath ->
            Glide.with(this@VslEditClothesActivity)
                .load(imgOriginPath)
                .into(binding.imgPreview)
            Glide.with(this@VslEditClothesActivity)
                .load(imgOriginPath)
                .into(binding.imgOrigin)
        }.launchIn(lifecycleScope)
    }

    /**
     * Failures are counted silently in pref until the count reaches the configured threshold, then
     * every later failure shows the dialog. Example with threshold 2: the first two failures raise
     * the count 0 to 1 to 2, and the third and later ones open the dialog. Hair and outfit keep
     * separate counts.
     */
    private fun logicShowDialogServiceFailure(styleToolsModel: StylesClothesModel, position: Int) {
        if (viewModel.isHairFeature) {
            if (
                VslClothesManager.configClothes.adsConfig.getNumberGenFailureShowPopup
                    .invoke().toInt()
                > pref.countNumberHairGenFailure
            ) {
                pref.countNumberHairGenFailure += 1
            } else {
                showDialogServiceFailure(styleToolsModel, position)
            }
        } else {
            if (
                VslClothesManager.configClothes.adsConfig.getNumberGenFailureShowPopup
                    .invoke().toInt()
                > pref.countNumberOutfitGenFailure
            ) {
                pref.countNumberOutfitGenFailure += 1
            } else {
                showDialogServiceFailure(styleToolsModel, position)
            }
        }
    }

    /**
     * Hides a visible failure label before starting a new generation, then records the tapped
     * position for handleUiState to confirm on Success.
     */
    private fun genAiBeautify(styleToolsModel: StylesClothesModel, position: Int) {
        binding.txtTitleFailed.apply {
            if (this.isVisible) {
                clearAnimation()
                visibility = View.GONE
            }
        }
        pickStyle(
            {
                viewModel.changeRenviLio(this@VslEditClothesActivity, styleToolsModel, typeOption)
            },
            {
            },
        )
        positionClicked = position
    }

    /**
     * Runs callApiPickStyle for the "Hair" option type and for any other.
     */
    private fun pickStyle(callApiPickStyle: () -> Unit, showDialogLimit: () -> Unit) {
        pref
        if (typeOption == "Hair") {
            callApiPickStyle()
        } else {
            callApiPickStyle()
        }
    }

    /**
     * Shows the reward dialog with only a positive action; closing it any other way does nothing.
     */
    private fun showDialogReward(actionPositive: () -> Unit) {
        actionDialogResult(ActionResult.SHOW_REWARD, actionPositive)
    }

    /**
     * The positive button hands the origin path, the current result path and the feature name to
     * onExploreMore; the negative button retries the same style and position at once, with no
     * quota or ad check.
     */
    private fun showDialogServiceFailure(styleToolsModel: StylesClothesModel, position: Int) {
        actionDialogResult(
            ActionResult.SERVICE_ERROR,
            {
                uiConfig.actionConfig.onExploreMore(
                    WeakReference(this),
                    viewModel.imagePathOriginStateFlow.value.orEmpty(),
                    viewModel.torviNorState.value.resultImagePath,
                    if (viewModel.isHairFeature) "hair" else "outfit",
                )
            },
            {
                viewModel.setTypeToolsSelected(styleToolsModel, position)
                genAiBeautify(styleToolsModel, position)
            },
            isShowAds = false,
        )
    }

    /**
     * Wraps the two lambdas in a DialogResult.Listener and shows the dialog without a fragment
     * tag; both default to no-ops.
     */
    private fun actionDialogResult(
        contentDialog: ActionResult,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {},
        isShowAds: Boolean = true,
    ) {
        val sheetCleanBeforeSave = DialogResult.newInstance(
            contentDialog,
            object : DialogResult.Listener {
                override fun onNegativeClick() {
                    onNegative.invoke()
                }

                override fun onPositiveClick() {
                    onPositive.invoke()
                }
            },
            isShowAds,
        )
        sheetCleanBeforeSave.show(supportFragmentManager, null)
    }

    /**
     * time_to_action is the current time minus the last "generate" mark, and the style name is
     * empty when no style is stored in the view model.
     */
    internal fun trackEventGenerate(featureName: String) {
        val styleToolsModel = viewModel.styleToolsModel
        val props = arrayOf(
            "feature_name" to featureName,
            "sdk_version" to "1.0.0-alpha01",
            "time_to_action" to System.currentTimeMillis() - EventTimeTracker.getInstance().getMarkedEventTime(
                "generate",
            ),
            "option" to "",
            "style" to styleToolsModel?.displayName.orEmpty(),
        )
        Analytics.track("generate", *props)
    }
    /**
     * The argument means "loading": true disables both lists and the next button, false enables
     * them.
     */
    private fun setEnabled(isLoading: Boolean) {
        stylesClothesAdapter.enableItem = !isLoading
        toolsClothesAdapter.enableItem = !isLoading
        binding.imgNext.isEnabled = !isLoading
    }

    /**
     * Shows or hides the dim layer, the Lottie animation and the loading title as one group.
     */
    private fun setUpShowUiGenerating(isShowGenerating: Boolean) {
        binding.vLoading.isVisible = isShowGenerating
        binding.ltvLoading.isVisible = isShowGenerating
        binding.txtTitleLoading.isVisible = isShowGenerating
    }

    /**
     * Taps closer together than TIME_SINGLE_CLICK are dropped. Example: accepted at 1000 ms, a tap
     * at 1400 ms is ignored (400 < 500) and one at 1600 ms is handled.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < TIME_SINGLE_CLICK) return
        lastClickTime = currentTime

        when (v?.id) {
            // Runs the host's back hook, then sends the press through the dispatcher so the
            // registered callback calls backNavigation.
            binding.imgBack.id -> {
                VslClothesManager.configClothes.actionConfig.onBackClick.invoke()
                onBackPressedDispatcher.onBackPressed()
            }

            // Needs an origin path; when no result exists the original is passed as the result
            // path too.
            binding.imgNext.id -> {
                val typePath = if (typeOption == "Hair") "hair" else "outfit"
                val pathOrigin = viewModel.imagePathOriginStateFlow.value
                pathOrigin?.let {
                    VslClothesManager.configClothes.actionConfig.actionNextAfterGen(
                        WeakReference(this),
                        viewModel.torviNorState.value.resultImagePath.ifEmpty {
                            viewModel.imagePathOriginStateFlow.value.orEmpty()
                        },
                        pathOrigin,
                        typePath,
                        typeOption,
                        viewModel.dataSelectedUiState.value.tagStyleSelected,
                    )
                }
            }

            // Clears the result and marks None as selected even while generating, but stops before
            // resetting the style highlight and reloading the original if the lists are locked.
            binding.imgNone.id -> {
                binding.txtTitleFailed.apply {
                    if (this.isVisible) {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
                viewModel.onResultFileChanged("")
                binding.txtTitleNone.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.vsl_clothes_color_item_style_select,
                    ),
                )
                if (!toolsClothesAdapter.enableItem) {
                    return
                }
                stylesClothesAdapter.unselectedPosition()
                loadOriginImage()
            }
            else -> {
            }
        }
    }

    /**
     * TIME_SINGLE_CLICK is the debounce window in milliseconds that onClick uses.
     */
    companion object {
        const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "path_image_origin"
        const val TIME_SINGLE_CLICK: Int = 500
        const val SHOW_TOAST_DURATION_3000 = 3000L
    }

    /**
     * Marks "choose_style" each time the screen starts, and shows the report confirmation once
     * after a report; isShowMessage then blocks repeats until a new result resets it.
     */
    override fun onStart() {
        super.onStart()
        "choose_style".let {
            EventTimeTracker.getInstance().markEventStartTime(it)
        }
        if (viewModel.isReportedState && !viewModel.isShowMessage) {
            showToast(
                this,
                getString(R.string.vsl_clothes_style_report_success),
            )
            viewModel.isShowMessage = true
        }
    }
}
