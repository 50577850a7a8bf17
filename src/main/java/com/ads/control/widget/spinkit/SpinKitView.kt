package com.ads.control.widget.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Loading spinner of the ad dialogs: an indeterminate progress wheel. */
class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        // No progress value is ever set. The wheel spins until the view is hidden.
        isIndeterminate = true
    }
}
