/*
 * Gson payload carrying a path and a url read from JSON.
 */
package app.removebg

import com.google.gson.annotations.SerializedName

data class RemoveBgResponseData(
    @field:SerializedName("path") val path: String? = "",
    @field:SerializedName("url") val url: String = ""
)
