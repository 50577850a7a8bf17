/*
 * Serves as a two-argument callback for the edit-clothes screen, with kind choosing the behaviour.
 * Kind 0 takes a tapped style and its position. It updates the selection and fires the configured
 * generate hook, then either selects the style at once or first shows a rewarded ad when the style
 * is not free. Any other kind takes the image's width and height. It computes where that image
 * sits when fitted and centred in the preview, and offsets the report and compare buttons by the
 * empty gaps.
 */
package app.beauty4

import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.premium.ElnoNexErrorType
import app.reward.RewardedGenerateAction
import app.style3.StylesClothesModel
import app.tracking.TrackingServiceLocator
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBinding

class StyleSelectAndLayoutAction(
    private val activity: VslEditClothesActivity,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val styleToolsModel = p1 as StylesClothesModel
            val position = p2 as Int
            (activity.binding as VslBeautyActivityEditClothesBinding).txtTitleNone.setTextColor(
                activity.getColor(2131100765)
            )
            activity.styleAdapter.selectPosition(position)

            val tracker = TrackingServiceLocator.tracker
            tracker.performance().startTrace("generate")
            "time_to_action" to Unit
            tracker.performance().startTrace("generate_result")
            val viewModel = activity.viewModel4
            viewModel.currentItem = styleToolsModel
            viewModel.selectedIndex = position
            // isInitialized chooses the hair path when true and the outfit path otherwise,
            // matching EditClothesProvider.
            val isHair = activity.viewModel4.isInitialized
            val isFree = if (isHair) activity.viewModel4.isHairFree() else activity.viewModel4.isOutfitFree()
            // onGenerateStyle fires only when findStyle finds the id; if it does not, the
            // selection still goes ahead.
            activity.viewModel4.findStyle(styleToolsModel.id)?.let { style ->
                com.bumptech.glide.d.c.actionConfig.onGenerateStyle.invoke(
                    if (isHair) "hair" else "outfit",
                    activity.viewModel4.previewStateFlow.value.imagePath,
                    style.name,
                )
            }
            if (isFree) {
                tracker.performance().startTrace("generate")
                if (isHair) {
                    activity.trackGenerateEvent("hair")
                } else {
                    activity.trackGenerateEvent("outfit")
                }
                activity.selectItem(styleToolsModel, position)
            } else {
                // Non-free styles are unlocked by watching a rewarded ad
                val rewardAction = RewardedGenerateAction(isHair, activity, styleToolsModel, position)
                // The three EditClothesProvider callbacks given here, kinds 4, 5 and 6, each call
                // hideAdLoading.
                activity.showRewardedAd(
                    ElnoNexErrorType.SHOW_REWARD,
                    EditClothesProvider(activity, 4),
                    rewardAction,
                    EditClothesProvider(activity, 5),
                    EditClothesProvider(activity, 6),
                    true,
                )
            }
            Unit
        }

        else -> {
            val w = p1 as Int
            val h = p2 as Int
            // Once the activity is destroyed, a late size callback leaves its views untouched.
            if (!activity.isDestroyed) {
                val binding = activity.binding as VslBeautyActivityEditClothesBinding
                val photoWidth = binding.imgPreview.width
                val photoHeight = binding.imgPreview.height
                // Taking the smaller ratio fits the whole image inside the preview. For example, a
                // 1000x1500 view and a 2000x2000 image give scale 0.5 and a 1000x1000 image. That
                // yields left 0, top 250, and bottom 1250, so the bottom gap is 250.
                val scale = minOf(
                    photoWidth.toFloat() / w,
                    photoHeight.toFloat() / h)
                val scaledWidth = w * scale
                val scaledHeight = h * scale
                val left = (photoWidth - scaledWidth) / 2
                val top = (photoHeight - scaledHeight) / 2

                val imageRect = RectF(
                    left,
                    top,
                    left + scaledWidth,
                    top + scaledHeight
                )

                val itemNameMaxMarginBottom =
                    (photoHeight - imageRect.bottom).toInt()
                val itemNameMaxMarginEnd = (photoWidth - imageRect.right).toInt()
                // The image is centred, so the left and right gaps are equal, and the right gap
                // also serves as the start margin.
                binding.imgReport.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = itemNameMaxMarginEnd
                    bottomMargin = itemNameMaxMarginBottom
                }
                binding.imgCompare.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = itemNameMaxMarginEnd
                    bottomMargin = itemNameMaxMarginBottom
                }
            }
            Unit
        }
    }
}
