/*
 * Gson wrapper whose data key holds the expansion result.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName

class ExpandResponse(
    @SerializedName("data")
    val data: ExpandResponseData
)
