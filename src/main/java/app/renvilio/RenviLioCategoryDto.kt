/*
 * One style category with a category key, a name and its items, each field mapped by Gson from the
 * same-named key.
 */
package app.renvilio

import com.google.gson.annotations.SerializedName

data class RenviLioCategoryDto(
    @SerializedName("category") var category: String,
    @SerializedName("name") var name: String,
    @SerializedName("items") var items: List<RenviLioItemDto>
)
