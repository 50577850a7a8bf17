/*
 * Casts each incoming value to the state type picked by the fixed kind. It then forwards the whole
 * value, one of its properties, or a derived Boolean or list to downstream.
 */
package flowmapping

import app.fitting.edit.BeautyState
import app.fitting3.UiState
import app.language4.LanguageUiState
import app.model2.Photo
import app.model2.PhotoItem
import app.nativead.LoadedState
import yb.PurchaseState
import itemlist.ItemListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters or maps each value according to [kind] before
 * passing it to [downstream].
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value whose type does not match its kind's cast fails with ClassCastException instead
        // of being skipped.
        when (kind) {
            0 -> {
                val state = value as LanguageUiState
                // States with no selected language are dropped, so downstream only ever sees
                // states where selectedLanguage is set.
                if (state.selectedLanguage != null) downstream.emit(state)
            }
            // Unlike kind 0, this forwards every value: a null selectedLanguage emits false rather
            // than nothing.
            1 -> downstream.emit((value as LanguageUiState).selectedLanguage != null)
            2 -> downstream.emit((value as ItemListState).items)
            3 -> {
                // Any value that is not a LoadedState is skipped without error.
                if (value is LoadedState) downstream.emit(value as Any?)
            }
            4 -> downstream.emit((value as BeautyState).status)
            5 -> downstream.emit((value as BeautyState).displayImagePath)
            6 -> downstream.emit((value as BeautyState).originalImagePath)
            7 -> downstream.emit((value as BeautyState).bitmapOrigin)
            8 -> downstream.emit((value as BeautyState).bitmapResult)
            9 -> downstream.emit((value as BeautyState).styleCategories)
            // A null value returns from emit without forwarding, so this kind only removes nulls
            // and passes other values unchanged.
            10 -> downstream.emit((value ?: return) as Any?)
            11 -> downstream.emit((value as UiState).styleId)
            12 -> {
                val state = value as LanguageUiState
                if (state.selectedLanguage != null) downstream.emit(state)
            }
            13 -> downstream.emit((value as LanguageUiState).selectedLanguage != null)
            14 -> downstream.emit((value as PurchaseState).isContinueClick)
            else -> {
                // Every value with a kind above 14 must be a List of PhotoItem. name and path are
                // copied into Photo, and isHeader is always false.
                val mapped = (value as List<PhotoItem>).map { photo ->
                    Photo(
                        path = photo.path,
                        name = photo.name,
                        id = photo.id,
                        isHeader = false,
                    )
                }
                // One Photo is emitted per PhotoItem, in the same order; an empty input list is
                // still emitted as an empty list.
                downstream.emit(mapped as Any)
            }
        }
    }
}
