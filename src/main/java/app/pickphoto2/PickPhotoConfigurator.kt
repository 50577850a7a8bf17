/*
 * Fills a UiConfig from the activity's pick-photo state, using each style or font value when it is
 * set and a fixed default id otherwise. Variant 0 sets the image, then runs variants 1 to 3 on the
 * config's padding, insets and margins in turn. Each variant casts its receiver, so a wrong type
 * throws ClassCastException.
 */
package app.pickphoto2

import app.image.ResourceImage
import app.layout.Insets
import app.layout.Margins
import app.layout.Rect2
import app.layout.UiConfig
import com.elrino.beauty_full.common.clothes.ui.pickphoto.VslPickPhotoActivity

// Variant 0 fills the whole UI config; variants 1, 2 and 3 fill its colors, icons and typography.
class PickPhotoConfigurator(
    @JvmField val activity: VslPickPhotoActivity,
    @JvmField val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                val co = receiver as UiConfig
                // Falls back to a fixed default id when the style has no image.
                val ds = ResourceImage(activity.getPickPhotoState().style.imageRes ?: 2131231928)
                co.options = ds
                PickPhotoConfigurator(activity, 1).invoke(co.padding)
                PickPhotoConfigurator(activity, 2).invoke(co.insets)
                PickPhotoConfigurator(activity, 3).invoke(co.margins)
            }
            1 -> {
                // Only left, top and right are set here; bottom keeps its earlier value.
                val co = receiver as Rect2
                co.left = activity.getPickPhotoState().style.leftColor ?: 2131100768
                co.top = activity.getPickPhotoState().style.topColor ?: 2131100770
                co.right = activity.getPickPhotoState().style.rightColor ?: 2131100769
            }
            2 -> {
                val co = receiver as Margins
                co.top = activity.getPickPhotoState().style.topIcon ?: 2131232063
                co.right = activity.getPickPhotoState().style.rightIcon ?: 2131232065
                co.bottom = activity.getPickPhotoState().style.bottomIcon ?: 2131232064
            }
            else -> {
                // Gets co.margins from variant 0 and treats it as Insets, setting all four sides
                // from the font state.
                val co = receiver as Insets
                co.bottom = activity.getPickPhotoState().fonts.bottomFont ?: 2131296308
                co.top = activity.getPickPhotoState().fonts.topFont ?: 2131296310
                co.left = activity.getPickPhotoState().fonts.leftFont ?: 2131296311
                co.right = activity.getPickPhotoState().fonts.rightFont ?: 2131296312
            }
        }
    }
}
