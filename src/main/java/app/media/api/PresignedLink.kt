/*
 * Maps a JSON reply with a status code, a message, a Link and a timestamp. Only data can be read
 * from outside, and no field has a public setter. Until filled, the fields hold 0, an empty
 * message, null and 0.
 */
package app.media.api

import json.JsonKey

class PresignedLink {
    @JsonKey("statusCode")
    private var statusCode: Int = 0

    @JsonKey("message")
    private var message: String = ""

    @JsonKey("data")
    var data: Link? = null
        private set

    @JsonKey("timestamp")
    private var timestamp: Long = 0

    /**
     * All four fields count, timestamp included, so two replies that carry the same link but
     * different timestamps are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresignedLink) return false
        if (statusCode != other.statusCode) return false
        if (message != other.message) return false
        if (data != other.data) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = statusCode.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresignedLink(statusCode=$statusCode, message=$message, data=$data, timestamp=$timestamp)"
    }
}
