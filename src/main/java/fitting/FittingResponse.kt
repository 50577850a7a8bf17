/*
 * Wraps a FittingResponseData read from the JSON key data, delegating equality, hashing and text
 * form to it.
 */
package fitting

import json.JsonKey

class FittingResponse {

    /**
     * data has no initializer, so reading it, including through equals, hashCode or toString,
     * throws UninitializedPropertyAccessException until it is set.
     */
    @JsonKey("data")
    lateinit var data: FittingResponseData
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FittingResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "FittingResponse(data=$data)"
    }


}
