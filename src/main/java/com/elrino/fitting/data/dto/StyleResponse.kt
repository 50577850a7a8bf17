/*
 * Top-level Gson response holding the style categories, empty when none are given.
 */
package com.elrino.fitting.data.dto

import com.google.gson.annotations.SerializedName

class StyleResponse {
    @SerializedName("styles")
    val styleList: List<Style> = emptyList()
}
