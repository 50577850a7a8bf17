/*
 * Shows the photo picker's folder list with a synthetic first row standing for all photos,
 * followed by one row per folder. Every row uses the same folder layout and holder, and
 * onBindViewHolder picks the content by position, offsetting into folders by one. Row clicks go to
 * ClickDispatcher with the adapter and position; the all row passes its holder, while folder rows
 * pass their folder.
 */
package photopicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beauty.ui.ClickDispatcher
import app.model2.Folder
import com.elrino.photopicker.R
import com.elrino.photopicker.databinding.ItemFolderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import listener.FolderClickListener
import photopicker.config.PhotoPickerUIConfig

class FolderAdapter(
    val listener: FolderClickListener,
    private val config: PhotoPickerUIConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Total shown in the all row's count. It is read at bind time, so a new value shows only after
     * that row is rebound.
     */
    var totalCount: Int = 0
    private val folders = mutableListOf<Folder>()
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // One extra row for the all entry, so an empty folder list still yields one row.
        return folders.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks the all row. onCreateViewHolder ignores the type and inflates the same
        // layout for both kinds.
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FolderViewHolder
        with(holder) {
            binding.tvFolderName.setTextColor(config.colors.textPrimary)
            binding.tvPhotoCount.setTextColor(config.colors.textPrimary)
            if (position == 0) {
                binding.tvFolderName.setText(R.string.photopicker_all)
                if (folders.isNotEmpty()) {
                    // The all row borrows the first folder's thumbnail. With no folders, Glide is
                    // not called and the image keeps whatever a recycled view last showed.
                    Glide.with(binding.root.context).load(folders[0].thumbnail)
                        .apply(RequestOptions().t(Be.h_2()))
                        .into(binding.imgPhoto)
                }

                binding.tvPhotoCount.setText("(${adapter.totalCount})")
                binding.root.setOnClickListener(
                    ClickDispatcher(
                        adapter,
                        position,
                        holder,
                        5
                    )
                )
            } else {
                // Rows are shifted by the all entry: position 1 reads folders[0].
                val folder = adapter.folders[position - 1]
                Glide.with(binding.root.context).load(folder.thumbnail)
                    .apply(RequestOptions().t(Be.h_2()))
                    .into(binding.imgPhoto)
                binding.tvFolderName.setText(folder.name)
                binding.tvPhotoCount.setText("(${folder.count})")
                binding.root.setOnClickListener(ClickDispatcher(adapter, position, folder, 4))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(this, binding)
    }
}
