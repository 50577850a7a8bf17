/*
 * Fixed parameter values paired with EventParam keys, including a constant SDK version.
 */
package com.elrino.fitting.analytics

object EventValue {
    const val FITTING = "fitting"
    const val STYLE = "style"
    const val SDK_VERSION_VALUE = "1.0.0"
    const val STYLE_VALUE = "style"
    const val FITTING_VALUE = "fitting"
}
