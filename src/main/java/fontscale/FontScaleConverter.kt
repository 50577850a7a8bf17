/*
 * Maps font sizes between sp and dp using two equal-length float tables. The interpolation itself
 * is delegated to the lerp extension, with the two tables passed in opposite order for each
 * direction.
 */
package fontscale

import interpolation.lerp

/**
 * Converts between sp and dp values by interpolating over the paired
 * [fromSpValues] and [toDpValues] lookup tables.
 */
class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray
) : FontScaleMapper {

    /**
     * Empty tables or tables of different lengths are rejected with IllegalArgumentException at
     * construction. Every instance therefore holds at least one sp/dp pair at matching indexes.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * Sp to dp passes toDpValues then fromSpValues; convertDpToSp swaps them, so both directions
     * read the same table pair.
     */
    override fun convertSpToDp(inNumber: Float): Float =
        inNumber.lerp(toDpValues, fromSpValues)

    override fun convertDpToSp(inNumber: Float): Float =
        inNumber.lerp(fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        // Arrays are compared by content, so converters built from separate but equal arrays are
        // equal. Because the arrays are public and mutable, changing an element also changes
        // equality and hashCode.
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        if (!toDpValues.contentEquals(other.toDpValues)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}
