/*
 * Reports the stored error to one AdCallback: as a load failure when mode is 0, otherwise as a
 * show failure. LoadCallback.dispatch applies it to each listener.
 */
package app.callback

import app.ads6.AdCallback
import v4.AdError

class AdCallbackAction(
    val callback: AdError?,
    val mode: Int,
) : (AdCallback) -> Unit {
    override fun invoke(adCallback: AdCallback) {

        when (mode) {
            0 -> {
                adCallback.onAdLoadFailed(callback)
            }

            else -> {
                adCallback.onAdShowFailed(callback)
            }
        }

    }
}
