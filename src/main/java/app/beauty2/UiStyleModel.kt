package app.beauty2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A makeup template as the screen shows it: its thumbnail, its name, the style name the makeup
 * service knows ("no_style" when the template is given by its image, styleConfigByImage).
 */
@Parcelize
data class UiStyleModel(
    val styleName: String = "None",
    val image: String = "",
    val serviceStyle: String = "",
    val styleConfigByImage: String = "",
) : Parcelable {
    /**
     * This is the same value as styleName.
     */
    val styleNameOrigin: String get() = styleName
}
