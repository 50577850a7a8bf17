/*
 * Drives a photo grid whose rows are up to two header tiles followed by the photos, with
 * headerCount translating between adapter positions and photo indexes. updatePhotos merges new
 * photos, decides whether the add tile shows and keeps the selection pointing at a held photo.
 * selectedPhoto is a state flow holding the one chosen photo; taps change it and binding reads it.
 * Header taps are forwarded to the onCameraClick and onPhotoClick callbacks the owner sets.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.databinding.ItemPhotoAddBinding
import com.elrino.photopicker.databinding.ItemPhotoBinding
import com.elrino.photopicker.databinding.ItemPhotoCameraBinding
import com.elrino.photopicker.model.Photo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The picker grid: a camera tile, an "add photos" tile while the gallery is not fully readable,
 * then the photos. A tap on a photo selects it; "next" reads [selectedPhoto].
 */
class PhotoAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val config: PhotoPickerConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onCameraClick: (() -> Unit)? = null
    var onPhotoClick: (() -> Unit)? = null
    val selectedPhoto = MutableStateFlow<Photo?>(null)

    private val photos = ArrayList<Photo>()
    private var showAdd = false
    private val showCamera get() = config.systemConfig.isVisibilityCamera

    val photoCount: Int get() = photos.size

    /** [reset] replaces the list (and the selection falls back to the first photo); [hasPermission] hides the add tile. */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePhotos(list: List<Photo>, reset: Boolean, hasPermission: Boolean) {
        if (reset) photos.clear()
        // A photo is skipped when one with the same id and isSample pair is already held, so a
        // sample and a real photo that share id 7 are both kept. Without reset, earlier photos
        // stay first and new ones are appended.
        list.filter { p -> photos.none { it.id == p.id && it.isSample == p.isSample } }.let { photos.addAll(it) }
        // The add tile needs both a missing permission and the config flag.
        showAdd = !hasPermission && config.systemConfig.isVisibilityAddPhoto
        // The selection is kept while an equal photo remains in the list. Otherwise it moves to
        // the first photo, or to null when the list is empty.
        if (selectedPhoto.value == null || photos.none { it == selectedPhoto.value }) selectedPhoto.value = photos.firstOrNull()
        notifyDataSetChanged()
    }

    /**
     * 0, 1 or 2 tiles come before the photos.
     */
    private val headerCount get() = (if (showCamera) 1 else 0) + (if (showAdd) 1 else 0)

    override fun getItemCount() = headerCount + photos.size

    /**
     * The camera tile, when shown, is always position 0, and any other header position is the add
     * tile. With both tiles, positions 0 and 1 are headers and position 2 is photos[0]. With only
     * the add tile, position 0 is the add tile.
     */
    override fun getItemViewType(position: Int) = when {
        showCamera && position == 0 -> VIEW_CAMERA
        position < headerCount -> VIEW_ADD_PHOTO
        else -> VIEW_ITEM_PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = when (viewType) {
            VIEW_CAMERA -> ItemPhotoCameraBinding.inflate(inflater, parent, false).apply {
                imgCamera.setImageResource(config.uiConfig.icons.camera)
            }.root
            VIEW_ADD_PHOTO -> ItemPhotoAddBinding.inflate(inflater, parent, false).apply {
                imgAddPhoto.setImageResource(config.uiConfig.icons.addPhoto)
            }.root
            else -> ItemPhotoBinding.inflate(inflater, parent, false).root
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // An unset callback makes the tap do nothing.
            VIEW_CAMERA -> holder.itemView.setOnClickListener { onCameraClick?.invoke() }
            VIEW_ADD_PHOTO -> holder.itemView.setOnClickListener { onPhotoClick?.invoke() }
            else -> {
                val photo = photos[position - headerCount]
                val binding = ItemPhotoBinding.bind(holder.itemView)
                Glide.with(context).load(photo.image).into(binding.imgPhoto)
                binding.tvSample.visibility = if (photo.isSample) View.VISIBLE else View.GONE
                val selected = photo == selectedPhoto.value
                binding.viewSelected.visibility = if (selected) View.VISIBLE else View.GONE
                binding.rbSelect.setBackgroundResource(
                    if (selected) config.uiConfig.icons.selectedPhoto else config.uiConfig.icons.unselectedPhoto
                )
                holder.itemView.setOnClickListener {
                    selectedPhoto.value = photo
                    // Rebinds every photo row so the old and new selected tiles both redraw; the
                    // header rows are left alone.
                    notifyItemRangeChanged(headerCount, photos.size)
                }
            }
        }
    }

    companion object {
        private const val VIEW_ADD_PHOTO = 1
        private const val VIEW_ITEM_PHOTO = 2
        private const val VIEW_CAMERA = 3
    }
}
