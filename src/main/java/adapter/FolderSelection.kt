/*
 * Backs a folder list whose first row stands for all photos, with row i showing folderList[i - 1].
 * Binding fills each row's name, count and cover. A tap stores the row in selectedIndex, rebinds
 * every row and reports the row's folder to the listener, passing null for the all-photos row.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.photopicker.R
import com.elrino.photopicker.config.PhotoPickerUIConfig
import com.elrino.photopicker.databinding.ItemFolderBinding
import com.elrino.photopicker.model.PhotoFolder
import helper.FolderItemListener

/**
 * The folder drop-down: row 0 is "all photos" ([totalCount] images), row i is folderList[i - 1].
 * [selectedIndex] uses the same numbering.
 */
class FolderSelection(
    private val listener: FolderItemListener,
    private val uiConfig: PhotoPickerUIConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val folderList = ArrayList<PhotoFolder>()
    val folders: List<PhotoFolder> get() = folderList
    var totalCount = 0
    var selectedIndex = 0

    /**
     * The extra row is the all-photos entry, so an empty folderList still gives one row.
     */
    override fun getItemCount() = folderList.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = ItemFolderBinding.bind(holder.itemView)
        // Row 0 asks for index -1, which getOrNull turns into null. That null picks the all-photos
        // name, totalCount and the listener's null argument.
        val folder = folderList.getOrNull(position - 1)
        binding.tvFolderName.text = folder?.name ?: holder.itemView.context.getString(R.string.all_photo_folder)
        binding.tvPhotoCount.text = (folder?.imagesCount ?: totalCount).toString()
        binding.tvFolderName.setTextColor(uiConfig.colors.textPrimary)
        (folder?.coverPath ?: folderList.firstOrNull()?.coverPath)?.let { Glide.with(binding.imgPhoto).load(it).into(binding.imgPhoto) }
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            listener.onFolderSelected(folder)
        }
    }
}
