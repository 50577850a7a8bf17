package com.elrino.perfectme.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.coroutines.CoroutineJobHandle
import app.databinding.AttributeIds
import app.logging.LoggerHolder
import app.ui.util.TypefaceUtils
import com.elrino.perfectme.R

/**
 * Shows a before image and an after image split by a vertical line. The after image is drawn left
 * of the line, and the before image shows to its right.
 */
class SliderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var beforeImage: Bitmap? = null
    private var afterImage: Bitmap? = null
    private var placeholderBitmap: Bitmap? = null

    private var sliderPosition: Float = 0f // Vị trí của thanh trượt
    private var needsBoundsUpdate = false
    private var beforeAlpha = 255
    private var afterAlpha = 255
    // This array is filled with cornerRadius during init.
    private val cornerRadii = floatArrayOf(24f, 24f, 24f, 24f, 24f, 24f, 24f, 24f)
    private val linePaint = Paint()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val textPaint = TextPaint()
    private val textBounds = Rect()
    private val clipPath = Path()
    private val sourceRect = Rect()
    private val afterDestRect = Rect()
    private val beforeDestRect = Rect()
    private val labelRect = RectF()
    private var useDestRect = true
    var job: CoroutineJobHandle? = null
    private var afterLabel: String = ""
    private var beforeLabel: String = ""
    private var labelOffset = 10f
    private var cornerRadius: Float = 24f // Bo góc hình chữ nhật
    private var labelMargin = 96
    private val showLabels: Boolean
    private val showLabelBackground: Boolean
    private val useAlphaFade: Boolean
    private var initialized = false

    init {
        // Attributes are read by raw index into AttributeIds.secondaryAttrIds, so these indexes
        // depend on the order of that array.
        val ta = context.obtainStyledAttributes(attrs, AttributeIds.secondaryAttrIds)
        showLabels = ta.getBoolean(3, false)
        showLabelBackground =
            ta.getBoolean(4, false)
        useAlphaFade = ta.getBoolean(2, false)
        useDestRect = ta.getBoolean(1, true)
        afterLabel = ta.getString(6) ?: "After"
        beforeLabel = ta.getString(8) ?: "Before"
        labelOffset =
            ta.getDimension(5, Resources.getSystem().displayMetrics.density * 10f)
        cornerRadius = ta.getDimension(0, 24f)
        labelMargin =
            ta.getInt(7, 96)

        cornerRadii.fill(cornerRadius)

        ta.recycle()

        // Khởi tạo giấy vẽ cho thanh trượt
        linePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.WHITE
        }

        // Khởi tạo giấy vẽ cho hình chữ nhật
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            // 0x33 is about 20% opacity; the label background never goes above it.
            alpha = 0x33
        }

        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.WHITE
        }

        // Khởi tạo giấy vẽ cho chữ
        textPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            typeface = TypefaceUtils.getFont(R.font.sf_pro_display_regular, context)
            textAlign = Paint.Align.LEFT
            textSize = Resources.getSystem().displayMetrics.density * 18f
        }
        // textBounds is measured again before each label is drawn, because the two labels differ
        // in width.
        textPaint.getTextBounds(afterLabel, 0, afterLabel.length, textBounds)

        // Because this runs last in init, any onDraw call that happens before it draws only the
        // placeholder.
        initialized = true
    }

    private fun drawLabel(canvas: Canvas, y: Float, afterLabel: Boolean) {
        val paddingX = LABEL_PADDING
        val paddingY = LABEL_PADDING
        val margin = labelOffset

        if (afterLabel) {
            // The after label sits to the left of the line, and the before label sits to the
            // right.
            labelRect.left = sliderPosition - textBounds.width() - margin - paddingX
            labelRect.top = y - textBounds.height() - paddingY
            labelRect.right = sliderPosition - margin + paddingX
            labelRect.bottom = y + paddingY
        } else {
            labelRect.left = sliderPosition + margin - paddingX
            labelRect.top = y - textBounds.height() - paddingY
            labelRect.right = sliderPosition + textBounds.width() + margin + paddingX
            labelRect.bottom = y + paddingY
        }

        val cornerRadius = 40f
        canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, strokePaint)
    }

    private fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        LoggerHolder.instance.logAsset("${bitmap?.width} ${bitmap?.height}")
        // A bitmap that already matches the view size is returned as it is.
        if (bitmap == null || (bitmap.width == width && bitmap.height == height)) return bitmap
        val matrix = Matrix()
        val scaleX = 1f * width / bitmap.width
        val scaleY = 1f * height / bitmap.height
        matrix.postScale(scaleX, scaleY)

        // The copy is immutable; a zero view size gives scale 0, and in that case the original
        // bitmap is returned.
        val scaledBitmap = bitmap.copy(bitmap.config, false)
        return if (scaleX > 0 && scaleY > 0) {
            Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height,
                matrix,
                true
            )
        } else {
            bitmap
        }
    }

    private fun computeImageRects(viewWidth: Float, isAfterImage: Boolean) {
        val imageHeight = 1f * (beforeImage?.height ?: 1)
        val imageWidth = 1f * (beforeImage?.width ?: 1)
        // viewWidth is used as a scale factor here and multiplies the image dimensions; it is not
        // a pixel width.
        val scaledWidth = viewWidth * imageWidth
        val scaledHeight = viewWidth * imageHeight

        if (isAfterImage) {
            afterDestRect.left = (this.width / 2f - scaledWidth / 2f).toInt()
            afterDestRect.top = (this.height / 2f - scaledHeight / 2f).toInt()
            afterDestRect.right = (this.width / 2f + scaledWidth / 2f).toInt()
            afterDestRect.bottom = (this.height / 2f + scaledHeight / 2f).toInt()
        } else {
            beforeDestRect.left = (this.width / 2f - scaledWidth / 2f).toInt()
            beforeDestRect.top = (this.height / 2f - scaledHeight / 2f).toInt()
            beforeDestRect.right = (this.width / 2f + scaledWidth / 2f).toInt()
            beforeDestRect.bottom = (this.height / 2f + scaledHeight / 2f).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!initialized) {
            // Nếu chưa khởi tạo, vẽ hình ảnh mẫu (placeholder)
            placeholderBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
            return
        }

        // The rounded clip, together with the clip up to the line, is undone by restore before the
        // labels are drawn.
        canvas.save()
        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadii, Path.Direction.CW)
        clipPath.close()
        canvas.clipPath(clipPath)

        val before = beforeImage
        val after = afterImage

        if (before != null) {
            if (useDestRect) {
                canvas.drawBitmap(before, sourceRect, beforeDestRect, null)
            } else {
                canvas.drawBitmap(before, sourceRect, sourceRect, null)
            }
        }

        // From here on, drawing covers only the area left of the line, so the after image covers
        // the before image only on that side.
        canvas.clipRect(0f, 0f, sliderPosition, height.toFloat())

        if (after != null) {
            if (useDestRect) {
                canvas.drawBitmap(after, sourceRect, afterDestRect, null)
            } else {
                canvas.drawBitmap(after, sourceRect, sourceRect, null)
            }
        }

        // Vẽ thanh trượt
        canvas.drawLine(sliderPosition, 0f, sliderPosition, height.toFloat(), linePaint)
        canvas.restore()

        if (showLabels) {
            textPaint.getTextBounds(afterLabel, 0, afterLabel.length, textBounds)

            if (useAlphaFade) {
                textPaint.alpha = afterAlpha
                // When fading, the background alpha is capped at 0x33. For example, an afterAlpha
                // of 200 gives 0x33, and 20 stays 20.
                fillPaint.alpha = if (afterAlpha > 0x33) 0x33 else afterAlpha
                strokePaint.alpha = afterAlpha
            } else {
                textPaint.alpha = 255
                fillPaint.alpha = 0x33
                strokePaint.alpha = 255
            }

            // Xác định vị trí hiển thị label
            val labelY = height * if (labelMargin == 69) 0.2f else 0.8f

            if (showLabelBackground) {
                drawLabel(canvas, labelY, true)
            }
            canvas.drawText(afterLabel, sliderPosition - textBounds.width() - labelOffset, labelY, textPaint)

            textPaint.getTextBounds(beforeLabel, 0, beforeLabel.length, textBounds)

            if (useAlphaFade) {
                textPaint.alpha = beforeAlpha
                fillPaint.alpha = if (beforeAlpha > 0x33) 0x33 else beforeAlpha
                strokePaint.alpha = beforeAlpha
            } else {
                textPaint.alpha = 255
                fillPaint.alpha = 0x33
                strokePaint.alpha = 255
            }

            if (showLabelBackground) {
                drawLabel(canvas, labelY, false)
            }
            canvas.drawText(beforeLabel, sliderPosition + labelOffset, labelY, textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bitmaps are rescaled on every layout pass, but once they already match the view size
        // no new bitmap is made.
        afterImage = afterImage?.let { scaleBitmap(it) }
        beforeImage = beforeImage?.let { scaleBitmap(it) }
        // A position of 0 means unset, so the line starts at the right edge and the after image
        // covers the full width. The value used is width, which is in the view's own coordinates.
        if (sliderPosition == 0f) {
            sliderPosition = width.toFloat()
        } // Thiết lập vị trí ban đầu của thanh trượt
        // The rects are recalculated only when flagged. They center the before image's size in the
        // view; for example, a view 1000 wide and an image 800 wide give left 100 and right 900.
        if (changed || sourceRect.isEmpty) needsBoundsUpdate = true
        if (needsBoundsUpdate) {
            needsBoundsUpdate = false
            sourceRect.left = (width / 2f - (beforeImage?.width ?: 0) / 2f).toInt()
            sourceRect.top = (height / 2f - (beforeImage?.height ?: 0) / 2f).toInt()
            sourceRect.right = (width / 2f + (beforeImage?.width ?: 0) / 2f).toInt()
            sourceRect.bottom = (height / 2f + (beforeImage?.height ?: 0) / 2f).toInt()
            afterDestRect.set(sourceRect)
            beforeDestRect.set(sourceRect)
        }
    }

    companion object {
        private val LABEL_PADDING = Resources.getSystem().displayMetrics.density * 12f
    }
}
