package app.segment

import com.google.gson.annotations.SerializedName as b

/**
 * The file field is serialized under the name given in the annotation.
 */
data class SegmentRequest(
    @field:b("file") private val file: String,
)
