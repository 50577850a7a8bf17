/*
 * Result fields of an expand call: path may be null, url defaults to empty.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName

data class ExpandResponseData(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url")
    val url: String = ""
)
