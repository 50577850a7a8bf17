/*
 * Holds an art generation request in which only the image path, style id and positive prompt come
 * from the constructor. Every other field is fixed at null except the seed, which is drawn at
 * random for each instance. equals, hashCode and toString all cover the same thirteen fields in
 * one order, and nulls count as equal and hash to 0.
 */
package app.media.api

import rng.RandomSource

class GenArtRequest(
    val pathImageOrigin: String,
    val styleId: String? = null,
    val positivePrompt: String? = null
) {
    /**
     * These fields have no constructor parameter and stay null, so they add 0 to the hash and
     * print as null.
     */
    val style: String? = null
    val negativePrompt: String? = null

//    DIMENSION
    val imageSize: Int? = null
    val fixHeight: Int? = null
    val fixWidth: Int? = null
    val fixWidthAndHeight: Boolean? = null

    val useControlnet: Boolean? = null
    val applyPulid: Boolean? = null

    /**
     * Drawn from RandomSource.shared with bounds 1 and 100000 when each instance is built; equals
     * compares it, so two requests built from the same arguments are equal only when their seeds
     * happen to match.
     */
    val seed: Int? = RandomSource.shared.nextInt(1, 100000)
    val fastMode: Boolean? = null

    /**
     * Compares every field, the random seed among them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenArtRequest) return false
        if (pathImageOrigin != other.pathImageOrigin) return false
        if (styleId != other.styleId) return false
        if (style != other.style) return false
        if (positivePrompt != other.positivePrompt) return false
        if (negativePrompt != other.negativePrompt) return false
        if (imageSize != other.imageSize) return false
        if (fixHeight != other.fixHeight) return false
        if (fixWidth != other.fixWidth) return false
        if (fixWidthAndHeight != other.fixWidthAndHeight) return false
        if (useControlnet != other.useControlnet) return false
        if (applyPulid != other.applyPulid) return false
        if (seed != other.seed) return false
        if (fastMode != other.fastMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pathImageOrigin.hashCode()
        result = 31 * result + (styleId?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (positivePrompt?.hashCode() ?: 0)
        result = 31 * result + (negativePrompt?.hashCode() ?: 0)
        result = 31 * result + (imageSize?.hashCode() ?: 0)
        result = 31 * result + (fixHeight?.hashCode() ?: 0)
        result = 31 * result + (fixWidth?.hashCode() ?: 0)
        result = 31 * result + (fixWidthAndHeight?.hashCode() ?: 0)
        result = 31 * result + (useControlnet?.hashCode() ?: 0)
        result = 31 * result + (applyPulid?.hashCode() ?: 0)
        result = 31 * result + (seed?.hashCode() ?: 0)
        result = 31 * result + (fastMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // This prints under the name AlleDorParams rather than the class name.
        return "AlleDorParams(pathImageOrigin=" + pathImageOrigin + ", styleId=" + styleId + ", style=" + style +
                ", positivePrompt=" + positivePrompt + ", negativePrompt=" + negativePrompt +
                ", imageSize=" + imageSize + ", fixHeight=" + fixHeight + ", fixWidth=" + fixWidth +
                ", fixWidthAndHeight=" + fixWidthAndHeight + ", useControlnet=" + useControlnet +
                ", applyPulid=" + applyPulid + ", seed=" + seed + ", fastMode=" + fastMode + ")"
    }
}
