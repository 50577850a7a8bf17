/*
 * Contract for fetching remote config and applying its values locally.
 */
package com.elrino.beauty_full.utils.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface IRemoteConfigRepo {
    suspend fun initConfigs()
    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
