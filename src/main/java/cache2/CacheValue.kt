/*
 * Wraps a CanvasPainter image together with an extras map, passed through
 * AdManager.toImmutableMap, as a value whose equality and hash depend on both parts.
 */
package cache2

import ads.AdManager

import app.drawing.CanvasPainter

class CacheValue(val image: CanvasPainter, extras1: Map<*, *>?) {
    val extras = AdManager.toImmutableMap(extras1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheValue) {
            // Image equality is whatever CanvasPainter.equals defines; the extras maps are
            // compared by their contents.
            return image == other.image && extras == other.extras
        }
        return false
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }

}
