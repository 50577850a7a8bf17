/*
 * Immutable value with id, display name and thumbnail strings, all declared non-null.
 */
package com.elrino.vslclothes.model.clothes

data class StylesClothesModel(
    val id: String,
    val displayName: String,
    val thumbnail: String
)
