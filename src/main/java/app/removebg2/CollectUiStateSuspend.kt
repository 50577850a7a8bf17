/*
 * Suspends while collecting the view model's eventFlow into a LoadingFlowCollector built around
 * the given state holder.
 */
package app.removebg2

import app.beautify.template.LoadingFlowCollector
import app.state.StateHolder

suspend fun collectUiStateSuspend(vm: RemoveBgViewModel, that: StateHolder) {
    vm.eventFlow.collect(LoadingFlowCollector(that, 1))
}
