/*
 * Forwards every value of the shared flow into the producer scope by collecting it through a
 * ProducerScopeCollector.
 */
package app.flow4

import androidx.lifecycle.ProducerScopeCollector
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.SharedFlow

public class LifecycleCollector(private val flow: SharedFlow<Any?>) {
    public suspend operator fun invoke(stateOwner: ProducerScope<Any?>) {
        flow.collect(ProducerScopeCollector(stateOwner, 1))
    }
}
