/*
 * Builds the module's data layer lazily from the application context, with one SharedPref shared
 * by the remote config repository, API repository and reward ad helper.
 */
package com.elrino.expand.di

import android.content.Context
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.expand.internal.data.repository.ApiRepository
import com.elrino.expand.internal.data.repository.ApiRepositoryImpl
import com.elrino.expand.internal.data.repository.IRemoteConfigRepo
import com.elrino.expand.internal.data.repository.RemoteConfigRepoImpl
import com.elrino.expand.utils.RewardAdUtils
import com.elrino.expand.utils.pref.SharedPref

internal class RepositoryContainer(private val appContext: Context) {
    /**
     * By default lazy is synchronized, so concurrent first reads still create one SharedPref.
     */
    val sharedPref by lazy {
        SharedPref(appContext)
    }
    val remoteConfigRepo: IRemoteConfigRepo by lazy {
        RemoteConfigRepoImpl(
            sharedPref = sharedPref
        )
    }
    /**
     * First access fetches the ExpandRepository service and, if needed, builds remoteConfigRepo
     * and sharedPref.
     */
    val apiRepository: ApiRepository by lazy {
        ApiRepositoryImpl(
            expandRepository = ServiceFactory.getService<ExpandRepository>(),
            remoteConfig = remoteConfigRepo,
            sharedPref = sharedPref
        )
    }

    val rewardAdUtils by lazy {
        RewardAdUtils(pref = sharedPref)
    }



}
