/*
 * Handles pinch steps for a view chosen by mode and returns true in every case. Mode 0 zooms an
 * ExpandView's image matrix about the image centre and blocks steps past its scale limits. Mode 1
 * resizes a CropOverlayView's crop rectangle to the span around the pinch focus. Any other mode
 * only casts the target to PreviewView.
 */
package app.image2

import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.view.PreviewView
import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView
import com.canhub.cropper.CropOverlayView

internal class ScaleListener(
        private val target: View,
        private val mode: Int,
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            when (mode) {
                0 -> {
                    val scaleFactor = detector.scaleFactor
                    val scaleDelta = scaleFactor - 1f
                    val expandView = target as com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView
                    val imageScale = ExpandView.currentScale(expandView.imageMatrix)
                    // Example: with scale 1.8, max 2 and factor 1.3, the test 1.8 + 0.3 >= 2
                    // holds, so the step becomes 1 and nothing zooms; the min test uses the
                    // current scale, not the predicted one.
                    val willReachMax = scaleDelta > 0f && imageScale + scaleDelta >= expandView.maxScale
                    val willReachMin = scaleDelta < 0f && imageScale <= expandView.minScale
                    val safeFactor = if (willReachMax || willReachMin) 1f else scaleFactor
                    // The pivot is the centre of imageRect, not the gesture focus.
                    expandView.imageMatrix.postScale(safeFactor, safeFactor, expandView.imageRect.left + expandView.imageRect.width() / 2f, expandView.imageRect.top + expandView.imageRect.height() / 2f)
                    expandView.invalidate()
                    return true
                }
                1 -> {
                    val cropOverlay = target as CropOverlayView
                    val cropRect = cropOverlay.g.c()
                    val focusX = detector.focusX
                    val focusY = detector.focusY
                    val halfHeight = detector.currentSpanY / 2
                    val halfWidth = detector.currentSpanX / 2
                    // Example: a focus of (200, 300) with spans of 100 by 60 gives the rect 150,
                    // 270, 250, 330.
                    val topY = focusY - halfHeight
                    val leftX = focusX - halfWidth
                    val rightX = focusX + halfWidth
                    val bottomY = focusY + halfHeight
                    // The rect is applied only if it has positive width and lies between 0 and the
                    // limits computed from cropOverlay.g's fields; otherwise this gesture step is
                    // dropped.
                    if (leftX < rightX &&
                        topY <= bottomY &&
                        leftX >= 0f &&
                        rightX <= kotlin.ranges.b.b(
                            cropOverlay.g.e,
                            cropOverlay.g.i / cropOverlay.g.k
                        ) &&
                        topY >= 0f &&
                        bottomY <= kotlin.ranges.b.b(
                            cropOverlay.g.f,
                            cropOverlay.g.j / cropOverlay.g.l
                        )
                    ) {
                        cropRect.set(leftX, topY, rightX, bottomY)
                        cropOverlay.g.e(cropRect)
                        cropOverlay.invalidate()
                    }
                    return true
                }
                else -> {
                    // No scaling happens here, and a target of any other type fails the cast.
                    target as PreviewView
                    return true
                }
            }
        }
    }
