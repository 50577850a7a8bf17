/*
 * An editing screen that shows a photo, lets the user pick a style from a tool list grouped under
 * category tabs, and has the view model apply it. onCreate seeds the view model's shared state
 * from the launch arguments. observeState then maps separate fields of that state (categories,
 * style list, displayed path, undo/redo backups, loading status, sync flags) onto the views. User
 * taps go back to the view model through onItemClick and onTabClick, gated by checkRewardAndRun.
 * selectedIndex and selectedPair remember the highlighted tool so that syncSelection can restore
 * or clear the highlight when the displayed image changes.
 */
package com.elrino.beauty_full.internal.ui.activity.art_premium

import base.BaseEditActivity
import app.elnonex.ElnoNexViewModel
import app.elnonex.EditAlleDorPremiumArg
import elnonex.HandlerState
import dialog.ContentDialog
import dialog.ContentDialogFragment
import dialog.ContentDialogListener
import navigation.navigateToLockProFullScreenFromActivity
import router.AppNavigator
import style.Style
import styletools.ElnoNexToolAdapter
import theme.ArtPremiumStyle
import toast.ToastUtils
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBinding

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import java.lang.ref.WeakReference
import app.ads.reward.ImageCache

class VslElnoNexActivity : BaseEditActivity<VslElnoNexActivityEditBinding>(), View.OnClickListener {
    /**
     * Style id and adapter position of the last applied style; an empty id with -1 means nothing
     * is selected, and syncSelection re-highlights the position only while the id still matches
     * viewModel.selectedStyleId.
     */
    private var selectedPair: Pair<String, Int> = Pair("", -1)
    /**
     * Time of the last accepted tap, used by the 500 ms debounce in onClick.
     */
    private var lastClickTime = 0L
    /**
     * Decides in onClick whether submit opens the lock screen; onCreate fills it from the args'
     * isSingleFeature, and it stays false when there are no args.
     */
    private var isPremiumUser: Boolean = false

    override val layoutId: Int = R.layout.vsl_art_premium_activity_edit

    /**
     * NONE skips locking; the accesses shown here come from lifecycle callbacks, click handlers
     * and collectors in lifecycleScope, which runs on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { injectViewModel<ElnoNexViewModel>() }
    private val styleConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { styleActive<ArtPremiumStyle>() }
    /**
     * Adapter position currently highlighted; DEFAULT_INDEX marks the none entry, which
     * getTextTitle uses to choose the title colour.
     */
    private var selectedIndex = DEFAULT_INDEX
    private val adapter by lazy { ElnoNexToolAdapter() }
    /**
     * Nullable: without args onCreate leaves the state untouched and isPremiumUser stays false.
     */
    private val args: EditAlleDorPremiumArg? by lazy {
        arg()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isPremiumUser = args?.isSingleFeature ?: false
        // A controller exists only for users who have not purchased; purchasers get a hidden
        // banner container and no ad request.
        // The banner controller (ads/banner) is not on the build; banner ads answer no fill here.
        binding.flBannerAds.visibility = View.GONE

        // Lets the view model prepare the reward ad with this activity
        viewModel.setActivity(WeakReference(this))

        args?.let {
            val originPath = it.pathImageOrigin
            viewModel.mutableState.update { currentState ->
                currentState.copy(currentPathDisplay = originPath)
            }

            // Stores the origin path in the view model's saved-state holder under the key
            // path_image_origin.
            viewModel.savedStateHolder.saveValue(originPath, "path_image_origin")
            val idStyle = it.idStyle
            val idCategory = it.idCategory
            // Writes display and origin as the same path, so syncSelection starts with origin ==
            // display and highlights no tool.
            viewModel.mutableState.update { currentState ->
                currentState.copy(
                    currentPathDisplay = originPath,
                    pathImageOrigin = originPath,
                    categorySelected = idCategory,
                    styleSelected = idStyle,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Shows the loading toast once per pending load; setting isRewardPending stops later
        // restarts during the same load from repeating it.
        if (viewModel.isLoading && !viewModel.isRewardPending) {
            ToastUtils.show(this, getString(R.string.msg_loading_content))
            viewModel.isRewardPending = true
        }
    }

    override fun setupViews() {
        binding.let {
            // With no item animator, highlight changes from selectByPos redraw at once instead of
            // running change animations.
            it.rvStyleTools.itemAnimator = null
            it.rvStyleTools.adapter = adapter
            it.vTopBar.setBackgroundColor(getColor(styleConfig.getX()))
            it.imgHome.setImageResource(styleConfig.getGravity())
            it.txtSubmit.setImageResource(styleConfig.getHeight())
            it.vTools.setBackgroundColor(getColor(styleConfig.getFrameRate()))
            it.txtTitleNone.setTextColor(getColor(styleConfig.getTitleColor()))
            // The same pair getTextTitle uses: the title colour for a chosen style, the unit
            // colour for the none entry.
            adapter.setColorByTheme(
                startColor = styleConfig.getTitleColor(),
                endColor = styleConfig.getUnit()
            )
            it.tabLayout.setBackgroundResource(styleConfig.getNumber())
            it.imgNone.setBackgroundColor(getColor(styleConfig.getWidthPx()))
            val loadingColor = it.ltvLoading.context.getColor(styleConfig.getStartX())
            // KeyPath("**") matches every layer, so the filter tints the whole loading animation
            // in the theme colour; SRC_ATOP keeps each layer's own alpha.
            it.ltvLoading.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(PorterDuffColorFilter(loadingColor, PorterDuff.Mode.SRC_ATOP)))
            it.vBackground.setBackgroundColor(getColor(styleConfig.getHeightPx()))
        }
    }

    override fun setupListeners() {
        binding.let {
            // The home button calls onBackPressed on the dispatcher, so it also ends here and
            // finishes the screen.
            onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                }
            )
            adapter.onItemClick = ::onItemClick
            it.tabLayout.setOnTabClickListener(::onTabClick)
            // The preview's report icon clears the selection the same way the none button does.
            it.imgPreview.setOnReportIconClick {
                resetSelection()
            }
            it.imgNone.setOnClickListener(this)
            it.imgHome.setOnClickListener(this)
            it.txtSubmit.setOnClickListener(this)
        }
    }

    /**
     * Each collector maps state to one field and uses distinctUntilChanged, so views react only
     * when that field changes. The first two stay active for the whole lifecycleScope, the
     * undo/redo one pauses below CREATED, and the rest pause below STARTED.
     */
    override fun observeState() {
        // Observe tool list
        viewModel.state
            .map {
                it.isResetSelect
            }
            .distinctUntilChanged()
            .onEach {
                if (it) {
                    // Because of distinctUntilChanged, isResetSelect must return to false before
                    // another true triggers a new sync.
                    syncSelection()
                }
            }
            .launchIn(lifecycleScope)

        // Observe custom style only
        viewModel.state
            .map { it.isSelectStyleCustom }
            .distinctUntilChanged()
            .onEach {
                // A custom style turns off compare and shows the none title in the unit colour,
                // the same look resetSelection sets.
                if (it) {
                    binding.let { binding ->
                        binding.imgPreview.setEnableCompare(false)
                        binding.txtTitleNone.setTextColor(getColor(styleConfig.getUnit()))
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.categories }
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach {
                binding.let { binding ->
                    binding.tabLayout.setCategories(it.toList())
                    // The tab position is read from the current state at emission time, not from
                    // the mapped list.
                    binding.tabLayout.setTabPosition(viewModel.mutableState.value.indexCategory)
                }
            }
            .launchIn(lifecycleScope)

        // Collecting at CREATED keeps the preview's origin and undo/redo buttons updating while
        // the screen is stopped.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { Triple(it.pathImageOrigin, it.backupUndo, it.backupRedo) }
            .distinctUntilChanged()
            .onEach { (pathImageOrigin, backupUndo, backupRedo) ->
                val imgPreview = binding.imgPreview
                imgPreview.setOriginImage(pathImageOrigin)
                // Undo and redo are enabled only while their backup lists hold entries.
                imgPreview.setUndoField(backupUndo.isNotEmpty())
                imgPreview.setRedoField(backupRedo.isNotEmpty())
            }
            .launchIn(lifecycleScope)

        // Show loading and lock the screen while a style is applied
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.status }
            .distinctUntilChanged()
            .onEach { status ->
                val isLoading = status == HandlerState.LOADING
                // LOADING both shows the overlay and blocks taps; any other status hides it and
                // unlocks.
                setLoadingVisible(isLoading)
                setInteractionLocked(isLoading)
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.shouldSyncSelection }
            .distinctUntilChanged()
            .onEach {
                // As with isResetSelect, the flag has to drop to false before it can trigger
                // syncSelection again.
                if (it) {
                    syncSelection()
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.listStyleWithCategory }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                adapter.submitList(it)
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.currentPathDisplay }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                binding.imgPreview.setImagePath(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun onClick(v: View?) {
        // Debounce measured from the last accepted tap: taps at 1000 and 1300 ms drop the second,
        // and a tap at 1600 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime < 500L) return
        lastClickTime = System.currentTimeMillis()
        when (v?.id) {
            binding.imgHome.id -> onBackPressedDispatcher.onBackPressed()
            binding.imgNone.id -> {
                resetSelection()
            }
            binding.txtSubmit.id -> {
                FeatureTracker.addFeature("art_premium")
                // An empty name is passed on when no style is selected.
                val styleName = viewModel.selectedStyle?.name ?: ""

                val isPremium = isPremiumUser

                WeakReference(this).get()?.let { currentActivity ->
                    FeatureTracker.logApplyClick("art_premium")
                    FeatureTracker.startTime = System.currentTimeMillis()

                    // Decodes the displayed file and caches it with its path before the screen
                    // closes.
                    viewModel.mutableState.value.currentPathDisplay?.let { path ->
                        ImageCache.setCurrentImage(path to BitmapFactory.decodeFile(path))
                    }

                    // Non-premium users are sent to the lock screen with the style name; the
                    // screen finishes in both cases.
                    if (!isPremium) {
                        AppNavigator.getInstance().navigateToLockProFullScreenFromActivity(
                            currentActivity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            styleName
                        ) {}
                    }
                    currentActivity.finish()
                }
            }
        }
    }

    private fun onItemClick(style: Style, position: Int) {
        // The whole selection runs only once the reward check passes; interaction stays locked
        // until the status collector sees a change away from LOADING.
        checkRewardAndRun {
            setInteractionLocked(true)
            selectedIndex = position
            adapter.selectByPos(position)
            getTextTitle()
            viewModel.updateStyle(style)
            // Read after updateStyle so the stored id is the newly applied style's id, or an empty
            // string if the view model reports none.
            selectedPair = Pair(viewModel.selectedStyleId ?: "", position)
        }
    }

    private fun onTabClick(pos: Int) {
        // The view model receives checkRewardAndRun as the gate for switching categories.
        viewModel.selectedCategory(pos, ::checkRewardAndRun)
    }

    fun getTextTitle() {
        // Unit colour when the none entry is selected (-1), title colour otherwise.
        val colorResId = if (selectedIndex == DEFAULT_INDEX) styleConfig.getUnit() else styleConfig.getTitleColor()
        val colorValue = getColor(colorResId)
        binding.txtTitleNone.setTextColor(colorValue)
    }

    fun resetSelection() {
        // Ignored while a style is loading, so a reset cannot overlap a style being applied.
        if (viewModel.mutableState.value.status == HandlerState.LOADING) return
        binding.imgPreview.setEnableReport(false)
        binding.imgPreview.setEnableCompare(false)

        binding.txtTitleFailed.let { labelView ->
            if (labelView.visibility == View.VISIBLE) {
                labelView.clearAnimation()
                labelView.visibility = View.GONE
            }
        }
        binding.txtTitleNone.setTextColor(getColor(styleConfig.getUnit()))
        viewModel.updateStyle(null)
        selectedIndex = DEFAULT_INDEX
        selectedPair = Pair("", DEFAULT_INDEX)
        adapter.selectByPos(selectedIndex)
        getTextTitle()
        // Returning the display to the origin makes origin == display, so the next syncSelection
        // keeps the none highlight.
        viewModel.mutableState.update { currentState ->
            currentState.copy(
                currentPathDisplay = currentState.pathImageOrigin,
            )
        }
    }

    fun syncSelection() {
        val currentOrigin = viewModel.mutableState.value.pathImageOrigin
        val currentDisplay = viewModel.mutableState.value.currentPathDisplay

        // For example, origin /a.jpg with display /a.jpg: the selection clears to -1 and the title
        // turns back to the unit colour.
        if (currentOrigin == currentDisplay) {
            selectedPair = Pair("", DEFAULT_INDEX)
            selectedIndex = selectedPair.second
            adapter.selectByPos(selectedIndex)
            getTextTitle()
            return
        }

        // Stored ("s1", 3) with selectedStyleId "s1" highlights position 3; "s2" falls back to -1.
        // This branch does not update the title colour.
        if (selectedPair.first.isNotEmpty() && selectedPair.first == viewModel.selectedStyleId) {
            selectedIndex = selectedPair.second
            adapter.selectByPos(selectedIndex)
        } else {
            selectedIndex = DEFAULT_INDEX
            adapter.selectByPos(selectedIndex)
        }
    }

    fun checkRewardAndRun(onCompletion: () -> Unit) {
        // Logged on every call, including when the reward dialog is later dismissed.
        EventLogger.logEvent("generate")
        if (viewModel.shouldShowRewardForGeneration()) {
            showContentDialog(
                ContentDialog.SHOW_REWARD, {
                    // Only the use-feature path runs the action through executeReward; the left
                    // and right buttons do nothing, so dismissing drops the action.
                    viewModel.executeReward(onCompletion)
                },
                {
                },
                {
                },
                true
            )
        } else {
            onCompletion()
        }
    }

    /**
     * Covers the tool list, submit and tabs; the none button and preview icons stay live and rely
     * on resetSelection's loading check.
     */
    fun setInteractionLocked(isLocked: Boolean) {
        val enabled = !isLocked
        adapter.isClickEnabled = enabled
        binding.txtSubmit.isEnabled = enabled
        binding.tabLayout.setEnableClick(enabled)
    }

    fun setLoadingVisible(isVisible: Boolean) {
        binding.vLoading.isVisible = isVisible
        binding.ltvLoading.isVisible = isVisible
        binding.txtTitleLoading.isVisible = isVisible
    }

    fun showContentDialog(
        contentDialog: ContentDialog,
        onUseFeatureWithAd: () -> Unit,
        onLeftButton: () -> Unit,
        onRightButton: () -> Unit,
        isShowContent: Boolean
    ) {
        // Guards against running the feature twice from one dialog
        var isFeatureUsed = false
        val listenerContentDialog = object : ContentDialogListener {
            override fun onUseFeature() {
                // The flag belongs to this one dialog, so a repeated onUseFeature from it does
                // nothing.
                if (isFeatureUsed) return
                isFeatureUsed = true
                onUseFeatureWithAd()
            }

            override fun onClickLeft() {
                onLeftButton()
            }

            override fun onClickRight() {
                onRightButton()
            }
        }
        // The dialog reads these two flags from its arguments under these keys.
        val bundle = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        }

        // The listener is set as a property; only the two flags travel in the arguments bundle.
        ContentDialogFragment().apply {
            listener = listenerContentDialog
            arguments = bundle
        }.show(supportFragmentManager, null)
    }

    companion object {
        /**
         * -1 is not a valid adapter position, so it stands for the none entry.
         */
        private const val DEFAULT_INDEX = -1
    }
}
