/*
 * Gson-mapped beauty result holding a path and a url, both defaulting to empty strings.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyResponseData(

    @SerializedName("path")
    val path: String? = "",

    @SerializedName("url")
    val url: String = "",
)
