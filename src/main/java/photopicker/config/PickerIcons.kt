/*
 * Nine Int icon values for picker buttons, camera controls and photo selection states, parcelled
 * inside PhotoPickerUIConfig.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickerIcons(
        val close: Int,
        val camera: Int,
        val addPhoto: Int,
        val selectedPhoto: Int,
        val unselectedPhoto: Int,
        val switchLens: Int,
        val captureButton: Int,
        val buttonMain: Int,
        val buttonNegative: Int
) : Parcelable
