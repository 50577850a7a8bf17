/*
 * Runs a photo edit screen for one beauty tool, with the concrete subclass supplying the view
 * model. Taps on a style, the report button, the reset and submit buttons and back presses go to
 * the view model. The view model's styleState, processState, currentImagePath and reportState
 * flows drive the style list, the preview, the loading and error overlays and the compare button.
 * Submitting returns an EditResult under "image_path_was_gen" with RESULT_OK. Leaving without
 * submitting calls onBackToBeautify and finishes. Whether a report is open is kept in the view
 * model, which lets onResume clear it when the user comes back from the email app.
 */
package com.elrino.beautify.core.ui.edit

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.ui.base.BaseVBActivity
import com.elrino.beautify.core.ui.common.adapter.BeautyAdapter
import com.elrino.beautify.core.ui.common.dialog.action.ActionResult
import com.elrino.beautify.core.utils.extensions.clearTint
import com.elrino.beautify.core.utils.extensions.loadImage
import com.elrino.beautify.core.utils.extensions.loadImageAsBitmap
import com.elrino.beautify.core.utils.extensions.openEmail
import com.elrino.beautify.core.utils.extensions.setFont
import com.elrino.beautify.core.utils.extensions.setupLoadingView
import com.elrino.beautify.core.utils.extensions.showMessFailed
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.databinding.BeautifyActivityBeautyEditBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class BaseEditActivity : BaseVBActivity<BeautifyActivityBeautyEditBinding>(
    BeautifyActivityBeautyEditBinding::inflate
) {
    /**
     * Built on first use, so uiConfig is read only when setupListener or setupUI first touch the
     * adapter, not when the activity is constructed.
     */
    private val beautyAdapter by lazy { BeautyAdapter(uiConfig) }

    abstract val viewModel: BaseEditViewmodel

    /**
     * Opening the report email leaves this screen. On return the open flag is cleared, and
     * reportState then enables the compare button again.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.isReportScreenOpened()){
            viewModel.onReportScreenClosed()
        }
    }

    override fun setupData() {
        viewModel.initDataRenviLio()
    }

    /**
     * The third argument joins the style name and the generated names with a bar, so "Hair" and
     * "A,B" give "Hair|A,B". Nothing is sent once the result is reported.
     */
    fun sendReportEmail() {
        if (!viewModel.isResultReported()) {
            val config = moduleConfig.getSystemConfig()
            openEmail(
                config.emailReport,
                viewModel.currentImagePath.value,
                config.nameStyle + "|" + viewModel.styleGeneratedNames,
                config.packageNameProvider
            )
        }
    }

    override fun setupListener() {
        // Back goes through the dispatcher so the same callback as the system back button, added
        // below, runs after onBackClick.
        binding.imgBack.setOnClickListener {
            viewModel.onBackClick()
            onBackPressedDispatcher.onBackPressed()
        }
        // A style already generated is shown again for free; a new one needs a free generation
        // left today, or the user is asked to watch a reward ad first.
        beautyAdapter.onItemSelected = { item, position ->
            if (item.param.isEmpty()) {
                // "None" shows the image without this tool's effect.
                viewModel.resetToOriginalImage()
            } else if (item.imageResultPath != null || viewModel.canGenOptionFree()) {
                applyBeautyEffect(item, position)
            } else {
                showDialogWatchAdsToGen { applyBeautyEffect(item, position) }
            }
        }
        onBackPressedDispatcher.addCallback { handlerBackToBeautify() }
        binding.imgReset.setOnClickListener { viewModel.resetToOriginalImage() }
        binding.imgSubmit.setOnClickListener { onSaveStyleEdit(false) }
        // After one report the button is disabled and dimmed to 0.6, so the same result can't be
        // reported twice. The next Success in handleProcessState enables it again.
        binding.ivReport.setOnClickListener {
            if (!viewModel.isResultReported()) {
                sendReportEmail()
                viewModel.onReportScreenOpen()
                binding.ivReport.isEnabled = false
                binding.ivReport.alpha = 0.6f
            }
        }
        // Shows the original image while the compare button is held down
        binding.ivCompareOrigin.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true claims the gesture, so the matching ACTION_UP or ACTION_CANCEL
                // reaches this listener and hides the original again.
                MotionEvent.ACTION_DOWN -> {
                    binding.ivReport.alpha = 0.4f
                    binding.ivCompareOrigin.visibility = View.GONE
                    binding.imgPreviewOriginal.visibility = View.VISIBLE
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Only an unreported button goes back to full opacity.
                    if (!viewModel.isResultReported())
                        binding.ivReport.alpha = 1f
                    binding.imgPreviewOriginal.visibility = View.GONE
                    binding.ivCompareOrigin.visibility = View.VISIBLE
                    true
                }
                else -> false
            }
        }
    }

    override fun setupObserver() {
        // distinctUntilChanged drops repeated equal values, so the adapter and preview are not
        // rebound for duplicates. launchIn(lifecycleScope) keeps each collection running until the
        // activity is destroyed.
        viewModel.styleState.filterNotNull().distinctUntilChanged()
            .onEach { beautyAdapter.updateContent(it.styles, it.selectedPosition) }.launchIn(lifecycleScope)
        viewModel.processState.filterNotNull()
            .distinctUntilChanged().onEach { handleProcessState(it) }.launchIn(lifecycleScope)
        viewModel.currentImagePath.filterNotNull()
            .distinctUntilChanged().onEach { updatePreviewPhoto(it) }.launchIn(lifecycleScope)
        // Collected only while resumed. An open report screen maps to false and disables compare.
        // A null flag is filtered out, so compare keeps its last state.
        viewModel.reportState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isOpenReportScreen?.not() }
            .filterNotNull()
            .distinctUntilChanged().onEach { isReportClosed -> binding.ivCompareOrigin.isEnabled = isReportClosed }.launchIn(lifecycleScope)
    }

    override fun setupUI() {
        // The first letter is upper-cased, so "lips" becomes "Lips". A null or blank name gives an
        // empty title.
        val toolsBeautySelected =
            viewModel.toolsBeautySelected?.let {
                if (it.isBlank()) "" else it.replaceFirstChar { char -> char.uppercase() }
            } ?: ""
        // The reward ad starts loading only when no free generation is left, so it is requested
        // before showDialogWatchAdsToGen may need it.
        if (!viewModel.canGenOptionFree()) {
            viewModel.loadAdsRewardGen(WeakReference(this))
        }
        binding.txtTitleNone.setFont(uiConfig.typography.medium)
        binding.txtBeautyGenFalse.setFont(uiConfig.typography.medium)
        binding.txtTitleFeature.updateText(
            uiConfig.typography.semiBold,
            uiConfig.colors.textPrimary,
            toolsBeautySelected
        )
        binding.imgPreview.setupLoadingView(binding.vImage, binding.vLoading, binding.imgPreview.id)
        binding.imgPreviewOriginal.loadImage(viewModel.originalImage)
        binding.ltvLoading.setAnimation(uiConfig.animations.loadingAnimation)
        binding.imgBack.setImageResource(uiConfig.icons.iconClose)
        binding.txtLoading.updateText(
            uiConfig.typography.medium,
            getString(uiConfig.strings.loading),
        )
        // With no item animator, updateContent refreshes rows without change animations.
        binding.rvRenviLio.apply {
            itemAnimator = null
            adapter = beautyAdapter
        }
    }

    internal fun applyBeautyEffect(model: BeautyModel, position: Int) {
        // The activity is passed as a WeakReference so the view model's work does not keep a
        // strong reference to it.
        viewModel.applyBeautyEffect(model, position, WeakReference(this))
    }

    internal fun backToPrev() {
        viewModel.onBackToBeautify()
        finish()
    }

    /**
     * Loading shows the overlay and the vDisable blocker and hides report and compare. Success
     * hides the overlay and shows report, enabled and untinted, and compare. Error shows the
     * failure text and may open a retry dialog.
     */
    internal fun handleProcessState(state: BeautyDetailState.ProcessState) {
        if (state is BeautyDetailState.ProcessState.Loading) {
            binding.groupLoading.visibility = View.VISIBLE
            binding.txtBeautyGenFalse.visibility = View.GONE
            binding.vDisable.visibility = View.VISIBLE
            binding.ivReport.visibility = View.GONE
            binding.ivCompareOrigin.visibility = View.GONE
        } else if (state is BeautyDetailState.ProcessState.Success) {
            binding.groupLoading.visibility = View.GONE
            binding.txtBeautyGenFalse.visibility = View.GONE
            binding.vDisable.visibility = View.GONE
            binding.ivReport.visibility = View.VISIBLE
            binding.ivReport.isEnabled = true
            binding.ivReport.clearTint()
            binding.ivCompareOrigin.visibility = View.VISIBLE
        } else if (state is BeautyDetailState.ProcessState.Error) {
            binding.groupLoading.visibility = View.GONE
            binding.txtBeautyGenFalse.showMessFailed()
            // Error code 100 never opens the server error dialog
            if (state.errorCode != 100 && viewModel.isLimitGenFail()) {
                viewModel.trackShowErrorPopup()
                showDialogAction(
                    ActionResult.ServerError,
                    {
                        viewModel.trackConfirmErrorPopup("try_again")
                        viewModel.regenerateImage(WeakReference(this))
                    },
                    { viewModel.trackConfirmErrorPopup("cancel") },
                    true
                )
            }
            // The blocker is removed so another style can be picked. Report and compare stay
            // hidden as Loading left them.
            binding.vDisable.visibility = View.GONE
            binding.ivReport.clearTint()
        }
    }

    /**
     * The system back path passes false, so no back-popup confirmation is tracked.
     */
    internal fun handlerBackToBeautify() {
        viewModel.clickBack()
        onExit(false)
    }

    internal fun showDialogWatchAdsToGen(function: () -> Unit) {
        // The reward ad is handed the pending apply action, so the chosen style is generated
        // through the ad callback rather than directly.
        showDialogAction(ActionResult.WatchAdsToGen, { viewModel.showAdsRewardGen(WeakReference(this), function) }, isCancelable = true)
    }

    internal fun updatePreviewPhoto(path: String) {
        binding.imgPreview.loadImageAsBitmap(path)
    }

    /**
     * isFromExit is unused here. The result parcel is whatever editResult holds in the view model
     * when the user submits.
     */
    open fun onSaveStyleEdit(isFromExit: Boolean) {
        viewModel.trackApplyGeneratedEffect()
        val intent = Intent().apply {
            putExtra("image_path_was_gen", viewModel.editResult)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The default only finishes; subclasses may override it to use the activity and original path.
     */
    open fun onExploreMore(activity: AppCompatActivity, imagePathOrigin: String) {
        finish()
    }

    open fun onExit(isFromDialog: Boolean) {
        if (isFromDialog) {
            viewModel.trackConfirmBackPopup("exit")
        }
        viewModel.onBackToBeautify()
        finish()
    }

    /**
     * Returned to the caller as the result extra. All six fields are non-null strings, and the
     * last two default to empty.
     */
    data class EditResult(
        val imagePath: String,
        val option: String,
        val style: String,
        val param: String,
        val styleGeneratedNames: String = "",
        val optionGeneratedNames: String = ""
    ) : Parcelable {

        /**
         * The write order must match the read order in createFromParcel, field by field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imagePath)
            parcel.writeString(option)
            parcel.writeString(style)
            parcel.writeString(param)
            parcel.writeString(styleGeneratedNames)
            parcel.writeString(optionGeneratedNames)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<EditResult> {
            override fun createFromParcel(parcel: Parcel): EditResult {
                // Each `!!` throws if a string reads back as null. writeToParcel only writes
                // non-null fields, so a parcel made by it reads back whole.
                return EditResult(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EditResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditResult> = Creator()
        }
    }
}
