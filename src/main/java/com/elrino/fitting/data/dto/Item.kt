/*
 * Gson model of one style item. Every field is nullable and defaults to null, so keys missing from
 * the JSON stay null.
 */
package com.elrino.fitting.data.dto

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumbnail") val thumbnailUrl: String? = null,
    @SerializedName("clothtype") val clothType: String? = null,
) {
    companion object {
        /**
         * Cloth type value named for items whose JSON gives none.
         */
        const val DEFAULT_CLOTH_TYPE = "full_body"
    }
}
