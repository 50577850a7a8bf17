/*
 * Keeps adapter items in one mutable list whose size is the item count; submit replaces every item
 * and redraws all rows.
 */
package app.ui.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleListAdapter
<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val list = mutableListOf<Any>()
    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun submit(newData: List<Any>) {
        this.list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }
}
