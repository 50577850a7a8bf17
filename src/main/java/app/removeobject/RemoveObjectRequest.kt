package app.removeobject

import Zi.b

/**
 * Both fields are required and have no defaults, so callers must supply file and mask.
 */
data class RemoveObjectRequest(
    @b("file") val file: String,
    @b("mask") val mask: String
)
