package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET .../presigned-link: data.url is where the image is PUT, data.path is the name the
 * generate call refers to.
 */
data class PresignedLink(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: Link,
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
)

/**
 * url receives the image upload, and path is what the generate request sends as its file.
 */
data class Link(
    @SerializedName("url")
    val url: String,
    @SerializedName("path")
    val path: String,
)

/** data{path,url} of every generate answer; url is the result image to download. */
data class ResultData(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("url")
    val url: String? = null,
)

/** Envelope of the style manager answers. */
data class ApiResponse<T>(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null,
)
