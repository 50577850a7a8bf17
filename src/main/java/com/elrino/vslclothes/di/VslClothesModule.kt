/*
 * Builds the feature's dependency graph from an Application, creating each object lazily on first
 * access and reusing it after that. Objects resolve each other through these properties: dataUi
 * pulls in sharePref, convertExt (and through it gson) and mapper, and the AI repository reads
 * sharePref before it is created.
 */
package com.elrino.vslclothes.di

import android.app.Application
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IDataUiRepo
import com.elrino.vslclothes.data.repository.IRemoteConfigRepo
import com.elrino.vslclothes.data.repository.impl.DataUiRepoImpl
import com.elrino.vslclothes.data.repository.impl.RemoteConfigRepoImpl
import com.elrino.vslclothes.extension.ConvertExt
import com.elrino.vslclothes.util.DownloadImageHelper
import com.elrino.vslclothes.util.Mapper
import com.elrino.vslclothes.util.RewardAdUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class VslClothesModule(application: Application) : IVslClothesModule {
    override val sharePref: SharePref by lazy {
        SharePref(application)
    }
    override val remoteConfig: IRemoteConfigRepo by lazy {
        RemoteConfigRepoImpl(sharePref)
    }
    override val downloadImageHelper: DownloadImageHelper by lazy {
        DownloadImageHelper(application)
    }
    override val aiServiceRepository: ClothesRepository by lazy {
        // The stored key is read only once, on first access, so a key saved later does not reach
        // this repository; when present, it is assigned before the service is requested.
        if (sharePref.apiKey.isEmpty()) {
            ServiceFactory.getService<ClothesRepository>()
        } else {
            // A stored API key overrides the default service configuration
            AiServiceConfig.apiKey = sharePref.apiKey
            ServiceFactory.getService<ClothesRepository>()
        }
    }
    override val gson: Gson by lazy {
        Gson()
    }
    override val convertExt: ConvertExt by lazy {
        ConvertExt(gson)
    }
    override val mapper: Mapper by lazy {
        Mapper()
    }
    override val dataUi: IDataUiRepo by lazy {
        DataUiRepoImpl(sharePref, convertExt, mapper)
    }
    override val coroutineScope: CoroutineScope by lazy {
        // SupervisorJob stops one failed child coroutine from cancelling the scope or its
        // siblings, and Dispatchers.IO runs launched work on the shared IO thread pool rather than
        // the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    override val rewardAdUtils: RewardAdUtils by lazy {
        RewardAdUtils()
    }
}
