package app.removebg

import serialization.JsonKey

class RemoveBgResponse {
    /**
     * Null when the response carries no "data" object.
     */
    @field:JsonKey("data") var data: RemoveBgResponseData? = null
        private set
}
