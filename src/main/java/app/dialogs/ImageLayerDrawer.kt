/*
 * Draws a layered picture into the scope's pane. The cover is drawn centred when present and
 * loadingState is false; otherwise the placeholder, if present, is drawn centred instead. Only
 * over a shown cover, a badge is pinned to the cover's bottom-right corner and an optional overlay
 * to its bottom edge, and each one drawn writes its rectangle to its bounds state. The variant
 * picks the helpers that fit the bitmaps and scale the badge and overlay.
 */
package app.dialogs

import P0.d
import M.o_2
import N0.g_2
import app.animation.AnimatorHolder
import app.theme.AppDimens
import app.theme2.ScaleUtils
import app.binding.AppSupport
import app.ads.AdManager
import Kk.b
import android.graphics.Bitmap
import kotlin.Pair
import u0.V_2

class ImageLayerDrawer(
    private val placeholderBitmap: Bitmap?,
    private val coverBitmap: Bitmap?,
    private val badgeBitmap: Bitmap?,
    private val showBadge: Boolean,
    private val overlayBitmap: Bitmap?,
    private val loadingState: V_2<Boolean>,
    private val badgeBoundsState: V_2<M0.c_2?>,
    private val highlighted: Boolean,
    private val overlayBoundsState: V_2<M0.c_2?>,
    // Chooses which set of sizing helpers is used (0, 1, anything else).
    private val variant: Int,
) : Function1<d, Unit> {
    override fun invoke(scope: d) {
        val paneWidth = M0.e_2.d(scope.c())
        val paneHeight = M0.e_2.b(scope.c())
        // A missing bitmap sizes to (0, 0), so its centring offsets below become half the pane: a
        // 400 by 600 pane gives (200, 300).
        val placeholderSize = if (placeholderBitmap != null) {
            when (variant) {
                0 -> AdManager.fitSize(placeholderBitmap, paneWidth, paneHeight)
                1 -> AppSupport.fitSize(placeholderBitmap, paneWidth, paneHeight)
                else -> AnimatorHolder.fitSize(placeholderBitmap, paneWidth, paneHeight)
            }
        } else {
            Pair(0f, 0f)
        }
        val placeholderWidth = placeholderSize.first
        val placeholderHeight = placeholderSize.second
        val coverSize = if (coverBitmap != null) {
            when (variant) {
                0 -> AdManager.fitSize(coverBitmap, paneWidth, paneHeight)
                1 -> AppSupport.fitSize(coverBitmap, paneWidth, paneHeight)
                else -> AnimatorHolder.fitSize(coverBitmap, paneWidth, paneHeight)
            }
        } else {
            Pair(0f, 0f)
        }
        val coverWidth = coverSize.first
        val coverHeight = coverSize.second
        // These are the top-left offsets that centre each fitted image, and paneCenterX/Y belong
        // to the placeholder. Example: a pane 400 wide with the cover fitted to 300 gives
        // coverCenterX = (400 - 300) / 2 = 50.
        val paneCenterX = (paneWidth - placeholderWidth) / 2f
        val paneCenterY = (paneHeight - placeholderHeight) / 2f
        val coverCenterX = (paneWidth - coverWidth) / 2f
        val coverCenterY = (paneHeight - coverHeight) / 2f
        // When both bitmaps are absent, or while loading with no placeholder, nothing is drawn
        // here.
        if (coverBitmap != null && !loadingState.getValue()) {
            // The fitted float sizes are truncated with toInt() for the size argument, so a width
            // of 299.7 draws as 299.
            d.g0(
                scope,
                g_2(coverBitmap),
                0L, 0L,
                b.b(
                    gl.c_2.b(coverCenterX),
                    gl.c_2.b(coverCenterY)
                ),
                o_2.c(
                    coverWidth.toInt(),
                    coverHeight.toInt()
                ),
                0f, null, 0, 998
            )
        } else {
            if (placeholderBitmap != null) {
                d.g0(
                    scope,
                    g_2(placeholderBitmap),
                    0L, 0L,
                    b.b(
                        gl.c_2.b(paneCenterX),
                        gl.c_2.b(paneCenterY)
                    ),
                    o_2.c(
                        placeholderWidth.toInt(),
                        placeholderHeight.toInt()
                    ),
                    0f, null, 0, 998
                )
            }
        }
        // When this is false, the badge and overlay are skipped and neither bounds state is
        // written, so each keeps the value it held before.
        if (coverBitmap != null && !loadingState.getValue()) {
            if (badgeBitmap != null) {
                // The side is 25.2 passed through scope.V and truncated. Variant 0 scales with
                // ScaleUtils and every other variant with AppDimens.
                val badgeWidth = scope.V(
                    when (variant) {
                        0 -> ScaleUtils.scaleDp(25.2)
                        else -> AppDimens.scaleDp(25.2)
                    }
                ).toInt()
                val badgeHeight = scope.V(
                    when (variant) {
                        0 -> ScaleUtils.scaleDp(25.2)
                        else -> AppDimens.scaleDp(25.2)
                    }
                ).toInt()
                // Aligns the badge's bottom-right corner with the cover's. A cover 300 wide at
                // offset 50 with a badge 40 wide gives badgeLeft = 300 - 40 + 50 = 310, so the
                // badge ends at 350.
                val badgeLeft = coverWidth - badgeWidth.toFloat() + coverCenterX
                val badgeTop = coverHeight - badgeHeight.toFloat() + coverCenterY
                // The rectangle is given as left, top, right, bottom, in the same coordinates the
                // draw call uses.
                badgeBoundsState.setValue(
                    M0.c_2(
                        badgeLeft,
                        badgeTop,
                        badgeLeft + badgeWidth,
                        badgeTop + badgeHeight
                    )
                )
                d.g0(
                    scope,
                    g_2(badgeBitmap),
                    0L, 0L,
                    b.b(
                        gl.c_2.b(badgeLeft),
                        gl.c_2.b(badgeTop)
                    ),
                    o_2.c(badgeWidth, badgeHeight),
                    0f, null, 0, 998
                )
            }
            // Depends only on showBadge and overlayBitmap, not on whether badgeBitmap was drawn.
            if (showBadge && overlayBitmap != null) {
                // Uses the same scaling as the badge, with a side of 14.4.
                val overlayWidth = scope.V(
                    when (variant) {
                        0 -> ScaleUtils.scaleDp(14.4)
                        else -> AppDimens.scaleDp(14.4)
                    }
                ).toInt()
                val overlayHeight = scope.V(
                    when (variant) {
                        0 -> ScaleUtils.scaleDp(14.4)
                        else -> AppDimens.scaleDp(14.4)
                    }
                ).toInt()
                // The left edge reuses the placeholder's offset paneCenterX, which is half the
                // pane width when placeholderBitmap is null. The top puts the overlay's bottom on
                // the cover's bottom.
                val overlayLeft = paneCenterX
                val overlayTop = coverHeight - overlayHeight.toFloat() + coverCenterY
                overlayBoundsState.setValue(
                    M0.c_2(
                        overlayLeft,
                        overlayTop,
                        overlayLeft + overlayWidth,
                        overlayTop + overlayHeight
                    )
                )
                // The float argument is 1f when highlighted and 0.5f otherwise, where the other
                // draws pass 0f, and the last argument is 966 rather than 998.
                d.g0(
                    scope,
                    g_2(overlayBitmap),
                    0L, 0L,
                    b.b(
                        gl.c_2.b(overlayLeft),
                        gl.c_2.b(overlayTop)
                    ),
                    o_2.c(overlayWidth, overlayHeight),
                    if (highlighted) 1f else 0.5f,
                    null, 0, 966
                )
            }
        }
    }
}
