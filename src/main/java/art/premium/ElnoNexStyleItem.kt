/*
 * Gson model of one style entry, holding its name, thumbnail string and prompt.
 */
package art.premium

import com.google.gson.annotations.SerializedName

data class ElnoNexStyleItem(
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("thumbnail")
    val thumbnail: String,

    @field:SerializedName("prompt")
    val prompt: String,
)
