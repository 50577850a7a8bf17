/*
 * Sends Koin log messages to the Android log under the tag [Koin], picking the log call from the
 * message level; messages are written only when kind is 0.
 */
package app.logging

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

import android.util.Log

class AndroidKoinLogger(
    level: Level,
    val kind: Int,
): Logger(level) {

    override fun display(level: Level, msg: String) {
        when(kind){
            0 -> {
                when (level) {
                    Level.DEBUG -> Log.d("[Koin]", msg)
                    Level.INFO -> Log.i("[Koin]", msg)
                    Level.WARNING -> Log.w("[Koin]", msg)
                    else -> {
                        Log.e("[Koin]", msg)
                    }
                }
            }
        }

    }
}
