/*
 * Wraps upstream and picks the collector from mode: CountingCollector for 0, and MappingCollector
 * with 10 for 1 or with 15 for anything else.
 */
package app.flow4

import app.flowinternal.CollectAbortedException
import flowmapping.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import photopicker.ui.CountingCollector

class SwitchableFlow(val upstream: Flow<Any?>, val mode: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // The marker identifies aborts thrown by this flow's own collector
                val marker = Any()
                // Created fresh for each collect call and passed only into this collection's
                // CountingCollector.
                val counter = kotlin.jvm.internal.H(0)
                try {
                    upstream.collect(CountingCollector(counter, collector, marker, 3))
                } catch (e: CollectAbortedException) {
                    // An abort carrying this call's marker ends collection quietly. Aborts from
                    // anywhere else propagate.
                    if (e.owner !== marker) throw e
                }
            }
            1 -> upstream.collect(MappingCollector(collector, 10))
            else -> upstream.collect(MappingCollector(collector, 15))
        }
    }
}
