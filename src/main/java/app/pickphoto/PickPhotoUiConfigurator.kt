/*
 * Fills the photo picker's layout values from the fitting repository's picker config, and uses
 * bundled resources wherever the config or a field is null. Index 0 takes a LayoutSpec: it sets
 * the sample image, styles the padding by running this class with index 1, and passes insets and
 * margins to ConfigLambda 14 and 15. Any other index treats its value as a Rect2 and sets three
 * colors on it.
 */
package app.pickphoto

import app.config3.FittingManager
import app.config3.PhotoPickerUiConfig
import app.home2.ConfigLambda
import app.layout.LayoutSpec
import app.layout.Rect2
import app.model2.RankedEntry
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import kotlin.jvm.functions.Function1

class PickPhotoUiConfigurator(
    private val activity: VslPickPhotoActivity,
    private val index: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val spec = value as LayoutSpec
                // With a null config or a null imageSample, the sample image falls back to
                // ast_ic_sample_img_2.
                val config = FittingManager.fittingRepository.photoPickerConfig as PhotoPickerUiConfig?
                spec.image = RankedEntry(
                    intSource = config?.imageSample ?: R.drawable.ast_ic_sample_img_2
                )
                // spec.padding must be a Rect2, because index 1 casts its value to one.
                PickPhotoUiConfigurator(activity, 1).invoke(spec.padding)
                ConfigLambda(14).invoke(spec.insets)
                ConfigLambda(15).invoke(spec.margins)
            }
            else -> {
                val target = value as Rect2
                // Each color resolves a resource id, either from the config or from its fallback,
                // and getColor turns it into a color int. With no config, all three colors use the
                // ast_ defaults.
                val config = FittingManager.fittingRepository.photoPickerConfig as PhotoPickerUiConfig?
                target.primaryColor = activity.getColor(config?.colorPrimary ?: R.color.ast_colorPrimary)
                val secondConfig = FittingManager.fittingRepository.photoPickerConfig as PhotoPickerUiConfig?
                target.textColor = activity.getColor(
                    secondConfig?.colorTextPrimary ?: R.color.ast_colorTextDarkColor
                )
                val thirdConfig = FittingManager.fittingRepository.photoPickerConfig as PhotoPickerUiConfig?
                target.secondaryColor = activity.getColor(
                    thirdConfig?.colorSecondary ?: R.color.ast_colorSecondary
                )
            }
        }
    }
}
