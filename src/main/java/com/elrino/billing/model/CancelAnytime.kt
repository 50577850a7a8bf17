/*
 * Holds the color and font of the cancel-anytime text from JSON, and resolves its text color
 * against the design system passed in.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import colors.pickColor
import colors.resolveTextColor
import com.google.gson.annotations.SerializedName as JsonKey
import com.elrino.billing.utils.VslBillingUtils as AppUtils

@Keep
data class CancelAnytime(
    @JsonKey("cancel_anytime_color")
    val cancelAnytimeColor: String?,
    @JsonKey("cancel_anytime_font")
    val cancelAnytimeFont: String?,
) {
    fun getTextColor(designSystem: VslPayWallSystem): String {
        // Its own color is paired with the global config's color, which defaults to
        // "text_primary_light".
        val pickedColor =
            pickColor(cancelAnytimeColor, AppUtils.payWallConfig?.cancelAnytime?.cancelAnytimeColor ?: "text_primary_light")
        return resolveTextColor(pickedColor, designSystem)
    }
}
