/*
 * Holds the add-photo tile binding plus its PhotoAdapter, whose config and click handling the
 * binding code uses.
 */
package photopicker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.photopicker.databinding.ItemPhotoAddBinding

class AddPhotoViewHolder(
    val adapter: PhotoAdapter,
    val binding: ItemPhotoAddBinding,
) : RecyclerView.ViewHolder(binding.root)
