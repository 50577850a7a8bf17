package app.image.size

import app.image.dimension.Dimension

/**
 * Data class equality compares width and height, so two sizes built from equal dimensions compare
 * equal.
 */
data class Size(val width: Dimension, val height: Dimension) {
    companion object {

        /** Size whose width and height are both [OriginalDimension]. */
        @JvmField
        val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }
}
