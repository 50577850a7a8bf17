/*
 * Forwards title and subtitle reads to a Labeled resolved from the scope.
 */
package app.di.factories

import app.info.AppInfo
import app.info.Labeled
import app.info.Localizer
import app.scope.ScopeContext

class LocalizedTextFacade(scope: ScopeContext) : Labeled, Localizer, AppInfo {
    /**
     * Runs before strings is resolved, as initializers execute in source order.
     */
    init {
        // Resolved but not kept
        scope.resolve<Localizer>()
    }

    private val strings: Labeled = scope.resolve()

    override val title: String
        get() = strings.title

    override val subtitle: String
        get() = strings.subtitle
}
