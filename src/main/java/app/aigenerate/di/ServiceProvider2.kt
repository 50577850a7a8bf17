/*
 * Builds each lazy dependency of AiServiceHub by kind: preferences from the context, then objects
 * that take those preferences through hub.getApiClient(), so kinds 1 and up force kind 0 first.
 */
package app.aigenerate.di

import app.apikey.AiGenerateState
import app.apikey.ApiKeyGuardRepository
import app.apikey.ApiKeyRemoteConfigSync
import app.removeobject2.RemoveObjectPrefs
import app.ui.AdDisplayHelper
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

/**
 * Builds the lazily created dependencies of [AiServiceHub], one per kind.
 */
class ServiceProvider2(private val hub: AiServiceHub, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> RemoveObjectPrefs(hub.appContext)
            1 -> ApiKeyRemoteConfigSync(hub.getApiClient())
            // Kind 2 also forces kind 1 through hub.state, then fetches two shared repositories.
            2 -> {
                val apiClient = hub.getApiClient()
                val state = hub.state.getValue() as AiGenerateState
                // Repositories are cached in ServiceFactory's instance map
                val segmentation =
                    ServiceFactory.getServiceInstances().computeIfAbsent(SegmentationRepository::class.java, FunctionAdapter(0, ServiceCreator(0))) as SegmentationRepository
                // As with segmentation, the key class and ServiceCreator kind 1 name the same
                // repository, so a cache miss stores an instance that passes the cast.
                val removeObject =
                    ServiceFactory.getServiceInstances().computeIfAbsent(RemoveObjectRepository::class.java, FunctionAdapter(0, ServiceCreator(1))) as RemoveObjectRepository
                ApiKeyGuardRepository(apiClient, state, segmentation, removeObject)
            }
            else -> AdDisplayHelper(hub.getApiClient())
        }
    }
}
