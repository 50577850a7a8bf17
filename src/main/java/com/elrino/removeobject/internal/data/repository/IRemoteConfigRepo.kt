/*
 * Contract for applying Firebase Remote Config values and re-fetching them, with a shared flow for
 * signalling fetch completion.
 */
package com.elrino.removeobject.internal.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow

interface IRemoteConfigRepo {
    val fetchRemoteCompleted: MutableSharedFlow<Boolean>

    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig, )

    suspend fun reFetchRemote(): Boolean
}
