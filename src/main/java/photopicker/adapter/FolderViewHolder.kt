package photopicker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.photopicker.databinding.ItemFolderBinding

/**
 * Row holder for FolderAdapter; keeps the adapter so click handlers can reach it.
 */
class FolderViewHolder(
    val adapter: FolderAdapter,
    val binding: ItemFolderBinding,
) : RecyclerView.ViewHolder(binding.root)
