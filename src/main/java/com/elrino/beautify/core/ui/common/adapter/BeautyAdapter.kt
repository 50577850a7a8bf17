/*
 * Shows a list of beauty options as a thumbnail plus a capitalized title, and highlights the title
 * of one selected row. Lists are diffed by an AsyncListDiffer, which also holds the current list.
 * The selected index lives in the adapter and changes only through updateContent. Row taps are
 * passed to onItemSelected without changing the selection, so the caller must call updateContent
 * to move the highlight.
 */
package com.elrino.beautify.core.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.elrino.beautify.core.config.module.ui.BaseUIConfig
import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.utils.extensions.loadImageWithSizeHasErrorImg
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.databinding.BeautifyItemOptionBeautyBinding

class BeautyAdapter(private val uiConfig: BaseUIConfig<*, *, *, *, *>) : RecyclerView.Adapter<BeautyAdapter.BeautyViewHolder>() {
    /**
     * Uses BeautyDiffCallback to decide which rows changed, and its currentList is the only data
     * that binding and getItemCount read.
     */
    private val differ = AsyncListDiffer(this, BeautyDiffCallback())
    /**
     * Selection is stored as a row index, not as an item, so it follows the position even when the
     * list changes. It starts as NO_POSITION, so no row is highlighted.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    var onItemSelected: ((item: BeautyModel, position: Int) -> Unit)? = null
    override fun getItemCount(): Int = differ.currentList.size
    override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
        // getOrNull skips binding when the position falls outside the current list, instead of
        // throwing.
        differ.currentList.getOrNull(position)?.let { style -> holder.onBind(style, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
        val binding = BeautifyItemOptionBeautyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BeautyViewHolder(binding)
    }

    inner class BeautyViewHolder(private val binding: BeautifyItemOptionBeautyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: BeautyModel, position: Int) {
            binding.imvOption.loadImageWithSizeHasErrorImg(
                item.thumbnail,
                THUMBNAIL_WIDTH,
                THUMBNAIL_HEIGHT
            )
            val capitalizedName = item.name.replaceFirstChar { char ->
                char.uppercase()
            }
            binding.tvTitleOption.updateText(
                typographyConfig = uiConfig.typography.medium,
                textColor = if (selectedPosition == position) {
                    uiConfig.colors.main
                } else {
                    uiConfig.colors.textPrimary
                },
                text = capitalizedName
            )
            binding.vSelected.isActivated = item.isEnable
            // The listener captures the position at bind time, so it reports the index the row had
            // when it was last bound.
            binding.root.setOnClickListener {
                dispatchItemSelected(item, position)
            }
        }

        private fun dispatchItemSelected(item: BeautyModel, position: Int) {
            onItemSelected?.invoke(item, position)
        }
    }

    fun updateContent(
        styles: List<BeautyModel>,
        selectedPosition: Int
    ) {
        val oldPosition = this.selectedPosition
        // The new index is stored before submitting, so rows rebound during the diff already see
        // the new selection.
        this.selectedPosition = selectedPosition
        // After the list is committed, both the old and the new rows are rebound, because the diff
        // may treat them as unchanged. For example, moving from 2 to 5 rebinds rows 2 and 5.
        differ.submitList(styles) {
            notifyItemChanged(oldPosition)
            notifyItemChanged(this.selectedPosition)
        }
    }

    companion object {
        const val THUMBNAIL_WIDTH = 400
        const val THUMBNAIL_HEIGHT = 500
    }
}
