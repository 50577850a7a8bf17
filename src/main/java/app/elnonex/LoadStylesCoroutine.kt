/*
 * Reads the first emission of the style flow, names its first category as selected (null when
 * there is none), and stores the list, which may be null, in _uiState.
 */
package app.elnonex

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/** @property viewModel Tham chiếu đến [app.elnonex.ElnoNexViewModel]. */
internal class LoadStylesCoroutine(private val viewModel: ElnoNexViewModel) {
    suspend fun run() {
        val newCategories = viewModel.dataUiRepo
            .getElnoNexStyle()
            .firstOrNull()
        viewModel.selectedStyleName = newCategories?.firstOrNull()?.categoryName
        viewModel._uiState.update { it.copy(styleCategories = newCategories) }
    }
}
