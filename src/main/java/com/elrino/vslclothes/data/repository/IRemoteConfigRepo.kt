/*
 * Declares the remote config contract: attach a FirebaseRemoteConfig, start loading configs, and
 * report completion through a shared Boolean flow.
 */
package com.elrino.vslclothes.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.flow.MutableSharedFlow

interface IRemoteConfigRepo {
    fun getFetchRemoteCompleted(): MutableSharedFlow<Boolean>
    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig)
    fun initConfigs(): Boolean
}
