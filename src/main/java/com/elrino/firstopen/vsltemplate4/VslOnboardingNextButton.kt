/*
 * Draws a text button with two looks, a first and a second state, each with its own text, text
 * color, filled background, padding and corner radius taken from XML attributes. The constructor
 * reads both sets once, with defaults for any attribute left out, and then enters the first state.
 * setFirstState swaps the text, color and padding. onDraw paints a rounded background under the
 * text in the current state's color and radius.
 */
package com.elrino.firstopen.vsltemplate4

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elrino.firstopen.R

class VslOnboardingNextButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    /**
     * Reused on every draw; only its color changes with the state.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    // First state attrs
    private var firstText: String = ""
    private var firstTextColor: Int = 0
    private var firstBackgroundColor: Int = 0
    private var firstPaddingTop: Int = 0
    private var firstPaddingSide: Int = 0
    private var firstCornerRadius: Float = 0f

    // Second state attrs
    private var secondText: String = ""
    private var secondTextColor: Int = 0
    private var secondBackgroundColor: Int = 0
    private var secondPaddingTop: Int = 0
    private var secondPaddingSide: Int = 0
    private var secondCornerRadius: Float = 0f

    /**
     * True selects the first-state values in both onDraw and setFirstState; init applies it
     * through setFirstState(true).
     */
    private var firstState: Boolean = true

    init {
        // Default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VslOnboardingNextButton, 0, 0)
        try {
            firstText = typedArray.getString(R.styleable.VslOnboardingNextButton_firstText)
                ?: context.getString(R.string.next)
            firstTextColor = typedArray.getColor(
                R.styleable.VslOnboardingNextButton_firstTextColor,
                typedArray.resources.getColor(R.color.white, null)
            )
            firstBackgroundColor = typedArray.getColor(
                R.styleable.VslOnboardingNextButton_firstBackgroundColor,
                Color.TRANSPARENT
            )
            // Defaults scale with density: at density 2.75, dpToPx(8) gives 22 px and dpToPx(12)
            // gives 33 px.
            firstPaddingTop = typedArray.getDimensionPixelSize(R.styleable.VslOnboardingNextButton_firstPaddingTop, dpToPx(8))
            firstPaddingSide = typedArray.getDimensionPixelSize(R.styleable.VslOnboardingNextButton_firstPaddingSide, dpToPx(12))
            firstCornerRadius = typedArray.getDimension(R.styleable.VslOnboardingNextButton_firstCornerRadius, dpToPx(20).toFloat())

            secondText = typedArray.getString(R.styleable.VslOnboardingNextButton_secondText)
                ?: context.getString(R.string.finish)
            secondTextColor = typedArray.getColor(
                R.styleable.VslOnboardingNextButton_secondTextColor,
                typedArray.resources.getColor(R.color.black, null)
            )
            secondBackgroundColor = typedArray.getColor(
                R.styleable.VslOnboardingNextButton_secondBackgroundColor,
                typedArray.resources.getColor(R.color.check_btn_color, null)
            )
            secondPaddingTop = typedArray.getDimensionPixelSize(R.styleable.VslOnboardingNextButton_secondPaddingTop, dpToPx(8))
            secondPaddingSide = typedArray.getDimensionPixelSize(R.styleable.VslOnboardingNextButton_secondPaddingSide, dpToPx(12))
            secondCornerRadius = typedArray.getDimension(R.styleable.VslOnboardingNextButton_secondCornerRadius, dpToPx(20).toFloat())
        } finally {
            // Done in finally so the TypedArray is recycled even if one of the lookups throws.
            typedArray.recycle()
        }
        setFirstState(true)
    }

    /**
     * Truncates toward zero: 20 dp at density 1.5 gives 30, and 8 dp at density 1.33 gives 10
     * (from 10.64).
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onDraw(canvas: Canvas) {
        fillPaint.color = if (firstState) firstBackgroundColor else secondBackgroundColor
        val r = if (firstState) firstCornerRadius else secondCornerRadius
        // Drawn before super.onDraw so the text sits on top; the rectangle covers the whole view,
        // padding included.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, fillPaint)
        super.onDraw(canvas)
    }

    fun isFirstState(): Boolean = firstState

    fun setFirstState(state: Boolean) {
        firstState = state
        text = if (state) firstText else secondText
        setTextColor(if (state) firstTextColor else secondTextColor)
        val paddingSide = if (state) firstPaddingSide else secondPaddingSide
        val paddingTop = if (state) firstPaddingTop else secondPaddingTop
        setPadding(paddingSide, paddingTop, paddingSide, paddingTop)
        // New text and padding can change the size, so a layout pass is requested as well as a
        // redraw.
        requestLayout()
        invalidate()
    }

}
