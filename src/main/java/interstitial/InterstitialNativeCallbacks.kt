/*
 * Holds the callback of each open full-screen native ad screen in a thread-safe map keyed by the
 * ad key.
 */
package interstitial

import com.ads.control.ads.ElrinoAdCallback
import java.util.concurrent.ConcurrentHashMap

/** Callbacks of the full-screen native ("interstitial native") screens, by ad key, until they close. */
object InterstitialNativeCallbacks {
    @JvmField
    val callbacks = ConcurrentHashMap<String, ElrinoAdCallback>()
}
