/*
 * Shows the supported languages as rows with a title, a flag and a selection checkbox, and passes
 * row taps to a callback the caller supplies. ListAdapter compares each submitted list against the
 * previous one with DIFF_CALLBACK. When only isSelected differs for an entry, getChangePayload
 * returns PAYLOAD_SELECTED. The payload overload of onBindViewHolder then refreshes just the
 * checkbox instead of rebinding title, flag and click listener.
 */
package com.elrino.perfectme.ui.screen.language

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrino.perfectme.databinding.ItemLanguageBinding

class LanguageAdapter : ListAdapter<LanguageViewModel.LanguageItemUiState, LanguageAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts as a no-op, so taps before setOnItemClickListener do nothing. Bound rows read this
     * field when tapped, so setting it later also applies to rows already on screen.
     */
    private var onItemSelected: (LanguageViewModel.LanguageItemUiState) -> Unit = {}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindItem(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Several payloads can be merged into one list. Any PAYLOAD_SELECTED entry means only the
        // selection changed. For example, moving selection from A to B sends that payload to both
        // rows. Without it, super routes to the two-argument full bind.
        if (payloads.contains(PAYLOAD_SELECTED)) {
            holder.updateSelectedState(getItem(position))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Returns the adapter itself so the call can be chained right after construction.
     */
    fun setOnItemClickListener(onItemSelected: (LanguageViewModel.LanguageItemUiState) -> Unit): LanguageAdapter {
        this.onItemSelected = onItemSelected
        return this@LanguageAdapter
    }

    inner class ViewHolder(
        private val binding: ItemLanguageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBindItem(item: LanguageViewModel.LanguageItemUiState) {
            with(binding) {
                val context = root.context
                titleLanguageItem.setText(context.getString(item.language.languageNameStrId))
                flagLanguageItem.setImageResource(item.language.languageIconDrawId)
                updateSelectedState(item)
                // The lambda captures the item from this full bind. Selection-only updates skip
                // this method, so the captured isSelected can be stale, while its language still
                // identifies the row.
                root.setOnClickListener {
                    onItemSelected.invoke(item)
                }
            }
        }

        fun updateSelectedState(item: LanguageViewModel.LanguageItemUiState) {
            with(binding) {
                checkboxLanguageItem.isSelected = item.isSelected
            }
        }

    }

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageViewModel.LanguageItemUiState>() {
            override fun areItemsTheSame(
                oldItem: LanguageViewModel.LanguageItemUiState,
                newItem: LanguageViewModel.LanguageItemUiState
            ): Boolean {
                // Rows are matched by their Language alone, so a selection change counts as a
                // content change of the same row, not as a removal and an insert.
                return oldItem.language == newItem.language
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: LanguageViewModel.LanguageItemUiState,
                newItem: LanguageViewModel.LanguageItemUiState
            ): Boolean {
                // Compares the whole data class, so a differing language or isSelected counts as
                // changed.
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: LanguageViewModel.LanguageItemUiState,
                newItem: LanguageViewModel.LanguageItemUiState
            ): Any? {
                // Any other difference falls to the default, which returns null and makes
                // RecyclerView do a full bind.
                return if (oldItem.isSelected != newItem.isSelected) PAYLOAD_SELECTED else super.getChangePayload(
                    oldItem,
                    newItem
                )
            }

        }
    }
}
