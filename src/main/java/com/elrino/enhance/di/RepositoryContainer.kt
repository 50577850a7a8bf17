/*
 * Builds each repository and helper once per container, on first request, and wires one shared
 * SharedPref into the remote config repo, the API repository and RewardAdUtils. The getters may be
 * called in any order, because each lazy resolves its own dependencies through the other getters.
 */
package com.elrino.enhance.di

import android.content.Context
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.enhance.internal.data.repository.ApiRepository
import com.elrino.enhance.internal.data.repository.ApiRepositoryImpl
import com.elrino.enhance.internal.data.repository.IRemoteConfigRepo
import com.elrino.enhance.internal.data.repository.RemoteConfigRepoImpl
import com.elrino.enhance.utils.RewardAdUtils
import com.elrino.enhance.utils.pref.SharedPref

/**
 * Container cho các Repositories
 *
 * Cung cấp instances của repositories với lazy initialization
 */
class RepositoryContainer(private val appContext: Context) {
    /**
     * The default lazy mode is synchronized, so concurrent first calls still produce a single
     * SharedPref.
     */
    private val sharedPrefLazy = lazy {
        SharedPref(appContext)
    }

    fun getSharedPref(): SharedPref = sharedPrefLazy.value

    private val remoteConfigRepoLazy = lazy {
        RemoteConfigRepoImpl(getSharedPref())
    }

    fun getRemoteConfigRepo(): IRemoteConfigRepo = remoteConfigRepoLazy.value

    /**
     * API Repository (từ aigenerate module)
     *
     * Được inject để ApiRepositoryImpl có thể sử dụng
     */
    private val apiRepositoryLazy = lazy {
        // ServiceFactory is first asked for the EnhanceRepository here, at the first
        // getApiRepository call, not when the container is created.
        ApiRepositoryImpl(
            enhanceRepository = ServiceFactory.getService<EnhanceRepository>(),
            remoteConfig = getRemoteConfigRepo(),
            sharedPref = getSharedPref()
        )
    }

    /**
     * Get API repository instance
     */
    fun getApiRepository(): ApiRepository = apiRepositoryLazy.value

    private val rewardAdUtilsLazy = lazy {
        RewardAdUtils(getSharedPref())
    }

    fun getRewardAdUtils(): RewardAdUtils = rewardAdUtilsLazy.value
}
