/*
 * Builds a Compose paywall screen driven by a VslBillingViewModel. BillingScreen collects the
 * close-button visibility flow and passes it, with every callback, to BillingContent inside
 * AppTheme. SubContent stacks a benefit title, up to four benefits and SubBar. SubBar stacks the
 * package list, a continue button, an optional continue-with-ads link and the policy row. SubItems
 * reads the paywall packages in a fixed order and marks the one whose id equals the collected
 * packageSelected state. Colors, texts, prices and modifiers come from viewModel.billingConfig,
 * and each user action goes back up through a callback parameter.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.elrino.billing.R
import com.elrino.billing.component.Benefit
import com.elrino.billing.component.DynamicAsyncImage
import com.elrino.billing.component.SubItem
import com.elrino.billing.style.AppTheme
import com.elrino.billing.style.LocalCustomTypography
import com.elrino.billing.style.pxToDp
import com.elrino.billing.ui.VslBillingViewModel
import com.elrino.billing.utils.clickableSingle

@Composable
fun BillingScreen(
    viewModel: VslBillingViewModel,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    // collectAsState turns the flow into Compose State. The State object itself is handed down,
    // not its value, so whatever reads state.value recomposes when close-button visibility
    // changes.
    val state = viewModel.stateVisibleCloseButton.collectAsState()
    // The whole content sits inside AppTheme built from the config's fontConfig. The text styles
    // below are all read from LocalCustomTypography.current.
    AppTheme(viewModel.billingConfig.fontConfig) {
        BillingContent(
            viewModel = viewModel,
            state = state,
            onClose = onClose,
            onContinue = onContinue,
            onContinueWithAd = onContinueWithAd,
            onOpenTerms = onOpenTerms,
            onOpenPolicy = onOpenPolicy,
        )
    }
}

@Composable
fun ContinueButton(
    content: String,
    color: Color,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit
) {
    // The click handler sits on the Box rather than the Text, so a tap anywhere in the area shaped
    // by the caller's modifier runs onContinue.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.clickableSingle { onContinue() }) {
        // The label stays on one line. basicMarquee with Int.MAX_VALUE iterations keeps scrolling
        // a label that is wider than the button instead of wrapping it.
        Text(
            modifier = Modifier
                .padding(pxToDp(8))
                .basicMarquee(iterations = Int.MAX_VALUE),
            text = content,
            color = color,
            style = LocalCustomTypography.current.body.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun HeaderSub(
    imgBackground: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    showClose: Boolean,
) {
    // Box draws its children in order, so the close icon is painted over the background image at
    // the top-start corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ImageBackground(
            imgBackground,
            color
        )
        // The close icon is composed only while showClose is true. It is 32 square and offset 24
        // from the start and 36 from the top, all in pxToDp units.
        if (showClose) {
            Image(
                painter = painterResource(R.drawable.vsl_billing_close),
                contentDescription = "Close Billing Screen",
                modifier = Modifier
                    .padding(start = pxToDp(24), top = pxToDp(36))
                    .size(pxToDp(32))
                    .clickableSingle { onClose() })
        }
    }
}

@Composable
fun ImageBackground(
    img: String,
    color: Color,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // Both branches give the same list: transparent at the top, then the given color forced to
    // alpha 1f. For example, a color passed at alpha 0.5 still ends fully opaque.
    val gradientColors = if (isDarkTheme) {
        listOf(Color.Transparent, color.copy(alpha = 1f))
    } else {
        listOf(Color.Transparent, color.copy(alpha = 1f))
    }

    // drawWithContent lets the image draw first, then lays the gradient rectangle over it, so the
    // fade covers the loaded picture.
    DynamicAsyncImage(
        img, "Billing Image", modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawWithContent {
                drawGradientBackground(gradientColors, this)
            }
    )
}

// Draws the content, then fades its lower part (from 40% of the height) into the gradient colors
private fun drawGradientBackground(
    gradientColors: List<Color>,
    contentScope: ContentDrawScope
) {
    contentScope.drawContent()
    // The brush spans from 40% of the height to the bottom, and the rectangle covers the whole
    // area. Above startY the gradient clamps to its first color, which is transparent. For a 500
    // px tall image, rows above y = 200 stay untouched and y = 500 reaches the full color.
    contentScope.drawRect(brush = Brush.verticalGradient(
        colors = gradientColors,
        startY = contentScope.size.height * 0.4f,
        endY = contentScope.size.height
    )
    )
}

@Composable
fun PolicyUI(
    viewModel: VslBillingViewModel,
    modifier: Modifier = Modifier,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {

    // SpaceBetween places terms at the start, cancel-any-time in the middle and privacy at the
    // end. Top alignment lines up the three texts, which use two different typography styles, by
    // their top edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.vsl_billing_terms_of_service),
            color = viewModel.billingConfig.termColor,
            style = LocalCustomTypography.current.caption1.medium,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickableSingle {
                onOpenTerms()
            }
        )
        // This middle label only shows text and has no click handler.
        Text(
            text = stringResource(R.string.vsl_billing_cancel_any_time),
            color = viewModel.billingConfig.cancelAnyTimeColor,
            style = LocalCustomTypography.current.footnote.medium,
        )

        Text(
            text = stringResource(R.string.vsl_billing_privacy_policy),
            color = viewModel.billingConfig.policyColor,
            style = LocalCustomTypography.current.caption1.medium,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickableSingle {
                onOpenPolicy()
            }
        )
    }
}

@Composable
fun Benefits(
    listBenefit: List<String>,
    benefitColor: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = pxToDp(26)),
        verticalArrangement = Arrangement.spacedBy(pxToDp(12)),
        horizontalAlignment = Alignment.Start
    ) {
        // take(4) caps the list at four rows. A shorter list shows every entry, and an empty list
        // leaves the column with no children.
        listBenefit.take(4).forEach {
            Benefit(it, benefitColor)
        }
    }
}

@Composable
fun SubItems(viewModel: VslBillingViewModel) {
    // Collecting packageSelected here makes each SubItem's selected flag recompute whenever the
    // selection changes.
    val state = viewModel.packageSelected.collectAsState()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(pxToDp(10)),
        horizontalAlignment = Alignment.Start
    ) {
        // Each package block runs only when its config entry is non-null. The order is always
        // weekly, monthly, quarterly, yearly, lifetime. setFirstPackageVisibleSelected is called
        // during composition, so it runs again on every recomposition, once for each visible
        // package in that order. The four periodic packages pass 2 as the second argument.
        viewModel.billingConfig.vslPayWallConfig?.packages?.weekly?.let { weekly ->
            viewModel.setFirstPackageVisibleSelected(weekly.idPackage, 2)
            // The row counts as selected only when the collected packageId equals this package's
            // id. Tapping it sends that same id and number to setPackageSelected. A null subtitle
            // becomes an empty string.
            SubItem(
                onSelected = {
                    viewModel.setPackageSelected(weekly.idPackage, 2)
                },
                selected = state.value.packageId == weekly.idPackage,

                discountNumber = weekly.discount.toInt(),
                title = "Weekly",
                subTimeTitle = "week",
                weeklyTitleColor = viewModel.billingConfig.weeklyTitleColor,
                subTitle = (weekly.weeklySubtitleContent ?: ""),
                subTitleTextColor = viewModel.billingConfig.weeklySubTitleColor,
                discountTextColor = viewModel.billingConfig.discountTextColor,
                price = viewModel.billingConfig.weeklyPrice,
                price2 = viewModel.billingConfig.oldPriceWeekly,
                packageSelectedModifier = viewModel.billingConfig.packagedSelectedModifier
            )
        }

        // Same pattern as weekly, using the monthly colors, subtitle and prices. Note that the
        // title color is still passed through the parameter named weeklyTitleColor.
        viewModel.billingConfig.vslPayWallConfig?.packages?.monthly?.let { monthly ->
            viewModel.setFirstPackageVisibleSelected(monthly.idPackage, 2)
            SubItem(
                onSelected = {
                    viewModel.setPackageSelected(monthly.idPackage, 2)
                },
                selected = state.value.packageId == monthly.idPackage,

                discountNumber = monthly.discount.toInt(),
                title = "Monthly",
                subTimeTitle = "month",
                weeklyTitleColor = viewModel.billingConfig.monthlyTitleColor,
                subTitle = (monthly.monthlySubtitleContent ?: ""),
                subTitleTextColor = viewModel.billingConfig.monthlySubTitleColor,
                discountTextColor = viewModel.billingConfig.discountTextColor,
                price = viewModel.billingConfig.monthlyPrice,
                price2 = viewModel.billingConfig.oldPriceMonthly,
                packageSelectedModifier = viewModel.billingConfig.packagedSelectedModifier
            )
        }

        // Same pattern for the quarterly package, using its own title color, subtitle, price and
        // old price.
        viewModel.billingConfig.vslPayWallConfig?.packages?.quarterly?.let { quarterly ->
            viewModel.setFirstPackageVisibleSelected(quarterly.idPackage, 2)
            SubItem(
                onSelected = {
                    viewModel.setPackageSelected(quarterly.idPackage, 2)
                },
                selected = state.value.packageId == quarterly.idPackage,
                discountNumber = quarterly.discount.toInt(),
                title = "Quarterly",
                subTimeTitle = "quarter",
                weeklyTitleColor = viewModel.billingConfig.quarterlyTitleColor,
                subTitle = (quarterly.quarterlySubtitleContent ?: ""),
                subTitleTextColor = viewModel.billingConfig.quarterlySubTitleColor,
                discountTextColor = viewModel.billingConfig.discountTextColor,
                price = viewModel.billingConfig.quarterlyPrice,
                price2 = viewModel.billingConfig.oldPriceQuarterly,
                packageSelectedModifier = viewModel.billingConfig.packagedSelectedModifier
            )
        }

        // Same pattern for the yearly package. Its discount goes through toInt like the others
        // before reaching SubItem.
        viewModel.billingConfig.vslPayWallConfig?.packages?.yearly?.let { yearly ->
            viewModel.setFirstPackageVisibleSelected(yearly.idPackage, 2)
            SubItem(
                onSelected = {
                    viewModel.setPackageSelected(yearly.idPackage, 2)
                },
                selected = state.value.packageId == yearly.idPackage,
                discountNumber = yearly.discount.toInt(),
                title = "Yearly",
                subTimeTitle = "year",
                weeklyTitleColor = viewModel.billingConfig.yearlyTitleColor,
                subTitle = (yearly.yearlySubtitleContent ?: ""),
                subTitleTextColor = viewModel.billingConfig.yearlySubTitleColor,
                discountTextColor = viewModel.billingConfig.discountTextColor,
                price = viewModel.billingConfig.yearlyPrice,
                price2 = viewModel.billingConfig.oldPriceYearly,
                packageSelectedModifier = viewModel.billingConfig.packagedSelectedModifier
            )
        }

        // Lifetime differs from the others in two ways: it passes 1 instead of 2 to both view
        // model calls, and it passes an empty subTimeTitle.
        viewModel.billingConfig.vslPayWallConfig?.packages?.lifetime?.let { lifetime ->
            viewModel.setFirstPackageVisibleSelected(lifetime.idPackage, 1)
            SubItem(
                onSelected = {
                    viewModel.setPackageSelected(lifetime.idPackage, 1)
                },
                selected = state.value.packageId == lifetime.idPackage,
                discountNumber = lifetime.discount.toInt(),
                title = "Lifetime",
                subTimeTitle = "",
                weeklyTitleColor = viewModel.billingConfig.lifetimeTitleColor,
                subTitle = (lifetime.lifetimeSubtitleContent ?: ""),
                subTitleTextColor = viewModel.billingConfig.lifetimeSubTitleColor,
                discountTextColor = viewModel.billingConfig.discountTextColor,
                price = viewModel.billingConfig.lifetimePrice,
                price2 = viewModel.billingConfig.oldPriceLifetime,
                packageSelectedModifier = viewModel.billingConfig.packagedSelectedModifier
            )
        }
    }
}

@Composable
fun SubBar(
    modifier: Modifier = Modifier,
    viewModel: VslBillingViewModel,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SubItems(viewModel)
        // The label falls back to the string resource when continueButtonText is null. Modifier
        // order matters here. The top padding of 18 comes first, so it stays outside the clipped
        // area. Then continueModifierByBg is applied after clip, so its drawing is rounded. A
        // radius of 40 on a 48-high button is clamped by RoundedCornerShape to 24, giving a pill
        // shape.
        ContinueButton(
            viewModel.billingConfig.continueButtonText ?: stringResource(R.string.vsl_billing_continue),
            viewModel.billingConfig.continueTextColor,
            Modifier
                .padding(top = pxToDp(18))
                .fillMaxWidth().height(pxToDp(48))
                .clip(RoundedCornerShape(pxToDp(40)))
                .then(viewModel.billingConfig.continueModifierByBg),
            onContinue
        )


        // canShowContinueWithAd decides between the underlined link and a plain gap. The link
        // carries 18 of padding above and below its text, while the Spacer is only 18 tall. So
        // hiding the link shortens the column.
        if (viewModel.billingConfig.canShowContinueWithAd()) {
            Text(
                text = stringResource(R.string.vsl_billing_continue_with_ads),
                color = viewModel.billingConfig.continueWithAdColor,
                style = LocalCustomTypography.current.footnote.regular,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .padding(vertical = pxToDp(18))
                    .clickableSingle {
                        // The padded area around the text is part of the click target, because
                        // clickableSingle comes after padding.
                        onContinueWithAd()
                    }
            )
        } else {
            Spacer(Modifier.height(pxToDp(18)))
        }


        // The policy row gets 11 of horizontal inset and 25 of bottom padding. The row itself
        // always fills the width.
        PolicyUI(
            viewModel,
            Modifier.padding(
                start = pxToDp(11),
                end = pxToDp(11),
                bottom = pxToDp(25)
            ),
            onOpenTerms,
            onOpenPolicy
        )
    }
}

@Composable
fun SubContent(
    viewModel: VslBillingViewModel,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title falls back to an empty string when the paywall config, its benefitTitle or its
        // content is null. It is centered across the full width and cut with an ellipsis after two
        // lines.
        Text(
            text = viewModel.billingConfig.vslPayWallConfig?.benefitTitle?.benefitTitleContent ?: "",
            color = viewModel.billingConfig.benefitTitleColor,
            style = LocalCustomTypography.current.title1.bold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = (Modifier.fillMaxWidth())
        )
        // A fixed 20 gap separates the title from the benefit list. Benefits then adds its own
        // horizontal padding of 26.
        Spacer(Modifier.height(pxToDp(20)))
        Benefits(
            viewModel.billingConfig.listBenefit,
            viewModel.billingConfig.benefitColor,
        )

        // SubBar's top padding of 18 is the only spacing between the benefits and the package
        // list.
        SubBar(
            Modifier.padding(top = pxToDp(18)),
            viewModel,
            onContinue,
            onContinueWithAd,
            onOpenTerms,
            onOpenPolicy,
        )
    }
}
