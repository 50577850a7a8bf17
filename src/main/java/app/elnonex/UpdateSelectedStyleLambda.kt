package app.elnonex

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity

class UpdateSelectedStyleLambda(private val activity: VslElnoNexActivity) {
    suspend fun invoke(path: String) {
        val activity = activity
        // The list is filtered down to the matching id, so it holds zero or more entries.
        val categories = activity.viewModel.uiState.value
            .styleCategories?.filter { it.categoryId == path }

        // The index comes from the filtered list and is used on it; with -1 getOrNull
        // gives null.
        val newSelectedIndex = categories
            ?.indexOfFirst { it.categoryId == path } ?: 0

        categories?.getOrNull(newSelectedIndex)?.let { category ->
            activity.styleAdapter.updateStyles(category.items)
        }
        // Becomes null when no category is found at that index.
        activity.viewModel.selectedStyleName = categories?.getOrNull(newSelectedIndex)?.categoryName
    }
}
