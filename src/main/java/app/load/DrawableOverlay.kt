/*
 * Describes a drawable overlay with its placement, gravity, optional cache key and debug tag,
 * opacity and visibility. Equality compares all seven properties.
 */
package app.load

import android.graphics.drawable.Drawable
import cache.CacheKey

class DrawableOverlay(
    val drawable: Drawable,
    override val placement: Processor,
    val gravity: Int,
    val cacheKey: CacheKey?,
    val debugTag: String?,
    val isOpaque: Boolean,
    val visible: Boolean,
) : Overlay(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableOverlay) return false
        if (drawable != other.drawable) return false
        if (placement != other.placement) return false
        if (gravity != other.gravity) return false
        if (cacheKey != other.cacheKey) return false
        if (debugTag != other.debugTag) return false
        if (isOpaque != other.isOpaque) return false
        if (visible != other.visible) return false
        return true
    }

    /**
     * hashCode combines the same seven fields that equals compares, and a null cacheKey or
     * debugTag adds 0, so equal overlays always hash equally.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + placement.hashCode()
        // gravity is already an Int, so it is added directly without hashing.
        result = 31 * result + gravity
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + (debugTag?.hashCode() ?: 0)
        result = 31 * result + isOpaque.hashCode()
        result = 31 * result + visible.hashCode()
        return result
    }


}
