/*
 * Holds the three strings of a fitting request under the JSON keys inputImage, clothImage and
 * clothType, with value equality over all three.
 */
package fitting

import json.JsonKey

class FittingRequest(

    @JsonKey("inputImage")
    private val inputImage: String,

    @JsonKey("clothImage")
    private val clothImage: String,

    @JsonKey("clothType")
    private val clothType: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FittingRequest) return false

        // Fields are compared in declaration order, and hashCode mixes the same three, so equal
        // requests always hash alike.
        if (inputImage != other.inputImage) return false
        if (clothImage != other.clothImage) return false
        if (clothType != other.clothType) return false

        return true
    }

    override fun hashCode(): Int {
        // Computes (h(inputImage) * 31 + h(clothImage)) * 31 + h(clothType) in Int arithmetic,
        // which wraps silently on overflow.
        var result = inputImage.hashCode()
        result = 31 * result + clothImage.hashCode()
        result = 31 * result + clothType.hashCode()
        return result
    }

    override fun toString(): String =
        "FittingRequest(inputImage=$inputImage, clothImage=$clothImage, clothType=$clothType)"
}
