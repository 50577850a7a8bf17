/*
 * Holds a remote config object, fetches it under a time limit and copies selected values into
 * shared preferences. fetchWithTimeout reduces a timeout, an exception or a non-Boolean result to
 * false. saveConfig stores the API key, two values through a helper, and a free-use count.
 */
package app.flow3

import Pi.c_2
import com.facebook.appevents.j_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import app.prefs.EnhancePreferences
import sg.bigo.ads.ad.interstitial.e.k_2

class RemoteConfigSource(
    private val sharedPref: EnhancePreferences
) : RemoteConfigProvider {
        private val fetchEvents: MutableSharedFlow<Unit> = MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )

        val firebaseConfig: c_2 = j_2.k()

        override suspend fun fetchWithTimeout(): Boolean {
            return try {
                // The limit is 30 seconds; withTimeoutOrNull yields null on expiry, and the safe
                // cast then turns that null into false.
                withTimeoutOrNull(30L.toDuration(DurationUnit.SECONDS)) {
                    remoteConfigFetchCoroutine(this@RemoteConfigSource)
                } as? Boolean ?: false
            } catch (e: Exception) {
                // Any Exception also yields false, and in Kotlin that includes
                // CancellationException.
                false
            }
        }

        override fun saveConfig(remoteConfig: c_2) {
            val apiKey: String = remoteConfig.g("service_api_key")
            val sp = sharedPref.prefs
            // apply() updates memory at once and writes to disk in the background, so reads of
            // this key right afterwards see the new value.
            sp.edit().apply {
                putString("service_api_key", apiKey)
                apply()
            }
            k_2.j(
                sp,
                "sharePref",
                "show_432_gen_o_reward_high",
                remoteConfig.c("show_432_gen_o_reward_high")
            )
            k_2.j(
                sp,
                "sharePref",
                "show_432_gen_o_reward",
                remoteConfig.c("show_432_gen_o_reward")
            )
            // Only the upper bound is clamped, so 5_000_000_000 becomes 2147483647 instead of
            // wrapping when narrowed to Int.
            val genLitMin: Int = remoteConfig.f("enhance_gen_free_times")
                .coerceAtMost(Integer.MAX_VALUE.toLong())
                .toInt()
            sp.edit().apply {
                putInt("enhance_gen_free_times", genLitMin)
                apply()
            }
        }
}
