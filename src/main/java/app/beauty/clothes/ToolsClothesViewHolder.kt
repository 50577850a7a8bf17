/*
 * Holds the inflated tool row binding and its owning adapter for binding and click handling.
 */
package app.beauty.clothes

import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemToolsClothesBinding

class ToolsClothesViewHolder(val adapter: ToolsClothesAdapter, val binding: VslBeautifulLayoutItemToolsClothesBinding) : RecyclerView.ViewHolder(binding.root)
