/*
 * Exposes the default paywall style as string tokens such as "text_primary_light" or
 * "background_color1". Each getter reads a VslPayWallConfig that initDefaultConfig loads, at the
 * moment it is read. Each getter follows the nullable chain with safe calls and returns a fixed
 * token when any link is null. The getters therefore work before initialization, but they return
 * only the fallbacks until initDefaultConfig has run with a Context.
 */
package com.elrino.billing.utils

import android.content.Context
import com.elrino.billing.model.VslPayWallConfig

object VslDefaultStyleConfig {
    /**
     * Null until initDefaultConfig assigns it. Every getter reads it at call time and nothing is
     * cached, so a later assignment shows in the next read.
     */
    private var payWallConfig: VslPayWallConfig? = null
    /**
     * Background tokens fall back to "background_color1" and "background_overlay1" instead of the
     * text default.
     */
    val defaultBgColor: String
        get() = payWallConfig?.bgColor ?: "background_color1"
    val defaultBgOverlay: String
        get() = payWallConfig?.backgroundOl ?: "background_overlay1"
    val defaultPolicyColor: String
        get() = payWallConfig?.privacyPolicy?.privacyPolicyColor ?: "text_primary_light"
    val defaultTermsOfServiceColor: String
        get() = payWallConfig?.termsOfService?.termsOfServiceColor ?: "text_primary_light"
    val defaultCancelAnytimeColor: String
        get() = payWallConfig?.cancelAnytime?.cancelAnytimeColor ?: "text_primary_light"
    val defaultBenefitTitleColor: String
        get() = payWallConfig?.benefitTitle?.benefitTitleColor ?: "text_primary_light"
    val defaultBenefitDescColor: String
        get() = payWallConfig?.benefit?.benefitColor ?: "text_primary_light"
    /**
     * Each package getter goes through packages and then the period entry. A null packages object,
     * period object or color field all give "text_primary_light".
     */
    val defaultWeekTitleColor: String
        get() = payWallConfig?.packages?.weekly?.weeklyTitleColor ?: "text_primary_light"
    val defaultWeekDescColor: String
        get() = payWallConfig?.packages?.weekly?.weeklyTitleColor ?: "text_primary_light"
    val defaultMonthTitleColor: String
        get() = payWallConfig?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
    val defaultMonthDescColor: String
        get() = payWallConfig?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
    val defaultYearTitleColor: String
        get() = payWallConfig?.packages?.yearly?.yearlyTitleColor ?: "text_primary_light"
    val defaultYearDescColor: String
        get() = payWallConfig?.packages?.yearly?.yearlyTitleColor ?: "text_primary_light"
    val defaultQuarterTitleColor: String
        get() = payWallConfig?.packages?.quarterly?.quarterlyTitleColor
            ?: "text_primary_light"
    val defaultQuarterDescColor: String
        get() = payWallConfig?.packages?.quarterly?.quarterlyTitleColor
            ?: "text_primary_light"
    val defaultLifeTimeTitleColor: String
        get() = payWallConfig?.packages?.lifetime?.lifetimeTitleColor
            ?: "text_primary_light"
    val defaultLifeTimeDescColor: String
        get() = payWallConfig?.packages?.lifetime?.lifetimeTitleColor
            ?: "text_primary_light"
    val defaultContinueWithAdColor: String
        get() = payWallConfig?.continueWithAd?.continueWithAdColor ?: "text_primary_light"
    /**
     * This is the only text color whose fallback is "text_primary_dark". The button's object color
     * below falls back to "gradiant" instead.
     */
    val defaultContinueButtonColor: String
        get() = payWallConfig?.continueButton?.continueButtonColor ?: "text_primary_dark"
    val defaultContinueButtonObjectColor: String
        get() = payWallConfig?.continueButton?.continueButtonObjectColor
            ?: "gradiant"
    /**
     * The exit button and the selected package both read an object color field and fall back to
     * "primary".
     */
    val defaultExitButtonColor: String
        get() = payWallConfig?.exitButton?.exitButtonObjectColor
            ?: "primary"
    val defaultSelectedPackageColor: String
        get() = payWallConfig?.selectedPackage?.selectedPackageObjectColor
            ?: "primary"

    val defaultDiscountColor: String
        get() = payWallConfig?.discountBadge?.discountBadgeColor ?: "text_primary_light"
    /**
     * Replaces the held config with whatever getConfigDefault returns. If that result is null,
     * every getter goes back to its fallback token.
     */
    fun initDefaultConfig(context: Context) {
        payWallConfig = VslBillingUtils.getConfigDefault(context)
    }
}
