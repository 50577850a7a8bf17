/*
 * Renders the paywall screen: invoking the class reads the paywall config from the view model,
 * derives an image link, an overlay color and a background color, and stacks two composables in a
 * full-size column. The first composable gets the derived image link and overlay color, the buy
 * action and the current visibility. The second gets the restore, purchase, dismiss and open-url
 * actions plus the view model itself. Each color is resolved only when both config entries are
 * present, otherwise Color.Unspecified is passed.
 */
package app.paywall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import yb.BillingClickAction
import yb.BillingViewModel

import colors.parseHexColor

import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem

import dimens.scaledValue

internal class PaywallContent(
    private val viewModel: BillingViewModel,
    private val visibleState: State<Boolean>,
    private val onBuyClick: BillingClickAction,
    private val onRestore: BillingClickAction,
    private val onPurchase: BillingClickAction,
    private val onDismiss: BillingClickAction,
    private val onOpenUrl: BillingClickAction,
) {
    // Paywall layout: the image area fills the remaining height, the purchase section sits below it.
    @Composable
    operator fun invoke() {
        // Each step is null-tolerant, so a null config, image or link ends in orEmpty's fallback
        // instead of throwing.
        val mainGradientImageUrl: String =
            (viewModel.payWallConfig.e as VslPayWallConfig?)
                ?.image
                ?.link
                .orEmpty()

        // The overlay needs both the system and the config. If either is null, or
        // getBackgroundOverlay returns null, the color stays Unspecified.
        val overlayColor =
            (viewModel.payWallConfig.d_3 as VslPayWallSystem?)?.let { system ->
                (viewModel.payWallConfig.e as VslPayWallConfig?)
                    ?.getBackgroundOverlay(system)
                    ?.let { parseHexColor(it) }
            } ?: Color.Unspecified

        // Reading the State through delegation inside composition makes a change to visibleState
        // recompose this content.
        val isVisible by visibleState

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background),
        ) {
            android.support.v4.media.session.a.e(
                mainGradientImageUrl,
                overlayColor,
                Modifier.weight(1f).fillMaxWidth(),
                onBuyClick,
                isVisible,
            )
            // The background color follows the same two-source rule as the overlay, and the 23
            // horizontal padding is scaled before it becomes dp.
            val system = viewModel.payWallConfig.d_3 as VslPayWallSystem?
            android.support.v4.media.session.a.i(
                Modifier
                    .background(
                        color =
                            system?.let {
                                (viewModel.payWallConfig.e as VslPayWallConfig?)
                                    ?.getBackgroundColor(it)
                                    ?.let { color -> parseHexColor(color) }
                            } ?: Color.Unspecified,
                    ).fillMaxWidth()
                    .padding(horizontal = 23.scaledValue.dp),
                onRestore,
                onPurchase,
                onDismiss,
                onOpenUrl,
                viewModel,
            )
        }
    }
}
