/*
 * Maps one JSON item to its name and thumbnail string.
 */
package com.elrino.perfectme.data.model.beauty

import json.JsonKey

data class TypeDto(
    @JsonKey("name") val name: String,
    @JsonKey("thumbnail") val thumbnail: String,
)
