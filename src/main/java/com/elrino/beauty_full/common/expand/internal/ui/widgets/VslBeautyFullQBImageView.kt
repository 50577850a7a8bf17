/*
 * Shows one bitmap centred in the view, either fitted inside it or cropped to fill it. The bitmap
 * is clipped to a rounded rect and overlaid with a watermark near its bottom and a close badge on
 * the watermark's corner. init reads the styled attributes: corner radius, watermark switch and
 * drawable, scale mode and an optional initial image. onMeasure takes the size from a PreviewSizes
 * preset chosen by ratioId, minus margins, or straight from the measure spec. onLayout rescales
 * sourceBitmap into originBitmap and sets imageRes, which onDraw uses for clipping and watermark
 * placement. Releasing a touch on the close badge calls onWatermarkClick.
 */
package com.elrino.beauty_full.common.expand.internal.ui.widgets

import ads.BitmapLoader
import preview.PreviewSizes
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.use

class VslBeautyFullQBImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Rebuilt on every draw from imageRes, so the clip follows the latest layout.
     */
    private val clipPath = Path()
    private val boundsRect = RectF()

    /**
     * "FREE" means the measure spec decides the size; any other value is a key into
     * PreviewSizes.cacheSize.
     */
    private var ratioId = "FREE"

    /**
     * On-screen bounds of the laid-out bitmap. It stays empty until onLayout sees a bitmap, and
     * the clip then hides everything.
     */
    private val imageRes = RectF()
    /**
     * Initial sizes come from screen-width fractions in the companion; setOriginBitmap and
     * onLayout may resize watermarkRect.
     */
    private val closeRect =
        RectF(0f, 0f, closeButtonSize, closeButtonSize)
    private val watermarkRect =
        RectF(0f, 0f, watermarkWidth, watermarkHeight)

    /**
     * originBitmap is what gets drawn and is replaced by a scaled copy in onLayout, while
     * sourceBitmap keeps the unscaled input.
     */
    private var originBitmap: Bitmap? = null
    private var sourceBitmap: Bitmap? = null

    private val closeEnabled = true

    /**
     * Eight values, an x and y radius for each of the four corners, as Path.addRoundRect expects.
     */
    private lateinit var cornerClip: FloatArray
    private var scaleMode: Int = SCALE_MODE_FIT
    private var imageResId: Int? = null
    private var watermarkEnabled = true

    // Default watermark, replaced once the styled attributes are read
    private var watermarkBitmap: Bitmap? = BitmapLoader.loadBitmap(2131231987, context)

    private val bmCloseWatermark: Bitmap? by lazy {
        BitmapLoader.loadBitmap(R.drawable.v_close_watermark, context)
    }


    init {
        PreviewSizes.cacheSize["1:1"] = PreviewSizes.squareSize
        PreviewSizes.cacheSize["2:3"] = PreviewSizes.sizeTwoThirdsWidth
        PreviewSizes.cacheSize["3:1"] = PreviewSizes.sizeThirdHeight
        PreviewSizes.cacheSize["3:2"] = PreviewSizes.sizeTwoThirdsSquare
        PreviewSizes.cacheSize["3:4"] = PreviewSizes.sizeThreeQuarters
        PreviewSizes.cacheSize["4:3"] = PreviewSizes.sizeThreeQuartersSquare
        PreviewSizes.cacheSize["4:5"] = PreviewSizes.sizeFourFifths
        PreviewSizes.cacheSize["5:4"] = PreviewSizes.sizeFourFifthsSquare
        PreviewSizes.cacheSize["9:16"] = PreviewSizes.sizeNineSixteenths
        PreviewSizes.cacheSize["16:9"] = PreviewSizes.sizeNineSixteenthsSquare

        // use recycles the TypedArray after the block.
        context.obtainStyledAttributes(attrs, R.styleable.VslBeautyFullQBImageView).use { array ->
            val radius: Float =
                array.getDimension(R.styleable.VslBeautyFullQBImageView_clipCornerRadius, 0f)

            cornerClip = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )

            watermarkEnabled =
                array.getBoolean(R.styleable.VslBeautyFullQBImageView_enableWatermark, true)

            val resId = array.getResourceId(
                R.styleable.VslBeautyFullQBImageView_watermarkDrawableId,
                R.drawable.v_watermark_beauty_full
            )

            watermarkBitmap = BitmapLoader.loadBitmap(resId, context)

            scaleMode = array.getInt(
                R.styleable.VslBeautyFullQBImageView_scaleMode,
                SCALE_MODE_FIT
            )

            imageResId = array.getResourceId(
                R.styleable.VslBeautyFullQBImageView_imageSrc, 0
            )
            // getResourceId returns the default 0 when the attribute is absent, so 0 means no
            // initial image.
            if (imageResId == 0) imageResId = null

            imageResId?.also {
                originBitmap = BitmapLoader.loadBitmap(it, context)
                sourceBitmap = originBitmap
            }
        }
    }

    fun setEnableWatermark(enable: Boolean) {
        watermarkEnabled = enable
        invalidate()
    }

    var onWatermarkClick: () -> Unit = {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The round rect spans imageRes, so the clip fits the drawn bitmap rather than the whole
        // view.
        clipPath.apply {
            reset()
            addRoundRect(imageRes, cornerClip, Path.Direction.CW)
            close()
        }

        canvas.clipPath(clipPath)

        // Drawn at its own size and centred by the same formula as imageRes, so it exactly fills
        // the clip.
        originBitmap?.also {
            canvas.drawBitmap(
                it,
                (width / 2f) - (it.width / 2f),
                (height / 2f) - (it.height / 2f),
                null
            )
        }

        if (!watermarkEnabled) return
        // The watermark is centred horizontally and placed 4.8% of the image height above the
        // bottom. Its position follows imageRes's size and its offset in the view.
        watermarkRect.offsetTo(
            imageRes.left + imageRes.width() / 2f - (watermarkRect.width() / 2f),
            imageRes.top + imageRes.height() - watermarkRect.height() - (imageRes.height() * 0.048f)
        )

        watermarkBitmap?.also {
            canvas.drawBitmap(
                it,
                null,
                watermarkRect,
                null
            )
        }


        if (closeEnabled.not()) return
        // Centres the square close badge on the watermark's top-right corner; its width serves for
        // both offsets.
        closeRect.offsetTo(
            watermarkRect.right - (closeRect.width() / 2f),
            watermarkRect.top - (closeRect.width() / 2f)
        )
        bmCloseWatermark?.also {
            canvas.drawBitmap(
                it,
                null,
                closeRect,
                null
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Sizes the watermark to 30% of the view width when the rect is still empty, such as after
        // setOriginBitmap ran before the first layout.
        watermarkBitmap?.takeIf { watermarkRect.isEmpty() && width > 0 }?.let { wm ->
            val w = width * 0.3f
            watermarkRect.set(0f, 0f, w, (wm.height * w) / wm.width)
        }

        if (originBitmap != null) {
            // onLayout replaces originBitmap with the scaled version, so every layout pass
            // rescales from the unscaled source bitmap.
            originBitmap = when (if (width > 0 && height > 0) scaleMode else SCALE_MODE_FIT) {
                // Crop scales by the larger ratio so the image covers the view, and drawing into a
                // view-sized bitmap cuts off the overflow. For example, a 1000x1000 view and a
                // 2000x1000 source give scale 1.0 and left -500, so the middle 1000 px remain.
                SCALE_MODE_CROP -> {
                    val it = sourceBitmap ?: originBitmap!!
                    val scaleX = width.toFloat() / it.width
                    val scaleY = height.toFloat() / it.height
                    val scale = maxOf(scaleX, scaleY)

                    val scaledWidth = it.width * scale
                    val scaledHeight = it.height * scale

                    val left = (width - scaledWidth) / 2
                    val top = (height - scaledHeight) / 2

                    val destinationRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

                    val resultBitmap = it.config!!.let {
                        Bitmap.createBitmap(width, height, it)
                    }

                    val canvas = Canvas(resultBitmap)
                    canvas.drawBitmap(it, null, destinationRect, null)

                    resultBitmap
                }

                else -> {
                    // Fit keeps the aspect ratio inside the view. For example, a 1000x1500 view
                    // (ratio 0.667) and a 2000x1000 source (ratio 2.0) take the else branch and
                    // give 1000x500.
                    var width = width.toFloat()
                    var height = height.toFloat()
                    val it = sourceBitmap ?: originBitmap!!
                    if (height > 0 && width > 0) {
                        val imageRatio = it.width.toFloat() / it.height
                        val boundingBoxRatio = width / height

                        if (boundingBoxRatio > imageRatio) {
                            width = (height * imageRatio).apply {
                            }
                        } else {
                            height = (width / imageRatio)
                        }

                        it.scale(width.toInt(), height.toInt())
                    } else it
                }
            }

            // Centred bounds of the scaled result; in crop mode they equal the whole view.
            imageRes.apply {
                this.left = (width / 2f) - (originBitmap!!.width / 2f)
                this.top = (height / 2f) - (originBitmap!!.height / 2f)
                this.right = (width / 2f) + (originBitmap!!.width / 2f)
                this.bottom = (height / 2f) + (originBitmap!!.height / 2f)
            }
        } else {
            boundsRect.apply {
                this.left = 0f
                this.top = 0f
                this.right = width.toFloat()
                this.bottom = height.toFloat()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Fixed ratios ignore the measure spec. An unknown key falls back to the square preset,
        // and margins are subtracted so the view plus its margins matches the preset. The parent's
        // layout params must be MarginLayoutParams or the cast throws.
        if (ratioId != "FREE") {
            (PreviewSizes.cacheSize[ratioId] ?: PreviewSizes.squareSize)
                .also { size ->
                    val layoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams

                    val leftMargin = layoutParams.leftMargin
                    val rightMargin = layoutParams.rightMargin
                    val topMargin = layoutParams.topMargin
                    val bottomMargin = layoutParams.bottomMargin

                    val w = size.width - leftMargin - rightMargin
                    val h = size.height - topMargin - bottomMargin
                    setMeasuredDimension(w, h)
                }
        } else {
            // Takes both spec sizes as they are, whatever the spec mode.
            val size = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)

            setMeasuredDimension(size, height)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                // Acts only when the watermark and the close badge are loaded: every release
                // redraws, but the callback fires only inside closeRect.
                if (watermarkEnabled && watermarkBitmap != null && bmCloseWatermark != null) {
                    if (closeRect.contains(event.x, event.y)) {
                        onWatermarkClick.invoke()
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    /**
     * Both references point at the new input, so the next onLayout scales from it.
     */
    fun setOriginBitmap(bmOrigin: Bitmap) {
        originBitmap = bmOrigin
        sourceBitmap = bmOrigin

        if (originBitmap != null) {
            // Size the watermark to 30% of the view width
            if (watermarkBitmap != null) {
                val w = width * 0.3f
                // The watermark keeps its aspect ratio. For example, a 1000 px wide view gives w =
                // 300, and a 400x144 watermark then gives h = 108. Before the first layout, width
                // is 0, so the rect collapses until the next layout sizes it.
                val h = (watermarkBitmap!!.height * w) / watermarkBitmap!!.width
                watermarkRect.set(0f, 0f, w, h)
            } else {
                return // Exit if watermarkBitmap is null
            }
        }

        // The layout pass rescales the bitmap and sets imageRes before the redraw uses them.
        requestLayout()
        invalidate()
    }

    /**
     * requestLayout reruns onMeasure with the new key, and onLayout then rescales to the new size.
     */
    fun setRatio(ratioId: String) {
        this.ratioId = ratioId
        requestLayout()
    }

    companion object {
        /**
         * Compared with the int read from the scaleMode attribute; any value other than crop acts
         * as fit.
         */
        private const val SCALE_MODE_FIT = 99
        private const val SCALE_MODE_CROP = 66

        /**
         * The filter flag set to true asks for bilinear filtering when resampling.
         */
        fun Bitmap.scale(destinationWidth: Int, destinationHeight: Int): Bitmap {
            return Bitmap.createScaledBitmap(
                this,
                destinationWidth,
                destinationHeight,
                true
            )
        }

        /**
         * For example, a 1080 px screen gives a 43.2 px close badge and a 266.76 x 96.03 px
         * default watermark, whose height is 36% of its width.
         */
        val closeButtonSize = PreviewSizes.screenWidth * 0.04f
        val watermarkWidth = PreviewSizes.screenWidth * 0.247f
        val watermarkHeight = watermarkWidth * 0.36f

        private val density = Resources.getSystem().displayMetrics.density
    }

}
