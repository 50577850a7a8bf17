/*
 * Four Int font values, one per weight, parcelled inside PhotoPickerUIConfig.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickerFont(
        val regular: Int,
        val medium: Int,
        val semiBold: Int,
        val bold: Int
) : Parcelable
