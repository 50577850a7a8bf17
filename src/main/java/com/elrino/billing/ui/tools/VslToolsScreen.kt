/*
 * Connects the tools screen to the process-wide callbacks held by BillingConfig, with the style
 * taken from BillingConfig.uiConfig. Each callback is looked up at click time and does nothing
 * while it is null; back finishes the activity.
 */
package com.elrino.billing.ui.tools

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import billing.BillingConfig
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.screen.ToolsScreen

/** The tools hub: tool and banner clicks go to BillingConfig.toolClickListener, the premium icon to the paywall. */
@Composable
fun VslToolsScreen(activity: VslToolsActivity) {
    // The view model is owned by the activity's ViewModelStore, so it outlives recomposition and
    // configuration changes.
    val viewModel: VslToolsViewModel = viewModel(activity)
    val click: (Boolean, String) -> Unit = { isFeature, direction -> BillingConfig.toolClickListener?.invoke(isFeature, direction) }
    ToolsScreen(
        viewModel = viewModel,
        config = BillingConfig.uiConfig.toStyleConfigMap(),
        showBackButton = true,
        onToolClick = click,
        onCardClick = click,
        onSettingClick = { BillingConfig.settingClickListener?.invoke() },
        onBackClick = { activity.finish() },
        onPremiumClick = { VslBillingActivity.start(activity, "home") },
    )
}
