/*
 * Describes one style tool entirely through string fields, including its thumbnail.
 */
package com.elrino.perfectme.data.model.beauty

data class StyleToolsModel(
    val id: String,
    val content: String,
    val displayName: String,
    val thumbnail: String,
)
