/*
 * Draws one featured banner card with ConstraintLayout: the caller's ConstraintSet places five
 * children, and the whole card, not only the button, calls onClick through clickableSingle.
 * Colours and the gradient come from the VslStyleConfig, and the texts come from the banner.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.elrino.billing.R
import com.elrino.billing.component.DynamicAsyncImage
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.style.LocalCustomTypography
import com.elrino.billing.style.pxToDp
import com.elrino.billing.utils.clickableSingle

/** The featured card: image, a gradient panel with title and description, and the "Try now" button. */
@Composable
fun FeaturedToolCardContent(
    constraints: ConstraintSet,
    modifier: Modifier,
    onClick: () -> Unit,
    banner: VslBannerToolConfig,
    config: VslStyleConfig,
) {
    // Each child's layoutId ("image", "view", "title", "description", "button") must match an id
    // in the passed ConstraintSet, or that child gets no constraints from it.
    ConstraintLayout(constraints, modifier.fillMaxWidth().clickableSingle(onClick)) {
        DynamicAsyncImage(banner.imageUrl, null, Modifier.layoutId("image").fillMaxWidth().height(282.pxToDp()))
        // A 96-unit high panel painted with gradientBrush; where it sits relative to the image
        // comes from the constraints.
        Box(Modifier.layoutId("view").fillMaxWidth().height(96.pxToDp()).background(config.gradientBrush))
        // The title is held to one line and the description to two; neither sets an overflow, so
        // Text's default applies.
        Text(banner.bannerTitle, Modifier.layoutId("title"), config.primaryTextColor, maxLines = 1, style = LocalCustomTypography.current.title3.bold)
        Text(banner.bannerDescription, Modifier.layoutId("description"), config.secondaryTextColor, maxLines = 2, style = LocalCustomTypography.current.footnote.medium)
        // The button swaps the card's colours: primaryTextColor fills the pill and backgroundColor
        // draws the label. clip comes before background, so the fill takes the rounded shape.
        Text(
            stringResource(R.string.vsl_tools_button_try_now),
            Modifier.layoutId("button").clip(RoundedCornerShape(20.pxToDp())).background(config.primaryTextColor)
                .padding(horizontal = 14.pxToDp(), vertical = 8.pxToDp()),
            config.backgroundColor,
            style = LocalCustomTypography.current.footnote.medium,
        )
    }
}
