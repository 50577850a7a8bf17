/*
 * Serves several screens from one touch listener, with an integer mode choosing how the untyped
 * target is cast and driven. Modes 0, 2 and the fallback implement press-to-compare: they show the
 * original while the view is held and restore the result on release or cancel. Mode 1 defers to
 * the web view container, and mode 3 emits a click on each finger lift. Each branch casts with as,
 * so a mismatched target throws ClassCastException.
 */
package app.beauty

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.touch.ClickThrottle
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer

/**
 * Touch listener shared by several screens; [mode] selects which kind of [target] it drives.
 */
class TouchHandler(
    val target: Any,
    val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {

            0 -> {
                target as BeautyPreviewActivity
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // On press, the preview shows the original image path at the original
                        // size, and imgCompareOrigin is hidden while the press lasts.
                        val (w, h) = target.viewModel.originalImageSize
                        com.facebook.applinks.b.n(
                            target.binding.imgPreview,
                            target.viewModel.originalImagePath, w, h
                        )
                        target.binding.imgCompareOrigin.visibility = View.GONE
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // Release and cancel both reload the result, reading resultImagePath's
                        // current value.
                        val (w, h) = target.viewModel.resultImageSize
                        val img = target.viewModel.resultImagePath.value
                        com.facebook.applinks.b.n(target.binding.imgPreview, img, w, h)
                        target.binding.imgCompareOrigin.visibility = View.VISIBLE
                    }

                    else -> return false
                }
                // Returning true for ACTION_DOWN keeps the gesture's later events coming here;
                // every other action already returned false above.
                true
            }

            1 -> {
                target as AndroidWebViewContainer
                // The result is returned unchanged, so that call decides whether the event is
                // consumed.
                AndroidWebViewContainer.a(target, view, event)
            }

            2 -> {
                val activity = target as VslEditClothesActivity
                // This runs for every action, moves included, before the visibility switch.
                view.performClick()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activity.binding.imgReport.isInvisible = true
                        activity.binding.imgOrigin.isVisible = true
                        activity.binding.imgPreview.isInvisible = true
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        activity.binding.imgCompare.isVisible = true
                        activity.binding.imgReport.isVisible = true
                        activity.binding.imgOrigin.isInvisible = true
                        activity.binding.imgPreview.isVisible = true
                    }
                }
                true
            }

            3 -> {
                target as ClickThrottle
                if (event.action == MotionEvent.ACTION_UP) {
                    // Taps outside the 300 ms window clear the flag before the click is emitted.
                    if (System.currentTimeMillis() - target.lastClickTime !in 0..300) {
                        target.pending = false
                    }
                    target.emitClick()
                    // pending and lastClickTime are set after emitting, so the next lift is
                    // measured from this one.
                    target.pending = true
                    target.lastClickTime = System.currentTimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                false
            }

            else -> {
                // Every mode other than 0 to 3 lands here and needs an EnhanceEditActivity target.
                val activity = target as EnhanceEditActivity
                view.performClick()
                when(event.action){
                    MotionEvent.ACTION_DOWN -> {
                        activity.binding.imgReport.isInvisible = true
                        activity.binding.cropViewOrigin.isVisible = true
                        activity.binding.cropView.isInvisible = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        activity.binding.imgCompare.isVisible = true
                        activity.binding.imgReport.isVisible = true
                        activity.binding.cropViewOrigin.isInvisible = true
                        activity.binding.cropView.isVisible = true
                    }
                }
                true
            }
        }
    }
}
