/*
 * Wraps a replayToolsScreen call as a (Composer, Int) function, so the screen arguments stored at
 * construction can be passed again later with a new composer and change mask.
 */
package com.elrino.billing.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.ui.tools.VslToolsViewModel

@Suppress("ktlint")
class ReplayToolsScreenLambda(
    val modifier: Modifier,
    val model: VslToolsViewModel,
    val config: VslStyleConfig,
    val flag: Boolean,
    val onItemClick: Function2<*, *, *>,
    val onBannerClick: Function2<*, *, *>,
    val onBackClick: () -> Unit,
    val onSettingsClick: () -> Unit,
    val onUpgradeClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // animateUpgradeGlow receives flag; changedFlags and defaultFlags are passed on as
        // captured, while composer and changed come from each invocation.
        replayToolsScreen(
            modifier = modifier,
            viewModel = model,
            config = config,
            animateUpgradeGlow = flag,
            onItemClick = onItemClick,
            onBannerClick = onBannerClick,
            onBackClick = onBackClick,
            onSettingsClick = onSettingsClick,
            onUpgradeClick = onUpgradeClick,
            changedFlags = changedFlags,
            defaultFlags = defaultFlags,
            composer = composer,
            changed = changed
        )
    }
}
