/*
 * Tool style row holder that keeps its binding and the ToolStylesAdapter whose selection state
 * each bind reads.
 */
package alledor

import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemStylesAlledorBinding

class ToolStyleViewHolder(val adapter: ToolStylesAdapter, val binding: VslAlledorItemStylesAlledorBinding) :
    RecyclerView.ViewHolder(binding.root)
