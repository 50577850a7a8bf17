/*
 * Shows clothing categories as a strip of tools, each with an icon and title chosen from its
 * category string and tinted by whether it is selected. Unlike a list that waits for its owner, a
 * tap here moves the highlight itself. It stores the tapped position, rebinds the old and new
 * rows, and then calls onItemClicked with the model. Selection starts at 0, so the first row is
 * highlighted before any tap. setDataAdapter replaces the list and redraws every row.
 */
package com.elrino.vslclothes.ui.editclothes.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.databinding.LayoutItemToolsClothesBinding
import com.elrino.vslclothes.extension.setFont
import com.elrino.vslclothes.extension.singleClickListener
import com.elrino.vslclothes.model.clothes.ToolsClothesModel

@Suppress("MemberVisibilityCanBePrivate")
class ToolsClothesAdapter :
    RecyclerView.Adapter<ToolsClothesAdapter.ToolsClothesViewHolder>() {

    private val toolsClothesModels = mutableListOf<ToolsClothesModel>()
    var onItemClicked: ((ToolsClothesModel) -> Unit)? = null
    /**
     * Nullable. Null never equals a row index, so it leaves every row unhighlighted. The starting
     * value 0 highlights the first row.
     */
    var itemSelectedPosition: Int? = 0
    var enableItem = true
    private val uiConfig by lazy {
        VslClothesManager.config
    }

    override fun getItemCount(): Int {
        return toolsClothesModels.size
    }

    override fun onBindViewHolder(holder: ToolsClothesViewHolder, position: Int) {
        holder.onBind(toolsClothesModels[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ToolsClothesViewHolder {
        val binding = LayoutItemToolsClothesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ToolsClothesViewHolder(binding)
    }

    /**
     * itemSelectedPosition is not reset here, so the same index stays selected across data
     * changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataAdapter(data: List<ToolsClothesModel>) {
        this.toolsClothesModels.clear()
        this.toolsClothesModels.addAll(data)
        notifyDataSetChanged()
    }

    inner class ToolsClothesViewHolder(private val binding: LayoutItemToolsClothesBinding) :
        ViewHolder(binding.root) {
        fun onBind(toolsClothesModel: ToolsClothesModel, position: Int) {
            binding.apply {
                uiConfig.fonts.fontBold?.let {
                    binding.txtStyleTitle.setFont(it)
                }
                // Matching is exact and case-sensitive. Any other category string, including
                // unknown ones, gets the dress icon.
                imgStyleTool.setImageResource(
                    when (toolsClothesModel.category) {
                        "Top" -> R.drawable.vsl_clothes_ic_top
                        "Bottom" -> R.drawable.vsl_clothes_ic_bottom
                        "Jacket" -> R.drawable.vsl_clothes_ic_jacket
                        "Hair" -> R.drawable.vsl_clothes_ic_hair
                        else -> R.drawable.vsl_clothes_ic_dress
                    }
                )
                // Compared against the index passed at bind time, so colors only change after
                // notifyItemChanged rebinds the row.
                val isSelected = itemSelectedPosition == position
                txtStyleTitle.setTextColor(
                    ContextCompat.getColor(
                        VslClothesConfig.application,
                        if (isSelected) {
                            R.color.vsl_clothes_color_item_tools_select
                        } else {
                            R.color.vsl_clothes_color_item_tools_unselect
                        }
                    )
                )
                // The icon is tinted with the same select or unselect color as the title text.
                imgStyleTool.imageTintList = ContextCompat.getColorStateList(
                    VslClothesConfig.application, if (isSelected) {
                        R.color.vsl_clothes_color_item_tools_select
                    } else {
                        R.color.vsl_clothes_color_item_tools_unselect
                    }
                )
                // Only "Hair" gets a suffix, so it shows as "Hair Style". Every other category
                // shows its raw string.
                if (toolsClothesModel.category == "Hair") {
                    txtStyleTitle.text = "${toolsClothesModel.category} Style"
                } else {
                    txtStyleTitle.text = toolsClothesModel.category
                }
                // When enableItem is false, nothing changes and no callback fires. Otherwise the
                // position is stored before the callback runs, so the callback sees the new
                // selection. For example, with 0 selected, tapping row 3 rebinds rows 0 and 3. The
                // !! holds because itemSelectedPosition was just assigned a non-null position.
                root.singleClickListener(onClick = {
                    val old = itemSelectedPosition
                    if (!enableItem) return@singleClickListener
                    itemSelectedPosition = position
                    old?.let {
                        notifyItemChanged(it)
                    }
                    notifyItemChanged(itemSelectedPosition!!)
                    onItemClicked?.invoke(toolsClothesModel)
                })
            }
        }
    }
}
