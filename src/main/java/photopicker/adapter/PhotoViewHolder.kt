/*
 * Holds a photo tile binding plus its PhotoAdapter, used for config and clicks.
 */
package photopicker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.photopicker.databinding.ItemPhotoBinding

class PhotoViewHolder(
    val adapter: PhotoAdapter,
    val binding: ItemPhotoBinding,
) : RecyclerView.ViewHolder(binding.root)
