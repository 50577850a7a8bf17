package app.beauty4

import app.style3.ToolsClothesModel
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity

// ─────────────────────────────────────────────────────────────────────────────
//  EditClothesFilterCollector.kt
//  Encapsulates filtering zones from [VslEditClothesActivity].
// ─────────────────────────────────────────────────────────────────────────────

internal class EditClothesFilterCollector(
    private val activity: VslEditClothesActivity,
    private val predicate: (ToolsClothesModel) -> Boolean,
    private val mainZoneId: String,
) {
    /**
     * Tabs come from the predicate, while the style list always comes from the category whose id
     * equals mainZoneId.
     */
    operator fun invoke(list: ToolsClothesResult) {
        // Keep only the tabs (categories) accepted by the predicate
        val filteredTabs = list.items.filter { predicate(it) }
        activity.titleAdapter.value.submit(filteredTabs)

        // Show the items of the main category, if present, in the style adapter
        val mainCategory = list.items.find { it.category == mainZoneId }
        // If no category matches mainZoneId, the style adapter keeps the items it already had.
        mainCategory?.let { (activity.styleAdapter).submit(it.items) }
    }
}
