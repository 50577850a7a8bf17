/*
 * Lets the user pick objects detected in a photo and erase them, with the screen driven by string
 * status values that the view model publishes. Once the origin bitmap arrives, it is handed to the
 * canvas view and detection is requested. The detection and removal statuses then open and close
 * the progress dialogs, switch the error and empty layouts, and show or hide the remove controls.
 * A removal runs directly or after a rewarded ad, and its result is loaded with Glide and stored
 * back in the view model, so later removals build on it. Next saves the preview and passes the
 * paths to the action config.
 */
package com.elrino.removeobject.internal.ui.screen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elrino.removeobject.R
import com.elrino.removeobject.databinding.VslRemoveObjectActivityEraseBinding
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.internal.base.VslRemoveObjectBaseActivity
import com.elrino.removeobject.internal.ui.dialog.ActionResult
import com.elrino.removeobject.internal.ui.dialog.DialogActionResult
import com.elrino.removeobject.internal.ui.dialog.EraseSaveDialog
import com.elrino.removeobject.internal.ui.dialog.EraseTransparentDialog
import com.elrino.removeobject.utils.analytics.RemoveObjectAnalytics
import com.elrino.removeobject.utils.analytics.RemoveObjectEventTimeTracker
import com.elrino.removeobject.utils.enableWithAlpha
import com.elrino.removeobject.utils.openEmail
import com.elrino.removeobject.utils.scaleToRequiredSize
import com.elrino.removeobject.utils.showMessFailed
import com.elrino.removeobject.utils.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class EraseActivity : VslRemoveObjectBaseActivity<VslRemoveObjectActivityEraseBinding>() {
    /**
     * Created lazily from the DI container on first access, so every observer, listener and
     * callback in this screen works with this one instance.
     */
    private val viewModel: EraseViewModel by lazy {
        DIContainer.viewModelContainer.getViewModel(this, EraseViewModel::class.java)
    }
    /**
     * Stays null until setupUI calls initObjectAdapter; every use is a safe call, so events that
     * arrive earlier skip the list update.
     */
    private var objectAdapter: ObjectDetectedAdapter? = null
    /**
     * Each dialog field is cleared by its own dismiss listener, so null means no dialog of that
     * kind is open and the next show creates a fresh one.
     */
    private var dialogRemoving: EraseSaveDialog? = null
    private var dialogEraseTransparent: EraseTransparentDialog? = null

    override val layoutId = R.layout.vsl_remove_object_activity_erase

    override fun setupData() {
        super.setupData()
        viewModel.getExtra(this, intent)
    }

    override fun setupListener() {
        super.setupListener()
        onObserve()
        binding.vRemoveObj.run {
            // Mirrors canvas taps into the list, then covers the remove button when nothing is
            // selected. If the adapter is still null, `null == false` is false and the overlay is
            // hidden.
            onObjectDetectedClick = { id, isSelected ->
                objectAdapter?.setSelectObject(id.orEmpty(), isSelected)
                binding.viewDisableRemove.isVisible = objectAdapter?.hasSelectedItem() == false
            }
        }
        binding.btnRemoveObject.setOnClickListener {
            // Stores the tap time so removeObject can report time_to_action as the milliseconds
            // elapsed since this press.
            RemoveObjectEventTimeTracker.getInstance()
                .markEventStartTime("generate")
            // When the free quota is used up, removal goes through the rewarded-ad dialog, which
            // calls removeObject only after the reward.
            if (!viewModel.canRemoveObjectFree()) {
                showDialogWatchAdsReward()
            } else removeObject()
        }
        binding.imgBack.setOnClickListener {
            DIContainer.actionConfig.backClick()
            // Dispatching back reaches the callback registered below, so one tap here triggers
            // both backClick and backNavigationClick.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.imgNext.setOnClickListener {
            actionNext()
        }
        binding.vReport.setOnClickListener {
            openEmail(
                DIContainer.moduleConfig.getEmailReport(),
                viewModel.pathAfterErase.orEmpty(),
                DIContainer.moduleConfig.getNameStyle()
            )
            // The reported state keeps the report button disabled across later touch releases, and
            // onStart uses it to show the success toast.
            viewModel.setIsReportedState(true)
            binding.vReport.enableWithAlpha(false)
        }
        // Pressing shows the original image and disables reporting; lifting or cancelling restores
        // the result. Masking strips the pointer-index bits from the action. Returning true
        // consumes the whole gesture, so this view keeps receiving events up to ACTION_UP.
        binding.vBeforeAfter.setOnTouchListener { view, event ->
            view.performClick()
            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    binding.vReport.enableWithAlpha(false)

                    binding.vRemoveObj.setShowOrigin(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Show report button only when not in reported state
                    if (!viewModel.isReportedState) {
                        binding.vReport.enableWithAlpha(true)
                    }
                    binding.vRemoveObj.setShowOrigin(false)
                }
            }
            true
        }
        // An empty listener makes the overlay consume taps, so they never fall through to views
        // beneath it.
        binding.viewDisableRemove.setOnClickListener { }
        // Enabled from the start, so it replaces the default back behaviour. The activity does not
        // finish itself here; the action config gets the image path and a weak reference and
        // decides what happens next.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val actionResult = DIContainer.actionConfig
                actionResult.backNavigationClick(viewModel.pathImage ?: "", WeakReference(this@EraseActivity))
            }
        })
    }

    /**
     * The class names of the selected objects are joined with no separator, so "cat" and "dog"
     * become "catdog". updatePathDownload saves the preview bitmap and passes the saved path, or
     * null, to the callback.
     */
    private fun actionNext() {

        // Lấy danh sách mã đối tượng đã chọn
        val signResult = viewModel.listObjectSelect.map { it.className }.joinToString("")

        // Cập nhật đường dẫn tải xuống và thực hiện lưu kết quả
        viewModel.updatePathDownload(this, binding.vRemoveObj.getPreviewBitmap()) {
            val result = DIContainer.actionConfig
            // A null save result falls back to the original image path, and to an empty string if
            // that is missing too.
            val feature = it ?: (viewModel.pathImage ?: "")
            result.actionAfterApprove(
                pathImageAfterGen = feature,
                pathOriginal = viewModel.pathImage?:"",
                activity = WeakReference(this),
                style = "",
                option = signResult,
                sdkVersion = "1.0.0-alpha01",
                startTime = System.currentTimeMillis()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The toast appears once per report, because isShowMessage is cleared again only when a
        // new removal succeeds.
        if (viewModel.isReportedState) {
            if (!viewModel.isShowMessage) {
                showToast(getString(R.string.vsl_features_reported_successful))
                viewModel.isShowMessage = true
            }
        }
    }

    private fun onObserve() {
        // Every new origin bitmap starts a fresh detection request for the image path.
        viewModel.bmOrigin.observe(this) {
            binding.vRemoveObj.setBitmapOrigin(it!!)
            viewModel.requestDetectObject(viewModel.pathImage)
        }

        viewModel.objectDetectedStatus.observe(this@EraseActivity) {
            // Statuses are compared as literal strings, and a value that matches no branch changes
            // nothing.
            when (it) {
                "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                    // The second argument selects the no-internet text instead of the
                    // segmentation-failure text.
                    setUiDetectObjectFailVisibility(true,true)
                    setRemoveGroupViewVisibility(false)
                    dialogRemoving?.dismiss()
                }
                "DETECT_OBJECT_LOADING" -> {
                    showDialogRemoving(getString(R.string.vsl_remove_object_remove_obj_finding_object))
                    setUiDetectObjectFailVisibility(false)
                    setRemoveGroupViewVisibility(true)
                    setUiEmptyObjectVisibility(false)
                }

                "DETECT_OBJECT_SUCCESS" -> {
                    dialogRemoving?.dismiss()
                    // Success with either list empty shows the empty-object layout instead of the
                    // remove controls.
                    if (viewModel.listObjectSelect.isEmpty() || viewModel.listObjectGraphic.isEmpty()) {
                        setUiEmptyObjectVisibility(true)
                        setRemoveGroupViewVisibility(false)
                    } else {
                        setRemoveGroupViewVisibility(true)
                        binding.imgNext.isVisible = true
                        binding.vRemoveObj.setListObjDetected(viewModel.listObjectGraphic)
                        objectAdapter?.setData(viewModel.listObjectSelect)
                    }
                }

                "DETECT_OBJECT_FAIL" -> {
                    setUiDetectObjectFailVisibility(true,false)
                    setRemoveGroupViewVisibility(false)
                    dialogRemoving?.dismiss()
                }
            }
        }

        viewModel.objectRemovalStatus.observe(this) {
            when (it) {

                "REMOVE_OBJECT_FAIL_BY_INTERNET",
                "REMOVE_OBJECT_FAIL" -> {
                    dialogEraseTransparent?.dismiss()
                    binding.tvGenFailed.showMessFailed(getString(R.string.vsl_remove_object_remove_obj_failed))
                    // Internet failures only show the message and never count toward the failure
                    // threshold.
                    if (it == "REMOVE_OBJECT_FAIL_BY_INTERNET") return@observe
                    // The failure counter is kept in shared preferences, so it survives across
                    // screens. With a threshold of 3, failures at counts 0, 1 and 2 raise the
                    // counter to 3, and the fourth failure opens the service-error dialog. In that
                    // dialog, positive opens explore-more and finishes, and negative retries.
                    // Nothing in this class lowers the counter again.
                    if (DIContainer.repositoryContainer.sharedPref.countNumberGenFailure >= DIContainer.uiConfig.getNumberShowDialogServiceError()) {
                        showDialogAction(true,ActionResult.ServiceFailed, {
                            DIContainer.actionConfig.onExploreMore(viewModel.pathImage ?: "", WeakReference(this))
                            finish()
                        },
                            ::removeObject
                        )
                    } else {
                        DIContainer.repositoryContainer.sharedPref.countNumberGenFailure += 1
                    }
                }

                "REMOVE_OBJECT_LOADING" -> {
                    showDialogRemovingTransparent(getString(R.string.vsl_remove_object_remove_obj_removing))
                }

                "REMOVE_OBJECT_SUCCESS" -> {
                    // Shows the before/after and report controls and clears the report flags, so
                    // the new result can be reported and its toast shown.
                    binding.vBeforeAfter.isVisible = true
                    binding.vReport.isVisible = true
                    binding.vReport.enableWithAlpha(true)
                    viewModel.setIsReportedState(false)
                    viewModel.isShowMessage = false
                    // The result bitmap loads asynchronously, while the list and canvas updates
                    // below run right away.
                    showObjectRemovalResult()
                    // Drops the graphics of the removed objects, redraws the canvas with the rest,
                    // and disables their rows. The overlay then blocks removal until something new
                    // is selected.
                    viewModel.removeGraphicObject(objectAdapter?.getSelectedObjects().orEmpty())

                    binding.vRemoveObj.setListObjDetected(viewModel.listObjectGraphic)
                    objectAdapter?.disableRemovedObjects()
                    dialogEraseTransparent?.dismiss()
                    binding.viewDisableRemove.isVisible = true
                }

                null -> {}
            }
        }
    }

    private fun showDialogRemovingTransparent(displayContent: String) {
        // An open dialog is reused and only its text changes, so repeated loading statuses never
        // stack dialogs.
        if (dialogEraseTransparent == null) {
            dialogEraseTransparent =
                EraseTransparentDialog(this, displayContent).apply {
                    setOnDismissListener {
                        dialogEraseTransparent = null
                    }
                }
        } else {
            dialogEraseTransparent?.changeContent(displayContent)
        }
        dialogEraseTransparent?.show()
    }

    private fun showObjectRemovalResult() {
        // Without an origin bitmap the target size falls back to 100×100.
        val height = viewModel.bmOrigin.value?.height ?: 100
        val width = viewModel.bmOrigin.value?.width ?: 100
        Glide.with(this)
            .asBitmap()
            .load(viewModel.objRemovedOutput)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Scaled to the origin size so it lines up with the original image when the
                    // canvas switches between the two views.
                    binding.vRemoveObj.setBitmapRemoved(
                        resource.scaleToRequiredSize(
                            desiredWidth = width,
                            desiredHeight = height
                        )
                    )
                    // Kept at the helper's default scale; removeObject uses it as the source, so
                    // successive removals build on each other.
                    viewModel.bmObjectRemoved = resource.scaleToRequiredSize()
                }

                // Nothing to release, because the bitmap has already been handed to the view and
                // the view model.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun showDialogRemoving(displayContent: String) {
        if (dialogRemoving == null) {
            dialogRemoving = EraseSaveDialog(this, displayContent).apply {
                setOnDismissListener {
                    dialogRemoving = null
                }
            }
        } else {
            dialogRemoving?.changeContent(displayContent)
        }
        dialogRemoving?.show()
    }

    private fun initObjectAdapter() {
        objectAdapter = ObjectDetectedAdapter(Glide.with(this)) { objectSelect, isSelected ->
            binding.vRemoveObj.setSelectObject(objectSelect.id,isSelected)
            binding.viewDisableRemove.isVisible = objectAdapter?.hasSelectedItem() == false
        }
        binding.rvObjDetected.apply {
            // With no item animator, rows update in place when their selection or disabled state
            // changes.
            itemAnimator = null
            adapter = objectAdapter
        }
    }

    override fun setupUI() {
        super.setupUI()
        binding.viewDisableRemove.isVisible = true
        // A rewarded ad is preloaded only when the free quota is already used up;
        // showDialogWatchAdsReward loads the next one after each reward.
        if (!viewModel.canRemoveObjectFree()) {
            viewModel.loadRewardAd(WeakReference(this))
        }
        initObjectAdapter()
    }

    private fun setUiDetectObjectFailVisibility(isVisible: Boolean, isFailByLoseInternet: Boolean = false) {
        binding.layoutDetectObjectFail.root.isVisible = isVisible
        // Hiding returns early, so the text, listeners and blurred background are set up only
        // while the layout is shown.
        if (!isVisible) return
        binding.imgNext.isVisible = false
        binding.layoutDetectObjectFail.tvDescription.text = if (isFailByLoseInternet) {
            getString(R.string.vsl_remove_object_remove_obj_load_fail_content)
        } else {
            getString(R.string.vsl_remove_object_remove_obj_load_segment_failed)
        }
        binding.layoutDetectObjectFail.root.setOnClickListener { }
        binding.layoutDetectObjectFail.btnRetry.setOnClickListener {
            viewModel.requestDetectObject(viewModel.pathImage)
        }
        // Blurs the original image on the lifecycle scope and uses it as the failure background;
        // if there is no path, nothing is set.
        lifecycleScope.launch {
            viewModel.pathImage?.let {
                val bm = viewModel.blurBitmap(this@EraseActivity, it)
                binding.layoutDetectObjectFail.imgDetectFail.setImageBitmap(bm)
            }
        }
    }

    private fun setUiEmptyObjectVisibility(isVisible: Boolean) {
        binding.layoutRemoveObjectFail.root.isVisible = isVisible
        // The Next button is shown exactly when the empty-object layout is hidden.
        binding.imgNext.isVisible = !isVisible
        if (!isVisible) return

        binding.layoutRemoveObjectFail.imgDetectFail.setImageBitmap(viewModel.bmOrigin.value)
    }

    private fun setRemoveGroupViewVisibility(isVisible: Boolean) {
        binding.btnRemoveObject.isVisible = isVisible
        binding.viewShadow.isVisible = isVisible
        // The overlay hides and shows together with the button, so a visible button starts blocked
        // until an object is selected.
        binding.viewDisableRemove.isVisible = isVisible
    }

    private fun showDialogWatchAdsReward() {
        // After the reward is earned, the removal runs and the next ad is loaded for later use.
        showDialogAction(false,ActionResult.WatchAds, {
            viewModel.showRewardGenExpand(WeakReference(this)) {
                removeObject()
                viewModel.loadRewardAd(WeakReference(this))
            }
        })

    }

    private fun showDialogAction(
        goneIconAd: Boolean,
        type: ActionResult,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {}
    ) {
        val dialog =
            DialogActionResult.newInstance(goneIconAd, type, object : DialogActionResult.Listener {
                override fun onNegativeClick() {
                    onNegativeClick.invoke()
                }

                override fun onPositiveClick() {
                    onPositiveClick.invoke()
                }

            })
        dialog.show(supportFragmentManager, null)
    }


    private fun removeObject() {
        // The class name of the first selected object is reported as the analytics style.
        val labelObject: String? = objectAdapter?.getSelectedObjects()?.first()?.className

        // Prefers the previous removal result, so after one success the next request works on the
        // already-erased bitmap. The mask path likewise prefers the previous output file over the
        // original image path.
        val sourceBitmap = viewModel.bmObjectRemoved ?: viewModel.bmOrigin.value
        val maskPath = viewModel.objRemovedOutput?.absolutePath ?: viewModel.pathImage

        val optionMap = mapOf(
            "feature_name" to "remove",
            "sdk_version" to "1.0.0-alpha01",
            "style" to labelObject.orEmpty(),
            "option" to "",
            "time_to_action" to (System.currentTimeMillis() - RemoveObjectEventTimeTracker.getInstance()
                .getMarkedEventTime("generate"))
        )
        // The map's pairs are spread into the vararg track call.
        RemoveObjectAnalytics.track(
            "generate",
            *optionMap.toList().toTypedArray()
            )

        viewModel.requestRemoveObject(
            maskPath,
            sourceBitmap,
            this,
            objectAdapter?.getSelectedObjects()
        )
    }

    override fun onDestroy() {
        // Runs before the base teardown, so the view model can still use this activity as its
        // context while deleting cached files.
        viewModel.deleteCacheFile(this)
        super.onDestroy()
    }
}
