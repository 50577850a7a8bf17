/*
 * Wraps a MaxError as an action on an AdCallback, reporting it as a load failure for
 * ACTION_LOAD_FAILED and as a show failure otherwise.
 */
package ads.banner4

import app.ads6.AdCallback
import com.applovin.mediation.MaxError
import v4.AdError

class AdErrorAction(
    private val error: MaxError,
    private val actionType: Int
) : (AdCallback) -> Unit {
    override fun invoke(data: AdCallback) {
        when (actionType) {
            // Any other actionType, including unknown values, falls through to onAdShowFailed.
            ACTION_LOAD_FAILED -> data.onAdLoadFailed(AdError(error))
            else -> data.onAdShowFailed(AdError(error))
        }
    }

    companion object {
        const val ACTION_LOAD_FAILED = 0
        const val ACTION_SHOW_FAILED = 1
    }
}
