package app.segment

import Zi.b

/**
 * The file field is serialized under the name given in the annotation.
 */
data class SegmentRequest(
    @field:b("file") private val file: String,
)
