/*
 * Pairs a url with a path, each read from a JSON key of the same name; equality needs both to
 * match, and the hash is path's hash plus 31 times url's hash.
 */
package app.media.api

import json.JsonKey

class Link constructor(
        @JsonKey("url") val url: String,
        @JsonKey("path") val path: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false
        if (url != other.url) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        return path.hashCode() + url.hashCode() * 31
    }

    override fun toString(): String {
        return "Link(url=$url, path=$path)"
    }

}
