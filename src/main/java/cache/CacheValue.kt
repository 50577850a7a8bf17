/*
 * Pairs a cached Bitmap with string extras, comparing and hashing both fields together.
 */
package cache

import android.graphics.Bitmap

public class CacheValue(
    public val bitmap: Bitmap,
    public val extras: Map<String, String>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int {
        // The hash combines the same two fields equals compares, so equal values always hash
        // alike.
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
