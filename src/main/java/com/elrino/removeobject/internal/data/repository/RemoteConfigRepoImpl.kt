/*
 * Fetches and activates remote config values under a 30-second coroutine timeout, copies selected
 * values into SharedPref, and signals success through a replaying shared flow. reFetchRemote turns
 * the callback-based fetchAndActivate into a suspending Boolean. On success it calls
 * setupValueAdsRemote, which stores the preferences and then passes the stored reward flags to
 * adsConfig. One AtomicBoolean per call is shared by the completion, failure and cancellation
 * handlers so that only the first of them can resume the continuation.
 */
package com.elrino.removeobject.internal.data.repository

import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.utils.pref.SharedPref
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.ranges.coerceAtMost
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class RemoteConfigRepoImpl(private val sharedPref: SharedPref) : IRemoteConfigRepo {
  private val remoteConfig = Firebase.remoteConfig
  /**
   * With replay = 1, a collector that subscribes after a successful fetch still receives the last
   * true value.
   */
  override val fetchRemoteCompleted = MutableSharedFlow<Boolean>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_LATEST
  )

  companion object {
    private const val TIMEOUT_FETCHING_REMOTE = 3600L
    private const val TIME_FETCHING_INTERVAL = 30L
  }
  override suspend fun reFetchRemote(): Boolean {
    return try {
      // A timeout yields null, which the elvis below turns into false.
      withTimeoutOrNull(TIME_FETCHING_INTERVAL.seconds) {
        suspendCancellableCoroutine<Boolean> { continuation ->
          val isCompleted = AtomicBoolean(false)
          remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
              // Cached values younger than 30 seconds are reused instead of fetched; the
              // 3600-second fetch timeout outlasts the outer 30-second limit, so the outer limit
              // decides how long the caller waits.
              minimumFetchIntervalInSeconds = TIME_FETCHING_INTERVAL
              fetchTimeoutInSeconds = TIMEOUT_FETCHING_REMOTE
            }
          )
          remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!isCompleted.getAndSet(true)) { // ensure only once
              when {
                task.isSuccessful -> {
                  setupValueAdsRemote(remoteConfig)
                  fetchRemoteCompleted.tryEmit(true)
                  continuation.resume(true)
                }
                else -> continuation.resume(false)
              }
            }
          }.addOnFailureListener { exception ->
            if (!isCompleted.getAndSet(true)) {
              continuation.resume(false)
            }
          }
          continuation.invokeOnCancellation {
            // Setting the flag here stops listeners that fire after cancellation from resuming.
            if (!isCompleted.getAndSet(true)) {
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
    val strServiceApiKey = remoteConfig.getString("service_api_key")
    val isReward = remoteConfig.getBoolean("show_remove_gen_o_reward_high")
    val isShowRewardGenEraserNormal =
      remoteConfig.getBoolean("show_remove_gen_o_reward")
    val currentEraserFreeTimes = remoteConfig.getLong("remove_gen_free_times")

    sharedPref.apiKey = strServiceApiKey
    sharedPref.isShowRewardGenEraserHigh = isReward
    sharedPref.isShowRewardGenEraserNormal = isShowRewardGenEraserNormal
    // The remote value is a Long and is clamped before narrowing, so 3000000000 becomes 2147483647
    // instead of wrapping.
    sharedPref.currentEraserFreeTimes = currentEraserFreeTimes.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    // The flags are read back from sharedPref after being stored, so adsConfig receives the values
    // just written.
    DIContainer.adsConfig.shouldLoadRewardRemoveObjectAd(
      sharedPref.isShowRewardGenEraserHigh,
      sharedPref.isShowRewardGenEraserNormal
    )
  }
}
