/*
 * Lets the user try clothing styles on a photo. Style taps, retries and newly picked photos ask
 * EditFittingViewModel to generate a result, and the activity draws whatever its uiState holds.
 * Four collectors tied to the lifecycle map uiState fields onto the category tabs, the loading
 * overlay and controls, the original image and the generated image. Several actions first go
 * through a ContentDialogFragment built by showContentDialog, and generation can be gated behind
 * an ad by generateWithCheck. onCreate seeds both image paths from the launch argument, so the
 * result view shows the original photo until a style is generated.
 */
package com.elrino.fitting.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.elrino.fitting.R
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.analytics.EventTimeTracker
import com.elrino.fitting.extension.openEmail
import com.elrino.fitting.extension.showToast
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.fitting.base.BaseActivity
import com.elrino.fitting.databinding.VslFittingActivityEditBinding
import com.elrino.fitting.extension.animateVisible
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.dialog.ContentDialogCallback
import com.elrino.fitting.ui.dialog.ContentDialogFragment
import com.elrino.fitting.ui.dialog.ContentDialogType
import com.elrino.fitting.ui.photo.PickPhotoArg
import com.elrino.fitting.ui.photo.PickPhotoSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * Implementing View.OnClickListener lets the seven buttons wired in setupViews share the single
 * onClick method and its debounce.
 */
class VslEditFittingsActivity : BaseActivity<VslFittingActivityEditBinding>(), View.OnClickListener {

    override val layoutId: Int = R.layout.vsl_fitting_activity_edit
    /**
     * The when always resolves to the EditFittingViewModel branch because modelClass is fixed to
     * that class.
     */
    private val viewModel by viewModels<EditFittingViewModel> { ViewModelFactories.provideFactory<EditFittingViewModel>() }
    private val helper by lazy { FittingHelper() }
    private val styleAdapter by lazy { StyleAdapter() }
    /**
     * This is null when the activity is started without the argument, and onCreate then leaves
     * both image paths unset.
     */
    private val editArg by lazy {
        intent.extras?.getParcelable<EditFittingArg>("KEY_EDIT_FITTING_ARG")
    }
    /**
     * Holds the adapter position of the chosen style, or -1 for no style; updateTitleColor reads
     * it to decide how to colour the no-style label.
     */
    private var selectedIndex: Int = -1
    /**
     * Holds the time of the last click that onClick accepted; it is used for the 500 ms debounce.
     */
    private var lastClickTime = 0L
    /**
     * Counts failures since the server-error dialog was last shown; onGenerateFailed resets it to
     * 0 when it shows that dialog.
     */
    private var failedCount = 0

    /**
     * Registration has to happen while the activity is being constructed, before it starts, so
     * this is a field initializer. A cancelled pick, or a result without the path extra, leaves
     * the state unchanged.
     */
    private val pickPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val pathImageOrigin = result.data?.getStringExtra("path_image_origin")
            if (pathImageOrigin != null) {
                viewModel.updatePathOrigin(pathImageOrigin)
                // Read after updatePathOrigin. When no style is chosen, only the original photo is
                // replaced. Otherwise that style is generated again for the new photo, with true
                // as the third argument, whereas style taps pass false.
                val selectedStyle = viewModel.uiState.value.selectedStyle
                if (selectedStyle != null) {
                    viewModel.generateFitting(this, selectedStyle, true)
                }
            }
        }
    }

    override fun getStatusBarColor(): Int = R.color.vsl_fitting_color_status_bar_edit_clothes

    override fun setupViews() {
        // Tapping the style that is already selected does nothing. Otherwise the "generate" timing
        // starts, any failure title is hidden, and generation runs, possibly after an ad.
        // selectedIndex and pickedStyle are assigned straight away, even when generateWithCheck
        // has only opened the ad dialog.
        styleAdapter.onItemClick =
            { item, index ->
                if (viewModel.uiState.value.selectedStyle != item) {
                    EventTimeTracker.getInstance().markEventStartTime("generate")
                    binding.txtTitleFailed.run {
                        if (visibility == View.VISIBLE) {
                            clearAnimation()
                            visibility = View.GONE
                        }
                    }
                    generateWithCheck {
                        viewModel.generateFitting(this, item, false)
                    }
                    selectedIndex = index
                    viewModel.pickedStyle = item
                }
            }
        // Clears the highlighted style, swaps the adapter's list for the tapped category's items
        // and records its name. If the position has no category, the list stays as it was but
        // categoryName becomes null.
        binding.tabCategory.setOnTabClickListener { position ->
            val oldPosition = styleAdapter.selectedPosition
            if (oldPosition != -1) {
                styleAdapter.selectedPosition = -1
                styleAdapter.notifyItemChanged(oldPosition)
            }
            viewModel.uiState.value.categories?.getOrNull(position)?.items?.let { items ->
                styleAdapter.items.clear()
                styleAdapter.items.addAll(items)
                styleAdapter.notifyDataSetChanged()
            }
            viewModel.categoryName =
                viewModel.uiState.value.categories?.getOrNull(position)?.categoryName
        }
        // Builds the mail subject as "nameStyle|styleName". With no style selected, the template
        // prints null, for example "X|null".
        binding.tvReport.setOnClickListener {
            AppOpenManager.getInstance().disableAdResumeByClickAction()
            openEmail(
                VslFittingModule.config.mailReport,
                viewModel.stateFlow().value.reportImagePath,
                "${VslFittingModule.config.apiConfig.nameStyle}|${viewModel.selectedStyle()?.name}",
                VslFittingModule.config.apiConfig.packageNameProvider
            )
            // After marking the report, the link is hidden. onStart then shows the success toast
            // once, when the activity starts again after the mail app.
            viewModel.markReported()
            binding.tvReport.animateVisible(false)
        }
        binding.btnNoStyle.setOnClickListener(this)
        binding.btnChangePhoto.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.txtWatermark.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        // Holding the compare button shows the original photo instead of the result
        binding.imgCompare.setOnTouchListener { view, event ->
            view.performClick()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.tvReport.animateVisible(false)
                    binding.imgOrigin.visibility = View.VISIBLE
                    binding.imgResult.visibility = View.INVISIBLE
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // On release the report link comes back only if the style has not been
                    // reported yet; the original image is hidden again.
                    if (!viewModel.isReported) {
                        binding.tvReport.animateVisible(true)
                    }
                    binding.imgOrigin.visibility = View.INVISIBLE
                    binding.imgResult.visibility = View.VISIBLE
                }
            }
            // Returning true consumes ACTION_DOWN, so the view keeps receiving the gesture's
            // ACTION_UP or ACTION_CANCEL and can swap the images back.
            true
        }

        // Replaces the default back behaviour. The module is told about the current original path
        // before the activity finishes. imgBack also ends up here through onBackPressed.
        onBackPressedDispatcher.addCallback {
            VslFittingModule.onBackNavigation(
                this@VslEditFittingsActivity,
                viewModel.uiState.value.pathOrigin
            )
            finish()
        }
    }

    override fun observeState() {
        // The ad is preloaded only when shouldShowAd says ad gating applies, which is the same
        // check that generateWithCheck makes later.
        if (viewModel.shouldShowAd()) {
            viewModel.adHelper.load(WeakReference(this))
        }

        // Because of take(1), only the first non-null category list is applied to the tabs; later
        // changes to categories do not reach them.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.categories }
            .filterNotNull()
            .take(1)
            .distinctUntilChanged()
            .onEach { categories ->
                binding.tabCategory.setCategories(categories)
            }
            .launchIn(lifecycleScope)

        // Processing shows the overlay and disables the controls, and every other status reverses
        // both. distinctUntilChanged means a failure is counted only when status enters Failed, so
        // Failed→Processing→Failed counts twice.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.status }
            .distinctUntilChanged()
            .onEach { status ->
                val isLoading = status == GenerateState.Processing
                setLoading(isLoading)
                setControlsEnabled(isLoading)
                if (status == GenerateState.Failed) onGenerateFailed()
            }
            .launchIn(lifecycleScope)

        // Each new original path is loaded as a file URI; a repeated path is skipped.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.pathOrigin }
            .distinctUntilChanged()
            .onEach { path ->
                binding.imgOrigin.setImageURI(Uri.fromFile(File(path)))
            }
            .launchIn(lifecycleScope)

        // The result image is reloaded whenever pathAfterGenerated changes, including when the
        // no-style button copies the original path into it.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.pathAfterGenerated }
            .distinctUntilChanged()
            .onEach { path ->
                binding.imgResult.setImageURI(Uri.fromFile(File(path)))
            }
            .launchIn(lifecycleScope)
    }

    override fun setupContent() {
        binding.rvStyle.apply {
            // With itemAnimator set to null, the notifyItemChanged and select calls redraw items
            // without the default change animation.
            itemAnimator = null
            adapter = styleAdapter
        }

        // Falls back to "Fitting" when either uiConfig or its watermarkTitle is null.
        binding.txtWatermark.text = VslFittingModule.config.uiConfig?.watermarkTitle ?: "Fitting"

    }

    /**
     * Only confirming the dialog hides the watermark views and clears isShowWatermark; cancelling
     * uses the default no-op.
     */
    private fun showRemoveWatermarkDialog() {
        showContentDialog(ContentDialogType.RemoveWatermark, {
            viewModel.isShowWatermark = false
            binding.imgClose.visibility = View.GONE
            binding.txtWatermark.visibility = View.GONE
            Toast.makeText(
                this,
                R.string.vsl_fitting_title_remove_watermark_success,
                Toast.LENGTH_SHORT
            ).show()
        })
    }


    /**
     * Confirming hands both paths to onExploreMore. Cancelling retries pickedStyle directly,
     * without generateWithCheck's ad gating, and does nothing if no style was picked.
     */
    private fun showServerErrorDialog() {
        showContentDialog(ContentDialogType.ServerError, {
            val state = viewModel.uiState.value
            VslFittingModule.onExploreMore(this, state.pathOrigin, state.pathAfterGenerated)
        }, {
            viewModel.pickedStyle?.let { style ->
                viewModel.generateFitting(this, style, false)
            }
        }, isShowAds = false, isShowContent = true)
    }

    /** A failed try-on shows the failed title; after genFailedTimes failures in a row, the server-error dialog. */
    private fun onGenerateFailed() {
        binding.txtTitleFailed.visibility = View.VISIBLE
        // The pre-increment counts this failure before the comparison. With genFailedTimes()
        // returning 3, the third failure shows the dialog and resets the count, so the next
        // failure counts as 1 again.
        if (++failedCount >= VslFittingModule.config.genFailedTimes()) {
            failedCount = 0
            showServerErrorDialog()
        }
    }

    /**
     * When ads apply, block runs only from the ad's completion callback after the user confirms
     * the dialog; cancelling drops the generation.
     */
    private fun generateWithCheck(block: () -> Unit) {
        if (viewModel.shouldShowAd()) {
            showContentDialog(ContentDialogType.GeneratePhoto, {
                viewModel.adHelper.show(WeakReference(this)) { block.invoke() }
            }, isShowAds = true, isShowContent = true)
        } else {
            block.invoke()
        }
    }

    /**
     * The display options travel in the fragment's arguments bundle under fixed keys, while the
     * callbacks are set on the listener property. The fragment is shown with a null tag.
     */
    private fun showContentDialog(
        contentDialog: ContentDialogType,
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {},
        isShowAds: Boolean = false,
        isShowContent: Boolean = false
    ) {
        val listener = ContentDialogCallback(onConfirm, onCancel)
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
        bundle.putBoolean("KEY_IS_SHOW_ADS", isShowAds)
        bundle.putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        val dialog = ContentDialogFragment()
        dialog.listener = listener
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The picker is told that the request comes from the edit screen; its result comes back
     * through pickPhotoLauncher.
     */
    private fun openPhotoPicker() {
        val intent = Intent(this, VslPickPhotoActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("PICK_PHOTO_ARG", PickPhotoArg(PickPhotoSource.Edit))
        intent.putExtras(bundle)
        pickPhotoLauncher.launch(intent)
    }


    /**
     * Enables or disables the edit controls while a style is being generated.
     *
     * @param isLoading true to disable the controls, false to enable them
     */
    private fun setControlsEnabled(isLoading: Boolean) {
        val isEnable = !isLoading
        binding.imgClose.isEnabled = isEnable
        styleAdapter.isEnableClick = isEnable
        binding.btnDownload.isEnabled = isEnable
        binding.btnDone.isEnabled = isEnable
        binding.btnChangePhoto.isEnabled = isEnable
        binding.tabCategory.setEnableClick(isEnable)
    }

    /**
     * Shows or hides the loading overlay.
     *
     * @param isLoading true to show loading state, false to hide it
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        vLoading.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        ltvLoading.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        txtTitleLoading.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View?) {
        // A click is ignored when it comes less than 500 ms after the last accepted click, and
        // ignored clicks do not move lastClickTime. For example, with clicks at 1000, 1300 and
        // 1600 ms, the second is dropped and the third is accepted.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        val id = view?.id
        when {
            id == binding.imgBack.id -> onBackPressedDispatcher.onBackPressed()
            id == binding.btnChangePhoto.id -> showContentDialog(
                ContentDialogType.ChangePhoto,
                { openPhotoPicker() }
            )

            id == binding.imgClose.id -> showRemoveWatermarkDialog()
            id == binding.btnDownload.id -> {
                EventTimeTracker.getInstance().markEventStartTime("download")
                showContentDialog(
                    ContentDialogType.DownloadNow,
                    {
                        lifecycleScope.launch {
                            viewModel.downloadImage(this@VslEditFittingsActivity)
                        }
                    }
                )
            }
            id == binding.txtWatermark.id -> showRemoveWatermarkDialog()
            id == binding.btnNoStyle.id -> {
                // This button is ignored while a generation is running.
                if (viewModel.mutableUiState.value.status != GenerateState.Processing) {
                    binding.txtTitleFailed.run {
                        if (visibility == View.VISIBLE) {
                            clearAnimation()
                            visibility = View.GONE
                        }
                    }
                    binding.txtNoStyle.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.vsl_fitting_color_item_style_select
                        )
                    )

                    viewModel.selectStyle(null)
                    selectedIndex = -1
                    styleAdapter.select(selectedIndex)
                    updateTitleColor()
                    // Copying the original path into pathAfterGenerated makes the result view show
                    // the unedited photo.
                    viewModel.mutableUiState.update { it.copy(pathAfterGenerated = it.pathOrigin) }
                }
            }
            id == binding.btnDone.id -> {
                VslFittingModule.onBackClick()
                val state = viewModel.mutableUiState.value
                // With no selected style, orEmpty passes empty strings for clothType and
                // categoryId.
                VslFittingModule.notifyImageGenerated(
                    state.pathOrigin,
                    state.selectedStyle?.clothType.orEmpty(),
                    this,
                    state.pathAfterGenerated,
                    state.selectedStyle?.categoryId.orEmpty()
                )
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both paths start as the original image, so the result view and the compare view show the
        // same photo until the first generation.
        val arg = editArg
        if (arg != null) {
            viewModel.updatePathOrigin(arg.pathImageOrigin)
            viewModel.mutableUiState.update {
                it.copy(
                    pathAfterGenerated = arg.pathImageOrigin,
                    pathOrigin = arg.pathImageOrigin
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The toast shows at most once per view model, on the first start after markReported, for
        // example when the user comes back from the mail app.
        if (viewModel.isReported) {
            if (!viewModel.isReportToastShown) {
                showToast(getString(R.string.vsl_fitting_style_report_success))
                viewModel.isReportToastShown = true
            }
        }
    }

    /**
     * Updates the no-style option's text color.
     * It is highlighted when no style is selected (index == -1), otherwise it uses the default text color.
     */
    private fun updateTitleColor() {
        val colorRes = if (selectedIndex == -1) {
            R.color.vsl_fitting_color_item_style_select
        } else {
            R.color.vsl_fitting_color_primary_text
        }
        val colorValue = ContextCompat.getColor(this, colorRes)
        binding.txtNoStyle.setTextColor(colorValue)
    }
}
