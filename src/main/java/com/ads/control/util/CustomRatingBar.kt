/*
 * An AppCompat rating bar that defaults to the small platform style and is set as an indicator, so
 * touches never change the rating.
 */
package com.ads.control.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** Star rating of native ad layouts; display only. */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall,
) : AppCompatRatingBar(context, attrs, defStyleAttr) {
    init {
        setIsIndicator(true)
    }
}
