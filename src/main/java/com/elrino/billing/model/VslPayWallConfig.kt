/*
 * Gson-mapped model of the paywall, where each colour is named by a design-system token and the
 * resolver methods turn that token into a value through the VslPayWallSystem passed in. Each
 * resolver hands pickColor two things: its own field, and the same field of
 * VslBillingUtils.payWallConfig, or a fixed token when that config or field is null. The result
 * then goes to resolveTextColor or resolveObjectColor. The shared config is read on every call, so
 * its current value counts, not its value when this object was parsed.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import colors.pickColor
import colors.pickObjectColor
import colors.resolveObjectColor
import colors.resolveTextColor
import com.elrino.billing.utils.VslBillingUtils
import com.google.gson.annotations.SerializedName as JsonKey

/** Paywall content and style tokens (remote JSON, else raw/vsl_pay_wall_config_local). */
@Keep
data class VslPayWallConfig(
    @JsonKey("close_button_visible") val closeButtonVisible: Int?,
    @JsonKey("background_color") val bgColor: String?,
    @JsonKey("background_overlay") val backgroundOl: String?,
    @JsonKey("image") val image: PayWallImage?,
    @JsonKey("packages") val packages: Packages?,
    @JsonKey("benefit") val benefit: Benefit?,
    @JsonKey("benefit_title") val benefitTitle: BenefitTitle?,
    @JsonKey("continue_button") val continueButton: ContinueButton?,
    @JsonKey("continue_with_ad") val continueWithAd: ContinueWithAd?,
    @JsonKey("cancel_anytime") val cancelAnytime: CancelAnytime?,
    @JsonKey("privacy_policy") val privacyPolicy: PrivacyPolicy?,
    @JsonKey("terms_of_service") val termsOfService: TermsOfService?,
    @JsonKey("discount_badge") val discountBadge: DiscountBadge?,
    @JsonKey("selected_package") val selectedPackage: SelectedPackage?,
    @JsonKey("exit_button") val exitButton: ExitButton?,
) {
    /**
     * The Elvis covers both a null payWallConfig and a null bgColor inside it, so in either case
     * the fallback becomes the token "background_color1".
     */
    fun getBackgroundColor(designSystem: VslPayWallSystem): String = resolveTextColor(
        pickColor(bgColor, VslBillingUtils.payWallConfig?.bgColor ?: "background_color1"), designSystem
    )

    /**
     * The overlay uses the same chain, with "background_overlay1" as the last token; backgroundOl
     * holds the JSON key "background_overlay".
     */
    fun getBackgroundOverlay(designSystem: VslPayWallSystem): String = resolveTextColor(
        pickColor(backgroundOl, VslBillingUtils.payWallConfig?.backgroundOl ?: "background_overlay1"), designSystem
    )
}

/**
 * The link may be null; BillingContent turns a missing image or link into an empty string with
 * orEmpty.
 */
@Keep
data class PayWallImage(@JsonKey("link") val link: String?)

/**
 * Each period is optional, so a JSON without, say, "lifetime" leaves that slot null instead of
 * failing the parse.
 */
@Keep
data class Packages(
    @JsonKey("weekly") val weekly: Weekly?,
    @JsonKey("monthly") val monthly: Monthly?,
    @JsonKey("quarterly") val quarterly: Quarterly?,
    @JsonKey("yearly") val yearly: Yearly?,
    @JsonKey("lifetime") val lifetime: Lifetime?,
)

/** Title colour: own value, then the bundled default's, then "text_primary_light"; the subtitle follows the title. */
private fun packageColor(own: String?, default: String?, designSystem: VslPayWallSystem) =
    resolveTextColor(pickColor(own, default ?: "text_primary_light"), designSystem)

@Keep
data class Weekly(
    @JsonKey("id_package") val idPackage: String,
    @JsonKey("trial_id") val trialId: String?,
    @JsonKey("discount") val discount: Float,
    @JsonKey("weekly_title_color") val weeklyTitleColor: String?,
    @JsonKey("weekly_subtitle_content") val weeklySubtitleContent: String?,
) {
    /**
     * For example, with weeklyTitleColor null and the shared config's weekly value also null,
     * packageColor receives "text_primary_light" as its fallback before resolving.
     */
    fun getTitleColor(ds: VslPayWallSystem) =
        packageColor(weeklyTitleColor, VslBillingUtils.payWallConfig?.packages?.weekly?.weeklyTitleColor, ds)
    fun getSubtitleColor(ds: VslPayWallSystem) = getTitleColor(ds)
}

/**
 * This has the same shape and fallback as Weekly, with the "monthly_" key prefix.
 */
@Keep
data class Monthly(
    @JsonKey("id_package") val idPackage: String,
    @JsonKey("trial_id") val trialId: String?,
    @JsonKey("discount") val discount: Float,
    @JsonKey("monthly_title_color") val monthlyTitleColor: String?,
    @JsonKey("monthly_subtitle_content") val monthlySubtitleContent: String?,
) {
    fun getTitleColor(ds: VslPayWallSystem) =
        packageColor(monthlyTitleColor, VslBillingUtils.payWallConfig?.packages?.monthly?.monthlyTitleColor, ds)
    fun getSubtitleColor(ds: VslPayWallSystem) = getTitleColor(ds)
}

/**
 * This has the same shape and fallback as Weekly, with the "quarterly_" key prefix.
 */
@Keep
data class Quarterly(
    @JsonKey("id_package") val idPackage: String,
    @JsonKey("trial_id") val trialId: String?,
    @JsonKey("discount") val discount: Float,
    @JsonKey("quarterly_title_color") val quarterlyTitleColor: String?,
    @JsonKey("quarterly_subtitle_content") val quarterlySubtitleContent: String?,
) {
    fun getTitleColor(ds: VslPayWallSystem) =
        packageColor(quarterlyTitleColor, VslBillingUtils.payWallConfig?.packages?.quarterly?.quarterlyTitleColor, ds)
    fun getSubtitleColor(ds: VslPayWallSystem) = getTitleColor(ds)
}

/**
 * This has the same shape and fallback as Weekly, with the "yearly_" key prefix.
 */
@Keep
data class Yearly(
    @JsonKey("id_package") val idPackage: String,
    @JsonKey("trial_id") val trialId: String?,
    @JsonKey("discount") val discount: Float,
    @JsonKey("yearly_title_color") val yearlyTitleColor: String?,
    @JsonKey("yearly_subtitle_content") val yearlySubtitleContent: String?,
) {
    fun getTitleColor(ds: VslPayWallSystem) =
        packageColor(yearlyTitleColor, VslBillingUtils.payWallConfig?.packages?.yearly?.yearlyTitleColor, ds)
    fun getSubtitleColor(ds: VslPayWallSystem) = getTitleColor(ds)
}

/**
 * This has the same shape and fallback as Weekly, with the "lifetime_" key prefix.
 */
@Keep
data class Lifetime(
    @JsonKey("id_package") val idPackage: String,
    @JsonKey("trial_id") val trialId: String?,
    @JsonKey("discount") val discount: Float,
    @JsonKey("lifetime_title_color") val lifetimeTitleColor: String?,
    @JsonKey("lifetime_subtitle_content") val lifetimeSubtitleContent: String?,
) {
    fun getTitleColor(ds: VslPayWallSystem) =
        packageColor(lifetimeTitleColor, VslBillingUtils.payWallConfig?.packages?.lifetime?.lifetimeTitleColor, ds)
    fun getSubtitleColor(ds: VslPayWallSystem) = getTitleColor(ds)
}

/**
 * enableContinueWithAd stays null when the key is absent; nothing here turns that into true or
 * false.
 */
@Keep
data class ContinueWithAd(
    @JsonKey("enable_continue_with_ad") val enableContinueWithAd: Boolean?,
    @JsonKey("continue_with_ad_color") val continueWithAdColor: String?,
) {
    /**
     * The fallback, in argument order, is the shared config's continueWithAdColor and then
     * "text_primary_light", a key that TextColor also defines.
     */
    fun getTextColor(ds: VslPayWallSystem) = resolveTextColor(
        pickColor(continueWithAdColor, VslBillingUtils.payWallConfig?.continueWithAd?.continueWithAdColor ?: "text_primary_light"), ds
    )
}

@Keep
data class PrivacyPolicy(@JsonKey("privacy_policy_color") val privacyPolicyColor: String?) {
    /**
     * This is the same chain as ContinueWithAd.getTextColor, applied to the privacy policy link.
     */
    fun getTextColor(ds: VslPayWallSystem) = resolveTextColor(
        pickColor(privacyPolicyColor, VslBillingUtils.payWallConfig?.privacyPolicy?.privacyPolicyColor ?: "text_primary_light"), ds
    )
}

@Keep
data class TermsOfService(@JsonKey("terms_of_service_color") val termsOfServiceColor: String?) {
    /**
     * This is the same chain as ContinueWithAd.getTextColor, applied to the terms link.
     */
    fun getTextColor(ds: VslPayWallSystem) = resolveTextColor(
        pickColor(termsOfServiceColor, VslBillingUtils.payWallConfig?.termsOfService?.termsOfServiceColor ?: "text_primary_light"), ds
    )
}

@Keep
data class DiscountBadge(@JsonKey("discount_badge_color") val discountBadgeColor: String?) {
    /**
     * The badge goes through resolveTextColor too, so its token is looked up like a text colour,
     * with "text_primary_light" as the last fallback.
     */
    fun getColor(ds: VslPayWallSystem) = resolveTextColor(
        pickColor(discountBadgeColor, VslBillingUtils.payWallConfig?.discountBadge?.discountBadgeColor ?: "text_primary_light"), ds
    )
}

@Keep
data class SelectedPackage(@JsonKey("selected_package_object_color") val selectedPackageObjectColor: String?) {
    /**
     * Unlike the text resolvers, this uses pickObjectColor and resolveObjectColor and returns Any;
     * the last fallback "primary" matches the key of ObjectColor.primary.
     */
    fun getObjectColor(ds: VslPayWallSystem): Any = resolveObjectColor(
        pickObjectColor(selectedPackageObjectColor, VslBillingUtils.payWallConfig?.selectedPackage?.selectedPackageObjectColor ?: "primary"), ds
    )
}

/**
 * Only the raw token is kept; no default is applied to it here.
 */
@Keep
data class ExitButton(@JsonKey("exit_button_object_color") val exitButtonObjectColor: String?)

/** Design system: the concrete colours and font that the config's tokens name. */
@Keep
data class VslPayWallSystem(
    @JsonKey("background_color") val backgroundColor: BackgroundColor?,
    @JsonKey("background_overlay") val backgroundOverlay: BackgroundOverlay?,
    @JsonKey("text_color") val textColor: TextColor?,
    @JsonKey("object_color") val objectColor: ObjectColor?,
    @JsonKey("text_font") val textFont: TextFont?,
)

/**
 * There are six text tokens, primary, secondary and disable, each in a light and a dark variant;
 * text tokens in the config such as "text_primary_light" match these keys.
 */
@Keep
data class TextColor(
    @JsonKey("text_primary_light") val textPrimaryLight: String?,
    @JsonKey("text_secondary_light") val textSecondaryLight: String?,
    @JsonKey("text_primary_dark") val textPrimaryDark: String?,
    @JsonKey("text_secondary_dark") val textSecondaryDark: String?,
    @JsonKey("text_disable_light") val textDisableLight: String?,
    @JsonKey("text_disable_dark") val textDisableDark: String?,
)

/**
 * Object colours are two gradients, each a start and end pair, plus plain primary and secondary
 * values.
 */
@Keep
data class ObjectColor(
    @JsonKey("gradiant") val gradiant: Gradiant?,
    @JsonKey("new_gradiant") val newGradiant: NewGradiant?,
    @JsonKey("primary") val primary: String?,
    @JsonKey("secondary") val secondary: String?,
)

@Keep
data class Gradiant(
    @JsonKey("gradiant_start_color") val gradiantStartColor: String?,
    @JsonKey("gradiant_end_color") val gradiantEndColor: String?,
) {
    /**
     * A missing start colour reads as "#000000", so with both keys absent the gradient runs from
     * black to black.
     */
    val graStartColor: String get() = gradiantStartColor ?: "#000000"
    val graEndColor: String get() = gradiantEndColor ?: "#000000"
}

@Keep
data class NewGradiant(
    @JsonKey("new_gradiant_start_color") val newGradiantStartColor: String?,
    @JsonKey("new_gradiant_end_color") val newGradiantEndColor: String?,
) {
    /**
     * This uses the same default as Gradiant: each missing end of the new gradient reads as
     * "#000000".
     */
    val newGraStartColor: String get() = newGradiantStartColor ?: "#000000"
    val newGraEndColor: String get() = newGradiantEndColor ?: "#000000"
}

@Keep
data class TextFont(@JsonKey("text_font1") val textFont1: String?)

/** The part of Play's purchase JSON that the success log reads. */
@Keep
data class TransactionDetail(
    @JsonKey("orderId") val orderId: String,
    @JsonKey("purchaseToken") val purchaseToken: String,
)
