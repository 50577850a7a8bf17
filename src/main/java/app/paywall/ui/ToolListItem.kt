/*
 * Renders one list entry chosen by the runtime type of event: a tool card or a banner. Each is
 * followed by a call taking a fixed-height modifier, and taps reach onClick as a kind tag plus a
 * value.
 */
package app.paywall.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import com.google.android.gms.internal.play_billing.p0_2

import dimens.scaledValue

import tools.ToolCard
import tools.VslBanner

@Composable
internal fun ToolListItem(
    onClick: (String, String) -> Unit,
    event: Any,
    styleConfig: VslStyleConfig,
) {
    // Any other event type renders nothing, because the when has no else branch.
    when (event) {
        is VslToolConfig -> {
            ToolCard(
                null,
                toolConfig = event,
                styleConfig = styleConfig,
                onAction = remember(onClick, event) { { onClick("TOOL", event.id) } },
            )
            p0_2.d(Modifier.height(15.scaledValue.dp))
        }

        is VslBannerToolConfig -> {
            VslBanner(
                null,
                bannerToolConfig = event,
                styleConfig = styleConfig,
                onAction = remember(onClick, event) { { onClick("URL", event.url) } },
            )
            p0_2.d(Modifier.height(30.scaledValue.dp))
        }
    }
}
