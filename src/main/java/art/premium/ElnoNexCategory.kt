/*
 * Gson model of one category, where the JSON key "category" fills name and "items" fills data.
 */
package art.premium

import com.google.gson.annotations.SerializedName

data class ElnoNexCategory(
    @field:SerializedName("category")
    val name: String,

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("items")
    val data: List<ElnoNexStyleItem>,
)
