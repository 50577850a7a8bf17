/*
 * Gson request body whose single value is serialized as file.
 */
package app.removebg

import com.google.gson.annotations.SerializedName

data class RemoveBgRequest(
    @field:SerializedName("file") val file: String
)
