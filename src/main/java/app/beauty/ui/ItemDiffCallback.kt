/*
 * Supplies DiffUtil comparisons for four item families chosen by kind. Beauty models match by id,
 * item models only by full equality, selectable items by id with a selection payload, and photo
 * list items by variant. Every kind compares contents with equals, and DiffUtil asks about
 * contents and payloads only for items that already match.
 */
package app.beauty.ui

import androidx.recyclerview.widget.DiffUtil
import app.items.ItemModel
import app.model.BeautyModel
import app.selection.SelectableItem
import photopicker.adapter.ButtonItem
import photopicker.adapter.PhotoItem
import photopicker.adapter.PhotoListItem
import photopicker.adapter.SectionItem

class ItemDiffCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val first = oldItem as BeautyModel
            first.id == (newItem as BeautyModel).id
        }
        1 -> {
            val first = oldItem as ItemModel
            val second = newItem as ItemModel
            // Because equality also serves as identity, any changed ItemModel is seen as a removal
            // plus an insertion rather than an in-place change.
            val areSame = first == second
            areSame
        }
        2 -> {
            val first = oldItem as SelectableItem
            val second = newItem as SelectableItem
            val byId = first.id == second.id
            byId
        }
        else -> {
            oldItem as PhotoListItem
            newItem as PhotoListItem
            val firstIsSection = oldItem is SectionItem
            val secondIsSection = newItem is SectionItem
            // Any section matches any other section and any button matches any other button, so
            // each is treated as a single slot. Photos match by photo id, and mixed variants never
            // match.
            when {
                firstIsSection && secondIsSection -> true
                oldItem is ButtonItem && newItem is ButtonItem -> true
                oldItem is PhotoItem && newItem is PhotoItem -> {
                    val photosMatch = oldItem.photo.id == newItem.photo.id
                    photosMatch
                }
                else -> false
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val first = oldItem as BeautyModel
            first == (newItem as BeautyModel)
        }
        1 -> (oldItem as ItemModel) == (newItem as ItemModel)
        2 -> {
            val first = oldItem as SelectableItem
            first == (newItem as SelectableItem)
        }
        else -> {
            val first = oldItem as PhotoListItem
            val second = newItem as PhotoListItem
            val areSame = first == second
            areSame
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when (kind) {
        2 -> {
            val first = oldItem as SelectableItem
            val second = newItem as SelectableItem
            // A change in the selected flag yields the PAYLOAD_SELECTED payload for a partial
            // rebind. When selected is unchanged, null is returned and the row is fully rebound.
            val stateChanged = first.selected != second.selected
            if (stateChanged) "PAYLOAD_SELECTED" else null
        }
        else -> super.getChangePayload(oldItem, newItem)
    }
}
