package com.elrino.beauty_full.utils

import android.util.Log

/** Logcat output of the beauty-full module, every tag prefixed so the module's lines group together. */
object BeautyFullLogger {
    private const val PREFIX = "BeautyFull/"

    fun d(tag: String, message: String) {
        Log.d(PREFIX + tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(PREFIX + tag, message)
    }

    fun e(tag: String, throwable: Throwable?, message: String? = null) {
        // Without a message, the throwable's message is logged, or an empty string if both are
        // null.
        Log.e(PREFIX + tag, message ?: throwable?.message.orEmpty(), throwable)
    }
}
