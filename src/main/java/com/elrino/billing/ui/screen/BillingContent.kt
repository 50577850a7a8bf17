/*
 * Lays out the paywall page as one vertically scrolling column: HeaderSub gets the config's image
 * link, overlay colour, close callback and the current state value, and SubContent below gets the
 * view model and the four action callbacks, inset on both sides.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.elrino.billing.style.pxToDp
import com.elrino.billing.ui.VslBillingViewModel

/** The paywall page: header image with its close button, then benefits, packages and buttons on the paywall background. */
@Composable
fun BillingContent(
    viewModel: VslBillingViewModel,
    state: State<Boolean>,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    val config = viewModel.billingConfig
    // The background comes before verticalScroll, so it fills the visible area instead of
    // scrolling with the content, while the header scrolls with the rest.
    Column(
        Modifier.fillMaxSize().background(config.backgroundPayWall).verticalScroll(rememberScrollState())
    ) {
        // state.value is read here, so a change of that state recomposes this page.
        HeaderSub(
            config.vslPayWallConfig?.image?.link.orEmpty(),
            config.overlayImageColor,
            Modifier.fillMaxWidth(),
            onClose,
            state.value,
        )
        // This is 23 design units of side padding, 23 dp on a 360 dp wide screen, leaving 314 dp
        // of content width.
        SubContent(
            viewModel,
            Modifier.fillMaxWidth().padding(horizontal = pxToDp(23)),
            onContinue,
            onContinueWithAd,
            onOpenTerms,
            onOpenPolicy,
        )
    }
}
