/*
 * Pairs one inflated tool row binding with the ToolBeautyAdapter that owns it.
 */
package app.beauty.ui

import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemToolsBeautyBinding

class ToolViewHolder(
    @JvmField val adapter: ToolBeautyAdapter,
    @JvmField val binding: VslBeautifulLayoutItemToolsBeautyBinding,
) : RecyclerView.ViewHolder(binding.root)
