/*
 * Handles clicks on the erase screen, with action choosing the behavior. 0 starts object detection
 * on the original path. 1 times, logs and starts generation, behind a watch-ads dialog when no
 * free removal is left. 2 logs and routes back through the back-press dispatcher, and any other
 * value saves the preview if there is one, then returns the result and finishes.
 */
package app.removeobject.handlers

import android.view.View
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import app.analytics2.GenerateTimer
import app.analytics5.FeatureTracker
import app.aigenerate.di.AiGenerateTracker
import app.args.AdsArgs

internal class EraseClickListener(
    val activity: EraseActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.viewModel.detectObjects(
                    activity.viewModel.originalPath
                )
            }
            1 -> {
                val timer = GenerateTimer.getInstance()
                val currentTime = System.currentTimeMillis()
                // The generate timer starts before the free-removal check, so it also runs when
                // the ads dialog is shown or dismissed.
                timer.startTime("generate", currentTime)
                // The click and style are logged only when the adapter has items and the first
                // item has a style. An empty item list skips the logging.
                val style = activity.adapter?.getItems()?.firstOrNull()?.style
                if (style != null) {
                    val feature = "remove"
                    AiGenerateTracker.track()
                    FeatureTracker.logGenClick(feature)
                    FeatureTracker.logChooseStyle("", style, feature)
                }
                // When no free removal is left, generation starts only after a successful ad
                // watch; closing the dialog does nothing.
                if (!activity.viewModel.canRemoveFree()) {
                    activity.showContentDialog(
                        false,
                        AdsArgs.WatchAds,
                        onWatchSuccess = {
                            activity.startGenerate()
                        },
                        onClose = {}
                    )
                }
                else {
                    activity.startGenerate()
                }
            }
            2 -> {
                AiGenerateTracker.track()
                FeatureTracker.logBackClick()
                // Going through the dispatcher lets enabled OnBackPressedCallbacks decide what
                // back does, instead of finishing here.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val bitmap = activity.binding.vRemoveObj.previewBitmap
                val origin = activity.viewModel.originalPath ?: ""

                // With no preview, the screen finishes without saving; otherwise it finishes only
                // after saveBitmap calls back.
                if (bitmap == null) {
                    activity.returnResultAndFinish(origin)
                } else {
                    activity.viewModel.saveBitmap(activity, bitmap) {
                        // runOnUiThread runs the block at once on the main thread, or posts it
                        // there from any other thread.
                        activity.runOnUiThread {
                            activity.returnResultAndFinish(origin)
                        }
                    }
                }
            }
        }
    }
}
