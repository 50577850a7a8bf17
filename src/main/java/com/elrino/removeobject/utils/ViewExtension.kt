/*
 * View extension helpers for enabled state, gradient text, Glide image loading, guarded clicks and
 * a fade-in/fade-out message.
 */
package com.elrino.removeobject.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

fun View.enableWithAlpha(isEnable: Boolean, alpha: Float = 0.4f) {
    isEnabled = isEnable
    // Alpha comes from the state just set, so a disabled view with the default shows at 0.4 and an
    // enabled one at 1.
    this.alpha = if (isEnabled) 1f else alpha
}

/**
 * Null colors remove the shader. Otherwise the gradient runs from y=20 to the text height plus 10,
 * so 30px text ends at 40. LinearGradient needs at least two colors.
 */
fun TextView.setGradientVerticalColor(colors: IntArray?) {
    if (colors == null) {
        paint.shader = null
        return
    }
    val rect = Rect()
    paint.getTextBounds(text.toString(), 0, text.length, rect)
    val textShader: Shader = LinearGradient(
        0f, 20f, 0f, rect.height()
            .toFloat() + 10f, colors, null, Shader.TileMode.CLAMP
    )
    paint.shader = textShader
}

fun ImageView.setImageSource(source: Any) {
    Glide.with(this.context).load(source).into(this)
}

fun View.setOnClickRipple(@DrawableRes drawableRes: Int, callback: () -> Unit) {
    background = ContextCompat.getDrawable(context, drawableRes)
    // The clicked view is dropped, and the callback goes through singleClickListener with its
    // default time of 1000.
    singleClickListener { callback.invoke() }
}


fun View.singleClickListener(time: Long = 1000L, callback: (View) -> Unit) {
    setOnClickListener(object : SingleClickListener(time) {
        override fun onSingleClick(v: View) {
            callback.invoke(v)
        }
    })
}

fun TextView.showMessFailed(message: String? = null) {
    message?.let { text = it }
    visibility = View.VISIBLE
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f)
    fadeIn.duration = 2000

    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    fadeOut.duration = 1000

    val animatorSet = AnimatorSet()
    // Fades in over 2000 ms, then out over 1000 ms; afterwards the view stays VISIBLE at alpha 0.
    animatorSet.play(fadeIn).before(fadeOut)

    animatorSet.start()
}
