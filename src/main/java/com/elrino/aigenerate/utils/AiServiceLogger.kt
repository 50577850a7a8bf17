package com.elrino.aigenerate.utils

import android.util.Log
import com.elrino.aigenerate.AiServiceConfig

/** Logs of the AI service; info lines only in debug mode. */
object AiServiceLogger {
    fun i(tag: String, message: String) {
        if (AiServiceConfig.isDebugMode) Log.i(tag, message)
    }

    /**
     * Errors are logged in every build, not only in debug mode.
     */
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
