/*
 * Extends TextPaint with setters that compare against the last applied color, brush, decoration,
 * shadow and draw style, and change the underlying Paint only when the value differs. Shader
 * brushes become shaders through a DerivedState built per brush and size, and setting a plain
 * color clears all shader state. A PaintWrapper around this paint is created on first use and
 * reused for color, shader and stroke calls.
 */
package ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import colors.ColorAlpha
import decoration.TextDecoration
import drawing.FillStyle
import drawing.StrokeStyle
import drawing.TextStyleSpec
import geometry.Offsets
import geometry.ShaderSize
import graphics.BrushBase
import graphics.ColorFunctions
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidBrush
import paint.PaintWrapper
import shaders.ShaderProvider
import state.DerivedState
import state.StatePolicies

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField
    var paintHelper : PaintWrapper? = null
    fun getPaintHelper(): PaintWrapper {
        return paintHelper ?: PaintWrapper(this).also { paintHelper = it }
    }

    @JvmField
    var colorValue: Int = 0
    fun setColorValue(newColor: Int) {
        // When ColorFunctions.sameMode reports the values alike, nothing is applied and colorValue
        // keeps the older value.
        if (!ColorFunctions.sameMode(newColor, colorValue)) {
            getPaintHelper().applyColorValue(newColor)
            colorValue = newColor
        }
    }

    @JvmField
    var brush: BrushBase? = null
    @JvmField
    var shaderSize: ShaderSize? = null
    @JvmField
    var shaderState: DerivedState<Shader?>? = null
    @JvmField
    var drawStyle: TextStyleSpec? = null

    /**
     * A null brush clears the brush, size, shader state and shader; a SolidBrush becomes its color
     * with alpha applied, which also drops any shader through setColorLong.
     */
    fun setBrush(brush: BrushBase?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            shader = null
        } else if (brush is SolidBrush) {
            setColorLong(ColorAlpha.withAlpha(brush.color, alpha))
        } else if (brush is ShaderBrush) {
            // The shader state is rebuilt only when brush or size differs; an unspecified size
            // keeps the previous brush and shader state, whose shader is set again below.
            if (!((this.brush == brush && shaderSize?.let { ShaderSize.isEqual(it.packed, size) } == true))) {
                // this value marks an unspecified size
                val hasSize = size != 0x7FC00000_7FC00000.toLong(
                )
                if (hasSize) {
                    this.brush = brush
                    shaderSize = ShaderSize(size)
                    val policy = StatePolicies.current
                    shaderState = DerivedState(ShaderProvider(brush, size, 1), null)
                }
            }

            // With no shader state built yet, the shader becomes null; the alpha is applied after
            // the shader.
            getPaintHelper().setShader(shaderState?.getValue())
            TextPaintSupport.applyAlpha(this, alpha)
        }
    }

    @JvmField
    var decoration: TextDecoration? = null
    fun setDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        if (this.decoration != decoration) {
            this.decoration = decoration
            // bit 1 marks underline, bit 2 marks strike-through
            isUnderlineText = (decoration.mask or 1) == decoration.mask
            isStrikeThruText = (decoration.mask or 2) == decoration.mask
        }
    }

    fun setColorLong(color: Long) {
        // A color equal to 16L is ignored and leaves both color and shader as they were.
        if (color != 16L) {
            setColor(ColorFunctions.toArgb(color))
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }


    @JvmField
    var shadow: Shadow? = null
    fun setShadow(newShadow: Shadow?) {
        // A null shadow leaves the current shadow in place; only Shadow.NONE clears it.
        if (newShadow == null) return
        if (this.shadow != newShadow) {
            shadow = newShadow
            if (newShadow == Shadow.NONE) {
                clearShadowLayer()
            } else {
                // A blur radius of 0 is replaced with Float.MIN_VALUE, because
                // Paint.setShadowLayer removes the shadow layer when the radius is 0.
                setShadowLayer(
                    shadow!!.blurRadius.let { if(it == 0f) Float.MIN_VALUE else it },
                    Offsets.x(shadow!!.offset),
                    Offsets.y(shadow!!.offset),
                    ColorFunctions.toArgb(shadow!!.color),
                )
            }
        }
    }

    fun setDrawStyle(drawStyle: TextStyleSpec?) {
        // A null style keeps the current one; a style that is neither FillStyle.DEFAULT nor a
        // StrokeStyle is stored but changes nothing.
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle

            if (drawStyle == FillStyle.DEFAULT) {
                style = Paint.Style.FILL
            } else if (drawStyle is StrokeStyle) {
                // Stroke settings go through the PaintWrapper, and any path effect is cleared.
                getPaintHelper().setStyleType(1)
                (getPaintHelper().paint as Paint).strokeWidth = drawStyle.width
                (getPaintHelper().paint as Paint).strokeMiter = drawStyle.miter
                getPaintHelper().setCapType(drawStyle.cap)
                getPaintHelper().setJoinType(drawStyle.join)
                (getPaintHelper().paint as Paint).pathEffect = null
            }
        }
    }
}
