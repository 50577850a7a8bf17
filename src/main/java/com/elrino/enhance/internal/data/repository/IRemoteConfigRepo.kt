/*
 * Remote-config contract with three members: a completion flow, a way to apply fetched values, and
 * a suspending refetch. ApiRepositoryImpl relies on the refetch's Boolean result.
 */
package com.elrino.enhance.internal.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow

interface IRemoteConfigRepo {
    fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean>

    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig)

    suspend fun reFetchRemote(): Boolean

}
