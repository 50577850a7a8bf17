/*
 * Holds the continue button's label, text color and object color from JSON; each color getter
 * pairs its own value with the global config's value, then resolves the pair against the given
 * design system.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import colors.pickColor
import colors.pickObjectColor
import colors.resolveObjectColor
import colors.resolveTextColor
import com.google.gson.annotations.SerializedName as JsonKey
import com.elrino.billing.utils.VslBillingUtils as AppUtils

@Keep
data class ContinueButton(
    @JsonKey("continue_button_content")
    val continueButtonContent: String?,
    @JsonKey("continue_button_color")
    val continueButtonColor: String?,
    @JsonKey("continue_button_object_color")
    val continueButtonObjectColor: String?,
) {

    /**
     * The return type is Any, so callers must check what they receive; "gradiant" is used when the
     * config or its field is null.
     */
    fun getObjectColor(designSystem: VslPayWallSystem): Any = resolveObjectColor(
        pickObjectColor(
            continueButtonObjectColor,
            AppUtils.payWallConfig?.continueButton?.continueButtonObjectColor ?: "gradiant"
        ), designSystem
    )

    /**
     * The default here is "text_primary_dark", unlike the light default in the other text models.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String = resolveTextColor(
        pickColor(
            continueButtonColor,
            AppUtils.payWallConfig?.continueButton?.continueButtonColor ?: "text_primary_dark"
        ), designSystem
    )
}
