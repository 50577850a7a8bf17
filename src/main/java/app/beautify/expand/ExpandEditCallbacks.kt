/*
 * Handles single-argument callbacks from the expand edit screen, choosing the behaviour by kind
 * and casting the argument to the type that kind expects. The cases cover choosing a ratio,
 * receiving the original bitmap, posting text to the UI thread, reacting to keyboard visibility,
 * leaving for the result screen and setting the prompt text. All of them read and write state on
 * the activity and its view model, so the ratio chosen in kind 0 is the one kind 4 uses to pick
 * the result path. Every case returns Unit.
 */
package app.beautify.expand

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import api.BeautyApiProvider
import callbacks.NavigationCallback
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import common.ResultNavigator
import app.analytics5.FeatureTracker
import ads.fullscreen.PreviewSizes
import app.expand.ExpandRatio
import expandsdk.ExpandSdk
import imageutil.PathHelper
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import resultcache.ResultImageStore
import uitasks.UiTask

class ExpandEditCallbacks(
    val activity: ExpandEditActivity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?) : Any?{
        val b = activity
        return when (kind) {
            0 -> {
                // A null argument, or one that is not an ExpandRatio, makes this cast throw before
                // any state changes.
                val ratio = p1 as ExpandRatio
                b.viewModel.selectedRatio = ratio
                val containsKey =
                    b.viewModel.ratioIcons.containsKey(ratio)
                (b.binding).vExpandPreview.apply {
                    val ratioId = ratio.displayName
                    hasCustomIcon = containsKey
                    // The preview size is looked up by the ratio's display name and falls back to
                    // the square size when no cached entry exists.
                    cachedSize =
                        PreviewSizes.iconCache[ratioId] ?: PreviewSizes.squareSize
                    shouldEmit = true
                    requestLayout()
                }
                // Only ratios that already have a stored path emit it; the lookup uses
                // selectedRatio, which was just set to this ratio.
                if (containsKey) {
                    (b.viewModel.ratioIcons[b.viewModel.selectedRatio] as String?)?.let { ratioPath ->
                        b.emitEvent(ratioPath)
                    }
                }
                Unit
            }
            1 -> {
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    Log.d("OriginBitmap", "Received bitmap: $bitmap")
                    b.binding.vExpandPreview.setOriginBitmap(bitmap)
                }
                // The progress dialog is dismissed even when the bitmap is null, so a failed load
                // still clears the loading state.
                b.progressDialog?.dismiss()
                Unit
            }
            2 -> {
                val text = p1 as String
                b.runOnUiThread(
                    UiTask(
                        3,
                        b,
                        text
                    )
                )
                Unit
            }
            3 -> {
                val isVisible = p1 as Boolean
                Log.d("Keyboard", "setKeyboardVisibilityListener: $isVisible")
                if (!isVisible) {
                    // A dialog holder is collapsed only when the keyboard hides and the holder is
                    // expanded; a shown keyboard, a null holder or a collapsed holder changes
                    // nothing.
                    val h = b.dialogHolder
                    if (h != null && h.isExpanded) {
                        h.collapse()
                    }
                }
                Unit
            }
            4 -> {
                val view = p1 as View
                ExpandSdk.onFlowExit()
                // Prefer the result for the selected ratio, then the generated image, then the original
                val path = if (b.viewModel.ratioIcons.containsKey(b.viewModel.selectedRatio)) {
                    b.viewModel.ratioIcons[b.viewModel.selectedRatio] as String?
                } else if (b.viewModel.saveStateHandler.b("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN") as String? != null) {
                    b.viewModel.saveStateHandler.b("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN") as String?
                } else {
                    b.viewModel.liveEvents
                }
                val originPath = b.viewModel.liveEvents
                val a: Reference<Activity> = WeakReference(b)
                // With no ratio selected, the name passed to the result screen is an empty string.
                val name = b.viewModel.selectedRatio?.displayName ?: ""
                val isSingleFeature = b.isSingleFeature
                FeatureTracker.begin("outpainting")
                val target = a.get()
                if (target != null) {
                    FeatureTracker.logStart("outpainting")
                    FeatureTracker.startTime = System.currentTimeMillis()
                    if (path != null) {
                        // The chosen path is stored together with its PathHelper-resolved form
                        // before navigation; a null path stores nothing.
                        ResultImageStore.put(path to PathHelper.resolve(path))
                    }
                    // Single-feature launches skip the result screen and just finish the activity.
                    if (!isSingleFeature) {
                        ResultNavigator.openResult(
                            BeautyApiProvider.getService(),
                            target,
                            603979776,
                            name,
                            NavigationCallback(23),
                            8
                        )
                    }
                    target.finish()
                }
                Unit
            }
            else -> {
                val prompt = p1 as String
                (b.binding).vPrompt.txtPrompt.text = prompt
                Unit
            }
        }
    }
}
