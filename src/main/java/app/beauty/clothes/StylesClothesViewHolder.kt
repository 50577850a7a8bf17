/*
 * Keeps the inflated style row binding together with its owning adapter, which bind and click code
 * read.
 */
package app.beauty.clothes

import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.VslBeautifulLayoutItemStylesClothesBinding

class StylesClothesViewHolder(val adapter: StylesClothesAdapter, val binding: VslBeautifulLayoutItemStylesClothesBinding) :
    RecyclerView.ViewHolder(binding.root)
