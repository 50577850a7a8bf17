/*
 * Fetches Firebase Remote Config and copies the service API key, two reward flags and a free-use
 * count into the shared prefs that ApiKeyGuardRepository reads. awaitApiKeyFetch turns the
 * callback-based fetchAndActivate task into a suspending call. applyRemoteConfig runs only when
 * that task succeeds.
 */
package app.apikey

import androidx.core.content.edit
import app.removeobject2.RemoveObjectPrefs
import com.google.android.gms.internal.ads.ZB
import com.google.android.gms.tasks.OnCompleteListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.ranges.coerceAtMost
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import sg.bigo.ads.ad.interstitial.e.k_2

class ApiKeyRemoteConfigSync(
    val sharedPref: RemoveObjectPrefs,
) : AiGenerateState {
    val events: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val remoteConfig: FirebaseRemoteConfig = com.facebook.appevents.j_2.k()

    // Fetches remote config with a 30 second limit; any failure yields false instead of throwing
    suspend fun awaitApiKeyFetch(): Boolean {
        return try {
            kotlinx.coroutines.withTimeoutOrNull(30L.toDuration(DurationUnit.SECONDS)) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val resumed = AtomicBoolean(false)
                    remoteConfig.setConfigSettingsAsync(com.facebook.appevents.j_2.q(FetchSettingsConfigurator))
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(
                            OnCompleteListener {
                                // The complete listener, the failure listener and cancellation
                                // share one flag, so the continuation is resumed at most once. A
                                // second resume would throw IllegalStateException.
                                if (resumed.getAndSet(true)) return@OnCompleteListener
                                val success = it.isSuccessful
                                if (success) applyRemoteConfig(remoteConfig)
                                continuation.resume(success)
                            }
                        )
                        .addOnFailureListener(ResumeOnFailureListener(resumed, continuation))

                    // After a timeout or cancellation, the flag is set, so listeners that fire
                    // late return without touching the continuation.
                    continuation.invokeOnCancellation { resumed.set(true) }
                }
            } ?: false // timeout
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A missing remote key is read as an empty string and stored as empty, which suspendApiKey
     * treats as no key.
     */
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val key: String = remoteConfig.getString("service_api_key")

        sharedPref.sharePref.edit {
            putString("service_api_key", key)
        }

        remoteConfig.getBoolean("show_remove_gen_o_reward_high")
            .let { k_2.j(sharedPref.sharePref, "sharePref", "show_remove_gen_o_reward_high", it) }

        remoteConfig.getBoolean("show_remove_gen_o_reward")
            .let { k_2.j(sharedPref.sharePref, "sharePref", "show_remove_gen_o_reward", it) }

        // For example, a remote value of 3000000000 is capped to 2147483647 before storing.
        // Negative values pass through unchanged.
        remoteConfig.getLong("remove_gen_free_times")
            // đảm bảo không vượt quá Int.MAX_VALUE
            .coerceAtMost(Int.MAX_VALUE.toLong())
            .toInt()
            .let { ZB.q(sharedPref.sharePref, "sharePref", "remove_gen_free_times", it) }
    }
}
