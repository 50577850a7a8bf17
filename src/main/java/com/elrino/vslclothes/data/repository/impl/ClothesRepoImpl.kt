/*
 * Runs clothes-changing generation by first making sure an API key is available and then handing
 * the request to the service from ServiceFactory. When SharePref holds no key, the method starts a
 * remote config load, suspends until the completion flow emits, and checks the stored key again.
 * If the key is still missing, it returns an error instead of calling the service. The key is
 * copied into AiServiceConfig on every call, just before the request.
 */
package com.elrino.vslclothes.data.repository.impl

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IRemoteConfigRepo

import java.io.File
import kotlinx.coroutines.flow.first

/**
 * sharePref supplies the key, and remoteConfigRepo is only used when that key is empty.
 */
class ClothesRepoImpl(
    private val sharePref: SharePref,
    private val remoteConfigRepo: IRemoteConfigRepo,
) : ClothesRepository {

    override suspend fun getPreSignedLink(): ResponseState<Link, Throwable> {
        TODO("Not yet implemented")
    }

    override suspend fun pushImageToServer(url: String?, file: String?): ResponseState<String, Throwable> {
        TODO("Not yet implemented")
    }

    override suspend fun genClothesChangingAi(
        file: String?,
        prompt: String?,
        style: String?,
        contentStyle: String?,
    ): ResponseState<File, Throwable> {
        // Without a stored key, try to load it from remote config first
        if (sharePref.apiKey == "") {
            // initConfigs only starts the fetch that stores the key into sharePref, so its
            // completion is awaited before the key is read again.
            remoteConfigRepo.getFetchRemoteCompleted().resetReplayCache()
            // Because of short-circuit order, the flow is awaited only when initConfigs returns
            // true, and a fetch that emits false or still leaves the key empty ends with error
            // code 999.
            if (!remoteConfigRepo.initConfigs() || !remoteConfigRepo.getFetchRemoteCompleted().first() || sharePref.apiKey == "") {
                return ResponseState.Error(Throwable("No api key"), 999)
            }
        }
        AiServiceConfig.apiKey = sharePref.apiKey
        // AiServiceConfig.apiKey is set on the line above, so the key is in place before this
        // request is made.
        return ServiceFactory.getService<ClothesRepository>().genClothesChangingAi(
            file,
            style = style,
            contentStyle = contentStyle
        )
    }
}
