package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

/**
 * config and domain have no defaults, so there is no no-arg constructor. Gson then skips the
 * constructor, the defaults below are never applied, and absent keys arrive as null despite the
 * non-null types.
 */
data class StyleResponse(
    @SerializedName("aiFamily")
    val aiFamily: String = "",
    @SerializedName("baseModel")
    val baseModel: String = "",
    @SerializedName("config")
    val config: StyleConfigResponse,
    @SerializedName("domain")
    val domain: StyleDomainResponse,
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
