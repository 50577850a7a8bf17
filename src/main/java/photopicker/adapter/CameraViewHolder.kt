/*
 * Holds the camera tile binding plus its PhotoAdapter, whose config styles the tile text and
 * receives its clicks.
 */
package photopicker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.photopicker.databinding.ItemPhotoCameraBinding

class CameraViewHolder(
    val adapter: PhotoAdapter,
    val binding: ItemPhotoCameraBinding,
) : RecyclerView.ViewHolder(binding.root)
