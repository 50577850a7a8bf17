/*
 * Contract for setting up and fetching Firebase Remote Config, with a shared flow that signals
 * when a fetch completes.
 */
package com.elrino.beautify.core.domain.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow

interface RemoteConfigRepo {
    /**
     * The mutable flow is handed out, so callers can emit as well as collect.
     */
    fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean>
    suspend fun initRemoteConfig()
    suspend fun fetchRemote(): Boolean
    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig)
}
