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
data class BackgroundOverlay(
    @JsonKey("background_overlay1")
    val backgroundOverlay1: String?,
) {
    // Own value first, then the shared design system's value, then black.
    val backgroundOl1: String
        get() = resolveColor(backgroundOverlay1,AppUpdateManagerHolder.vslPayWallSystem?.backgroundOverlay?.backgroundOverlay1?: "#000000")
}
