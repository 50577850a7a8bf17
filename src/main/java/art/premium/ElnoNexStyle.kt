/*
 * Gson root model whose "styles" array becomes a list of categories.
 */
package art.premium

import com.google.gson.annotations.SerializedName

data class ElnoNexStyle(
    @field:SerializedName("styles")
    val data: List<ElnoNexCategory>,
)
