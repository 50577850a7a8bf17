/*
 * Shows beauty tools in a RecyclerView: callers fill items, and each bound row shows the tool's
 * thumbnail, styled title and, for edited tools, a bag icon from config. Taps go through a
 * debounced click to onItemClick, which does nothing until a caller replaces it.
 */
package app.beauty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.torvinor.TorviNorConfigV2
import app.model.ToolsBeautyModel
import app.viewclick.setDebouncedClick
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemToolsBeautyBinding
import com.google.android.gms.internal.measurement.w1_2

class ToolBeautyAdapter(uiConfig: TorviNorConfigV2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ToolsBeautyModel>()
    val config = uiConfig
    var onItemClick: (ToolsBeautyModel) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only ToolViewHolder is created by onCreateViewHolder, so the cast holds.
        val toolViewHolder = holder as ToolViewHolder
        // Only the first item gets left padding, unless the list holds more than four tools
        val paddingLeft = if (position == 0 || items.size > 4) {
            toolViewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.vsl_beautiful_padding_tiny)
        } else {
            0
        }
        // Padding is reset on every bind, so a recycled first-row view does not keep its left
        // inset at another position.
        toolViewHolder.itemView.setPadding(paddingLeft, 0, 0, 0)
        // An out-of-range position skips the content, leaving the reused view's previous image,
        // title and click.
        items.getOrNull(position)?.let { item ->
            val binding = toolViewHolder.binding
            binding.imgFeature.setImageResource(item.thumbResId)
            w1_2.B(binding.txtTitle, toolViewHolder.adapter.config.typography.fontResId, toolViewHolder.adapter.config.colors.textColor, item.title)
            if (item.isEdited) {
                binding.imgBagTool.setImageResource(toolViewHolder.adapter.config.icons.bagIconRes)
            } else {
                // Resource 0 clears the icon, so a recycled row from an edited tool shows none.
                binding.imgBagTool.setImageResource(0)
            }
            binding.root.setDebouncedClick {
                toolViewHolder.adapter.onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ToolViewHolder(
            this,
            VslBeautifulLayoutItemToolsBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
