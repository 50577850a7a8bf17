/*
 * Returns one of two values from a fixed ConfigBundle and ignores both the scope and the
 * parameters: type 0 gives the bundle itself, and any other type gives
 * uiConfig.expandService.value.
 */
package app.constants

import app.config2.ConfigBundle
import kotlin.jvm.functions.Function2
import tm.Scope
import qm.ParametersHolder

class SingleDefinitionFunction(
    private val instance: ConfigBundle,
    private val type: Int
) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return when (type) {
            0 -> this.instance
            else -> {
                instance.uiConfig.expandService.value
            }
        }
    }
}
