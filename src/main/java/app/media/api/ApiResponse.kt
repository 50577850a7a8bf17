/*
 * Generic wrapper around one value read from the JSON key data; equality and hash follow that
 * value, and a null value hashes to 0.
 */
package app.media.api

import json.JsonKey

class ApiResponse<T> constructor(
    @JsonKey("data")
    val data: T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResponse<*>) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun toString(): String = "ApiResponse(data=$data)"
}
