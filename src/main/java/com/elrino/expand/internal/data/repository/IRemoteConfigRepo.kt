/*
 * Contract for remote config access: a refetch that reports success, a shared flow signalling
 * fetch completion, and applying values from a FirebaseRemoteConfig.
 */
package com.elrino.expand.internal.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface IRemoteConfigRepo {
    val fetchRemoteCompleted: MutableSharedFlow<Boolean>
    suspend fun reFetchRemote(): Boolean
    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig)
}
