/*
 * Carries the path and url read from the JSON keys of the same names, compared and hashed by both
 * values.
 */
package fitting

import json.JsonKey

class FittingResponseData {

    /**
     * path is nullable even though it starts as an empty string, so hashCode maps a null path to 0
     * before mixing in url.
     */
    @JsonKey("path")
    private val path: String? = ""

    @JsonKey("url")
    val url: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FittingResponseData) return false

        if (path != other.path) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path?.hashCode() ?: 0
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String =
        "FittingResponseData(path=$path, url=$url)"
}
