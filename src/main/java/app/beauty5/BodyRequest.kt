/*
 * Gson request body for a body edit, with all three fields required.
 */
package app.beauty5

import com.google.gson.annotations.SerializedName

data class BodyRequest(
    @SerializedName("file")
    val file: String,
    @SerializedName("bodySeed")
    val bodySeed: Int,
    @SerializedName("type")
    val type: String
)
