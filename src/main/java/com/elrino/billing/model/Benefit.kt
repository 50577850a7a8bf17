/*
 * Holds paywall benefit text, color and font from JSON, and turns the color into a final text
 * color through the given design system.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import colors.pickColor
import colors.resolveTextColor
import com.google.gson.annotations.SerializedName as JsonKey
import com.elrino.billing.utils.VslBillingUtils as AppUtils

@Keep
data class Benefit(
    @JsonKey("benefit_content")
    val benefitContent: List<String>?,
    @JsonKey("benefit_color")
    val benefitColor: String?,
    @JsonKey("benefit_font")
    val benefitFont: String?,
) {
    fun getTextColor(designSystem: VslPayWallSystem): String {
        // The default "text_primary_light" is used only when the global config, its benefit or
        // that color is null.
        val pickedColor =
            pickColor(benefitColor, AppUtils.payWallConfig?.benefit?.benefitColor ?: "text_primary_light")
        return resolveTextColor(pickedColor, designSystem)
    }
}
