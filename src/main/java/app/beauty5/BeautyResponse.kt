/*
 * Gson wrapper whose only field unwraps the response's "data" object.
 */
package app.beauty5

import com.google.gson.annotations.SerializedName

data class BeautyResponse(
    @SerializedName("data")
    val data: BeautyResponseData
)
