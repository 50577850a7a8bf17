/*
 * Runs one enhance request for the origin path currently held in the view model and publishes the
 * outcome on its result flow. On success it emits the output file path, and on error it emits
 * null, logging each outcome as an event and updating the server-unreachable flag.
 */
package app.enhance.preview

import app.analytics.TimingCache
import app.modules.ModuleRegistry
import app.tracking.EventLogger
import result.ErrorResult
import result.ProcessorResult

class GenerateImageCollector(private val viewModel: EnhanceViewModel) {
    suspend operator fun invoke() {
        val pathOrigin = viewModel.pathFlow.value
        val genImageRes = viewModel.aiServiceRepository.genEnhanceImageAi(pathOrigin)
        val track = TimingCache.registry
        with(viewModel.resultFlow) {
            when (genImageRes) {
                is ProcessorResult -> {
                    ModuleRegistry.ensureLoaded()
                    EventLogger.logEvent("success", track.tracker().param("generate_result"), "")
                    viewModel.isServerUnreachable.set(false)
                    emit(genImageRes.file?.path)
                    viewModel.isLoading = false
                }

                is ErrorResult -> {
                    ModuleRegistry.ensureLoaded()
                    EventLogger.logEvent("failed", track.tracker().param("generate_result"), "server_not_responding")
                    // The flag is set before emitting, so a collector that reads it on receiving
                    // null sees the failure.
                    viewModel.isServerUnreachable.set(true)
                    emit(null)
                }
            }
        }
    }
}
