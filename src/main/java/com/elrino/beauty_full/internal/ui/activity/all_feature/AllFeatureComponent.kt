/*
 * Compose pieces for a screen that shows a before/after image, with a top action bar and a bottom
 * row of features. CustomImageView stacks the two images in one box and measures the box and the
 * after image's pixel size. It uses those sizes to pick a content scale and, through
 * calculateButtonPosition, to place a press-and-hold compare icon at the bottom-right corner of
 * the drawn image. The top bar's share button is drawn by GradientHorizontalButton. Clicks in both
 * bars go straight to the caller's lambdas; the bars keep no state of their own.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.elrino.beauty_full.internal.ui.design_system.LocalCustomColors
import com.elrino.beauty_full.internal.ui.design_system.LocalCustomTypography
import com.elrino.beauty_full.internal.ui.design_system.pxToDp
import com.elrino.design_system.component.ElrinoTextView
import kotlin.stackTraceToString

/**
 * Horizontally scrolling row of feature entries, each an icon over a title, with a full-width
 * hairline border; tapping an entry hands that FeatureItem back to the caller.
 */
@Composable
fun AllFeatureBottomBar(
    features: List<FeatureItem>,
    onFeatureClick: (FeatureItem) -> Unit
) {
    // The padding is larger at the bottom (44) than at the top (32); the border is drawn before
    // the padding, so it frames the whole bar.
    Box(
        modifier = Modifier
            .border(1.pxToDp(), Color(0xFFEAEAEA))
            .fillMaxWidth()
            .padding(
                start = 18.pxToDp(),
                top = 32.pxToDp(),
                end = 18.pxToDp(),
                bottom = 44.pxToDp()
            ), contentAlignment = Alignment.Center
    ) {
        LazyRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(16.pxToDp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole column is the tap target, so a tap on either the icon or the text reports
            // the feature.
            items(features) { feature ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFeatureClick(feature) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title string is reused as the content description, so the icon is
                    // announced with the same text that is shown under it.
                    Image(
                        painterResource(feature.iconRes),
                        stringResource(feature.title),
                        modifier = Modifier
                            .size(32.pxToDp())
                    )
                    // Titles can wrap onto a second line and are centred under the icon; longer
                    // titles are cut at two lines.
                    ElrinoTextView(
                        stringResource(feature.title),
                        LocalCustomTypography.current.footnote.medium,
                        maxLine = 2,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Back icon on the left, then the download icon and the gradient share button pushed to the right
 * end; each one only calls its own callback.
 */
@Composable
fun AllFeatureTopBar(
    backIconRes: Int,
    downloadIconRes: Int,
    shareButton: ShareButton,
    onClickBack: () -> Unit,
    onClickDown: () -> Unit,
    onClickShare: () -> Unit
) {
    // The 12-unit spacing also sits on both sides of the weighted spacer, so the gap between back
    // and download is the spacer's width plus 24.
    Row(
        modifier = Modifier
            .padding(top = 15.pxToDp(), bottom = 16.pxToDp())
            .padding(horizontal = 16.pxToDp()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.pxToDp())
    ) {
        Image(
            painterResource(backIconRes),
            "Back",
            modifier = Modifier
                .clickable {
                    onClickBack()
                }
        )
        // Takes all the width left over, which keeps download and share right-aligned whatever the
        // title widths are.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(downloadIconRes),
            "download",
            modifier = Modifier
                .clickable {
                    onClickDown()
                }
        )

        // ShareButton supplies a string resource id for the label and the two gradient end
        // colours.
        GradientHorizontalButton(
            text = stringResource(shareButton.text),
            startColor = shareButton.startColor,
            endColor = shareButton.endColor,
            onClick = onClickShare
        )
    }
}

/**
 * Shows the before image, or the after image when there is one, in the same spot; holding the
 * small icon shows the before image until release.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun CustomImageView(
    beforeImg: String,
    afterImg: String?,
    changeImageRes: Int,
    modifier: Modifier = Modifier
) {

    // Keyed on afterImg, so a new after URL resets the view to show the after image. With no after
    // image this starts false and the before image stays visible.
    var isAfterImage by rememberSaveable(afterImg) { mutableStateOf(!afterImg.isNullOrEmpty()) }
    // Pixel size of the loaded after image. It stays Zero until that image loads, and it is never
    // set from the before image.
    var imageSize by remember { mutableStateOf(Size.Zero) }
    // Pixel size of the area inside the 16-unit padding, because onGloballyPositioned comes after
    // padding in the modifier chain.
    var containerSize by remember {
        mutableStateOf(Size.Zero)
    }
    val density = LocalDensity.current
    Box(
        modifier = modifier.background(LocalCustomColors.current.remindBackgroundColor.copy(alpha = 1f)),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(16.pxToDp())
                .onGloballyPositioned { coordinates ->
                    containerSize = Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Nothing is drawn until the first layout pass has reported a size. The button
            // position and the scale ratios both need that size.
            if (containerSize != Size.Zero) {
                // Both images fill this box and the icon is offset from its top-left corner, so
                // offsets are measured from the padded area's origin. The log call below runs
                // again on every recomposition.
                Box(Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {
                    // Before Image
                    Log.d(
                        "AllFeatureComponent",
                        "before image: $beforeImg, after image: $afterImg"
                    )
                    // Hidden by alpha rather than removed, so it stays loaded and switching back
                    // to it needs no reload.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(beforeImg)
                            .crossfade(true)
                            // Cho phép disk cache
                            .diskCachePolicy(coil3.request.CachePolicy.ENABLED)
                            // Giữ cache trong memory
                            .memoryCachePolicy(coil3.request.CachePolicy.ENABLED)
                            .build(),
                        contentDescription = "Before Image",
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (isAfterImage) 0f else 1f),
                        onError = {
                            Log.e(
                                "AllFeatureComponent",
                                "Error loading before image: ${it.result.throwable.stackTraceToString()}"
                            )
                        },
                        contentScale = if (imageSize.width > 0 && imageSize.height > 0) {
                            // Worked example: container 1000x800 px, after image 500x400 px gives
                            // ratios 2 and 2, so FillBounds stretches it to the container. A
                            // 1200x800 image gives about 0.83 for width, so it uses Fit. These
                            // ratios use the after image's size for the before image too.
                            val containerRatio = containerSize.width / imageSize.width
                            val imageRatio =
                                containerSize.height / imageSize.height

                            // The rule is the same as calculateButtonPosition's first case. An
                            // image smaller on both sides is stretched to the box, so the icon's
                            // box-corner position matches it.
                            if (containerRatio > 1 && imageRatio > 1) {
                                ContentScale.FillBounds
                            } else {
                                ContentScale.Fit
                            }
                        } else {
                            ContentScale.Fit
                        },
                    )

                    // After Image nếu có
                    if (!afterImg.isNullOrEmpty()) {
                        // Its onSuccess is the only place imageSize is set. That change
                        // recomposes, which updates both content scales and the remembered button
                        // position.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(afterImg)
                                .crossfade(true)
                                // Cho phép disk cache
                                .diskCachePolicy(coil3.request.CachePolicy.ENABLED)
                                // Giữ cache trong memory
                                .memoryCachePolicy(coil3.request.CachePolicy.ENABLED)
                                .build(),
                            contentDescription = "After Image",
                            modifier = Modifier
                                .fillMaxSize()
                                .alpha(if (isAfterImage) 1f else 0f),
                            onSuccess = {
                                imageSize = Size(
                                    it.result.image.width.toFloat(),
                                    it.result.image.height.toFloat()
                                )
                            },
                            contentScale = if (imageSize.width > 0 && imageSize.height > 0) {
                                val containerRatio = containerSize.width / imageSize.width
                                val imageRatio =
                                    containerSize.height / imageSize.height

                                if (containerRatio > 1 && imageRatio > 1) {
                                    ContentScale.FillBounds
                                } else {
                                    ContentScale.Fit
                                }
                            } else {
                                ContentScale.Fit
                            },
                        )

                        // Tính toán vị trí của button
                        val (buttonX, buttonY) = remember(containerSize, imageSize) {
                            // Passes the icon's size and a 16.dp inset; the result is the icon's
                            // top-left offset. It is recomputed only when a measured size changes.
                            calculateButtonPosition(
                                containerSize,
                                imageSize,
                                16.pxToDp(),
                                16.dp,
                                density
                            )
                        }
                        // Shared with combinedClickable so the pressed state can be observed; the
                        // empty click handlers exist only to make the icon pressable.
                        val interactionSource = remember { MutableInteractionSource() }
                        val isPressed by interactionSource.collectIsPressedAsState()
                        // Giữ nút để xem ảnh gốc
                        LaunchedEffect(isPressed) {
                            // Pressing shows the before image and releasing shows the after image.
                            // This also runs once on entry with isPressed false, which sets the
                            // after image as visible.
                            isAfterImage = !isPressed
                        }
                        // indication = null removes the ripple, so pressing gives no visual
                        // feedback other than the image switch.
                        Image(
                            painterResource(changeImageRes),
                            "changeImage",
                            modifier = Modifier
                                .offset(buttonX, buttonY)
                                .size(16.pxToDp())
                                .combinedClickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {},
                                    onLongClick = {}
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Text label on a rounded rectangle filled with a left-to-right gradient between the two colours.
 */
@Composable
fun GradientHorizontalButton(
    text: String,
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val gradientBrush = Brush.horizontalGradient(
        colors = listOf(startColor, endColor)
    )

    // Clipping comes before the background and the click, so both the gradient and the press
    // ripple take the rounded 8-unit corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.pxToDp()))
            .background(gradientBrush)
            .clickable { onClick() }, contentAlignment = Alignment.Center
    ) {
        // The text colour is forced to white whatever the typography's colour is; the padding sets
        // the button's size around the text.
        ElrinoTextView(
            text,
            style = LocalCustomTypography.current.footnote.semiBold.copy(color = Color.White),
            modifier = Modifier.padding(horizontal = 12.pxToDp(), vertical = 6.pxToDp())
        )
    }
}

/**
 * Returns the top-left offset, in dp, for a square button whose bottom-right corner sits paddingDp
 * inside the bottom-right corner of the image as laid out in the box. Both sizes are in pixels.
 * While imageSize is Zero the first case applies, so the button goes to the box corner.
 */
fun calculateButtonPosition(
    boxSize: Size,
    imageSize: Size,
    buttonSizeDp: Dp,
    paddingDp: Dp,
    density: Density
): Pair<Dp, Dp> {
    // Nếu image nhỏ hơn container, button sẽ nằm ở góc dưới phải của container
    if (boxSize.width > imageSize.width && boxSize.height > imageSize.height) {
        // Example at density 2: a 1000x800 px box is 500x400 dp, so the offset is (500 - button -
        // 16, 400 - button - 16).
        return with(density) {
            Pair(
                boxSize.width.toDp() - buttonSizeDp - paddingDp,
                boxSize.height.toDp() - buttonSizeDp - paddingDp
            )
        }
    }

    // Nếu image lớn hơn container, tính toán dựa trên tỷ lệ và vị trí thực tế của image
    val scaledImageWidth: Float
    val scaledImageHeight: Float
    val imageX: Float
    val imageY: Float

    // This case is reached when the image is at least as large as the box on one side. It fits the
    // image the way ContentScale.Fit does and finds its centred rectangle.
    val containerRatio = boxSize.width / boxSize.height
    val imageRatio = imageSize.width / imageSize.height

    // A box proportionally wider than the image means height limits the fit. Example: box 1000x800
    // (1.25) and image 1200x1200 (1.0) give a drawn size of 800x800 with imageX = 100.
    if (containerRatio > imageRatio) {
        // Image bị vừa theo chiều cao
        scaledImageHeight = boxSize.height
        scaledImageWidth = scaledImageHeight * imageRatio
        // Half the unused width, because Fit centres the image horizontally.
        imageX = (boxSize.width - scaledImageWidth) / 2
        imageY = 0f
    } else {
        // Image bị vừa theo chiều rộng
        scaledImageWidth = boxSize.width
        // Example: box 1000x800 and image 2000x1000 (ratio 2) give a drawn size of 1000x500, and
        // imageY = (800 - 500) / 2 = 150.
        scaledImageHeight = scaledImageWidth / imageRatio
        imageX = 0f
        imageY = (boxSize.height - scaledImageHeight) / 2
    }

    // Tính toán vị trí x,y dựa trên vị trí thực tế của image trong container
    return with(density) {
        // The right and bottom edges of the drawn image are converted to dp, then the button size
        // and padding are subtracted. For the 800x800 example that gives 900 px and 800 px before
        // subtraction.
        Pair(
            (imageX + scaledImageWidth).toDp() - buttonSizeDp - paddingDp,
            (imageY + scaledImageHeight).toDp() - buttonSizeDp - paddingDp
        )
    }
}
