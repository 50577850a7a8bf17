package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson uses it: keys absent
 * from the JSON keep their defaults instead of arriving as null.
 */
data class StyleResponse(
    @SerializedName("aiFamily")
    val aiFamily: String = "",
    @SerializedName("baseModel")
    val baseModel: String = "",
    @SerializedName("config")
    val config: StyleConfigResponse = StyleConfigResponse(),
    @SerializedName("domain")
    val domain: StyleDomainResponse = StyleDomainResponse(),
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("imageSize")
    val imageSize: String = "",
    @SerializedName("key")
    val key: String = "",
    @SerializedName("mode")
    val mode: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("priority")
    val priority: Double = 0.0,
    @SerializedName("project")
    val project: String = "",
    @SerializedName("shouldCollectImage")
    val shouldCollectImage: Boolean = false,
    @SerializedName("styleType")
    val styleType: String = "",
    @SerializedName("subscriptionType")
    val subscriptionType: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("thumbnailApp")
    val thumbnailApp: List<ThumbnailAppResponse> = emptyList(),
    @SerializedName("segmentId")
    val segmentId: String = ""
)
