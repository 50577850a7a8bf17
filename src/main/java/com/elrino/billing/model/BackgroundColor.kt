package com.elrino.billing.model

import androidx.annotation.Keep
import colors.resolveColor
import com.elrino.billing.utils.VslBillingUtils as AppUpdateManagerHolder
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Nullable field so a missing key deserializes; the getter below still yields a color, black when
 * nothing else is set.
 */
@Keep
data class BackgroundColor(
    @JsonKey("background_color1")
    val backgroundColor1: String?,
) {
    // Own value first, then the shared design system's value, then black.
    val bgColor1: String
        get() = resolveColor(backgroundColor1,AppUpdateManagerHolder.vslPayWallSystem?.backgroundColor?.backgroundColor1?: "#000000")
}
