/*
 * Keeps items in a protected list that subclasses bind in their view holders; submit replaces the
 * whole list and redraws every row without diffing.
 */
package com.elrino.common.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<MODEL, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    protected val list = mutableListOf<MODEL>()

    override fun getItemCount() = list.size

    open fun submit(newData: List<MODEL>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }
}
