/*
 * Maps an index to the object that one ModuleDependencies slot holds. Index 0 builds
 * EnhancePreferences from the context, 1 builds a RemoteConfigSource, 2 builds an
 * EnhanceRepositoryImpl, and any other index builds an AdManager. Every case after 0 reads slot
 * 0's preferences, and case 2 also reads slot 1, so invoking them forces those slots to be built
 * first.
 */
package app.modules

import ads.fullscreen.AdManager
import app.aigenerate.di.ServiceCreator
import app.flow3.EnhanceRepositoryImpl
import app.flow3.RemoteConfigProvider
import app.flow3.RemoteConfigSource
import app.prefs.EnhancePreferences
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import kotlin.jvm.functions.Function0

// Builds the dependency backing the lazy field of ModuleDependencies selected by index.
class ModuleFactory(
    private val owner: ModuleDependencies,
    private val index: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (index) {
        0 -> EnhancePreferences(owner.appContext)
        1 -> RemoteConfigSource(owner.networkLazy.value as EnhancePreferences)
        // The EnhanceRepository comes from a service map keyed by class: computeIfAbsent runs
        // ServiceCreator(7) only when no instance is stored yet, and otherwise reuses the stored
        // one.
        2 -> EnhanceRepositoryImpl(
                ServiceFactory.getServiceInstances()
                    .computeIfAbsent(EnhanceRepository::class.java, ServiceCreator(7))
                        as EnhanceRepository,
                owner.repositoryLazy.value as RemoteConfigProvider,
                owner.networkLazy.value as EnhancePreferences
            )
        else -> AdManager(owner.networkLazy.value as EnhancePreferences)
    }
}
