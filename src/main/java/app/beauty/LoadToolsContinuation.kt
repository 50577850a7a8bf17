package app.beauty

import kotlinx.coroutines.CoroutineScope

// Loads the beauty tools and stores them, but only while the tools list is still empty.
class LoadToolsContinuation(val viewModel: EditorViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.toolsList.value.isEmpty()) {
            // Each emitted list is written to the saved state handle under "list_tools_beauty".
            viewModel.beautyRepository.loadBeautyFeatures()
                .collect(StateCollector(viewModel, 0))
        }
    }
}
