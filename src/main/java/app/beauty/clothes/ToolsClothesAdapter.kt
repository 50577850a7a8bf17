/*
 * Shows the clothing tool tabs (Top, Bottom, Hair, Jacket and others), each with a category icon
 * and a title tinted by selection. selectedPosition starts at 0, so the first row is highlighted
 * before any tap. ClickAction.Tools moves the selection, refreshes the old and new rows and
 * notifies toolListener. Title fonts come from the lazily provided clothes config.
 */
package app.beauty.clothes

import Qk.l_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.s0_2
import androidx.recyclerview.widget.RecyclerView
import app.di3.ProviderFactory
import app.launcher.VslEditLauncher
import app.style3.ToolsClothesModel
import clicks.ViewClicks
import colors.ColorStateLists
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemToolsClothesBinding
import ml.ToolSelectionLambda
import vsl.config.ClothesConfigModel

class ToolsClothesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ToolsClothesModel>()
    /**
     * Nullable, so it can hold no selection; the initial value 0 marks the first tab as selected.
     */
    var selectedPosition: Int? = 0
    var toolListener : ToolSelectionLambda? = null
    var clickable = true
    // Lazily provides the clothes config
    val viewModel = l_2.b(ProviderFactory(19))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder as ToolsClothesViewHolder
        val titleStyle = (holder.adapter.viewModel.value as ClothesConfigModel).fonts.titleStyle
        holder.binding.apply {
            if (titleStyle != null) s0_2.i(holder.binding.txtStyleTitle, titleStyle)
            // The icon is chosen by exact, case-sensitive category text; any other value falls
            // back to a default resource id.
            imgStyleTool.let {
                it.setImageResource(
                    when (item.category) {
                        "Top" -> R.drawable.vsl_beautful_ic_indicator_top
                        "Bottom" -> R.drawable.vsl_beautful_ic_indicator_bottom
                        "Hair" -> R.drawable.vsl_beautful_ic_indicator_hair
                        "Jacket" -> R.drawable.vsl_beautful_ic_indicator_jacket
                        else -> 2131231918
                    }
                )
            }
            val isSelect = holder.adapter.selectedPosition == position
            txtStyleTitle.apply {
                setTextColor(
                    VslEditLauncher.application.getColor(
                        if (isSelect) 2131100766 else 2131100767
                    )
                )
                // The icon tint uses the same colour id as the title, so both switch together on
                // selection.
                imgStyleTool.imageTintList = ColorStateLists.fromResource(
                    if (isSelect) 2131100766 else 2131100767,
                    VslEditLauncher.application
                )
                // Only "Hair" gets a suffix and shows as "Hair Style"; every other category is
                // shown unchanged.
                text = if (item.category == "Hair") {
                    "${item.category} Style"
                } else item.category
            }
            // The position is captured at bind time; ClickAction.Tools sets it as the new
            // selection when tapped.
            ViewClicks.setOnClick(root, ClickAction.Tools(holder.adapter, position, item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ToolsClothesViewHolder(
            this,
            VslBeautifulLayoutItemToolsClothesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
