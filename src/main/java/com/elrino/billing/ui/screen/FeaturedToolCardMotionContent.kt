/*
 * Emits the children of a MotionLayout card: a full-size image, a dark strip, a scrolling title, a
 * subtitle of up to two lines, and a label. Each child carries a layoutId name that the constraint
 * set must use to position it. Before emitting anything, invoke writes the update state and, on a
 * first pass with no observed-state callback, marks the composition source as content. Texts and
 * the image URL come from the banner config, while colors, the gradient and typography come from
 * the style config and LocalCustomTypography.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope
import com.elrino.billing.R
import com.elrino.billing.component.DynamicAsyncImage
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.style.LocalCustomTypography
import com.elrino.billing.style.pxToDp

@Suppress("ktlint")
class FeaturedToolCardMotionContent(
    private val needsUpdate: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val creationState: Ref<CompositionSource>,
    private val config: VslBannerToolConfig,
    private val style: VslStyleConfig
) {

    @Composable
    operator fun invoke(motionScope: MotionLayoutScope) {
        // Writes the update state on every composition; FeaturedToolCardMeasurePolicy reads a
        // state of the same type to tie its measurement to content updates.
        needsUpdate.value = Unit
        val observedStateChange = invalidationStrategy.onObservedStateChange
        // Content is recorded only while the source is still Unknown and no observed-state
        // callback is set; in any other case creationState keeps its current value.
        if (observedStateChange == null && creationState.value == CompositionSource.Unknown) {
            creationState.value = CompositionSource.Content
        }

        val updateImage = config.imageUrl

        // Fills the whole card; if the load fails, the vsl_banner_error drawable is shown instead,
        // and the null description gives the image no accessibility label.
        DynamicAsyncImage(
            imageUrl = updateImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().layoutId("image"),
            errorPainter = painterResource(R.drawable.vsl_banner_error)
        )

        // A black band at 0.6 alpha, 99 px high after pxToDp conversion and as wide as its
        // constraints allow, positioned by the "view" id.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(pxToDp(99))
                .background(Color.Black.copy(alpha = 0.6f))
                .layoutId("view")
        )

        val updateText2 = config.bannerTitle

        // The title is limited to one line and wrapped in basicMarquee with Int.MAX_VALUE
        // iterations, so the scrolling does not stop on its own.
        Text(
            text = updateText2,
            style = LocalCustomTypography.current.title3.bold,
            color = style.primaryTextColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE).layoutId("title")
        )
        val updateText = config.bannerSubtitle
        val updateColor = style.secondaryTextColor

        // The subtitle shows at most two lines and is ellipsized beyond that, with 2 px of top
        // padding converted by pxToDp.
        Text(
            text = updateText,
            style = LocalCustomTypography.current.footnote.regular,
            color = updateColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(top = pxToDp(2))
                .layoutId("description")
        )

        // Modifier order matters here: the background comes before the padding, so the rounded
        // gradient (radius pxToDp(100)) covers the text plus its 16 px horizontal and 12 px
        // vertical padding.
        Text(
            text = stringResource(R.string.vsl_tools_button_try_now),
            style = LocalCustomTypography.current.footnote.bold,
            color = style.primaryTextColor,
            modifier = Modifier
                .layoutId("button")
                .background(
                    brush = style.buttonGradient,
                    shape = RoundedCornerShape(pxToDp(100))
                )
                .padding(horizontal = pxToDp(16), vertical = pxToDp(12))
        )
    }
}
