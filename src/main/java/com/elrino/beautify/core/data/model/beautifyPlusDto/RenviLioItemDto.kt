/*
 * One style entry: the param passed onward, display name and thumbnail.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class RenviLioItemDto(
    val param: String,
    val name: String,
    val thumbnail: String
)
