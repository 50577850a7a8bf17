/*
 * Refreshes remote configuration values and copies them into shared preferences. A refetch applies
 * fetch settings, runs fetch-and-activate, and then waits for the result as a suspend call. On
 * success it stores the values, emits true on a replayed shared flow and returns true. A timeout,
 * task failure, cancellation or thrown exception returns false instead.
 */
package com.elrino.enhance.internal.data.repository

import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.utils.pref.SharedPref
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RemoteConfigRepoImpl(private val sharedPref: SharedPref) : IRemoteConfigRepo {
    companion object {
        private const val TIMEOUT_FETCHING_REMOTE: Long = 3600
        /**
         * This value has two uses: it is the minimum interval between fetches and the outer
         * coroutine timeout in seconds.
         */
        private const val TIME_FETCHING_INTERVAL: Long = 30
    }

    private val fetchRemoteCompleted = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val remoteConfig = Firebase.remoteConfig

    override fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean> = fetchRemoteCompleted

    override suspend fun reFetchRemote() = try {
        // When 30 seconds pass first, withTimeoutOrNull gives null and the elvis turns that into
        // false, even though the fetch itself may run for up to 3600 seconds.
        withTimeoutOrNull(TIME_FETCHING_INTERVAL.toDuration(DurationUnit.SECONDS)) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                // Only the first of completion, failure or cancellation resumes the continuation
                val isResumed = AtomicBoolean()
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                    minimumFetchIntervalInSeconds = TIME_FETCHING_INTERVAL
                    fetchTimeoutInSeconds = TIMEOUT_FETCHING_REMOTE
                })

                // The complete and failure listeners can both fire for one failed task, and the
                // compareAndSet guard lets only the first one resume.
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (isResumed.compareAndSet(false, true)) {
                        if (task.isSuccessful) {
                            setupValueAdsRemote(remoteConfig)
                            // The replay cache of one lets late collectors see the success, and
                            // tryEmit never suspends inside the listener.
                            fetchRemoteCompleted.tryEmit(true)
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }

                }.addOnFailureListener {
                    if (isResumed.compareAndSet(false, true)) {
                        continuation.resume(false)
                    }
                }

                continuation.invokeOnCancellation {
                    if (isResumed.compareAndSet(false, true)) {
                        continuation.resume(false)
                    }
                }
            }
        } ?: false
    } catch (_: Exception) {
        false
    }

    override fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig) {
        (remoteConfig.getString("service_api_key")).let {
            sharedPref.apiKey = it
        }

        (remoteConfig.getBoolean("show_432_gen_o_reward_high")).let {
            sharedPref.isShowRewardEnhanceHigh = it
        }

        (remoteConfig.getBoolean("show_432_gen_o_reward")).let {
            sharedPref.isShowRewardEnhanceNormal = it
        }

        (remoteConfig.getLong("enhance_gen_free_times")).also {
            // Only the upper bound is clamped, so a remote 5000000000 becomes Int.MAX_VALUE, and a
            // negative value passes through unchanged.
            sharedPref.timesEnhanceGenFree = it.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }

        // This must run after the flag writes above, because it reads both flags back from
        // sharedPref.
        DIContainer.adsConfig.shouldLoadRewardEnhanceAd(
            sharedPref.isShowRewardEnhanceHigh, sharedPref.isShowRewardEnhanceNormal
        )
    }
}
