/*
 * Models a response envelope with a status code, message, optional Link under data and timestamp,
 * compared and hashed over all four. Only data is readable from outside.
 */
package presigned

import json.JsonKey

class PresignedLink {

    @JsonKey("statusCode")
    private var statusCode = 0

    /**
     * message is lateinit, so equals, hashCode and toString throw until it is set. The numbers
     * start at zero and data at null.
     */
    @JsonKey("message")
    private lateinit var message: String

    @JsonKey("data")
    var data: Link? = null
        private set

    @JsonKey("timestamp")
    private var timestamp: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresignedLink) return false

        if (statusCode != other.statusCode) return false
        if (message != other.message) return false
        if (data != other.data) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from statusCode itself and folds in message, data (0 when null) and timestamp
        // with factor 31. Long.hashCode xors the high and low halves, so large timestamps still
        // affect the result.
        var result = statusCode
        result = 31 * result + message.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresignedLink(statusCode=$statusCode, message=$message, data=$data, timestamp=$timestamp)"
    }
}
