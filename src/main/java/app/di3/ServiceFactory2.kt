/*
 * Builds one of two objects from the App and a DependencyContainer. The public constructor chosen
 * by argument order fixes kind, so (deps, app) yields a StyleRepository and (app, deps) a
 * ContextHolder. The container's values are read only when invoke runs.
 */
package app.di3

import app.style.repo.ContextHolder
import app.style.repo.StyleRepository
import com.elrino.perfectme.App
import deps.DependencyContainer

class ServiceFactory2 private constructor(val kind: Int, val app: App, val deps: DependencyContainer) : Function0<Any?> {
    constructor(deps: DependencyContainer, app: App) : this(0, app, deps)
    constructor(app: App, deps: DependencyContainer) : this(1, app, deps)
    override fun invoke(): Any? = when (kind) {
        0 -> StyleRepository(
            layoutDao = deps.fittingStyleDaos.value,
            gson = deps.gson.value,
            scope = deps.scope.value,
            context = app.applicationContext
        )
        else -> ContextHolder(
            context = app.applicationContext,
            scope = deps.scope.value
        )
    }
}
