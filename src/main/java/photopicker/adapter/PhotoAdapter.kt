/*
 * Feeds the photo picker grid. submitPhotos turns photos into rows, optionally led by a camera
 * tile and an add-photo tile, and hands them to an AsyncListDiffer that diffs off the main thread.
 * Row count, ids, view types and binding all read the differ's current list, while submittedList
 * lets paged appends build on what was last submitted. A shared selectedPhoto value drives the
 * highlight: the adapter observes it under the given lifecycle and rebinds every row when it
 * changes.
 */
package photopicker.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.N_2
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.beauty.ui.ItemDiffCallback
import app.beauty4.ClickActionListener
import app.model2.Photo
import app.onboarding.flow.FunctionObserver
import app.onboarding.fragment.OnboardingClickListener
import com.elrino.photopicker.databinding.ItemPhotoAddBinding
import com.elrino.photopicker.databinding.ItemPhotoBinding
import com.elrino.photopicker.databinding.ItemPhotoCameraBinding
import com.bumptech.glide.Glide
import fonts.TypefaceUtils
import photopicker.config.PhotoPickerConfig
import photopicker.ui.PickPhotoAction
import photopicker.ui.PickPhotoClickHandler

class PhotoAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val config: PhotoPickerConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Diffs each submitted list against the shown one and dispatches the resulting notify calls to
     * this adapter.
     */
    private val differ = AsyncListDiffer<FittingService>(this, ItemDiffCallback(3))

    /**
     * The list last handed to the differ; a new page is built on it, since currentList lags until
     * the diff is applied.
     */
    private var submittedList: List<FittingService> = emptyList()

    /**
     * The selected photo; every bound photo tile reads it to toggle its highlight.
     */
    private val selectedPhoto = N_2<Photo?>()
    /**
     * Both flags are read once at construction, so later config changes do not alter which headers
     * submitPhotos adds.
     */
    private val showCamera = config.systemConfig.isVisibilityCamera
    private val showAdd = config.systemConfig.isVisibilityAddPhoto
    private val placeholderIcon = context.getDrawable(config.uiConfig.icons.placeholder)
    private val errorIcon = context.getDrawable(config.uiConfig.icons.error)

    /**
     * Click and action hooks set by the host; both start null.
     */
    var listener: PickPhotoClickHandler? = null
    var callback: PickPhotoAction? = null

    init {
        // Stable ids let RecyclerView match rows across updates through getItemId, which gives the
        // two header tiles fixed negative ids and photos their own id.
        setHasStableIds(true)
        // One observer for the adapter: a new selection rebinds the tiles, which read it in bind.
        selectedPhoto.observe(lifecycleOwner, FunctionObserver {
            // Rebinds every row, header tiles included, since any photo may gain or lose the
            // highlight.
            notifyItemRangeChanged(0, itemCount)
        })
    }

    /**
     * With refresh, the earlier rows are dropped and replaced by optional headers plus photos;
     * without it, photos are appended as a next page and no headers are added. isFull leaves out
     * the add-photo tile. Example: with submittedList [camera, add, p1, p2], submitPhotos([p3],
     * false, …) gives [camera, add, p1, p2, p3]; submitPhotos([p4], true, true) with the camera
     * shown gives [camera, p4].
     */
    fun submitPhotos(photos: List<Photo>, refresh: Boolean, isFull: Boolean) {
        val items = buildList<FittingService> {
            if (refresh) {
                if (showCamera) add(ExpandService)
                if (!isFull && showAdd) add(CacheFailed)
            }
            addAll(photos.map { PhotoItem(it) })
        }

        // A new list instance is needed, because AsyncListDiffer ignores a submit of the same list
        // object and the previous list must stay unchanged while it is diffed.
        val newList = submittedList.toMutableList().apply {
            if (refresh) {
                clear()
                // Only on refresh, the first photo flagged isSelected becomes the current
                // selection. If no photo is flagged, the earlier selection stays.
                items.firstOrNull { it is PhotoItem && it.photo.isSelected }?.let {
                    selectedPhoto.j((it as PhotoItem).photo)
                }
            }

            addAll(items)
        }

        submittedList = newList
        // No commit callback is passed. Rows change only once the diff is dispatched, so
        // getItemCount and bind still see the old list until then.
        differ.submitList(newList, null)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long {
        // The when must cover each FittingService subtype, so a new row type needs a case here and
        // in getItemViewType.
        return when (val item = differ.currentList[position]) {
            is ExpandService -> -1L   // item đặc biệt → ID cố định
            is CacheFailed -> -2L
            is PhotoItem -> item.photo.id
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is PhotoItem -> VIEW_ITEM_PHOTO
            is CacheFailed -> VIEW_ADD_PHOTO
            is ExpandService -> VIEW_CAMERA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class onCreateViewHolder made for that row's view
        // type; a mismatch would throw.
        val item = differ.currentList[position]
        if (item is ExpandService) {
            holder as CameraViewHolder
            with(holder) {
                binding.apply {
                    tvCamera.setTextColor(adapter.config.uiConfig.colors.textPrimary)
                    tvCamera.setTypeface(
                        TypefaceUtils.load(
                            adapter.config.uiConfig.font.fontFamily,
                            root.context
                        )
                    )
                    root.setOnClickListener(
                        ClickActionListener(
                            adapter,
                            11
                        )
                    )
                }
            }
            return
        } else if (item is CacheFailed) {
            holder as AddPhotoViewHolder
            with(holder) {
                binding.root.setOnClickListener(
                    OnboardingClickListener(
                        5,
                        adapter,
                        holder
                    )
                )
                binding.tvAddPhoto.setTextColor(adapter.config.uiConfig.colors.textPrimary)
                binding.tvAddPhoto.setTypeface(
                    TypefaceUtils.load(
                        adapter.config.uiConfig.font.fontFamily,
                        binding.root.context
                    )
                )
                binding.imgAddPhoto.imageTintList =
                    ColorStateList.valueOf(adapter.config.uiConfig.colors.textPrimary)
            }
            return
        } else if (item is PhotoItem) {
            holder as PhotoViewHolder
            with(holder) {
                val photo = item.photo
                binding.apply {
                    // Loads at a fixed 200 by 200 size, so thumbnails are decoded small whatever
                    // the tile size.
                    Glide.with(imgPhoto)
                        .`as`(Drawable::class.java)
                        .load(photo.uri)
                        .override(200, 200)
                        .into(imgPhoto)

                    // The highlight follows the current selection; the adapter's observer rebinds
                    // the tiles when it changes.
                    binding.viewSelected.visibility =
                        if (selectedPhoto.getValue()?.id == photo.id) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                    tvSample.backgroundTintList =
                        ColorStateList.valueOf(adapter.config.uiConfig.colors.backgroundTextDemo)

                    tvSample.setBackgroundResource(2131231000)
                    tvSample.setTypeface(
                        TypefaceUtils.load(
                            adapter.config.uiConfig.font.fontFamily,
                            root.context
                        )
                    )
                    // This label follows the photo's own isSelected flag, not selectedPhoto, and
                    // collapses with GONE when that flag is off.
                    tvSample.visibility = if (photo.isSelected) {
                        View.VISIBLE
                    } else View.GONE

                    viewSelected.backgroundTintList =
                        ColorStateList.valueOf(adapter.config.uiConfig.colors.primary)


                    val onClick = OnboardingClickListener(6, photo, holder.adapter)
                    root.setOnClickListener(onClick)

                    tvSample.setTextColor(adapter.config.uiConfig.colors.textPrimary)
                }
            }
            return
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than camera or add, including VIEW_ITEM_PHOTO, gets a photo tile.
        return when (viewType) {
            VIEW_CAMERA -> {
                val binding = ItemPhotoCameraBinding.inflate(inflater, parent, false)
                CameraViewHolder(this, binding)
            }

            VIEW_ADD_PHOTO -> {
                val binding = ItemPhotoAddBinding.inflate(inflater, parent, false)
                AddPhotoViewHolder(this, binding)
            }

            else -> {
                val binding = ItemPhotoBinding.inflate(inflater, parent, false)
                PhotoViewHolder(this, binding)
            }
        }
    }

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; they only need to be
     * distinct.
     */
    companion object {
        private const val VIEW_CAMERA = 3
        private const val VIEW_ADD_PHOTO = 1
        private const val VIEW_ITEM_PHOTO = 2
    }
}
