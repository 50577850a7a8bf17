package photopicker.config

import android.os.Parcelable
import com.elrino.photopicker.model.ImageSample
import kotlinx.parcelize.Parcelize

/**
 * Configuration for UI resources and styling
 */
@Parcelize
data class PhotoPickerUIConfig(
        val colors: PickerColors,
        val font: PickerFont,
        val icons: PickerIcons,
        val sampleImage: ImageSample
) : Parcelable
