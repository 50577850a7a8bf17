/*
 * Turns the paywall configuration and design system loaded by VslBillingUtils into values the
 * billing screen can draw: colors, a font, texts, background modifiers and store prices. getConfig
 * must run first, since it stores both objects and starts a timer that reveals the close button
 * through a StateFlow. Every other member is a computed getter that reads those two stored objects
 * on each access, so a later getConfig changes what they return. Before getConfig has run they
 * fall back to Color.Black, empty strings, urbanistFont or AppColors.billingSelectedBg, and prices
 * come from the AppPurchase singleton keyed by package ids in the config.
 */
package com.elrino.billing.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.elrino.billing.style.AppColors
import com.elrino.billing.style.SVNFont
import com.elrino.billing.style.montserratFont
import com.elrino.billing.style.plusJakartaFont
import com.elrino.billing.style.urbanistFont
import com.elrino.billing.utils.VslBillingUtils
import com.elrino.billing.utils.toColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model is held only for its viewModelScope, so the close-button timer is cancelled when
 * that view model is cleared.
 */
class VslBillingConfigManager(private val viewModel: VslBillingViewModel) {
    /**
     * Stays null until getConfig runs, and every design-dependent getter below checks it first and
     * returns its default while it is null.
     */
    private var designSystem: VslPayWallSystem? = null
    /**
     * Public and mutable, so a caller can replace the config after getConfig, and the getters pick
     * up the new value on their next read.
     */
    var vslPayWallConfig: VslPayWallConfig? = null

    /**
     * Starts hidden, and the only write sets it to true, so once shown the close button never
     * hides again through this class.
     */
    private val _closeButtonVisible = MutableStateFlow(false)
    private val closeButtonVisible: StateFlow<Boolean> = _closeButtonVisible.asStateFlow()

    /**
     * Read-only view for the UI, which sees false until the delay in getConfig has passed.
     */
    val stateVisibleCloseButton: StateFlow<Boolean> get() = closeButtonVisible

    /**
     * Loads both objects synchronously and then schedules the close-button reveal. Each call
     * launches a new coroutine, but since a StateFlow ignores a repeated equal value, emitting
     * true more than once adds no extra update.
     */
    fun getConfig(context: Context) {
        designSystem = VslBillingUtils.getPayWallDesignSystem(context)
        vslPayWallConfig = VslBillingUtils.getPayWallConfig(context)
        viewModel.viewModelScope.launch {
            // The value is a count of seconds, and a missing config or field counts as 0.
            val closeButtonVisible = vslPayWallConfig?.closeButtonVisible ?: 0

            // Zero or negative values skip the wait, so the button appears at once. For example, 3
            // waits 3000 ms before it is shown.
            if (closeButtonVisible > 0) {
                delay(1000L * closeButtonVisible)
            }
            _closeButtonVisible.emit(true)
        }
    }

    /**
     * Defaults to true, so the continue-with-ad option is shown whenever the config or its
     * continueWithAd section is missing.
     */
    fun canShowContinueWithAd(): Boolean =
        this.vslPayWallConfig?.continueWithAd?.enableContinueWithAd ?: true

    /**
     * Needs both the design system and the config, because the config resolves its color through
     * the design system. If either is missing, or there is no value, the result is black.
     */
    val backgroundPayWall: Color get() {
        val designSystem = this.designSystem ?: return Color.Black
        val backGroundColor = vslPayWallConfig?.getBackgroundColor(designSystem) ?: return Color.Black
        return backGroundColor.toColor()
    }

    /**
     * Same lookup chain as the background, but asks the config for its overlay color.
     */
    val overlayImageColor: Color get() {
        val designSystem = this.designSystem ?: return Color.Black
        val colorString =
            vslPayWallConfig?.getBackgroundOverlay(designSystem)
                ?: return Color.Black
        return colorString.toColor()
    }

    /**
     * Returns the configured list as is, and an empty list when the config or its benefit section
     * is missing.
     */
    val listBenefit: List<String> get() {
        val benefitContents =
            vslPayWallConfig?.benefit?.benefitContent ?: return emptyList<String>()
        return benefitContents
    }

    /**
     * Each color getter from here on follows one pattern: pass designSystem to the lookup of a
     * config section, convert the string with toColor, and fall back to black at any missing step.
     */
    val benefitColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString = vslPayWallConfig?.benefit?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val benefitTitleColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString =
            vslPayWallConfig?.benefitTitle?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val continueWithAdColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString =
            vslPayWallConfig?.continueWithAd?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val cancelAnyTimeColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString =
            vslPayWallConfig?.cancelAnytime?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val discountTextColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString = vslPayWallConfig?.discountBadge?.getColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val policyColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString = vslPayWallConfig?.privacyPolicy?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    val termColor: Color get() {
        val designSystem = designSystem ?: return Color.Black
        val colorString = vslPayWallConfig?.termsOfService?.getTextColor(designSystem) ?: return Color.Black
        return colorString.toColor()
    }

    /**
     * The lifetime package reads its price with getPrice, while the weekly, monthly, quarterly and
     * yearly packages use getPriceSub. An empty string means there is no config, no package id, or
     * no price from AppPurchase.
     */
    val lifetimePrice: String get() {
        val designSystem = designSystem ?: return ""
        val idLifetime = vslPayWallConfig?.packages?.lifetime?.idPackage ?: return ""
        val priceLifetime = AppPurchase.getInstance().getPrice(idLifetime) ?: return ""
        return priceLifetime
    }

    /**
     * Each recurring-package price getter below fetches getPriceSub with that package's idPackage
     * and returns "" at the first missing step.
     */
    val weeklyPrice: String get() {
        val designSystem = designSystem ?: return ""
        val idWeekly = vslPayWallConfig?.packages?.weekly?.idPackage ?: return ""
        val priceWeekly = AppPurchase.getInstance().getPriceSub(idWeekly) ?: return ""
        return priceWeekly
    }

    val monthlyPrice: String get() {
        val designSystem = designSystem ?: return ""
        val idMonthly = vslPayWallConfig?.packages?.monthly?.idPackage ?: return ""
        val priceMonthly = AppPurchase.getInstance().getPriceSub(idMonthly) ?: return ""
        return priceMonthly
    }

    val quarterlyPrice: String get() {
        val designSystem = designSystem ?: return ""
        val idQuarterly = vslPayWallConfig?.packages?.quarterly?.idPackage ?: return ""
        val priceQuarterly = AppPurchase.getInstance().getPriceSub(idQuarterly) ?: return ""
        return priceQuarterly
    }

    val yearlyPrice: String get() {
        val designSystem = designSystem ?: return ""
        val idYear = vslPayWallConfig?.packages?.yearly?.idPackage ?: return ""
        val priceYear = AppPurchase.getInstance().getPriceSub(idYear) ?: return ""
        return priceYear
    }

    /**
     * Title and subtitle colors for the five packages all follow the pattern of the color getters
     * above, so a missing package block gives black for both of its colors.
     */
    val lifetimeTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorLifetime = vslPayWallConfig?.packages?.lifetime?.getTitleColor(designSystem) ?: return Color.Black
        return colorLifetime.toColor()
    }

    val monthlySubTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorMonthly = vslPayWallConfig?.packages?.monthly?.getSubtitleColor(designSystem) ?: return Color.Black
        return colorMonthly.toColor()
    }

    val monthlyTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorMonthly = vslPayWallConfig?.packages?.monthly?.getTitleColor(designSystem) ?: return Color.Black
        return colorMonthly.toColor()
    }

    val quarterlySubTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorQuarterly = vslPayWallConfig?.packages?.quarterly?.getSubtitleColor(designSystem) ?: return Color.Black
        return colorQuarterly.toColor()
    }

    val quarterlyTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorQuarterly = vslPayWallConfig?.packages?.quarterly?.getTitleColor(designSystem) ?: return Color.Black
        return colorQuarterly.toColor()
    }

    val weeklySubTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorWeekly = vslPayWallConfig?.packages?.weekly?.getSubtitleColor(designSystem) ?: return Color.Black
        return colorWeekly.toColor()
    }

    val weeklyTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorWeekly = vslPayWallConfig?.packages?.weekly?.getTitleColor(designSystem) ?: return Color.Black
        return colorWeekly.toColor()
    }

    val yearlySubTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorYear = vslPayWallConfig?.packages?.yearly?.getSubtitleColor(designSystem) ?: return Color.Black
        return colorYear.toColor()
    }

    val yearlyTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorYear = vslPayWallConfig?.packages?.yearly?.getTitleColor(designSystem) ?: return Color.Black
        return colorYear.toColor()
    }

    val lifetimeSubTitleColor: Color get() {
        val designSystem =  designSystem ?: return Color.Black
        val colorLifetime = vslPayWallConfig?.packages?.lifetime?.getSubtitleColor(designSystem) ?: return Color.Black
        return colorLifetime.toColor()
    }


    /**
     * Picks a font by comparing textFont1 with exact, case-sensitive strings. Anything else,
     * including null or a missing design system, gives urbanistFont.
     */
    val fontConfig: FontFamily get() {
        val designSystem = this.designSystem ?: return urbanistFont
        val font = designSystem.textFont?.textFont1
        return when (font) {
            "montserrat" -> { montserratFont}
            "svn-gilroy" -> { SVNFont }
            "plus jarkata sans" -> { plusJakartaFont }
            else -> {
                urbanistFont
            }
        }
    }

    /**
     * get text continue button
     */
    val continueButtonText: String? get() =
        vslPayWallConfig?.continueButton?.continueButtonContent

    /**
     * Builds the continue button background from whatever getObjectColor returns, which can be one
     * of two gradient models or a plain color string.
     */
    val continueModifierByBg: Modifier get() {
        // Without a design system, the button uses the default selected background.
        val designSystem = this.designSystem ?: return Modifier.background(
            AppColors.billingSelectedBg
        )
        val toColor =
            vslPayWallConfig?.continueButton?.getObjectColor(designSystem) ?: return Modifier.background(
                AppColors.billingSelectedBg
            )
        return when (toColor) {
            is Gradiant -> {
                // The gradient runs from (0, 6) to Offset.Infinite, which Compose treats as the
                // bottom-right corner of the drawn area, so it spans the whole button diagonally.
                Modifier.background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            toColor.graStartColor.toColor(),
                            toColor.graEndColor.toColor()
                        ),
                        start = Offset(0f, 6.toFloat()),
                        end = Offset.Infinite
                    )
                )
            }

            is NewGradiant -> {
                // Same gradient as the Gradiant branch, built from the NewGradiant start and end
                // fields.
                Modifier.background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            toColor.newGraStartColor.toColor(),
                            toColor.newGraEndColor.toColor()
                        ),
                        start = Offset(0f, 6.toFloat()),
                        end = Offset.Infinite
                    )
                )
            }

            is String -> {
                // A plain string is converted to one solid color.
                Modifier.background(
                   toColor.toColor()
                )
            }

            else -> Modifier.background(
                AppColors.billingSelectedBg
            )
        }

    }

    /**
     * Returns black when the design system, config, continueButton section or its text color is
     * missing.
     */
    val continueTextColor: Color get() {
        val designSystem = this.designSystem ?: return Color.Black
        return (vslPayWallConfig?.continueButton?.getTextColor(designSystem)
            ?: return Color.Black).toColor()
    }

    /**
     * The return type is Any because this can be a Brush (for either gradient type) or a Color
     * (for a string or a fallback). Callers must check the type before they use it.
     */
    val packagedSelectedModifier: Any get() {
        val designSystem = this.designSystem ?: return AppColors.billingSelectedBg
        val data =
            vslPayWallConfig?.selectedPackage?.getObjectColor(designSystem) ?: return AppColors.billingSelectedBg
        // Any value not matched here falls through to the default color below.
        when (data) {
            is Gradiant -> return Brush.linearGradient(
                colors = listOf(
                    data.graStartColor.toColor(),
                    data.graEndColor.toColor()
                ),
                start = Offset(0f, 6.toFloat()),
                end = Offset.Infinite
            )

            is NewGradiant -> return Brush.linearGradient(
                colors = listOf(
                    data.newGraStartColor.toColor(),
                    data.newGraEndColor.toColor()
                ),
                start = Offset(0f, 6.toFloat()),
                end = Offset.Infinite
            )

            is String -> return data.toColor()
        }

        return AppColors.billingSelectedBg
    }

    /**
     * Passes idPackage, the number 2 and a factor of 1.0 minus the discount percentage to
     * getPriceWithCurrency. For example, a discount of 20 gives 1.0 - 0.2 = 0.8. The result is ""
     * when the config, the package or the formatted price is missing.
     */
    val oldPriceWeekly: String get() {
        val designSystem = designSystem ?: return ""
        val weeklyData = vslPayWallConfig?.packages?.weekly ?: return ""
        val priceWithCurrency = VslBillingUtils.getPriceWithCurrency(
            weeklyData.idPackage,
            2,
            1.0 - (weeklyData.discount / 100F)
        ) ?: return ""
        return priceWithCurrency
    }

    /**
     * Same computation as the weekly old price, using the monthly package's id and discount.
     */
    val oldPriceMonthly: String get() {
        val designSystem = designSystem ?: return ""
        val weeklyData = vslPayWallConfig?.packages?.monthly ?: return ""
        val priceWithCurrency = VslBillingUtils.getPriceWithCurrency(
            weeklyData.idPackage,
            2,
            1.0 - (weeklyData.discount / 100F)
        ) ?: return ""
        return priceWithCurrency
    }

    /**
     * Same computation for the quarterly package. A discount of 0 gives a factor of 1.0.
     */
    val oldPriceQuarterly: String get() {
        val designSystem = designSystem ?: return ""
        val weeklyData = vslPayWallConfig?.packages?.quarterly ?: return ""
        val priceWithCurrency = VslBillingUtils.getPriceWithCurrency(
            weeklyData.idPackage,
            2,
            1.0 - (weeklyData.discount / 100F)
        ) ?: return ""
        return priceWithCurrency
    }

    /**
     * Lifetime passes 1 where the other packages pass 2, which matches the getPrice and
     * getPriceSub split in the price getters above.
     */
    val oldPriceLifetime: String get() {
        val designSystem = designSystem ?: return ""
        val weeklyData = vslPayWallConfig?.packages?.lifetime ?: return ""
        val priceWithCurrency = VslBillingUtils.getPriceWithCurrency(
            weeklyData.idPackage,
            1,
            1.0 - (weeklyData.discount / 100F)
        ) ?: return ""
        return priceWithCurrency
    }

    /**
     * Same computation for the yearly package. For example, a discount of 50 gives a factor of
     * 0.5.
     */
    val oldPriceYearly: String get() {
        val designSystem = designSystem ?: return ""
        val weeklyData = vslPayWallConfig?.packages?.yearly ?: return ""
        val priceWithCurrency = VslBillingUtils.getPriceWithCurrency(
            weeklyData.idPackage,
            2,
            1.0 - (weeklyData.discount / 100F)
        ) ?: return ""
        return priceWithCurrency
    }
}
