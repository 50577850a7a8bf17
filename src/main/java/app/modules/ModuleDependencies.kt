/*
 * Keeps the app Context and four lazy slots, each built on first read by a ModuleFactory with its
 * own index. Slots that need another slot read it through that slot's lazy value, so it is built
 * first.
 */
package app.modules

import android.content.Context

class ModuleDependencies(appContext: Context) {
    val appContext: Context = appContext

    val networkLazy = lazy(ModuleFactory(this, 0))

    val repositoryLazy = lazy(ModuleFactory(this, 1))

    val enhanceRepositoryLazy = lazy(ModuleFactory(this, 2))

    val configLazy = lazy(ModuleFactory(this, 3))
}
