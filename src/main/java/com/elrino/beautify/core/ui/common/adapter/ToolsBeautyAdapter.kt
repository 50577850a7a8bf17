/*
 * Shows a list of tools, each with an icon, a title and an optional "edited" badge, and reports
 * taps through onItemClick. setData replaces the whole list and redraws every row. Left padding
 * depends on both the row's position and the list size.
 */
package com.elrino.beautify.core.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrino.beautify.core.config.module.ui.BaseUIConfig
import com.elrino.beautify.core.domain.model.ToolsBeautyModel
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.core.utils.extensions.view.singleClickListener
import com.elrino.beautify.databinding.LayoutItemToolsBeautyBinding
import com.intuit.sdp.R

class ToolsBeautyAdapter(private val uiConfig: BaseUIConfig<*, *, *, *, *>) :
    RecyclerView.Adapter<ToolsBeautyAdapter.ToolsBeautyViewHolder>() {
    /**
     * Owned by the adapter and changed only by setData.
     */
    private val items = mutableListOf<ToolsBeautyModel>()

    /**
     * Defaults to a no-op, so taps are safe before a handler is set.
     */
    var onItemClick: (ToolsBeautyModel) -> Unit = {}
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ToolsBeautyViewHolder, position: Int) {
        // Only the left padding can be non-zero, and this call resets any other padding on the row
        // to 0. With 4 or fewer items, only row 0 gets _14sdp. With 5 or more, every row gets it.
        holder.itemView.setPadding(
            if (position == 0 || items.size > 4) {
                holder.itemView.context.resources.getDimensionPixelSize(R.dimen._14sdp)
            } else {
                0
            },
            0,
            0,
            0
        )
        items.getOrNull(position)?.let { item ->
            holder.onBind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsBeautyViewHolder {
        val binding = LayoutItemToolsBeautyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToolsBeautyViewHolder(binding)
    }

    inner class ToolsBeautyViewHolder(private val binding: LayoutItemToolsBeautyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: ToolsBeautyModel) {
            binding.apply {
                imgFeature.setImageResource(item.thumbResId)
                txtTitle.updateText(
                    typographyConfig = uiConfig.typography.semiBold,
                    textColor = uiConfig.colors.textPrimary,
                    text = item.title
                )
                // The badge is cleared with resource 0 when not edited, because a recycled view
                // could otherwise keep a previous row's badge.
                if (item.isEdited) {
                    imgBagTool.setImageResource(uiConfig.icons.iconBadgeEdit)
                } else {
                    imgBagTool.setImageResource(0)
                }
                root.singleClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    /**
     * Copies the given list into items, so later changes to the caller's list don't affect the
     * adapter.
     */
    fun setData(toolsBeautyModel: List<ToolsBeautyModel>) {
        items.clear()
        items.addAll(toolsBeautyModel)
        notifyDataSetChanged()
    }
}
