/*
 * Builds the Compose UI for a tools list screen: a top bar, then a lazy list with an optional
 * featured banner followed by tool rows. ToolsScreen collects the view model's tool config and
 * premium flag as state, starts one config load, and passes the results to ToolsBar and
 * populateToolsList. Visibility in the list depends only on whether each entry's isFeature is
 * non-null. The ConstrainScope extensions at the bottom are assembled by
 * defineToolsCardConstraints into the ConstraintSet that FeaturedToolCard hands to its content.
 */
package com.elrino.billing.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

import com.elrino.billing.R
import com.elrino.billing.component.DynamicAsyncImage
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import com.elrino.billing.style.LocalCustomTypography
import com.elrino.billing.style.pxToDp
import com.elrino.billing.ui.tools.VslToolsViewModel
import com.elrino.billing.utils.clickableSingle

import toolscreen.FeaturedItemContent
import toolscreen.ToolItemContent

/**
 * Card with a fixed height of 282 and corners of 24. The caller's modifier and click handler go to
 * FeaturedToolCardContent along with the constraint set, not to the Card itself.
 */
@Composable
fun FeaturedToolCard(modifier: Modifier = Modifier, banner: VslBannerToolConfig, config: VslStyleConfig, onClick: () -> Unit) {
    // Builds a new ConstraintSet on every recomposition. It is not remembered across
    // recompositions.
    val constraints = ConstraintSet { defineToolsCardConstraints() }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(282.pxToDp()),
        shape = RoundedCornerShape(24.pxToDp()),
        content = { FeaturedToolCardContent(constraints, modifier, onClick, banner, config) }
    )
}

/**
 * Tool row with a fixed height of 92. Tapping anywhere on the row calls onClick through
 * clickableSingle. The image is 92 square with 3 of padding, so the clipped, bordered thumbnail is
 * 86 square.
 */
@Composable
fun ToolItem(modifier: Modifier = Modifier, tool: VslToolConfig, config: VslStyleConfig, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(92.pxToDp())
            .clickableSingle { onClick.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The vsl_img_error drawable is passed as the painter argument, next to the remote image
        // URL.
        DynamicAsyncImage(
            imageUrl = tool.imageUrl,
            null,
            modifier = Modifier
                .size(92.pxToDp())
                .padding(3.pxToDp())
                .clip(RoundedCornerShape(14.pxToDp()))
                .border(1.pxToDp(), Color.White, RoundedCornerShape(14.pxToDp())),
            painter = painterResource(R.drawable.vsl_img_error),
        )
        // weight(1f) lets the text column take all the width left after the 92-wide image and the
        // 13 start padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 13.pxToDp()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line, and the marquee with Int.MAX_VALUE iterations
            // scrolls it in practice without end.
            Text(
                text = tool.toolTitle,
                modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
                color = config.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalCustomTypography.current.title3.bold
            )
            // The subtitle may wrap to two lines before it is ellipsized.
            Text(
                text = tool.toolSubtitle,
                modifier = Modifier.padding(top = 8.pxToDp()),
                color = config.secondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalCustomTypography.current.footnote.medium
            )
        }
    }
}

/**
 * Top bar 52 high. The left side shows either a back arrow or the screen title, and the right side
 * shows the icons.
 */
@Composable
fun ToolsBar(modifier: Modifier = Modifier, config: VslStyleConfig, onClickSettingClick: () -> Unit, onBackClick: () -> Unit, onPremiumClick: () -> Unit, showBackButton: Boolean, showPremium: Boolean) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.pxToDp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the back arrow shown, the weighted Spacer pushes the icons to the right edge.
        // Otherwise the weighted title text does that job.
        if (showBackButton) {
            Image(
                painter = painterResource(R.drawable.vsl_tools_bar_arrow_left),
                modifier = Modifier
                    .size(24.pxToDp())
                    .clickableSingle { onBackClick.invoke() },
                contentDescription = null,
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Text(
                text = stringResource(R.string.vsl_tools_title),
                modifier = Modifier.weight(1f),
                color = config.primaryTextColor,
                style = LocalCustomTypography.current.title2.bold
            )
        }
        // Only this 40-size premium icon is conditional. The 10-wide spacer after it always stays,
        // so the settings icon keeps its 10 gap even when premium is hidden.
        if (showPremium) {
            Image(
                painter = painterResource(config.iconPremium),
                modifier = Modifier
                    .size(40.pxToDp())
                    .clickableSingle { onPremiumClick.invoke() },
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(10.pxToDp()))
        Image(
            painter = painterResource(config.iconSetting),
            modifier = Modifier
                .size(40.pxToDp())
                .clickableSingle { onClickSettingClick.invoke() },
            contentDescription = null,
        )
    }
}

/**
 * Both click callbacks are typed (isFeature, featureId). This function only forwards them into the
 * list builder.
 */
@Composable
fun ToolsScreen(modifier: Modifier = Modifier, viewModel: VslToolsViewModel, config: VslStyleConfig, showBackButton: Boolean, onToolClick: (isFeature: Boolean, featureId: String) -> Unit, onCardClick: (isFeature: Boolean, featureId: String) -> Unit, onSettingClick: () -> Unit, onBackClick: () -> Unit, onPremiumClick: () -> Unit) {
    // collectAsState makes the screen recompose whenever the view model emits a new config.
    // listTools and bannerTool are read again from the latest value on each recomposition.
    val toolsConfig by viewModel.toolsConfig.collectAsState()
    val listTools = toolsConfig.listTools
    val bannerTool = toolsConfig.bannerTool
    val isEnablePremium by viewModel.isEnablePremium.collectAsState()

    val context = LocalContext.current
    // The Unit key runs getToolsConfig once when the screen enters composition, not on
    // recompositions. The context captured at that time is used for the load.
    LaunchedEffect(Unit) {
        viewModel.getToolsConfig(context)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(config.backgroundColor)
            .padding(horizontal = 16.pxToDp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.pxToDp()))
        ToolsBar(config = config, onClickSettingClick = onSettingClick, onBackClick = onBackClick, onPremiumClick = onPremiumClick, showBackButton = showBackButton, showPremium = isEnablePremium)
        Spacer(modifier = Modifier.height(9.pxToDp()))
        // The list starts below a 12 top gap, the 52 bar and a 9 gap. Horizontal padding of 16
        // comes from the parent Column.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            content = { populateToolsList(bannerTool, listTools, config, onCardClick, onToolClick, this) }
        )
    }

}

/**
 * Adds items to the given LazyListScope: the banner item first if present, then tool rows in list
 * order. A null banner or a null tool list contributes no items. The items get no keys, so they
 * are tracked by position.
 */
fun populateToolsList(
    bannerTool: VslBannerToolConfig?,
    tools: List<VslToolConfig>?,
    styleConfig: VslStyleConfig,
    onCardClick: (isFeature: Boolean, featureId: String) -> Unit,
    onToolClick: (isFeature: Boolean, featureId: String) -> Unit,
    lazyListScope: LazyListScope
) {
    // Entries are listed whenever their feature flag is set at all
    bannerTool?.let {
        if (it.isFeature != null) {
            lazyListScope.item { FeaturedItemContent(it, styleConfig, onCardClick) }
        }
    }
    tools?.forEach {
        if (it.isFeature != null) {
            lazyListScope.item { ToolItemContent(it, styleConfig, onToolClick) }
        }
    }
}

/**
 * Pins the top edge to the parent's top and centers horizontally between the parent's start and
 * end.
 */
fun ConstrainScope.constrainToParent() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * Aligns this element's bottom with the image's bottom and centers it horizontally over the image.
 */
fun ConstrainScope.constrainToImage(image: ConstrainedLayoutReference) {
    bottom.linkTo(image.bottom)
    start.linkTo(image.start)
    end.linkTo(image.end)
}

/**
 * With fillToConstraints, the width spans from view.start + 18 to button.start - 16. For example,
 * with the view at 0..343 and a 40-wide button ending at 325, the title runs from 18 to 269,
 * giving a width of 251.
 */
fun ConstrainScope.constrainTextToViewAndButton(view: ConstrainedLayoutReference, button: ConstrainedLayoutReference) {
    top.linkTo(view.top, 16.pxToDp())
    start.linkTo(view.start, 18.pxToDp())
    end.linkTo(button.start, 16.pxToDp())
    width = Dimension.fillToConstraints
}

/**
 * The string ids must match the layoutId given to each child in the card content, or that child is
 * laid out without these constraints. All references are created before any constrain block, so
 * the title can refer to the button.
 */
fun ConstraintSetScope.defineToolsCardConstraints() {
    val image = createRefFor("image")
    val view = createRefFor("view")
    val title = createRefFor("title")
    val description = createRefFor("description")
    val button = createRefFor("button")

    constrain(image) { constrainToParent() }
    constrain(view) { constrainToImage(image) }
    constrain(title) { constrainTextToViewAndButton(view, button) }
    constrain(description) { constrainDescription(title) }
    constrain(button) { constrainButton(view) }
}

/**
 * Sits 5 below the title and shares the title's horizontal span, so it is as wide as the title.
 */
fun ConstrainScope.constrainDescription(title: ConstrainedLayoutReference) {
    top.linkTo(title.bottom, 5.pxToDp())
    start.linkTo(title.start)
    end.linkTo(title.end)
    width = Dimension.fillToConstraints
}

/**
 * Top and bottom linked to the view center the button vertically on it. Its end sits 18 in from
 * the view's end.
 */
fun ConstrainScope.constrainButton(view: ConstrainedLayoutReference) {
    top.linkTo(view.top)
    bottom.linkTo(view.bottom)
    end.linkTo(view.end, 18.pxToDp())
}
