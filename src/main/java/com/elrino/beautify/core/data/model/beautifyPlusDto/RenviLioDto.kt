/*
 * Root of the style config JSON; styles may be absent, giving null.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class RenviLioDto(
    val styles: MutableList<RenviLioCategoryDto>?
)
