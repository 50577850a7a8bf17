/*
 * Parcelable group of six Int color values that PhotoPickerUIConfig carries for styling the
 * picker.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickerColors(
        val primary: Int,
        val background: Int,
        val textPrimary: Int,
        val textSecondary: Int,
        val backgroundTextDemo: Int,
        val bgNegativeDialog: Int
) : Parcelable
