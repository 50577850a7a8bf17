/*
 * Gson maps the domain object nested in each StyleResponse onto this model, keyed by its JSON _id.
 */
package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

/**
 * Priority here is an Int, unlike the Double priority on StyleResponse.
 */
data class StyleDomainResponse(
    @SerializedName("baseUrl")
    val baseUrl: String = "",
    @SerializedName("displayName")
    val displayName: String = "",
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("thumbnail")
    val thumbnail: String = ""
)
