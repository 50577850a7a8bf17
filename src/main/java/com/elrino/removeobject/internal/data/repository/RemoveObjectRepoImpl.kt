/*
 * Runs segmentation and object-removal network calls only after AiServiceConfig has been given an
 * API key. handleIfApikeyEmpty takes the key from SharedPref. When that key is empty, it first
 * refetches remote config, whose success path writes a new key into SharedPref. It then copies the
 * key to the global config and invokes the wrapped call.
 */
package com.elrino.removeobject.internal.data.repository

import android.util.Size
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.removeobject.utils.pref.SharedPref
import java.io.File

internal class RemoveObjectRepoImpl(
  private val sharedPref: SharedPref,
  private val remoteConfig: IRemoteConfigRepo,
  private val segmentationRepository: SegmentationRepository,
  private val removeObjectRepository: RemoveObjectRepository
) : ApiRepository {
  private suspend fun <T> handleIfApikeyEmpty(
    call: suspend () -> ResponseState<T, Throwable>
  ): ResponseState<T, Throwable> {
    if (sharedPref.apiKey.isNotEmpty()) {
      AiServiceConfig.apiKey = sharedPref.apiKey
      return call.invoke()
    } else {
      // A successful refetch stores the key in sharedPref through setupValueAdsRemote, so the read
      // on the next line sees the fetched value.
      val result = remoteConfig.reFetchRemote()
      if (result) {
        AiServiceConfig.apiKey = sharedPref.apiKey
        return call.invoke()
      } else {
        // The repository is never called on this path, and callers receive code -101 instead.
        return ResponseState.Error(
          exception = Throwable(message = "can't get api key"),
          code = -101
        )
      }
    }

  }

  override suspend fun getSegmentObject(inputFile: File): ResponseState<ResponseSegment, Throwable> {
    // The call runs lazily inside the wrapper, only once a key has been set.
    return handleIfApikeyEmpty { segmentationRepository.getSegmentObject(inputFile) }
  }

  override suspend fun removeObject(
    inputFile: File,
    maskFile: File,
    imageOutputSize: Size
  ): ResponseState<File, Throwable> {
    return handleIfApikeyEmpty {
      removeObjectRepository.removeObject(
        inputFile,
        maskFile,
        imageOutputSize
      )
    }
  }
}
