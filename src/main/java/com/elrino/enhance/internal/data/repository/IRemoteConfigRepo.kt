package com.elrino.enhance.internal.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow

interface IRemoteConfigRepo {
    val fetchRemoteCompleted: MutableSharedFlow<Boolean>

    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig)

    suspend fun reFetchRemote(): Boolean

}
