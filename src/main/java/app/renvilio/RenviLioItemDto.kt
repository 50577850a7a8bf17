/*
 * One style choice, with its param, name and thumbnail strings mapped by Gson.
 */
package app.renvilio

import com.google.gson.annotations.SerializedName

data class RenviLioItemDto(
    @SerializedName("param") var param: String,
    @SerializedName("name") var name: String,
    @SerializedName("thumbnail") var thumbnail: String
)
