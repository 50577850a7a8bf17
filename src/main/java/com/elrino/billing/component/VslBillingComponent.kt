/*
 * Compose building blocks for a billing screen: a text view whose height is set from its line
 * height and line count, a benefit row with an icon, a URL image with a shimmer placeholder and a
 * fallback painter, and a selectable subscription card. SubItem places two ElrinoTextViews for its
 * title and subtitle. It takes its whole selected look from one Any-typed argument, which it
 * checks as Color or Brush three times: for the fill, the 25% tint and the border. Theme colors
 * and text styles are read through localCustomColors.current and localCustomTypography.current, so
 * these functions only work inside a tree that provides them.
 */
package com.elrino.billing.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.elrino.billing.R
import com.elrino.billing.style.localCustomColors
import com.elrino.billing.style.localCustomTypography
import com.elrino.billing.style.pxToDp
import com.valentinilk.shimmer.shimmer

@Composable
fun ElrinoTextView(
    text: String,
    textStyle: TextStyle,
    color: Color,
    maxLines: Int? = null,
    modifier: Modifier = Modifier,
    marquee: Boolean = false
) {
    // Height is reserved for the given line count, or for every line of the text
    val lines = when {
        // An explicit maxLines wins over the newline count; with no maxLines, "a\nb" counts as 2
        // lines.
        maxLines != null -> maxLines
        else -> text.count { it == '\n' } + 1
    }
    // lineHeight.value is taken as a bare number and passed through pxToDp, then multiplied by the
    // line count; for example, 3 lines reserve three times pxToDp of that value.
    val height = textStyle.lineHeight.value.pxToDp() * lines
    Box(
        modifier = modifier.height(height)
    ) {
        // Int.MAX_VALUE iterations makes the scroll repeat for as long as the view is shown.
        val composedModifier = if (marquee) { // Add marquee
            Modifier.basicMarquee(iterations = Int.MAX_VALUE)
        } else {
            Modifier
        }
        // With no maxLines, overflow is Clip and the line count is unlimited, so text that
        // soft-wraps past its newline count is cut off by the fixed Box height instead of growing
        // it.
        Text(
            text = text,
            modifier = composedModifier,
            color = color,
            overflow = if (maxLines != null) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = maxLines ?: Int.MAX_VALUE,
            style = textStyle,
        )
    }
}

@Composable
fun Benefit(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Full-width row with a fixed 20 icon, a 12 gap, then the text; the icon is decorative, so its
    // contentDescription is null.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.vsl_ic_benifit),
            contentDescription = null,
            modifier = Modifier.size(20.pxToDp())
        )
        Spacer(modifier = Modifier.width(12.pxToDp()))
        Text(
            text = text,
            color = color,
            style = localCustomTypography.current.footnote.semiBold,
        )
    }
}

@Composable
fun DynamicAsyncImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.vsl_billing_default_image),
) {
    // Both flags start so that the shimmer shows before the painter reports its first state.
    val isLoading = remember { mutableStateOf(true) }
    val isError = remember { mutableStateOf(false) }

    // Each onState call overwrites both flags, so a Success or Empty state clears loading and
    // error together.
    val painterAsync = rememberAsyncImagePainter(
        model = imageUrl,
        onState = { state ->
            isLoading.value = state is AsyncImagePainter.State.Loading
            isError.value = state is AsyncImagePainter.State.Error
        },
    )

    // In inspection mode (previews), no network image is shown: the shimmer is skipped and the
    // fallback painter is always drawn.
    val isInPreviewMode = LocalInspectionMode.current
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The shimmer Box is the first child and fills the Box; the Image, drawn later on top,
        // covers it once content loads.
        if (isLoading.value) {
            if (!isInPreviewMode) {
                val shimmerModifier = Modifier.shimmer().fillMaxSize()
                    .background(Color.Gray)
                Box(modifier = shimmerModifier)
            }
        }
        // The painter is picked in order: on error the fallback, in preview the fallback,
        // otherwise the async painter.
        Image(
            painter = if (isError.value) painter else {
                if (isInPreviewMode) {
                    painter
                } else {
                    painterAsync
                }
            },
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}


/**
 * A clickable subscription option card. It shows the title and subtitle on the left and the price,
 * the struck-through old price and subTimeTitle on the right, with an optional "Save N%" badge.
 * onSelected fires on a tap of the card. selected switches the fill, the tint and the border
 * between packageSelectedModifier and the theme's unselected border.
 */
@Composable
fun SubItem(
    onSelected: () -> Unit,
    selected: Boolean,
    discountNumber: Int = 0,
    title: String,
    subTimeTitle: String,
    weeklyTitleColor: Color,
    subTitle: String = "",
    subTitleTextColor: Color,
    discountTextColor: Color,
    price: String,
    price2: String,
    packageSelectedModifier: Any,
) {
    // packageSelectedModifier is typed Any: only a Color or a Brush gives a fill, and any
    // other value falls back to no fill here, no tint below and the billingSelectedBorder stroke.
    val modifier = when (packageSelectedModifier) {
        is Color -> {
            Modifier.background(color = packageSelectedModifier)
        }

        is Brush -> {
            Modifier.background(brush = packageSelectedModifier)
        }

        else -> {
            Modifier
        }
    }
    // The tint is clipped to the same 12 rounded shape as the Surface so its corners match the
    // border; an unselected card gets a transparent background.
    val selectedModifier = if (selected) {
        when (packageSelectedModifier) {
            is Color -> {
                Modifier
                    .clip(RoundedCornerShape(12.pxToDp()))
                    .background(color = packageSelectedModifier.copy(0.25f))
            }

            is Brush -> {
                Modifier
                    .clip(RoundedCornerShape(12.pxToDp()))
                    .background(brush = packageSelectedModifier, alpha = 0.25f)
            }

            else -> {
                Modifier
            }
        }
    } else {
        Modifier.background(Color.Transparent)
    }
    // The border is always 1 wide. When selected it reuses the given Color or Brush at full
    // strength, so it stands out against the 25% tint.
    val stroke = if (selected) {
        when (packageSelectedModifier) {
            is Color -> {
                BorderStroke(
                    width = 1.pxToDp(),
                    color = packageSelectedModifier
                )
            }

            is Brush -> {
                BorderStroke(
                    width = 1.pxToDp(),
                    brush = packageSelectedModifier
                )
            }

            else -> {
                BorderStroke(
                    width = 1.pxToDp(),
                    color = localCustomColors.current.billingSelectedBorder
                )
            }
        }
    } else {
        BorderStroke(width = 1.pxToDp(), color = localCustomColors.current.billingUnSelectBorder)
    }
    // The outer Box is 70 tall, but the Surface is 60 and aligned to the bottom. This leaves 10
    // free at the top, so the 24-tall badge at TopEnd overlaps the card's top edge by 14.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.pxToDp()),
    ) {
        // The Surface's own color is transparent, so any fill comes only from selectedModifier and
        // the Row's modifier; onClick makes the whole card tappable.
        Surface(
            onClick = onSelected,
            modifier = Modifier
                .fillMaxWidth()
                .height(60.pxToDp())
                .align(Alignment.BottomCenter)
                .then(other = selectedModifier),
            shape = RoundedCornerShape(12.pxToDp()),
            color = Color.Transparent,
            border = stroke,
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(if (selected) modifier else Modifier),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column all the space the price column leaves free,
                    // so long titles shrink this side rather than push out the prices.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 14.pxToDp(), end = 14.pxToDp())
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(space = 0.pxToDp()),
                    ) {
                        ElrinoTextView(
                            text = title,
                            textStyle = localCustomTypography.current.callout.semiBold,
                            color = weeklyTitleColor,
                        )
                        // An empty subTitle still reserves one line of footnote height, because
                        // ElrinoTextView counts one line for "".
                        ElrinoTextView(
                            text = subTitle,
                            textStyle = localCustomTypography.current.footnote.medium,
                            color = subTitleTextColor,
                        )
                    }
                    // The price column fills the card's height and centers its stack vertically,
                    // right-aligned.
                    val columnModifier = Modifier.fillMaxHeight()
                        .padding(end = 16.pxToDp())
                    Column(
                        modifier = columnModifier
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.spacedBy(
                            space = 0.pxToDp(),
                            alignment = Alignment.CenterVertically
                        ),
                        horizontalAlignment = Alignment.End,
                    ) {
                        Text(
                            text = price,
                            style = localCustomTypography.current.caption1.bold,
                            overflow = TextOverflow.Clip,
                            color = subTitleTextColor,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(space = 20.pxToDp(), alignment = Alignment.End),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The old struck-through price appears only with a positive discountNumber,
                            // the same condition that shows the badge.
                            if (discountNumber > 0) {
                                Text(
                                    text = price2,
                                    style = localCustomTypography.current.caption1.medium.copy(
                                        textDecoration = TextDecoration.LineThrough
                                    ),
                                    overflow = TextOverflow.Clip,
                                    color = subTitleTextColor,
                                    maxLines = 1
                                )
                            }
                        }
                        // subTimeTitle is held to one line with an ellipsis so it cannot grow the
                        // 60-tall card.
                        Text(
                            text = subTimeTitle,
                            style = localCustomTypography.current.caption1.medium,
                            overflow = TextOverflow.Ellipsis,
                            color = subTitleTextColor,
                            maxLines = 1
                        )
                    }
                }
            }
        )
        // Only a positive discount shows the badge, so the default of 0, or a negative value,
        // hides it along with the old price.
        if (discountNumber > 0) {
            // Modifier order matters here. The first padding(end = 14) sits outside the clip and
            // background, so the badge is inset 14 from the right edge. The last horizontal 6
            // padding sits inside the colored area, around the text. The infinite gradient end
            // resolves to the badge's own size, so the gradient runs corner to corner diagonally.
            Box(
                modifier = Modifier
                    .padding(end = 14.pxToDp())
                    .height(height = 24.pxToDp())
                    .clip(RoundedCornerShape(size = 4.pxToDp()))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFFFFAC4B),
                                Color(0xFFF6D210)
                            ),
                            start = Offset(x = 0f, y = 0f),
                            end = Offset(x = Float.POSITIVE_INFINITY, y = Float.POSITIVE_INFINITY)
                        )
                    )
                    .align(alignment = Alignment.TopEnd)
                    .padding(
                        horizontal = 6.pxToDp(),
                    ),
                contentAlignment = Alignment.Center
            ) {
                // For a discountNumber of 30, this reads "Save 30%".
                Text(
                    text = "Save $discountNumber%",
                    color = discountTextColor,
                    style = localCustomTypography.current.caption1.bold,
                )
            }
        }
    }
}
