/*
 * Turns the repository's category stream into one flat style list for the collection grid and
 * exposes it as a StateFlow; prefs is passed through for the screen to read.
 */
package com.elrino.fitting.ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.di.FittingPrefs
import com.elrino.fitting.repository.StyleRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** State of the collection screen: every style of the database, categories in order ([styleItems] is null until read). */
data class CollectionState(val styleItems: List<StyleItem>? = null)

/** Collection screen: the style grid, and the module preferences that say whether the upload tutorial was seen. */
class CollectionViewModel(styleRepository: StyleRepository, val prefs: FittingPrefs) : ViewModel() {
    /**
     * Collection starts eagerly when the view model is created. Until the first emission
     * styleItems stays null, which an empty database's empty list does not; example: categories
     * A[a1, a2] and B[b1] flatten to [a1, a2, b1].
     */
    val styles: StateFlow<CollectionState> = styleRepository.getStyleCategories()
        .map { categories -> CollectionState(categories.flatMap { it.items }) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CollectionState())
}
