/*
 * Ticks the label once a second with the seconds left of five from activity.startTime, then clears
 * and hides it.
 */
package app.ads.interstitial

import android.view.View
import android.widget.TextView
import com.ads.control.R
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class CountdownTextJob(
    private val activity: InterstitialNativeAdActivity,
    private val countdownView: TextView
) {
    suspend fun run() {
        // Rounding ends the loop once under half a second remains: 4400 ms elapsed leaves 0.6,
        // shown as 1, while 4600 ms leaves 0.4 and stops it.
        while (((5000 - (System.currentTimeMillis() - activity.startTime)) / 1000f).roundToInt() > 0) {
            val time = ((5000 - (System.currentTimeMillis() - activity.startTime)) / 1000f).roundToInt()
            countdownView.text = activity.getString(R.string.count_down_hint, time)
            delay(1000)
        }
        countdownView.text = ""
        countdownView.visibility = View.GONE
        return Unit
    }
}
