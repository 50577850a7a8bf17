package app.beauty2

import com.google.gson.annotations.SerializedName

/** The makeup templates config (remote config makeup_template_style, else the bundled raw file). */
data class BeautyTemplateStyles(@SerializedName("beautyTemplateStyles") val beautyTemplateStyles: List<BeautyTemplateStyle>?)

/**
 * Every field is nullable because Gson leaves a missing JSON field null whatever the Kotlin type
 * says.
 */
data class BeautyTemplateStyle(
    @SerializedName("image") val image: String?,
    @SerializedName("styleName") val styleName: String?,
    @SerializedName("serviceStyle") val serviceStyle: String?,
    @SerializedName("styleConfigByImage") val styleConfigByImage: String?,
)
