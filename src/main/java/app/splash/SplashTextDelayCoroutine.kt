/*
 * Waits a remotely configured number of seconds, then makes the slide text on the full-screen
 * native splash visible.
 */
package app.splash

import app.config.ConfigDefaults
import app.config.NativeExitButtonDelayFlag
import android.widget.TextView
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.elrino.perfectme.R
import kotlinx.coroutines.delay

internal suspend fun VslNativeSplashFullScrActivity.splashTextDelayCoroutine() {
    val config = ConfigDefaults.getDefaultKey()
    // Negative configured values fall back to 3 seconds
    val delaySecond = if (config.getLong(NativeExitButtonDelayFlag.instance) < 0L) 3L
        else config.getLong(NativeExitButtonDelayFlag.instance)
    // Seconds become milliseconds: 5 waits 5,000 ms, 0 shows the text at once, and -1 falls back
    // to 3,000 ms.
    val totalDelay = delaySecond * 1000L
    delay(totalDelay)
    findViewById<android.widget.TextView>(R.id.vslTextSlide).visibility = android.view.View.VISIBLE
}
