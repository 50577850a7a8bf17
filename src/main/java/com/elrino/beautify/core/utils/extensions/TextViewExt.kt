package com.elrino.beautify.core.utils.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

/** Sets the typeface from a font resource; 0 keeps the current typeface. */
fun TextView.setFont(@FontRes typographyConfig: Int) {
    // getFont loads on the calling thread and throws if the resource does not exist.
    if (typographyConfig != 0) typeface = ResourcesCompat.getFont(context, typographyConfig)
}

/** Font, then the colour and the text when given. */
fun TextView.updateText(
    @FontRes typographyConfig: Int,
    @ColorInt textColor: Int? = null,
    text: CharSequence? = null
) {
    setFont(typographyConfig)
    // A null colour or text keeps the current value; an empty string still replaces the text.
    textColor?.let { setTextColor(it) }
    text?.let { this.text = it }
}

fun TextView.updateText(@FontRes typographyConfig: Int, @ColorInt textColor: Int, @StringRes text: Int) =
    updateText(typographyConfig, textColor, context.getString(text))

/**
 * This overload leaves the text colour as it is.
 */
fun TextView.updateText(@FontRes typographyConfig: Int, text: String) =
    updateText(typographyConfig, null, text)

/** Font and text, keeping the text colour of the layout (the positive button's selector). */
fun TextView.setFontAndText(@FontRes typographyConfig: Int, @StringRes text: Int) =
    updateText(typographyConfig, null, context.getString(text))

/** Shows the failure message, fading in for two seconds and out for one. */
fun TextView.showMessFailed(message: String? = null) {
    message?.let { text = it }
    visibility = View.VISIBLE
    // Alpha starts from 0, so each call fades in again; afterwards the view stays VISIBLE at alpha
    // 0.
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(2000)
    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(1000)
    AnimatorSet().apply { play(fadeIn).before(fadeOut) }.start()
}
