/*
 * A photo-extending editor screen: it takes an image path from the intent, decodes it through the
 * view model and shows it in a preview. The user sets how far the image should grow on each side
 * and types a prompt. Those values go to the view model's runGeneration, and the returned image is
 * loaded with Glide into the preview. setupScreen shows a progress dialog and starts decoding; the
 * originBitmap observer in bindListeners later dismisses it. The view model carries the origin
 * path in selectedStyle and keeps each ratio's generated path in ratioIcons, which approval
 * returns as the activity result.
 */
package com.elrino.beauty_full.common.expand.internal.ui.screen.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.args.SavingImageDialog
import app.banner.AdLoadOptions
import app.beautify.expand.ActionCallbacks
import app.beautify.expand.ExpandViewModel
import app.beautify.expand.KeyboardVisibilityListener
import app.expand3.ExpandScaleRatioSide
import base.BaseActivity
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslExpandActivityPhotoExpandPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dialog.ContentDialog
import dialog.ContentDialogFragment
import dialog.PromptDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ratio.RatioAdapter

class ExpandEditActivity : BaseActivity<VslExpandActivityPhotoExpandPreviewBinding>() {
    /**
     * Scoped to this activity, so the origin path, the selected ratio and the generated paths
     * outlive configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ExpandViewModel::class.java]
    }
    /**
     * May be null; a null value hides the banner container instead of attaching a view.
     */
    private val bannerAd by lazy {
        AppBeautyFull.adsDataProvider.getNativeBannerAds(this)
    }
    private var isSingleFeature = false
    private var dialogHolder: PromptDialog? = null
    private var progressDialog: SavingImageDialog? = null
    /**
     * When true, onStart shows the save-success toast once and then clears the flag.
     */
    private var pendingStartToast = false

    override fun getLayoutResId(): Int = R.layout.vsl_expand_activity_photo_expand_preview

    /**
     * The progress dialog opens before decoding starts, and only the originBitmap observer closes
     * it, whether the decode succeeds or not.
     */
    override fun setupScreen() {
        binding.vPrompt.txtStartExpand.isSelected = true
        isSingleFeature = intent.getBooleanExtra(
            KEY_BUNDLE_IS_SINGLE_FEATURE,
            false
        )
        if (bannerAd != null) {
            binding.flBannerAds.isVisible = true
            bannerAd?.attachNativeView(binding.flBannerAds)
            bannerAd?.requestAds(AdLoadOptions.DEFAULT)
        } else {
            binding.flBannerAds.isVisible = false
        }
        // The rewarded ad is preloaded only when canGenerateFree returns false, so it is ready
        // before a paid generation.
        if (!viewModel.canGenerateFree()) {
            viewModel.rewardAdUtil.loadAd(WeakReference(this@ExpandEditActivity))
        }

        showProgressDialog()

        // xử lý bitmap
        val path =
            intent.getStringExtra(KEY_BUNDLE_PATH_IMAGE_ORIGIN)
        // startGeneration reads this path back later and sends an empty string if it is null.
        viewModel.selectedStyle = path
        if (path != null) {
            // Decoding runs on the IO dispatcher; its result reaches the UI only through
            // originBitmap.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.processBitmap(this@ExpandEditActivity, path)
            }
        } else {
            // With no path, the observer receives null and closes the screen.
            viewModel.originBitmap.value = null
        }

        // Ratio adapter
        val options = viewModel.getRatioOptions()
        // The first option is the default, so approval before any ratio tap uses the first ratio's
        // entry; an empty option list would throw here.
        viewModel.selectedRatio = options.first()
        val adapter = RatioAdapter()
        binding.vPrompt.rvRatio.adapter = adapter.apply {
            submitList(viewModel.getRatioOptions())
            onItemClick = {
                viewModel.onRatioSelected(it)
            }
        }
        // The first child of the content frame is watched for layout changes, and the preview
        // switches edit mode as the keyboard appears or hides.
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(rootView) { isVisible: Boolean ->
                binding.vExpandPreview.setEdit(isVisible)
            }
        )
    }

    override fun bindListeners() {
        // A first back press closes an open prompt panel, and only a later one finishes the
        // activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.vPrompt.group.isVisible) {
                    binding.vPrompt.group.gone()
                } else {
                    finish()
                }
            }
        })
        binding.imgBack.setOnClickListener {
            // Goes through the dispatcher so the toolbar button follows the same panel-first rule
            // as the system back.
            onBackPressedDispatcher.onBackPressed()
        }

        // Bắt các event
        viewModel.originBitmap.observe(this@ExpandEditActivity) { bitmap ->
            progressDialog?.dismiss()
            if (bitmap != null) {
                binding.vExpandPreview.setBitmap(bitmap)
            } else {
                finish()
            }
        }

        // Collection runs only while the activity is at least STARTED and resumes when it starts
        // again.
        viewModel.eventFlowView
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).onEach { event ->
                when (event) {
                    // A file error closes the screen, while a missing file only shows a message
                    // and keeps it open.
                    ExpandViewModel.EVENT_MESSAGE_FILE_ERROR -> {
                        toast("File không được lưu lại trên thiết bị, vui lòng copy lại vào bộ nhớ máy sau đó thử lại")
                        finish()
                    }

                    ExpandViewModel.EVENT_MESSAGE_FILE_NOT_FOUND -> {
                        toast("File không được lưu lại trên thiết bị, vui lòng copy lại vào bộ nhớ máy sau đó thử lại")
                    }

                    // AI and limit errors reopen the prompt panel so the user can retry; an
                    // unfinished generation only shows a toast.
                    ExpandViewModel.EVENT_MESSAGE_FILE_NO_AI_4 -> {
                        toast(getString(R.string.vsl_expand_msg_ai_error))
                        binding.vPrompt.group.visible()
                    }

                    VslAiConstants.EVENT_MESSAGE_FILE_LIMIT_ERROR -> {
                        toast(getString(R.string.vsl_expand_msg_limit_error))
                        binding.vPrompt.group.visible()
                    }

                    VslAiConstants.EVENT_FULL_GENERATION_NOT_DONE -> {
                        toast(getString(R.string.vsl_expand_msg_limit_error))
                    }
                }
            }.launchIn(lifecycleScope)

        binding.vPrompt.txtPrompt.setOnClickListener { generateFromPrompt() }
        binding.vExpandPreview.setOnReportIconClick {
            dialogHolder?.show(supportFragmentManager, null)
        }
        binding.vPrompt.viewBackground.setOnClickListener {
            binding.vPrompt.txtPrompt.hideKeyboard()
        }

        // The path is the ratioIcons entry for the current ratio; with no result for that ratio
        // the extra is null.
        binding.imgApprove.clickDebounce {
            val path = viewModel.selectedRatio?.let { viewModel.ratioIcons[it] }
            setResult(RESULT_OK, Intent().putExtra(KEY_BUNDLE_PATH_IMAGE_AFTER_GEN, path))
            finish()
        }
    }

    private fun generateFromPrompt() {
        // Surrounding whitespace is dropped, e.g. "  sky  " becomes "sky".
        val prompt: String =
            binding.vPrompt.txtPrompt.text
                .trim()
                .toString()

        // The four scales are read from the preview in the order left, right, top, bottom.
        val screenRatio: ExpandScaleRatioSide = ExpandScaleRatioSide(
            binding.vExpandPreview.getLeftScale(),
            binding.vExpandPreview.getRightScale(),
            binding.vExpandPreview.getTopScale(),
            binding.vExpandPreview.getBottomScale()
        )

        startGeneration(screenRatio, prompt)
    }

    private fun startGeneration(screenRatio: ExpandScaleRatioSide, prompt: String) {
        val pathPhotoOriginal: String = viewModel.selectedStyle ?: ""
        viewModel.runGeneration(
            pathPhotoOriginal,
            screenRatio,
            prompt,
            onSuccess = { path: String? ->
                onGenerateSuccess(path)
            },
            onFail = {
                // Show the error and let the user start again from the prompt panel
                toast(getString(R.string.vsl_expand_msg_ai_error))
                binding.vPrompt.group.visible()
            })
    }

    /**
     * The success event is emitted, the path is stored for the current ratio and saved under the
     * result key, and only then is the image loaded for display.
     */
    private fun onGenerateSuccess(path: String?) {
        viewModel.emitEvent("success")
        viewModel.selectedRatio?.let { currentRatio ->
            viewModel.selectedRatio = currentRatio
            viewModel.ratioIcons[currentRatio] = (path)
        }
        viewModel.saveState(KEY_BUNDLE_PATH_IMAGE_AFTER_GEN, path)
        // When the bitmap is ready, it replaces the preview placeholder, the prompt panel closes
        // and the preview's view events are set up; onLoadCleared releases nothing.
        Glide.with(this).asBitmap().load(path).into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.vExpandPreview.replacePlaceholder(resource)
                    binding.vPrompt.group.gone()
                    binding.vExpandPreview.setUpViewEvent()
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            },
        )
    }

    /**
     * Wraps the three callbacks in ActionCallbacks and passes the dialog content and flags to a
     * new ContentDialogFragment through its arguments bundle.
     */
    private fun showContentDialog(
        gone: Boolean,
        contentDialog: ContentDialog,
        action01Click: () -> Unit?,
        action02Click: () -> Unit?,
        action03Click: () -> Unit?,
    ) {
        val listener = ActionCallbacks(
            onAction01Clicked = action01Click,
            onAction02Clicked = action02Click,
            onAction03Clicked = action03Click,
        )
        val bundle = Bundle()
        bundle.putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        bundle.putBoolean("GONE_ADS_REWARD", gone)
        bundle.putBoolean("GONE_CONTENT_DIALOG", false)
        bundle.putBoolean("IS_CANCELABLE", true)
        ContentDialogFragment()
            .apply {
                this.listener = listener
                arguments = bundle
            }
            .show(supportFragmentManager, null)
    }

    /**
     * The dialog is built once and cached in progressDialog, so later calls reshow the same
     * instance.
     */
    private fun showProgressDialog() {
        (progressDialog ?: SavingImageDialog(
            this,
            com.elrino.beauty_full.R.style.Dialog_Round,
            2,
        ).apply {
            setContent(getString(R.string.vsl_common_msg_saving_image))
        }.also {
            progressDialog = it
        }).show()
    }

    override fun onResume() {
        super.onResume()

        // button show prompt
        binding.vPrompt.imgAdIcon.isVisible = false
    }

    override fun onStart() {
        super.onStart()
        // Showing the toast in onStart waits until the screen is visible again before confirming
        // the save.
        if (pendingStartToast) {
            toast(getString(com.elrino.beauty_full.R.string.vsl_expand_msg_save_success))
            pendingStartToast = false
        }
    }

    /**
     * Intent extra keys read here and used by callers for both the input path and the returned
     * result.
     */
    companion object {
        const val KEY_BUNDLE_PATH_IMAGE_AFTER_GEN = "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"
        const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
        const val KEY_BUNDLE_IS_SINGLE_FEATURE = "KEY_BUNDLE_IS_SINGLE_FEATURE"
    }
}
