/*
 * Exposes design-system colors as hex strings, read from a VslPayWallSystem that initDefaultConfig
 * loads. Each getter follows the nullable chain with safe calls. When any link is missing,
 * background, gradient and object colors fall back to "#000000" and text colors fall back to
 * "#FFFFFF".
 */
package com.elrino.billing.utils

import android.content.Context
import com.elrino.billing.model.VslPayWallSystem

object VslDefaultSystemConfig {
    /**
     * Null until initDefaultConfig runs, so before that call every getter returns its fallback.
     */
    private var payWallSystem: VslPayWallSystem? = null
    val defaultBackgroundColor: String
        get() = payWallSystem?.backgroundColor?.backgroundColor1 ?: "#000000"
    val defaultBackgroundOL1: String
        get() = payWallSystem?.backgroundOverlay?.backgroundOverlay1 ?: "#000000"
    /**
     * All six text colors, light, dark and disabled, share the "#FFFFFF" fallback.
     */
    val textPrimaryLight: String
        get() = payWallSystem?.textColor?.textPrimaryLight ?: "#FFFFFF"
    val textSecondaryLight: String
        get() = payWallSystem?.textColor?.textSecondaryLight ?: "#FFFFFF"
    val textPrimaryDark: String
        get() = payWallSystem?.textColor?.textPrimaryDark ?: "#FFFFFF"
    val textSecondaryDark: String
        get() = payWallSystem?.textColor?.textSecondaryDark ?: "#FFFFFF"
    val textDisableLight: String
        get() = payWallSystem?.textColor?.textDisableLight ?: "#FFFFFF"
    val textDisableDark: String
        get() = payWallSystem?.textColor?.textDisableDark ?: "#FFFFFF"
    /**
     * The gradiant and newGradiant pairs are read separately from objectColor, so one pair can be
     * present while the other falls back.
     */
    val gradiantStartColor: String
        get() = payWallSystem?.objectColor?.gradiant?.gradiantStartColor ?: "#000000"
    val gradiantEndColor: String
        get() = payWallSystem?.objectColor?.gradiant?.gradiantEndColor ?: "#000000"
    val newGradiantStartColor: String
        get() = payWallSystem?.objectColor?.newGradiant?.newGradiantStartColor ?: "#000000"
    val newGradiantEndColor: String
        get() = payWallSystem?.objectColor?.newGradiant?.newGradiantEndColor ?: "#000000"
    val primary: String
        get() = payWallSystem?.objectColor?.primary ?: "#000000"
    val secondary: String
        get() = payWallSystem?.objectColor?.secondary ?: "#000000"

    /**
     * Overwrites the held system on every call. Whatever is returned, including null, takes effect
     * on the next getter read.
     */
    fun initDefaultConfig(context: Context) {
        payWallSystem = VslBillingUtils.getDesignSystemDefault(context)
    }
}
