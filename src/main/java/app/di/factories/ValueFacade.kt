/*
 * Serves primaryColor and secondaryColor from a scope-resolved ValueProvider; a ValueLookup is
 * resolved first.
 */
package app.di.factories

import app.colors.ColorSource
import app.colors.ValueLookup
import app.colors.ValueProvider
import app.scope.ScopeContext

class ValueFacade(scope: ScopeContext) : ColorSource, ValueLookup, ValueProvider {
    init {
        // Resolved but not kept
        scope.resolve<ValueLookup>()
    }

    private val values: ValueProvider = scope.resolve()

    override fun primaryColor(): String = values.primaryColor()

    override fun secondaryColor(): String = values.secondaryColor()
}
