/*
 * Holds a row binding plus the adapter whose selection state onBindViewHolder reads.
 */
package app.fitting4

import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.VslFittingItemStylesFittingBinding

class StyleViewHolder(
    val adapter: FittingStyleAdapter, val binding: VslFittingItemStylesFittingBinding
) : RecyclerView.ViewHolder(binding.root)
