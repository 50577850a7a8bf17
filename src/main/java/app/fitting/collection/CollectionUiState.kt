/*
 * Holds the collection screen's style categories; null means none received yet.
 */
package app.fitting.collection

data class CollectionUiState(
    val styleCategories: List<ZalriToCategory>?,
)
