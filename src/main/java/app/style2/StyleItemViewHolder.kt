/*
 * Keeps the row's generated view binding, so StyleAdapter can set the title without findViewById.
 */
package app.style2

import androidx.recyclerview.widget.RecyclerView

import com.elrino.art.databinding.VslAlledorItemStylesAlledorBinding

class StyleItemViewHolder(
    val binding: VslAlledorItemStylesAlledorBinding
) : RecyclerView.ViewHolder(binding.root)
