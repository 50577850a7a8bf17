/*
 * Gson request body holding one string, serialized under "file".
 */
package app.segment

import com.google.gson.annotations.SerializedName

data class SegmentRequest(
    @field:SerializedName("file") private val file: String,
)
