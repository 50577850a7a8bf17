/*
 * Fetches remote configuration within a 30-second limit and copies selected values into the shared
 * preferences held by ExpandPreferences. awaitFetch hands the wait to RemoteFetchAwaiter and
 * reports a timeout or any exception as false.
 */
package app.expand2

import app.prefs3.ExpandPreferences
import Pi.c_2
import com.google.android.gms.internal.ads.ZB
import com.facebook.appevents.j_2
import sg.bigo.ads.ad.interstitial.e.k_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class RemoteConfigFetcher(
    private val sharedPref: ExpandPreferences
) : RemoteConfigSource {

    val events = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val remoteConfig: c_2 = j_2.k()

    suspend fun awaitFetch(): Boolean {
        return try {
            // withTimeoutOrNull yields null after 30 seconds, and the elvis turns that into false,
            // so callers cannot tell a timeout from a failed fetch.
            withTimeoutOrNull(30.seconds) {
                RemoteFetchAwaiter(this@RemoteConfigFetcher).await()
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun saveRemoteConfig(remoteConfig: c_2) {
        val key = remoteConfig.g("service_api_key")
        val sharePref = sharedPref.sharePref
        sharePref.edit().putString("service_api_key", key).apply()
        k_2.j(sharePref, "sharePref", "show_422_gen_o_reward_high", remoteConfig.c("show_422_gen_o_reward_high"))
        k_2.j(sharePref, "sharePref", "show_422_gen_o_reward", remoteConfig.c("show_422_gen_o_reward"))
        // The Long is capped at Int.MAX_VALUE before narrowing, so 5000000000 becomes 2147483647
        // instead of wrapping around to an unrelated Int.
        ZB.q(
            sharePref, "sharePref", "expand_gen_free_times",
            remoteConfig.f("expand_gen_free_times").coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        )
    }
}
