/*
 * View helpers that add a debounced click listener and briefly flash a failure message in a
 * TextView.
 */
package com.elrino.enhance.utils.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

fun View.setOnClickRipple(
    @DrawableRes drawableRes: Int,
    callback: () -> Unit,
) {
    // Replaces the view's whole background with the given drawable, then wires up the debounced
    // click.
    background = ContextCompat.getDrawable(context, drawableRes)
    singleClickListener { callback.invoke() }
}

fun TextView.showMessFailed(message: String? = null) {
    apply {
        message?.let { this.text = message }
        this.isVisible = true
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply { duration = 2000 }
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply { duration = 1000 }
        val animatorSet =
            AnimatorSet().apply {
                // The text fades in over 2 s, then out over 1 s. It stays isVisible afterwards,
                // only at alpha 0.
                this.play(fadeIn).before(fadeOut)
            }
        animatorSet.start()
    }
}

/**
 * timeClick, 1000 ms by default, is passed to SingleClickListener.
 */
fun View.singleClickListener(
    timeClick: Long = 1000,
    callback: (view: View) -> Unit,
) {
    setOnClickListener(
        object : SingleClickListener(timeClick) {
            override fun onSingleClick(view: View) {
                callback.invoke(view)
            }
        },
    )
}
