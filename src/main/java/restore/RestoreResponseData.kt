/*
 * Holds the path and url from the response's data object, as mapped by Gson.
 */
package restore

import com.google.gson.annotations.SerializedName

internal data class RestoreResponseData(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String = "",
)
