/*
 * Wraps the billing module's featured card and tool row with a 12 px bottom gap, converted by
 * pxToDp, and flattens their click into one onClick(isFeature, direction). Both report isFeature
 * as true only when it is exactly true, so null and false both give false.
 */
package toolscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import com.elrino.billing.style.pxToDp
import com.elrino.billing.ui.screen.FeaturedToolCard
import com.elrino.billing.ui.screen.ToolItem

/** List rows of the tools screen; a click reports (isFeature, direction). */
@Composable
fun FeaturedItemContent(banner: VslBannerToolConfig, config: VslStyleConfig, onClick: (Boolean, String) -> Unit) {
    // Reports the banner's bannerDirection as the direction.
    FeaturedToolCard(Modifier.padding(bottom = 12.pxToDp()), banner, config) { onClick(banner.isFeature == true, banner.bannerDirection) }
}

@Composable
fun ToolItemContent(tool: VslToolConfig, config: VslStyleConfig, onClick: (Boolean, String) -> Unit) {
    // Reports the tool's toolDirection, so callers handle banners and tools through the same
    // callback.
    ToolItem(Modifier.padding(bottom = 12.pxToDp()), tool, config) { onClick(tool.isFeature == true, tool.toolDirection) }
}
