/*
 * View helpers for enabled state with dimming, click handling through SingleClickListener, and a
 * failure message that fades in and out.
 */
package com.elrino.expand.utils.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun View.enableWithAlpha(
    isEnable: Boolean,
    alpha: Float = 0.4f,
) {
    isEnabled = isEnable
    // A disabled view is dimmed to the given alpha, 0.4 by default, and enabling always restores
    // full opacity.
    this.alpha = if (isEnable) 1.0f else alpha
}

fun View.setOnClickRipple(
    @DrawableRes drawableRes: Int,
    callback: () -> Unit,
) {
    background = ContextCompat.getDrawable(context, drawableRes)
    singleClickListener {
        callback()
    }
}

fun View.singleClickListener(
    timeClick: Long = 1000L,
    callback: (View) -> Unit,
) {
    // timeClick is passed straight to SingleClickListener, and the callback receives the clicked
    // view from onSingleClick.
    this.setOnClickListener(
        object : SingleClickListener(timeClick) {
            override fun onSingleClick(view: View) {
                callback(view)
            }
        },
    )
}

fun TextView.showMessFailed(message: String? = null) {
    // A null message keeps the text already set, so only the animation replays.
    message?.also {
        text = message
    }
    this.visibility = View.VISIBLE
    val anim1 =
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 2000L
        }
    val anim2 =
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 1000L
        }
    // The fade-in runs for 2000 ms and the fade-out for 1000 ms after it; the view stays VISIBLE
    // with alpha 0 when the set ends.
    AnimatorSet()
        .apply {
            play(anim1).before(anim2)
        }.start()
}
