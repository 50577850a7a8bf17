/*
 * Acts as one click listener for several adapters. Each instance stores a kind, an owning adapter,
 * an item and a position, and onClick casts the owner and item to the types that kind expects. The
 * ExpandAdapter constructor always sets kind 1, while the other two constructors take kind from
 * the caller. Kinds 0 to 3 forward the click to an adapter callback, two of them only behind an
 * adapter flag. Kind 4 and above drive the folder picker through the PickPhotoFragment that is the
 * target of the adapter's onFolderSelected.
 */
package app.beauty.ui

import alledor.ToolStylesAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.expand.ExpandRatio
import app.expand.adapter.ExpandAdapter
import app.fitting.FittingStyleAdapter
import app.fitting.model.FittingItem
import app.model.BeautyModel
import app.model2.Folder
import app.stylemodel.StyleItem
import photopicker.adapter.FolderAdapter
import photopicker.adapter.FolderViewHolder
import photopicker.ui.PickPhotoFragment

/** Click listener shared by several adapters; [kind] selects which action runs. */
class ClickDispatcher : View.OnClickListener {
    @JvmField val kind: Int
    @JvmField val position: Int
    @JvmField val owner: RecyclerView.Adapter<*>?
    @JvmField val item: Any?

    constructor(position: Int, owner: ExpandAdapter?, item: ExpandRatio?) {
        kind = 1
        this.position = position
        this.owner = owner
        this.item = item
    }

    constructor(owner: RecyclerView.Adapter<*>?, item: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.item = item
        this.position = position
    }

    constructor(owner: FolderAdapter?, position: Int, item: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.position = position
        this.item = item
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as BeautyOptionAdapter
                adapter.onOptionClick?.invoke(item as BeautyModel, position)
            }
            1 -> {
                val adapter = owner as ExpandAdapter
                // Clicking the ratio that is already selected does nothing. Otherwise both the old
                // and the new row are redrawn, and the callback fires once with the new ratio.
                if (position != adapter.selectedPosition) {
                    val oldPos = adapter.selectedPosition
                    adapter.notifyItemChanged(oldPos)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                    adapter.onRatioSelected?.invoke(item as ExpandRatio)
                }
            }
            2 -> {
                val adapter = owner as ToolStylesAdapter
                // Clicks are dropped while itemHighLight is false.
                if (adapter.itemHighLight) {
                    adapter.onStyleClick?.invoke(item as StyleItem, position)
                }
            }
            3 -> {
                val adapter = owner as FittingStyleAdapter
                // Clicks are ignored unless clickEnabled is set.
                if (adapter.clickEnabled) {
                    adapter.onItemClick?.invoke(item as FittingItem, position)
                }
            }
            4 -> {
                val adapter = owner as FolderAdapter
                val folder = item as Folder
                // Choosing a different folder hides the list, shows the folder's name and loads
                // its photos by id. Choosing the current folder again only hides the list.
                if (position != adapter.selectedPosition) {
                    val fragment = adapter.onFolderSelected.target as PickPhotoFragment
                    fragment.setFolderListVisible(false)
                    val ui = fragment.binding
                    ui?.tvFolderName?.text = folder.displayName
                    fragment.loadFolderPhotos(folder.id)
                    adapter.selectedPosition = position
                } else {
                    val fragment = adapter.onFolderSelected.target as PickPhotoFragment
                    fragment.setFolderListVisible(false)
                    adapter.selectedPosition = position
                }
            }
            else -> {
                // This variant works from a view holder: the name shown is copied from the
                // holder's text view, and photos are loaded with no folder id.
                val adapter = owner as FolderAdapter
                val holder = item as FolderViewHolder
                if (position != adapter.selectedPosition) {
                    val selectedName = holder.binding.tvFolderName.text.toString()
                    val fragment = adapter.onFolderSelected.target as PickPhotoFragment
                    fragment.setFolderListVisible(false)
                    // no folder id: show all photos under the selected name
                    fragment.loadFolderPhotos(null)
                    val ui = fragment.binding
                    ui?.tvFolderName?.text = selectedName
                    adapter.selectedPosition = position
                } else {
                    val holderName = holder.binding.tvFolderName.text.toString()
                    val fragment = adapter.onFolderSelected.target as PickPhotoFragment
                    fragment.setFolderListVisible(false)
                    adapter.selectedPosition = position
                }
            }
        }
    }
}
