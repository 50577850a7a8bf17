package photopicker.config

import android.os.Parcelable
import app.model2.SerializableBase
import kotlinx.parcelize.Parcelize

/**
 * Configuration for UI resources and styling
 */
@Parcelize
data class PhotoPickerUIConfig(
        val colors: PickerColors,
        val font: PickerFont,
        val icons: PickerIcons,
        val sampleImage: SerializableBase
) : Parcelable
