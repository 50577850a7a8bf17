package com.elrino.photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the system configuration for the photo picker.
 *
 * @property packageName Package name used by the picker.
 * @property mimeTypes An array of MIME types to be considered when selecting images.
 */
@Parcelize
data class PhotoPickerSystemConfig(
    val packageName: String,
    val mimeTypes: Array<String>,
    val isVisibilityAddPhoto: Boolean,
    val isVisibilityCamera: Boolean,
    val enableCameraZoom: Boolean,
) : Parcelable {
    // Arrays are compared by content; packageName takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Safe cast: the class check above guarantees the type.
        other as PhotoPickerSystemConfig

        // Array equality from the data class would compare references, so contents are compared
        // instead.
        if (!mimeTypes.contentEquals(other.mimeTypes)) return false
        if (isVisibilityAddPhoto != other.isVisibilityAddPhoto) return false
        if (isVisibilityCamera != other.isVisibilityCamera) return false
        return enableCameraZoom == other.enableCameraZoom
    }

    override fun hashCode(): Int {
        // Mirrors equals: packageName is left out so equal configs hash alike.
        var result = mimeTypes.contentHashCode()
        result = 31 * result + isVisibilityAddPhoto.hashCode()
        result = 31 * result + isVisibilityCamera.hashCode()
        result = 31 * result + enableCameraZoom.hashCode()
        return result
    }
}
