/*
 * Gson wrapper for a restore reply whose payload sits under the data key.
 */
package app.beautify

import com.google.gson.annotations.SerializedName

class RestoreResponse(
    @SerializedName("data")
    val data: RestoreResponseData
)
