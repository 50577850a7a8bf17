/*
 * Holds the picker's system settings as a Parcelable. equals and hashCode are written by hand
 * because data-class defaults compare the mimeTypes array by reference. contentEquals and
 * contentHashCode compare its elements instead.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for system settings and constraints
 */
@Parcelize
data class PhotoPickerSystemConfig(
    val packageName: String,
    val mimeTypes: Array<String>,
    val isVisibilityAddPhoto: Boolean,
    val isVisibilityCamera: Boolean,
    val enableCameraZoom: Boolean

) : Parcelable {

    // packageName is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotoPickerSystemConfig

        // Compares element by element and in order, so the same types listed in another order are
        // unequal.
        if (!mimeTypes.contentEquals(other.mimeTypes)) return false
        if (isVisibilityAddPhoto != other.isVisibilityAddPhoto) return false
        if (isVisibilityCamera != other.isVisibilityCamera) return false
        return enableCameraZoom == other.enableCameraZoom
    }

    /**
     * Hashes exactly the fields equals compares, so equal configs always get the same hash.
     */
    override fun hashCode(): Int {
        var result = mimeTypes.contentHashCode()
        result = 31 * result + isVisibilityAddPhoto.hashCode()
        result = 31 * result + isVisibilityCamera.hashCode()
        result = 31 * result + enableCameraZoom.hashCode()
        return result
    }
}
