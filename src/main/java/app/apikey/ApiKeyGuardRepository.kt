/*
 * Wraps the segmentation and remove-object repositories so that every call first puts a service
 * API key into ApiKeyHolder. Each override delegates through suspendApiKey. That method uses the
 * key stored in prefs, or waits for ApiKeyRemoteConfigSync to fetch and store one when none is
 * stored. The remoteConfig passed in must be that class, or the cast fails.
 */
package app.apikey

import keys.ApiKeyHolder
import results.ErrorResult
import android.util.Size
import app.removeobject2.RemoveObjectPrefs
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import java.io.File

class ApiKeyGuardRepository(
    val sharedPref: RemoveObjectPrefs,
    val remoteConfig: AiGenerateState,
    val segmentationRepository: SegmentationRepository,
    val removeObjectRepository: RemoveObjectRepository
) : RemoveObjectRepository, SegmentationRepository {
    override suspend fun removeObject(
        inputImage: File,
        maskImage: File,
        size: Size,
    ) = suspendApiKey {
        removeObjectRepository.removeObject(inputImage, maskImage, size)
    }

    override suspend fun getSegmentObject(inputImage: File) = suspendApiKey {
        segmentationRepository.getSegmentObject(inputImage)
    }

    // Loads the stored service API key, fetching remote config first when none is stored yet
    suspend fun <T> suspendApiKey(run: suspend () -> T): T {
        // A stored empty string counts as no key. If the remote value is empty, every call
        // triggers a new fetch.
        if (sharedPref.sharePref.getString("service_api_key", "")
                .orEmpty().isNotEmpty()
        ) {
            ApiKeyHolder.apiKey = sharedPref.sharePref.getString("service_api_key", "").orEmpty()
            return run()
        }
        (remoteConfig as ApiKeyRemoteConfigSync).awaitApiKeyFetch().let {
            if(!it) {
                // When the fetch fails, run is never called, and an ErrorResult with code -101 is
                // returned in place of T.
                return ErrorResult(Throwable("can't get api key"), -101) as T
            }
            // The key is read again from prefs because applyRemoteConfig wrote it there during the
            // successful fetch.
            ApiKeyHolder.apiKey = sharedPref.sharePref.getString("service_api_key", "").orEmpty()
            return run()
        }
    }
}
