package com.elrino.beauty_full.utils.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun View.setOnClickRipple(
    @DrawableRes drawableRes: Int,
    callback: () -> Unit,
) {
    this.background = ContextCompat.getDrawable(this.context, drawableRes)
    // The ripple drawable only supplies the press feedback; clicks are throttled by
    // singleClickListener's default 3000 ms.
    this.singleClickListener {
        callback()
    }
}

fun TextView.showMessFailed(
    message: String? = null,
) {
    if (message != null) {
        this.text = message
    }
    this.visibility = View.VISIBLE
    // Total on-screen time is about 3 seconds: 2000 ms fade-in, then 1000 ms fade-out to alpha 0,
    // while visibility stays VISIBLE.
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 2000 // 2 seconds
    }

    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000 // 1 second
    }

    // Chain the animations: fadeIn followed by fadeOut
    AnimatorSet().apply {
        play(fadeIn).before(fadeOut) // Ensure fadeOut starts after fadeIn
        start()
    }
}

/**
 * Extension method on [View] that helps to avoid pressing the view multiple times in a short period.
 * Effect:
 *      - view waits timeClick milliseconds before it is clickable again after the first press
 */
fun View.singleClickListener(timeClick: Long = 3000L, callback: (View) -> Unit) {
    // This replaces any click listener already set on the view.
    this.setOnClickListener(object : SingleClickListener(timeClick) {
        override fun onSingleClick(view: View) {
            callback(view)
        }
    })
}
