/*
 * Renders a tappable banner card: a full-size remote image, a translucent dark band, a one-line
 * title, a subtitle of up to two lines and a call-to-action pill, all placed by a ConstraintSet
 * that the caller supplies. Text content comes from config, while colours and the button gradient
 * come from styleConfig. A tap anywhere on the layout runs onClick. The caller builds the instance
 * and then invokes it inside a Column, since invoke is an extension on ColumnScope.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

import com.elrino.billing.R
import com.elrino.billing.component.DynamicAsyncImage
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.style.LocalCustomTypography
import com.elrino.billing.style.pxToDp
import com.elrino.billing.utils.clickableSingle

/**
* Card view dùng trong VSL
*/

class FeaturedToolCard1(
    val constraintSet: ConstraintSet,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val config: VslBannerToolConfig,
    val styleConfig: VslStyleConfig,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The click handler sits on the whole layout, so taps on the image, text or button all run
        // the same onClick.
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = modifier
                .fillMaxSize()
                .clickableSingle { onClick() }
        ) {
            DynamicAsyncImage(
                config.imageUrl,
                null,
                Modifier
                    .fillMaxSize()
                    .layoutId(ImageId),
                painterResource(R.drawable.vsl_banner_error)
            )
            // The band is declared after the image, so it draws on top of it. Its 99px height at
            // 60% black gives the text a darker backing wherever the constraint set places it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(99.pxToDp())
                    .background(
                        Color.Black.copy(alpha = 0.6f)
                    )
                    .layoutId(ViewId)
            )
            // With Int.MAX_VALUE iterations the marquee keeps scrolling for as long as the title
            // is wider than its slot, while a title that fits stays still.
            Text(
                text = config.bannerTitle,
                style = LocalCustomTypography.current.title3.bold,
                color = styleConfig.primaryTextColor,
                modifier = Modifier
                    .basicMarquee(Int.MAX_VALUE)
                    .layoutId(TitleId),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = config.bannerSubtitle,
                style = LocalCustomTypography.current.footnote.regular,
                color = styleConfig.secondaryTextColor,
                modifier = Modifier
                    .padding(
                        top = 2.pxToDp()
                    )
                    .layoutId(DescriptionId),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Background comes before padding in the chain, so the gradient pill covers the 16px
            // horizontal and 12px vertical inset as well as the label, and the large corner radius
            // gives it rounded ends. The pill has no click handler of its own and reacts only
            // through the card's click.
            Text(
                stringResource(R.string.vsl_tools_button_try_now),
                style = LocalCustomTypography.current.footnote.bold,
                color = styleConfig.primaryTextColor,
                modifier = Modifier
                    .layoutId(ButtonId)
                    .background(
                        brush = styleConfig.buttonGradient,
                        shape = RoundedCornerShape(100.pxToDp())
                    )
                    .padding(
                        horizontal = 16.pxToDp(),
                        vertical = 12.pxToDp(),
                    ),
            )
        }
    }
}

/**
 * These ids must match the references used in the constraintSet passed in, because the set
 * positions each child only by its layoutId string.
 */
private const val ImageId = "image"
private const val ViewId = "view"
private const val TitleId = "title"
private const val DescriptionId = "description"
private const val ButtonId = "button"
