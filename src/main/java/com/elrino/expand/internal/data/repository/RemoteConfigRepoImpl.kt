/*
 * Fetches and activates Firebase Remote Config, then copies chosen values into SharedPref and
 * tells the ads config whether reward ads should load. reFetchRemote wraps the callback-based task
 * in a cancellable coroutine with an overall 30-second limit. On success it stores the values and
 * emits true on fetchRemoteCompleted. A failed task, a timeout or an exception returns false
 * without emitting.
 */
package com.elrino.expand.internal.data.repository

import com.elrino.expand.di.DIContainer
import com.elrino.expand.utils.pref.SharedPref
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class RemoteConfigRepoImpl(
  private val sharedPref: SharedPref
) : IRemoteConfigRepo {
  /**
   * With a replay of one, a collector that subscribes after a successful fetch still receives the
   * last true.
   */
  override val fetchRemoteCompleted: MutableSharedFlow<Boolean> =
    MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
  private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

  override suspend fun reFetchRemote(): Boolean {
    return try {
      // After 30 seconds this returns null, which the elvis turns into false.
      withTimeoutOrNull(30.seconds) {
        suspendCancellableCoroutine { continuation ->
          // Ensures the continuation is resumed only once across all callbacks
          val isResumed = AtomicBoolean(false)

          remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
              // Fetches within 30 seconds of the previous one may be answered from cached values
              // instead of the server.
              minimumFetchIntervalInSeconds = TIME_FETCHING_INTERVAL
              fetchTimeoutInSeconds = TIMEOUT_FETCHING_REMOTE
            }
          )

          remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
              if (!isResumed.getAndSet(true)) {
                if (task.isSuccessful) {
                  setupValueAdsRemote(remoteConfig)
                  fetchRemoteCompleted.tryEmit(true)
                  continuation.resume(true)
                } else {
                  continuation.resume(false)
                }
              }
            }
            .addOnFailureListener {
              if (!isResumed.getAndSet(true)) {
                continuation.resume(false)
              }
            }

          // On cancellation, including by the timeout, this sets the flag so that later task
          // callbacks do nothing.
          continuation.invokeOnCancellation {
            if (!isResumed.getAndSet(true)) {
              continuation.resume(false)
            }
          }
        }
      } ?: false

    } catch (e: Exception) {
      false
    }
  }

  override fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig) {
    sharedPref.apiKey = remoteConfig.getString("service_api_key")
    sharedPref.isShowRewardExpandHigh =
      remoteConfig.getBoolean("show_422_gen_o_reward_high")
    sharedPref.isShowRewardExpandNormal =
      remoteConfig.getBoolean("show_422_gen_o_reward")
    // Clamping before toInt keeps large values from wrapping, so 3000000000 becomes 2147483647
    // instead of a negative number.
    sharedPref.timesExpandGenFree =
      remoteConfig.getLong("expand_gen_free_times").coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    DIContainer.adsConfig.shouldLoadRewardExpandAd(
      sharedPref.isShowRewardExpandHigh,
      sharedPref.isShowRewardExpandNormal
    )
  }

  companion object {
    private const val TIMEOUT_FETCHING_REMOTE = 3600L
    private const val TIME_FETCHING_INTERVAL = 30L
  }
}
