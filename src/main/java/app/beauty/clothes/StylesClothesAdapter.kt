/*
 * Shows clothing style rows, each with a title, a Glide-loaded thumbnail and colours for the
 * selected or unselected state. The current choice lives in selectedPosition, which selectPosition
 * changes and every bind reads. A ClickAction.Styles attached during bind reports taps to
 * styleListener, but only while clickable is true. The title font comes from the clothes config
 * behind the lazy viewModel, which each bind casts to ClothesConfigModel.
 */
package app.beauty.clothes

import Qk.l_2
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.s0_2
import androidx.recyclerview.widget.RecyclerView
import app.beauty4.StyleSelectAndLayoutAction
import app.di3.ProviderFactory
import app.launcher.VslEditLauncher
import app.style3.StylesClothesModel
import clicks.ViewClicks
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemStylesClothesBinding
import com.bumptech.glide.Glide
import vsl.config.ClothesConfigModel

class StylesClothesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<StylesClothesModel>()
    var styleListener : StyleSelectAndLayoutAction? = null
    // Lazily provides the clothes config
    val viewModel = l_2.b(ProviderFactory(18))
    /**
     * -1 means no row is selected, since no bound position equals it.
     */
    var selectedPosition = -1
    var clickable = true

    /**
     * Refreshes both the new and the previous row so exactly one shows the selected colours;
     * moving from 2 to 5 rebinds rows 5 and 2.
     */
    fun selectPosition(position: Int) {
        val pre = selectedPosition
        selectedPosition = position
        notifyItemChanged(selectedPosition)
        notifyItemChanged(pre)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder as StylesClothesViewHolder
        // The lazy value is cast on every bind, so a provider that returns a different type throws
        // ClassCastException here.
        val titleStyle = (holder.adapter.viewModel.value as ClothesConfigModel).fonts.titleStyle
        holder.binding.apply {
            if (titleStyle != null) s0_2.i(holder.binding.txtTitleTools, titleStyle)
            txtTitleTools.text = item.displayName
            (if ((item.thumbnail).isEmpty()) {
                2131231926
            } else item.thumbnail).let {
                // The placeholder and error drawables cover slow or failed loads, and override
                // fixes the decoded size at 221 by 300 pixels.
                Glide.with(VslEditLauncher.application)
                    .asDrawable()
                    .load(it)
                    .placeholder(R.drawable.vsl_beautful_ic_thumnail)
                    .error(R.drawable.vsl_beautful_ic_thumnail)
                    .override(221, 300)
                    .into(imvOptionTools)
            }
            // The background tint and the title colour both follow this comparison, so a row's
            // colours change only when it is rebound.
            val isSelected = holder.adapter.selectedPosition == position
            vSelected.backgroundTintList = ColorStateList.valueOf(
                VslEditLauncher.application.getColor(
                    if (isSelected) 2131100752 else 2131100753
                )
            )
            txtTitleTools.apply {
                setTextColor(
                    VslEditLauncher.application.getColor(
                        if (isSelected) 2131100764 else 2131100765
                    )
                )
            }
            // The item and position are captured at bind time, so the listener receives the row as
            // it was when last bound.
            ViewClicks.setOnClick(root, ClickAction.Styles(holder.adapter, item, position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return StylesClothesViewHolder(
            this,
            VslBeautifulLayoutItemStylesClothesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
