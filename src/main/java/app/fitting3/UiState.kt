package app.fitting3

/**
 * UI state of the fitting generation screen.
 */
data class UiState(
    val styleId: Long?,
    val inputPath: String?,
    val outputPath: String?
)
