/*
 * Holds the benefit title's text, color and font from JSON; getTextColor derives its color the
 * same way as the benefit list does.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import colors.pickColor
import colors.resolveTextColor
import com.google.gson.annotations.SerializedName as JsonKey
import com.elrino.billing.utils.VslBillingUtils as AppUtils

@Keep
data class BenefitTitle(
    @JsonKey("benefit_title_content")
    val benefitTitleContent: String?,
    @JsonKey("benefit_title_color")
    val benefitTitleColor: String?,
    @JsonKey("benefit_title_font")
    val benefitTitleFont: String?,
) {
    fun getTextColor(designSystem: VslPayWallSystem): String {
        // The global config is read on every call, so a config set later is still seen; a null
        // anywhere in that chain gives "text_primary_light".
        val pickedColor =
            pickColor(benefitTitleColor, AppUtils.payWallConfig?.benefitTitle?.benefitTitleColor ?: "text_primary_light")
        return resolveTextColor(pickedColor, designSystem)
    }
}
