/*
 * Lets the user request an enhancement of an image and then review the result, comparing it with
 * the original, reporting it or approving it. setupUI wires the observers and click listeners. A
 * tap on the background passes a reward check, a network check and a free-generation check before
 * the view model's enhanceImage runs under a loading dialog. enhanceResultFlow then delivers
 * either a result path, which enhanceSuccess displays, or a failure, which becomes an inline
 * message or a service-failure dialog. The report flags and pathImageResult live on the view
 * model, so they are shared between the click handlers, onStart and the result observer.
 */
package com.elrino.enhance.internal.ui.screen.edit

import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.elrino.enhance.R
import com.elrino.enhance.databinding.VslEnhanceActivityEnhanceImagePreviewBinding
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.internal.base.VslEnhanceBaseActivity
import com.elrino.enhance.internal.ui.dialog.ActionResult
import com.elrino.enhance.internal.ui.dialog.DialogActionResult
import com.elrino.enhance.internal.ui.dialog.EnhanceDialog
import com.elrino.enhance.utils.NetworkUtil
import com.elrino.enhance.utils.analytics.EnhanceAnalytics
import com.elrino.enhance.utils.analytics.EnhanceEventTimeTracker
import com.elrino.enhance.utils.ext.enableWithAlpha
import com.elrino.enhance.utils.ext.getImageAre
import com.elrino.enhance.utils.ext.loadImageAsBitmapFirstTime
import com.elrino.enhance.utils.ext.openEmail
import com.elrino.enhance.utils.ext.showMessFailed
import com.elrino.enhance.utils.ext.showToast
import com.elrino.enhance.utils.ext.singleClickListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The layout id defaults to the preview layout and is handed to the base class through
 * getLayoutId.
 */
class EnhanceEditActivity(private val layoutId: Int = R.layout.vsl_enhance_activity_enhance_image_preview) :
    VslEnhanceBaseActivity<VslEnhanceActivityEnhanceImagePreviewBinding>() {

    /**
     * Created on first use in showDialogLoadImage and reused afterwards; it is hidden on both the
     * success path and the failure path.
     */
    private var dialogLoadImage: EnhanceDialog? = null
    private val viewModel: EnhanceEditViewModel by lazy {
        DIContainer.getViewModelContainer().getViewModel(
            this, EnhanceEditViewModel::class.java
        )

    }

    /**
     * A no-internet failure always shows the inline message and returns early, so it never reaches
     * the service-failure dialog or the shared failure counter.
     */
    private fun actionWhenGenFailure(isByInternet: Boolean = false) {

        val message = getString(com.elrino.enhance.R.string.vsl_enhance_result_generate_failed)

        if (isByInternet) {
            binding.tvGenerateFailed.showMessFailed(message)
            return
        }

        if (viewModel.isShowDialogServiceFailure()) {
            showShowDialogServiceFailure()
        } else {
            binding.tvGenerateFailed.showMessFailed(message)
            // The counter only grows for failures that do not show the service-failure dialog.
            DIContainer.getRepositoryContainer().getSharedPref().countGenEnhanceFailure += 1
        }
    }

    /**
     * The back press and the close button both go through here, so the host receives the current
     * input path before the activity finishes.
     */
    private fun backNavigation() {
        DIContainer.actionConfig.backNavigationClick(
            viewModel.imagePathUiState.value,
            WeakReference(this@EnhanceEditActivity)
        )
        finish()
    }

    private fun enhanceSuccess(outputFilePath: String) {

        // Both flags are cleared so that a new result can be reported again and its toast can show
        // once.
        viewModel.isReportedState = false
        viewModel.isShowMessage = false

        dialogLoadImage?.hideDialog()
        binding.imgReport.visibility = View.VISIBLE
        binding.imgCompare.visibility = View.VISIBLE
        binding.imgReport.enableWithAlpha(true)
        // Free uses are only spent after a result arrives, not when the request is made.
        viewModel.decreaseFreeTimes(WeakReference(this))

        binding.cropView.loadImageAsBitmapFirstTime(outputFilePath) { w, h ->
            val imageHeight = w.toInt()
            val imageWeight = h.toInt()
            // The callback can run after the activity is gone, so it returns before touching any
            // view.
            if (isDestroyed) {
                return@loadImageAsBitmapFirstTime
            }
            val (viewWidth, viewHeight) = (binding.cropView.width to binding.cropView.height)
            val imageAre = binding.cropView.getImageAre(imageHeight, imageWeight)
            imageAre?.let {
                // The margins are the gaps between the displayed image area and the view's bottom
                // and right edges. For example, a 1080x1920 view with an image area ending at
                // right 1000 and bottom 1500 gives marginB 420 and marginRL 80, which pins both
                // icons to the image's lower corners.
                val marginB = (viewHeight - imageAre.bottom).toInt()
                val marginRL = (viewWidth - imageAre.right).toInt()
                binding.imgReport.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = marginRL
                    bottomMargin = marginB
                }

                binding.imgCompare.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = marginRL
                    bottomMargin = marginB
                }
            }
        }
        // The enhanced image is shown and the original stays hidden until the compare button is
        // pressed.
        binding.cropView.visibility = View.VISIBLE
        binding.cropViewOrigin.visibility = View.INVISIBLE
    }

    /**
     * This is also called by the retry action of the service-failure dialog, so a retry re-checks
     * the network. Offline, it records the generate event, shows the inline failure and logs the
     * result as failed with its reason.
     */
    fun genEnhance() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            saveImageCropAndRequestGen()
        } else {
            EnhanceAnalytics.track(
                "generate",
                "feature_name" to "enhance",
                "sdk_version" to "1.0.0-alpha01",
                "option" to "",
                "style" to "enhance",
                "time_to_action" to EnhanceEventTimeTracker.getInstance()
                    .calculateEventDurationInMillis("generate")
            )
            actionWhenGenFailure(true)
            DIContainer.actionConfig.logGenerateResult(
                "failed",
                "no_internet_connection",
                EnhanceEventTimeTracker.getInstance()
                    .calculateEventDurationInMillis("generate_result")
            )
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onStart() {
        super.onStart()
        // Both timers restart every time the activity becomes visible, so each duration is
        // measured from the most recent onStart or background tap.
        EnhanceEventTimeTracker.getInstance()
            .markEventStartTime("generate_result")
        EnhanceEventTimeTracker.getInstance()
            .markEventStartTime("generate")
        // After a report click, the next onStart shows the success toast once; isShowMessage stops
        // it from repeating.
        if (viewModel.isReportedState && !viewModel.isShowMessage) {
            val message = getString(R.string.vsl_features_reported_successful)
            showToast(message)
            viewModel.isShowMessage = true
        }
    }

    private fun initObservers() {
        // Null paths are skipped, and an unchanged path is not resized twice. pathImageResult is
        // set at once and set again when the resized bitmap is ready.
        viewModel.imagePathUiState.filterNotNull().distinctUntilChanged()
            .onEach { path ->
                viewModel.resizePathInput(this@EnhanceEditActivity, path) { bitmap ->
                    binding.cropView.setImageBitmap(bitmap)
                    binding.cropViewOrigin.setImageBitmap(bitmap)
                    viewModel.pathImageResult = path
                }
                viewModel.pathImageResult = path
            }.launchIn(lifecycleScope)

        viewModel.enhanceResultFlow.onEach {
            // A result counts as failed when it is null or when the view model has flagged a lost
            // connection, even if a path arrived.
            if (!viewModel.isLostConnectionByInternet.get() && it != null) {
                enhanceSuccess(it)
            } else {
                dialogLoadImage?.hideDialog()
                actionWhenGenFailure()
            }
        }.launchIn(lifecycleScope)

    }


    private fun initViewListener() {
        // The callback is enabled from the start, so every back press is routed through
        // backNavigation instead of the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backNavigation()
            }
        })

        binding.viewBackground.setOnClickListener {
            // When the reward icon is shown, the user must go through the reward dialog before any
            // network or free-use check.
            EnhanceEventTimeTracker.getInstance()
                .markEventStartTime("generate")
            if (viewModel.isShowIconReward()) {
                showDialogReward()
            } else {
                genEnhance()
            }
        }
        binding.imgClose.setOnClickListener {
            DIContainer.actionConfig.onBackClick()
            backNavigation()
        }

        binding.imgApprove.singleClickListener {
            // The approve action prefers the last enhanced path held in the replay cache and falls
            // back to the input path. When both are null, the tap does nothing.
            viewModel.enhanceResultFlow.replayCache.firstOrNull()?.apply {
                DIContainer.actionConfig.actionAfterApprove(
                    this,
                    viewModel.imagePathUiState.value,
                    WeakReference(this@EnhanceEditActivity),
                    "enhance",
                    "",
                    "",
                    "1.0.0-alpha01"
                )
            } ?: viewModel.imagePathUiState.value?.apply {
                DIContainer.actionConfig.actionAfterApprove(
                    this,
                    viewModel.imagePathUiState.value,
                    WeakReference(this@EnhanceEditActivity),
                    "enhance",
                    "",
                    "",
                    "1.0.0-alpha01"
                )
            }
        }

        // The report email carries the current result path and the style name. The icon is then
        // dimmed and stays disabled until enhanceSuccess re-enables it.
        binding.imgReport.setOnClickListener {
            openEmail(
                DIContainer.moduleConfig.getEmailReport(),
                viewModel.pathImageResult,
                DIContainer.moduleConfig.getNameStyle()
            )
            viewModel.isReportedState = true
            binding.imgReport.enableWithAlpha(false)
        }

        // Pressing shows the original and releasing shows the enhanced image. Returning true
        // consumes the event, which keeps the later move, up and cancel events coming to this
        // listener. performClick is still called so the view reports a click.
        binding.imgCompare.setOnTouchListener { v, event ->
            v.performClick()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.imgReport.enableWithAlpha(false)
                    binding.cropViewOrigin.visibility = View.VISIBLE
                    binding.cropView.visibility = View.INVISIBLE
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Re-enable report icon when the comparison ends
                    if (!viewModel.isReportedState) {
                        binding.imgReport.enableWithAlpha(true)
                    }
                    binding.imgCompare.visibility = View.VISIBLE
                    binding.imgReport.visibility = View.VISIBLE
                    binding.cropViewOrigin.visibility = View.INVISIBLE
                    binding.cropView.visibility = View.VISIBLE

                }
            }
            true
        }
    }

    /**
     * The enhancement request is started before the loading dialog is queued, and the dialog is
     * later hidden by the result observer.
     */
    private fun openLoadingGenerateScreen() {
        EnhanceAnalytics.track(
            "generate",
            "feature_name" to "enhance",
            "sdk_version" to "1.0.0-alpha01",
            "option" to "",
            "style" to "",
            "time_to_action" to EnhanceEventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate")
        )
        //gen enhance
        viewModel.enhanceImage()
        showDialogLoadImage()
    }


    private fun saveImageCropAndRequestGen() {
        // Without a free use left, the user is offered a reward ad instead of generating.
        if (viewModel.isCanFreeGen()) {
            openLoadingGenerateScreen()
        } else {
            showDialogReward()
        }
    }


    /**
     * This wraps DialogActionResult so callers pass plain lambdas. When no negative action is
     * given, dismissing the dialog does nothing.
     */
    private fun showDialogAction(
        goneIconAd: Boolean,
        type: ActionResult,
        positiveAction: () -> Unit, negativeAction: () -> Unit = {}
    ) {
        val dialog =
            DialogActionResult.newInstance(goneIconAd,
                type,
                object : DialogActionResult.Listener {
                    override fun onNegativeClick() {
                        negativeAction.invoke()
                    }

                    override fun onPositiveClick() {
                        positiveAction.invoke()
                    }
                })
        dialog.show(supportFragmentManager, null)
    }

    override fun setupUI() {
        super.setupUI()
        initObservers()
        initViewListener()
        // A reward ad is preloaded only when no free generation is left, so it can be ready for
        // the reward dialog.
        if (!viewModel.isCanFreeGen()) {
            viewModel.loadRewardAd(WeakReference(this))
        }
    }

    private fun showDialogLoadImage() {
        // The dialog is created and shown on the main dispatcher inside the lifecycle scope, which
        // ties it to this activity's lifetime.
        lifecycleScope.launch(Dispatchers.Main) {
            if (dialogLoadImage == null) {
                dialogLoadImage = EnhanceDialog(
                    this@EnhanceEditActivity,
                    getString(com.elrino.enhance.R.string.vsl_enhance_remove_obj_mess_dialog_saving)
                )
            }

            dialogLoadImage?.show()
        }
    }

    private fun showDialogReward() {
        // The ad icon is kept visible here. Accepting runs the rewarded ad on the UI thread, and
        // the generation starts only from the reward callback.
        showDialogAction(false, ActionResult.ShowAdsReward, {
            runOnUiThread {
                viewModel.showRewardGenExpand(WeakReference(this@EnhanceEditActivity)) {
                    openLoadingGenerateScreen()
                }
            }
        })
    }

    private fun showShowDialogServiceFailure() {
        // Accepting hands the input path and the last cached result, which may be null, to the
        // host and then closes the screen. Declining retries the generation through genEnhance.
        showDialogAction(true, ActionResult.ServiceFailure, {
            DIContainer.actionConfig.onFailure(
                this@EnhanceEditActivity,
                viewModel.imagePathUiState.value,
                viewModel.enhanceResultFlow.replayCache.firstOrNull()
            )
            finish()
        }, {
            genEnhance()
        })
    }
}
