/*
 * Holds a url and path read from the JSON keys url and path, with value equality over both.
 */
package presigned

import json.JsonKey

class Link {

    /**
     * Both fields are lateinit with private setters, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until both are assigned.
     */
    @JsonKey("url")
    lateinit var url: String
        private set

    @JsonKey("path")
    lateinit var path: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (url != other.url) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "Link(url=$url, path=$path)"
    }


}
