/*
 * This screen lets the user pick an aspect ratio, set how far the photo extends on each side in
 * vExpandPreview, type a prompt, and request a generated expanded image from ExpandEditViewModel.
 * setupUI reads the extras, shows the loading dialog and wires the ratio list, while setupListener
 * registers back handling, the observers and every click and touch handler. A generate tap checks
 * the network, then starts generation either directly or after a rewarded ad. Results come back
 * through onSuccess and onFail callbacks that hop to the UI thread. The view model's expandState
 * flow then shows or hides the shared loading dialog.
 */
package com.elrino.expand.internal.ui.screen.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.expand.R
import com.elrino.expand.databinding.VslExpandActivityPhotoExpandPreviewBinding
import com.elrino.expand.di.DIContainer
import com.elrino.expand.internal.base.VslExpandBaseActivity
import com.elrino.expand.internal.ui.screen.adapter.ExpandRatioAdapter
import com.elrino.expand.internal.ui.screen.dialog.EraseSaveDialog
import com.elrino.expand.internal.ui.screen.model.ExpandScaleRatioSide
import com.elrino.expand.internal.ui.screen.popup.ActionResult
import com.elrino.expand.internal.ui.screen.popup.DialogActionResult
import com.elrino.expand.internal.ui.screen.popup.ExpandPromptDialog
import com.elrino.expand.utils.NetworkUtil
import com.elrino.expand.utils.analytics.ExpandAnalytics
import com.elrino.expand.utils.analytics.ExpandEventTimeTracker
import com.elrino.expand.utils.ext.enableWithAlpha
import com.elrino.expand.utils.ext.getImageAre
import com.elrino.expand.utils.ext.loadImageAsBitmapFirstTime
import com.elrino.expand.utils.ext.openEmail
import com.elrino.expand.utils.ext.showMessFailed
import com.elrino.expand.utils.ext.showToast
import com.elrino.expand.utils.ext.singleClickListener
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference

/**
 * The layout id defaults to the photo expand preview layout, which the base activity inflates into
 * binding.
 */
internal class ExpandEditActivity(
    override val layoutId: Int = R.layout.vsl_expand_activity_photo_expand_preview
) : VslExpandBaseActivity<VslExpandActivityPhotoExpandPreviewBinding>() {

    /**
     * Created once by showDialogLoadImage and reused afterwards. It is hidden on terminal expand
     * states and dismissed once the origin bitmap is delivered.
     */
    private var dialogLoadImage: EraseSaveDialog? = null
    /**
     * Holds the most recently opened prompt dialog, so the keyboard listener can dismiss it when
     * the keyboard closes.
     */
    private var promptDialog: ExpandPromptDialog? = null

    /**
     * Resolved lazily through the DI container with this activity as owner, so it is created on
     * first use rather than at construction.
     */
    private val viewModel: ExpandEditViewModel by lazy {
        DIContainer.viewModelContainer.getViewModel(this, ExpandEditViewModel::class.java)
    }

    private fun backNavigation() {
        // A missing path is passed as an empty string. The activity finishes right after the
        // action config is notified, whatever that call does.
        DIContainer.actionConfig.backNavigationClick(viewModel.pathImage ?: "", WeakReference(this))
        finish()
    }

    /**
     * Shared by fresh generations and by switching back to a ratio that already has an entry in
     * imageGens. Setting "success" makes the expandState observer hide the loading dialog.
     * Clearing the reported state lets the new image be reported again.
     */
    private fun genImageSuccess(filePath: String) {
        viewModel.updateExpandState("success")
        viewModel.ratio?.let { viewModel.setImageAfterGen(ratio = it, imageAfterGen = filePath) }
        viewModel.isShowMessage = false
        binding.vReport.enableWithAlpha(true)
        viewModel.setIsReportedState(false)
        binding.imvImagePreview.visibility = View.VISIBLE
        binding.vBeforeAfter.visibility = View.VISIBLE
        binding.vReport.visibility = View.VISIBLE
        // The callback receives the bitmap's width and height after an asynchronous load, so it
        // bails out if the activity was destroyed meanwhile.
        binding.imvImagePreview.loadImageAsBitmapFirstTime(filePath) { width, height ->
            if (isDestroyed) return@loadImageAsBitmapFirstTime
            val (widthView, heightView) = binding.imvImagePreview.run {
                this.width to this.height
            }

            // Calculate the actual image dimensions within the ImageView
            val imageBounds = binding.imvImagePreview.getImageAre(width, height)
            if (imageBounds != null) {
                // Free space is the view size minus the image's right and bottom edges. For
                // example, a 1080x1500 view with bounds ending at right 1080 and bottom 1350 gives
                // widthExtera 0 and heightExtera 150.
                val heightExtera = heightView - imageBounds.bottom
                val widthExtera = widthView - imageBounds.right
                viewModel.setCurrentSize(
                    width,
                    height,
                    widthExtera.toInt(),
                    heightExtera.toInt()
                )

                // The first component of imgBottomRect is used as a horizontal margin and the
                // second as the bottom margin. Report sits at the start corner and before/after at
                // the mirrored end corner.
                binding.vReport.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = viewModel.imgBottomRect.first.toInt()
                    bottomMargin = viewModel.imgBottomRect.second.toInt()
                }
                binding.vBeforeAfter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = viewModel.imgBottomRect.first.toInt()
                    bottomMargin = viewModel.imgBottomRect.second.toInt()
                }
            }
        }

    }

    /**
     * Without free generations, a confirm dialog with the ad icon is shown. Generation starts only
     * from the reward callback, so dismissing the dialog or the ad does nothing.
     */
    private fun handleExpandAction() {
        if (!viewModel.isCanFreeGen()) {
            showDialogAction(
                goneIconAd = false,
                goneContent = false,
                type = ActionResult.ConfirmExpand,
                onPositiveClick = {
                    viewModel.showRewardGenExpand(WeakReference(this)) {
                        openGeneratingScreen()
                    }
                }
            )
        } else {
            openGeneratingScreen()
        }
    }

    private fun handleNoNetworkAction() {
        // The duration is measured from the "generate_result" marker, which the click handler sets
        // immediately before calling this, so it covers almost no time. Style is empty when no
        // ratio is selected.
        DIContainer.actionConfig.logGenerateResult(
            status = "failed",
            failReason = "no_internet_connection",
            timeToAction = ExpandEventTimeTracker.getInstance().calculateEventDurationInMillis(
                "generate_result"
            ),
            style = viewModel.ratio?.displayName ?: ""
        )
        binding.tvGenerateFailed.showMessFailed(getString(R.string.vsl_expand_photo_expand_generate_failed))
    }

    private fun handlePhotoGenFail(code: Int) {
        val repository = DIContainer.repositoryContainer.sharedPref
        // The persistent counter is incremented before branching. requestGenImage compares it
        // against numberShowDialogServiceError on later failures.
        repository.countExpandFailed++
        // 1002: the expand service could not be reached
        if (code == 1002) {
            // Both branches hide the result and restore the editing preview, but only the non-1002
            // branch shows the failure message. A null code reaches here as 0 and takes that
            // branch.
            viewModel.updateExpandState("service_failure")
            binding.imvImagePreview.visibility = View.INVISIBLE
            binding.vExpandPreview.visibility = View.VISIBLE
        } else {
            viewModel.updateExpandState("gen_failure")
            binding.imvImagePreview.visibility = View.INVISIBLE
            binding.vExpandPreview.visibility = View.VISIBLE
            binding.tvGenerateFailed.showMessFailed(getString(R.string.vsl_expand_photo_expand_generate_failed))
        }
    }

    private fun onObserve() {
        // The loading dialog is dismissed even when the bitmap is null. setupUI shows that dialog
        // before getExtra, so it waits for this delivery.
        viewModel.bmOrigin.observe(this) { bmOrigin ->
            bmOrigin?.let { bm ->
                binding.vExpandPreview.setOriginBitmap(bmOrigin = bm)
                Glide.with(this).load(bm)
                    .placeholder(R.drawable.vsl_expand_bg_expand_edit)
                    .error(R.drawable.vsl_expand_bg_expand_edit)
                    .into(binding.imvImageOrigin)
            }
            dialogLoadImage?.dismiss()
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED. Any state other
        // than the five listed, or null, leaves the dialog untouched.
        viewModel.expandState.flowWithLifecycle(lifecycle).onEach { expandState ->
            expandState?.let {
                when (expandState) {
                    "success" -> dialogLoadImage?.hideDialog()
                    "service_failure" -> dialogLoadImage?.hideDialog()
                    "gen_failure" -> dialogLoadImage?.hideDialog()
                    "no_internet" -> dialogLoadImage?.hideDialog()
                    "loading" -> showDialogLoadImage()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun openGeneratingScreen() {
        // The prompt is trimmed and the four side scales are read from vExpandPreview at the
        // moment of the request.
        val prompt = binding.vPrompt.txtPrompt.text.trim().toString()
        requestGenImage(
            ExpandScaleRatioSide(
                binding.vExpandPreview.getLeftScale(),
                binding.vExpandPreview.getRightScale(),
                binding.vExpandPreview.getTopScale(),
                binding.vExpandPreview.getBottomScale()
            ),
            prompt
        )
    }

    /**
     * The retry path reuses the captured scales and prompt, so edits made after the first attempt
     * are not picked up by a retry.
     */
    private fun requestGenImage(
        scaleRatioSide: ExpandScaleRatioSide,
        prompt: String,
    ) {
        viewModel.generatePhoto(
            viewModel.pathImage ?: "",
            ratioSide = scaleRatioSide,
            prompt = prompt,
            onSuccess = { filePath ->
                runOnUiThread {
                    // Free times are decreased only on success, before the result is displayed.
                    viewModel.decreaseFreeTimes(WeakReference(this))
                    genImageSuccess(filePath)
                }
            },
            onFail = { code ->
                runOnUiThread {
                    // Only handlePhotoGenFail increments the counter. With a threshold of 3,
                    // failures one to three read 0, 1 and 2 and take the normal path; the fourth
                    // reads 3 and shows the service dialog. That dialog then reappears on each
                    // failure until its positive action resets the counter.
                    val countExpandFailed =
                        DIContainer.repositoryContainer.sharedPref.countExpandFailed
                    if (countExpandFailed >= DIContainer.uiConfig.numberShowDialogServiceError) {
                        showDialogServiceFailure {
                            requestGenImage(scaleRatioSide, prompt)
                        }
                    } else {
                        handlePhotoGenFail(code ?: 0)
                    }
                }
            }
        )
    }

    /**
     * Detects the soft keyboard by comparing the root view height with the visible window frame.
     * The callback fires only when the open/closed state changes.
     */
    private fun setKeyboardVisibilityListener(callback: (Boolean) -> Unit) {
        val parentView = findViewById<ViewGroup>(android.R.id.content)
        val childView = parentView.getChildAt(0)
        childView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            private var alreadyOpen = false
            private val defaultKeyboardHeightDP = 100
            // Threshold of 148 dp. At density 3 that is 444 px, so a 2400 px screen with 1500 px
            // visible (900 px hidden) counts as open.
            private val EstimatedKeyboardDP =
                defaultKeyboardHeightDP + 48 // Estimating the keyboard height

            override fun onGlobalLayout() {
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    childView.resources.displayMetrics
                ).toInt()

                childView.getWindowVisibleDisplayFrame(rect)
                val visibleHeight = rect.bottom - rect.top
                val screenHeight = childView.rootView.height

                val keyboardHeight = screenHeight - visibleHeight
                val isOpen = keyboardHeight >= estimatedKeyboardHeight

                // Layout passes that do not change the state are ignored, so the callback sees
                // each transition once.
                if (isOpen == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                alreadyOpen = isOpen
                callback(isOpen)
            }
        })
    }

    /**
     * Adapts the three lambdas to DialogActionResult.Listener. Negative and cancel default to
     * no-ops, and the dialog is shown without a fragment tag.
     */
    private fun showDialogAction(
        goneIconAd: Boolean,
        goneContent: Boolean,
        type: ActionResult,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {},
        onCancelableClick: () -> Unit = {}
    ) {
        val dialog = DialogActionResult.newInstance(
            goneIconAd,
            goneContent,
            type,
            object : DialogActionResult.Listener {
                override fun onPositiveClick() {
                    onPositiveClick.invoke()
                }

                override fun onNegativeClick() {
                    onNegativeClick.invoke()
                }

                override fun onCancelableClick() {
                    onCancelableClick.invoke()
                }
            }
        )
        dialog.show(
            supportFragmentManager, null
        )
    }


    override fun onResume() {
        super.onResume()
        // Ad icon visibility is re-evaluated every time the activity resumes.
        binding.vPrompt.imgAdIcon.isVisible = viewModel.isShowIconReward()
    }

    override fun onStart() {
        super.onStart()
        // The report click sets the reported state and opens email, so returning to the screen
        // shows this toast. isShowMessage stops it repeating until genImageSuccess resets it for a
        // new image.
        if (viewModel.isReportedState() && !viewModel.isShowMessage) {
            showToast(getString(R.string.vsl_features_reported_successful))
            viewModel.isShowMessage = true
        }
    }

    private fun showDialogLoadImage() {
        // Only the first call constructs the dialog; later calls just show the same instance.
        if (dialogLoadImage == null) dialogLoadImage =
            EraseSaveDialog(
                this,
                getString(R.string.vsl_expand_remove_obj_mess_dialog_saving)
            )
        dialogLoadImage?.show()
    }

    private fun showDialogServiceFailure(actionNegative: () -> Unit) {
        // Hides the loading dialog first so it does not stay behind the action dialog. Positive
        // resets the failure counter, hands the original and generated paths to onFailure, and
        // finishes. Negative retries.
        dialogLoadImage?.hideDialog()
        showDialogAction(
            goneIconAd = true,
            goneContent = false,
            type = ActionResult.ServiceFailure,
            onPositiveClick = {
                DIContainer.repositoryContainer.sharedPref.countExpandFailed = 0
                DIContainer.actionConfig.onFailure(
                    activity = this,
                    viewModel.pathImage ?: "",
                    viewModel.imageAfterGen
                )
                finish()
            },
            onNegativeClick = {
                actionNegative()
            },
            onCancelableClick = {}
        )
    }

    override fun setupUI() {
        super.setupUI()
        // The rewarded ad is preloaded only when no free generation remains, matching the check in
        // handleExpandAction.
        if (!viewModel.isCanFreeGen()) viewModel.loadAdReward(weakActivity = WeakReference(this))
        showDialogLoadImage()
        viewModel.getExtra(this)
        binding.vPrompt.rvRatio.apply {
            val adapter = ExpandRatioAdapter()
            // The first ratio becomes the default selection; first() throws if the list is empty.
            viewModel.ratio = viewModel.getListRatio().first()
            adapter.setData(viewModel.getListRatio())
            adapter.setListener { ratio ->
                viewModel.ratio = ratio
                // A ratio with a stored image redisplays it through genImageSuccess. Otherwise all
                // result views are hidden, leaving only the editing preview. The preview takes the
                // new ratio in both cases.
                if (viewModel.imageGens.containsKey(viewModel.ratio)) {
                    viewModel.imageGens[viewModel.ratio]?.let { genImageSuccess(it) }
                } else {
                    binding.imvImagePreview.visibility = View.GONE
                    binding.imvImageOrigin.visibility = View.GONE
                    binding.vReport.visibility = View.GONE
                    binding.vBeforeAfter.visibility = View.GONE
                }
                binding.vExpandPreview.setRatio(ratio.displayName)
            }
            this.adapter = adapter
        }

        setKeyboardVisibilityListener { isOpen ->
            // Handle keyboard visibility changes
            Log.d("Keyboard", "setKeyboardVisibilityListener: $isOpen")
            if (!isOpen) {
                // Closing the keyboard also closes the prompt dialog if it is still showing.
                if (promptDialog?.showsDialog == true) promptDialog?.dismiss()
            }
        }
    }

    override fun setupListener() {
        super.setupListener()
        // The always-enabled callback routes system back through backNavigation. The back button
        // reports onBackClick first and then goes through the same dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backNavigation()
            }
        })
        binding.imgBack.setOnClickListener {
            DIContainer.actionConfig.onBackClick()
            onBackPressedDispatcher.onBackPressed()
        }

        onObserve()
        // The dialog is seeded with the current prompt, and the text it returns on dismiss
        // replaces the field.
        binding.vPrompt.txtPrompt.setOnClickListener {
            val dialog = ExpandPromptDialog()
            dialog.initData(binding.vPrompt.txtPrompt.text.toString())
            dialog.setDismissListener { promptText ->
                binding.vPrompt.txtPrompt.text = promptText
            }

            dialog.show(supportFragmentManager, "ExpandPromptDialog")
            promptDialog = dialog
        }

        // Reporting emails the generated image path, then marks the image reported and disables
        // the button until the next successful generation.
        binding.vReport.setOnClickListener {
            openEmail(
                DIContainer.moduleConfig.emailReport,
                viewModel.imageAfterGen ?: "",
                DIContainer.moduleConfig.nameStyle
            )
            viewModel.setIsReportedState(true)
            binding.vReport.enableWithAlpha(false)
        }
        // Press-and-hold comparison: down shows the original and disables report, up or cancel
        // restores the result. Returning true consumes the events so ACTION_UP is delivered here.
        binding.vBeforeAfter.setOnTouchListener { v, event ->
            Log.d("TAG", "setupListener: Touch event $v ${event.action}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.vReport.enableWithAlpha(false)
                    binding.imvImageOrigin.visibility = View.VISIBLE
                    binding.imvImagePreview.visibility = View.INVISIBLE

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!viewModel.isReportedState()) {
                        binding.vReport.enableWithAlpha(true)
                    }
                    binding.imvImageOrigin.visibility = View.INVISIBLE
                    binding.imvImagePreview.visibility = View.VISIBLE
                }
            }
            true
        }

        binding.vPrompt.viewBackground.setOnClickListener {
            // Starts the "generate" timer. Online taps continue to handleExpandAction. Offline
            // taps log the generate event with that duration, then start the "generate_result"
            // timer read by handleNoNetworkAction.
            ExpandEventTimeTracker.getInstance().markEventStartTime("generate")
            if (NetworkUtil.isNetworkAvailable(this)) {
                handleExpandAction()
            } else {
                ExpandAnalytics.track(
                    "generate",
                    "feature_name" to "outpainting",
                    "sdk_version" to "1.0.0-alpha01",
                    "style" to viewModel.ratio?.displayName,
                    "time_to_action" to ExpandEventTimeTracker.getInstance().calculateEventDurationInMillis(
                        "generate"
                    ),
                )
                ExpandEventTimeTracker.getInstance().markEventStartTime("generate_result")
                handleNoNetworkAction()
            }
        }

        binding.imgApprove.singleClickListener {
            // The approved image is chosen in order: the stored image for the current ratio, then
            // the last generated image, then the original path.
            DIContainer.actionConfig.actionAfterApprove(
                if (viewModel.imageGens.containsKey(viewModel.ratio)) viewModel.imageGens[viewModel.ratio]
                else viewModel.imageAfterGen ?: viewModel.pathImage,
                viewModel.pathImage ?: "",
                WeakReference(this),
                viewModel.ratio?.displayName ?: "",
                "1.0.0-alpha01"
            )
        }
    }

    companion object {
        /**
         * The original image path travels under this extra key and is null when omitted.
         */
        private fun getIntent(context: Activity, pathImage: String? = null) =
            Intent(context, ExpandEditActivity::class.java).apply {
                putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", pathImage)
            }

        /**
         * Public entry point; it starts the screen from the given activity with the optional
         * original image path.
         */
        fun start(context: Activity, pathImage: String? = null) {
            context.startActivity(getIntent(context, pathImage))
        }
    }
}
