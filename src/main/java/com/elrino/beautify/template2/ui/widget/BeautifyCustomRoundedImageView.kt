/*
 * Clips an image view's content to a rounded rectangle with a separate radius for each corner,
 * taken from XML attributes or set in code, and can draw a stroke border. The constructor fills
 * the eight-value radii array through setCornerRadii. onDraw turns that array into a clip path on
 * every frame before the image is painted. The border pass runs after the image, so it is drawn
 * over it.
 */
package com.elrino.beautify.template2.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.elrino.beautify.R

class BeautifyCustomRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()
    /**
     * Holds an x and y radius pair for each corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private val radii = FloatArray(8)
    /**
     * Single radius used only for the border; setCornerRadii overwrites it with the top-left
     * value, so 30 remains only when no XML attributes were given and no setter has run, while the
     * clip itself stays square.
     */
    private var radius: Float = 30f

    private var isShowBorder: Boolean = false
    private val paintStroke = Paint()

    init {
        // Initialize all corners with default value
        for (i in radii.indices) {
            // Corners stay square (0) when no attributes are supplied.
            radii[i] = 0f
        }

        // Allow individual corner radius setting
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.BeautifyCustomRoundedImageView)

            // Load corner radius values from XML
            val defaultRadius = typedArray.getDimension(
                R.styleable.BeautifyCustomRoundedImageView_cornerRadius,
                0f
            )

            // Each corner falls back to cornerRadius. For example, cornerRadius 12dp with only
            // cornerRadiusTopLeft 20dp gives 20, 12, 12 and 12dp, which getDimension converts to
            // pixels.
            val topLeftRadius = typedArray.getDimension(
                R.styleable.BeautifyCustomRoundedImageView_cornerRadiusTopLeft,
                defaultRadius
            )

            val topRightRadius = typedArray.getDimension(
                R.styleable.BeautifyCustomRoundedImageView_cornerRadiusTopRight,
                defaultRadius
            )

            val bottomRightRadius = typedArray.getDimension(
                R.styleable.BeautifyCustomRoundedImageView_cornerRadiusBottomRight,
                defaultRadius
            )

            val bottomLeftRadius = typedArray.getDimension(
                R.styleable.BeautifyCustomRoundedImageView_cornerRadiusBottomLeft,
                defaultRadius
            )

            setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
            // Recycled only after every attribute has been read, because a released TypedArray can
            // no longer be queried.
            typedArray.recycle()
        }
        paintStroke.apply {
            color = ContextCompat.getColor(context, R.color.rounded_image_border_color)
            style = Paint.Style.STROKE
            // Width is in raw pixels, not dp, so the line looks thinner on denser screens.
            strokeWidth = 5f
        }
    }

    override fun onDraw(canvas: Canvas) {

        // The rect is rebuilt on each draw, so size changes after layout are picked up without a
        // separate size hook.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Clipping has to happen before super.onDraw so the image pixels are masked by the rounded
        // path.
        canvas.clipPath(path)

        super.onDraw(canvas)

        // The border is drawn after the image and still inside the clip, so only the inner half of
        // the stroke shows along the edges; all four border corners use radius even when the clip
        // radii differ.
        if (isShowBorder) canvas.drawRoundRect(rect, radius, radius, paintStroke)
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // For radii (20, 0, 0, 0) the clip rounds one corner while the border rounds all four by
        // 20.
        radius = topLeft
        radii[0] = topLeft
        radii[1] = topLeft

        radii[2] = topRight
        radii[3] = topRight

        radii[4] = bottomRight
        radii[5] = bottomRight

        radii[6] = bottomLeft
        radii[7] = bottomLeft

        // Triggers onDraw so the new path is applied.
        invalidate()
    }

    fun setShowBorder(isShowBorder: Boolean) {
        this.isShowBorder = isShowBorder
        invalidate()
    }

}
