/*
 * View helpers for a vertical text gradient, Glide image loading, a fading message and click
 * handling; setOnClickRipple sets a drawable background and then routes clicks through
 * singleClickListener, which wraps SingleClickListener.
 */
package com.elrino.common.extension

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
import com.elrino.enhance.utils.ext.SingleClickListener

/**
 * A null array clears the shader; otherwise the colors spread evenly from y=20 to the text bounds
 * height plus 10, so 40 px tall text ends at 50, with edge colors clamped outside that range.
 */
fun TextView.setGradientVerticalColor(colors: IntArray?) {
    with(paint) {
        shader = if (colors == null) null else {
            val bounds = Rect()
            getTextBounds(text.toString(), 0, text.length, bounds)

            LinearGradient(0f, 20f, 0f, bounds.height() + 10f, colors, null, Shader.TileMode.CLAMP)
        }
    }
}

fun ImageView.setImageSource(source: Any) {
    Glide.with(this.context).load(source).into(this)
}

fun View.setOnClickRipple(@DrawableRes drawableRes: Int, callback: () -> Unit) {
    background = ContextCompat.getDrawable(context, drawableRes)
    singleClickListener {
        callback.invoke()
    }
}

/**
 * Replaces the text only when a message is given, then fades alpha in over 2 s and out over 1 s,
 * leaving the view VISIBLE but fully transparent.
 */
fun TextView.showMessFailed(message: String? = null) {
    message?.let {
        this.text = it
    }
    visibility = View.VISIBLE
    val startAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 2000
    }
    val endAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000
    }
    val animatorSet = AnimatorSet().apply {
        play(startAnimator).before(endAnimator)
    }
    animatorSet.start()
}

fun View.singleClickListener(timeClick: Long = 1000L, callback: (View) -> Unit) {
    setOnClickListener(object : SingleClickListener(timeClick) {
        override fun onSingleClick(view: View) {
            callback.invoke(view)
        }
    })
}
