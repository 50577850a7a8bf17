/*
 * Base RecyclerView adapter for a language list that keeps one selected language and forwards row
 * taps to a registered callback. Subclasses only draw the selected or unselected look. Replacing
 * the items or changing the selection redraws every row.
 */
package com.elrino.firstopen.core.lfo.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.core.data.model.FOLanguage

abstract class FOCoreLanguageAdapter<M : FOLanguage, VH : FOCoreLanguageViewHolder> :
    RecyclerView.Adapter<VH>() {

    private var listener: FOCoreLanguageAdapterCallback<M>? = null
    private var selectedItem: M? = null

    var items: List<M> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemSelected: M?
        get() = selectedItem
        set(value) {
            // Assigning an equal selection again returns early, so no full redraw happens.
            if (selectedItem == value) return
            selectedItem = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val language = items[position]
        // Rows match the selection by languageCode rather than by object, so a different instance
        // with the same code still shows as selected. A null selection marks no row.
        updateViewSelection(holder, language.languageCode == selectedItem?.languageCode)
        handleClickLanguage(holder, position)
    }

    protected abstract fun updateViewSelection(holder: VH, isSelected: Boolean)

    protected fun handleClickLanguage(holder: VH, position: Int) {
        // The listener is read when the tap happens, so a callback registered after binding still
        // receives clicks.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(items[position])
        }
    }

    fun setOnLanguageCallbackListener(callback: FOCoreLanguageAdapterCallback<M>) {
        listener = callback
    }
}
