/*
 * One style category in the config: its code, display name and items.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class RenviLioCategoryDto(
    val category: String,
    val name: String,
    val items: List<RenviLioItemDto>
)
