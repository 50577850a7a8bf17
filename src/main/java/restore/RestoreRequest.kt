/*
 * Request body for Gson, with the file value written under the JSON key file.
 */
package restore

import com.google.gson.annotations.SerializedName

internal data class RestoreRequest(
    @SerializedName("file") private val file: String,
)
