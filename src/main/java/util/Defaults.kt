package util

import android.util.Log

/** Reports a broken invariant before the caller throws (k_2.m). */
object Defaults {
    @JvmStatic
    fun report(message: String) {
        // Only logs. Throwing is left to the caller.
        Log.e("Defaults", message)
    }
}
