/*
 * Shows a list of style models as rows with a bold title, a thumbnail loaded through Glide and
 * colors that mark one selected row. Tapping a row does not move the highlight: it only passes the
 * model and its bound position to onItemTypeClicked, and only while enableItem is true. The owner
 * moves the highlight with updatePosition or unselectedPosition, which rebind only the affected
 * rows. setDataList replaces the whole list and redraws every row.
 */
package com.elrino.vslclothes.ui.editclothes.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.databinding.LayoutItemStylesClothesBinding
import com.elrino.vslclothes.extension.setFont
import com.elrino.vslclothes.extension.singleClickListener
import com.elrino.vslclothes.model.clothes.StylesClothesModel
import com.bumptech.glide.Glide

@Suppress("MemberVisibilityCanBePrivate")
class StylesClothesAdapter : RecyclerView.Adapter<StylesClothesAdapter.StylesClothesViewHolder>() {

    /**
     * Filled only by setDataList, which copies the given elements in, so later changes to the
     * caller's list are not seen here.
     */
    private val stylesClothesModels = mutableListOf<StylesClothesModel>()
    private val uiConfig by lazy {
        VslClothesManager.config
    }
    var onItemTypeClicked: ((StylesClothesModel, Int) -> Unit)? = null
    /**
     * -1 means no row is highlighted. Any other value is compared with each row's index in onBind.
     */
    var itemSelectedPosition: Int = -1
    /**
     * When false, taps are ignored, but rows still bind and show their selection colors.
     */
    var enableItem = true

    override fun getItemCount(): Int {
        return stylesClothesModels.size
    }

    override fun onBindViewHolder(holder: StylesClothesViewHolder, position: Int) {
        holder.onBind(stylesClothesModels[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): StylesClothesViewHolder {
        val binding = LayoutItemStylesClothesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StylesClothesViewHolder(binding)
    }

    inner class StylesClothesViewHolder(val binding: LayoutItemStylesClothesBinding) :
        ViewHolder(binding.root) {
        fun onBind(stylesClothesModel: StylesClothesModel, position: Int) {
            binding.apply {
                uiConfig.fonts.fontBold?.let {
                    binding.txtTitleTools.setFont(it)
                }
                txtTitleTools.text = stylesClothesModel.displayName
                // An empty thumbnail string loads the bundled default drawable instead of a URL.
                // The no-internet image shows while loading and on failure, and the image is
                // requested at 221x300.
                Glide.with(VslClothesConfig.application).load(
                    stylesClothesModel.thumbnail.ifEmpty { R.drawable.vsl_clothes_img_item_options_tools }
                ).error(R.drawable.vsl_clothes_img_no_internet)
                    .placeholder(R.drawable.vsl_clothes_img_no_internet)
                    .override(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT).into(
                        imvOptionTools
                    )
                // The highlight depends on the index at bind time, so a row only changes color
                // after it is rebound through notifyItemChanged.
                val isSelected = itemSelectedPosition == position
                vSelected.backgroundTintList = ColorStateList.valueOf(
                    VslClothesConfig.application.getColor(
                        if (isSelected) {
                            R.color.vsl_clothes_color_background_item_select
                        } else {
                            R.color.vsl_clothes_color_background_item_unselect
                        }
                    )
                )
                txtTitleTools.setTextColor(
                    ContextCompat.getColor(
                        VslClothesConfig.application,
                        if (isSelected) {
                            R.color.vsl_clothes_color_item_style_select
                        } else {
                            R.color.vsl_clothes_color_item_style_unselect
                        }
                    )
                )

                // The listener is set again on each bind and captures this bind's model and
                // position. It reports the tap but leaves itemSelectedPosition unchanged.
                root.singleClickListener(onClick = {
                    if (!enableItem) return@singleClickListener
                    onItemTypeClicked?.invoke(stylesClothesModel, position)
                })
            }
        }
    }

    /**
     * itemSelectedPosition is not reset, so the same index stays highlighted in the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(data: List<StylesClothesModel>) {
        this.stylesClothesModels.clear()
        this.stylesClothesModels.addAll(data)
        notifyDataSetChanged()
    }

    fun unselectedPosition() {
        // Returning early avoids notifying index -1 when nothing is selected.
        if (itemSelectedPosition == -1) return
        val old = itemSelectedPosition
        itemSelectedPosition = -1
        notifyItemChanged(old)
    }

    /**
     * Both rows are rebound so the highlight moves. For example, with 2 selected,
     * updatePosition(5) sets 5 and rebinds rows 5 and 2.
     */
    fun updatePosition(newPosition: Int) {
        val old = itemSelectedPosition
        itemSelectedPosition = newPosition
        notifyItemChanged(newPosition)
        notifyItemChanged(old)
    }

    companion object {
        /**
         * Pixel size passed to Glide's override for each thumbnail.
         */
        const val THUMBNAIL_WIDTH = 221
        const val THUMBNAIL_HEIGHT = 300
    }
}
