/*
 * Click handlers for the clothes lists, each bound to one adapter, row position and model at bind
 * time; nothing happens while that adapter's clickable flag is false.
 */
package app.beauty.clothes

import android.view.View
import app.style3.StylesClothesModel
import app.style3.ToolsClothesModel

sealed class ClickAction : (View) -> Unit {
    class Styles(
        val adapter: StylesClothesAdapter,
        val model: StylesClothesModel,
        val position: Int,
    ) : ClickAction() {
        override fun invoke(view: View) {
            if (adapter.clickable) adapter.styleListener?.invoke(model, position)
        }
    }

    class Tools(
        val adapter: ToolsClothesAdapter,
        val position: Int,
        val model: ToolsClothesModel,
    ) : ClickAction() {
        override fun invoke(view: View) {
            // Read before reassignment so the old row can be redrawn unselected; null means
            // nothing was selected, so only the new row is refreshed.
            val previous = adapter.selectedPosition
            if (adapter.clickable) {
                adapter.selectedPosition = position
                previous?.let { adapter.notifyItemChanged(it) }
                // Not null here because it was just set to position.
                adapter.notifyItemChanged(adapter.selectedPosition!!)
                adapter.toolListener?.invoke(model)
            }
        }
    }
}
