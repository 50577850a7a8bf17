/*
 * Shows a photo grid with a folder drop-down, runs the read-image permission flow, and hands the
 * chosen photo to the host activity. The host is cast to PickPhotoModuleCallBack,
 * PermissionHandler and PickPhotoCallBack, so it must implement all three. Folder lists come from
 * the view model's folders flow into folderAdapter, while photos for one folder are collected
 * through queryPhotoById. When permission is granted, resetToAllPhotos loads every photo and the
 * folders. When it is denied, updatePhotoList shows only the view model's sample photos.
 */
package com.elrino.photopicker.ui.photopicker

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elrino.photopicker.R
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.databinding.FragmentPickPhotoBinding
import com.elrino.photopicker.model.Photo
import com.elrino.photopicker.model.PhotoFolder
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoCallBack
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.elrino.photopicker.ui.dialog.PPPermissionSettingsDialog
import com.elrino.photopicker.util.AdsNativeManager
import com.elrino.photopicker.util.PermissionUtil
import com.elrino.photopicker.util.singleClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import adapter.FolderSelection
import adapter.PhotoAdapter
import helper.FolderItemListener
import helper.PhotoFlowCollector
import helper.ViewModelFactories

class PickPhotoFragment : Fragment() {

    /**
     * Built on first use, which happens in setupListeners during onCreateView, so it takes the
     * view lifecycle owner of that first view.
     */
    private val photoAdapter by lazy {
        val context = requireContext()
        permissionUtil.isReadImagePermissionGranted()
        PhotoAdapter(context, viewLifecycleOwner, pickerConfig)
    }

    private val nativeAdsManager by lazy {
        pickerConfig.nativeAdsConfig?.let { AdsNativeManager(it) }
    }

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    internal val permissionUtil by lazy { PermissionUtil(requireActivity()) }

    /**
     * Set in onCreateView; onViewCreated reads it with !!, so it must not be null there.
     */
    internal var binding: FragmentPickPhotoBinding? = null

    /**
     * Holds the running photo query, so that choosing another folder can cancel the previous
     * collection.
     */
    private var queryJob: Job? = null

    /**
     * Second guard next to navigationMutex; onDestroyView resets it so a new view starts
     * unblocked.
     */
    private var isNavigating = false

    internal val folderAdapter by lazy {
        FolderSelection(
            FolderItemListener(this),
            pickerConfig.uiConfig
        )
    }

    /**
     * The factory receives the application context and the host's module config, so the cast fails
     * if the host does not implement PickPhotoModuleCallBack.
     */
    internal val viewModel: PickPhotoViewModel by viewModels {
        ViewModelFactories.create(
            requireContext().applicationContext,
            (activity as PickPhotoModuleCallBack).getModuleConfig()
        )
    }

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissionUtil.onAfterRequestPhotoPermission(permissions)
            // One granted entry is enough to load real photos; for example, {A=false, B=true}
            // resets to all photos, and only when every entry is false does the sample list stay.
            permissions.forEach { (_, granted) ->
                if (granted) {
                    resetToAllPhotos()
                    return@registerForActivityResult
                }
            }
            updatePhotoList()
        }


    /**
     * After the user returns from system settings, the grant is checked again; if it is still
     * denied, nothing changes.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if ((activity as PermissionHandler).isPhotoPermissionGranted) {
                resetToAllPhotos()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = FragmentPickPhotoBinding.inflate(layoutInflater, container, false)
        setupListeners(binding!!)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isNavigating = false
        clearFragmentResultListener(REQUEST_KEY_IMAGE_CAPTURE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdsManager?.requestNativeAds(binding!!.flNativeAd, viewLifecycleOwner)

        // Collected in the view's lifecycle scope. Null values and repeated equal lists are
        // skipped, and an empty list keeps the folders already shown. totalCount is the sum over
        // folders, for example 3 + 5 images gives 8.
        viewModel.folders.filterNotNull().distinctUntilChanged().onEach { folders ->
            if (folders.isEmpty()) return@onEach
            folderAdapter.folderList.clear()
            folderAdapter.folderList.addAll(folders)
            folderAdapter.totalCount = folders.sumOf { it.imagesCount }
            folderAdapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        val context = requireContext()
        // Runs on every view creation, so the sample image is ready when the sample path is
        // needed.
        viewModel.saveSampleImage(context)

        // With permission, the real gallery is loaded; without it, the sample list is shown and
        // the system prompt appears only when both the host setting and the permission helper
        // allow it.
        if ((activity as PermissionHandler).isPhotoPermissionGranted) {
            resetToAllPhotos()
        } else {
            updatePhotoList()
            if ((activity as PermissionHandler).enableAutoRequestPhotoPermission && permissionUtil.canShowRequestPermissionPhoto()) {
                (activity as PermissionHandler).requestImagePermission(permissionLauncher)
            }
        }
        binding?.apply {
            tvFolderName.setTextColor(pickerConfig.uiConfig.colors.textPrimary)
            tvFolderName.typeface =
                ResourcesCompat.getFont(requireContext(), pickerConfig.uiConfig.font.semiBold)
            imgArrow.imageTintList = ColorStateList.valueOf(pickerConfig.uiConfig.colors.textPrimary)
            txtNext.setTextColor(pickerConfig.uiConfig.colors.textPrimary)
            txtNext.typeface =
                ResourcesCompat.getFont(requireContext(), pickerConfig.uiConfig.font.bold)
            imgClose.setImageResource(pickerConfig.uiConfig.icons.close)
        }
        binding?.apply {
            rcvListFolder.adapter = folderAdapter
            rcvListPhoto.adapter = photoAdapter
        }
        binding?.apply {
            // Without read permission, the folder name and arrow are hidden; resetToAllPhotos
            // shows both again once permission is granted.
            if (permissionUtil.isReadImagePermissionGranted()) {
                tvFolderName.visibility = View.VISIBLE
                tvFolderName.setText(R.string.all_photo_folder)
            } else {
                tvFolderName.visibility = View.GONE
                imgArrow.visibility = View.GONE
            }
        }
    }

    /**
     * Either shows a dialog whose positive action opens app settings, or opens settings directly,
     * depending on the host flag.
     */
    private fun showPermissionSettings() {
        val permissionHandler = (activity as PermissionHandler)
        if (permissionHandler.enableShowDialogGotoSettingPhoto) {
            val title = getString(R.string.pick_photo_title_request_permission_photo)
            PPPermissionSettingsDialog.newInstance(title)
                .apply {
                    this.positiveAction = {
                        permissionHandler.openSettingDetail(settingsLauncher)
                    }
                }
                .show(childFragmentManager, "PPPermissionSettingsDialog")
        } else {
            permissionHandler.openSettingDetail(settingsLauncher)
        }
    }

    private fun setupListeners(binding: FragmentPickPhotoBinding) {
        photoAdapter.onCameraClick = {
            (activity as PickPhotoModuleCallBack).clickCamera()
        }
        // If the system still lets the request be shown, it asks again; otherwise the user is sent
        // towards settings.
        photoAdapter.onPhotoClick = {
            if (permissionUtil.canShowRequestPermissionPhoto()) {
                (activity as PermissionHandler).requestImagePermission(permissionLauncher)
            } else {
                showPermissionSettings()
            }
        }


        // Added enabled and bound to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            (activity as PickPhotoCallBack).onBack()
        }
        // Opens the folder list when it is hidden and closes it when it is shown; taps closer than
        // 500 ms apart are ignored.
        binding.tvFolderName.singleClickListener(debounceTime = 500) {
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }
        binding.txtNext.singleClickListener {
            // Launched in the fragment's own lifecycleScope, not the view's, so it can outlive the
            // view.
            lifecycleScope.launch {
                // tryLock drops a concurrent tap instead of queueing it behind the first one.
                if (!navigationMutex.tryLock()) return@launch

                try {
                    if (isNavigating) return@launch
                    isNavigating = true

                    val selectedPhoto = photoAdapter.selectedPhoto.value
                    // A null selection counts as a gallery image.
                    val label = if (selectedPhoto?.isSample == true) {
                        IMAGE_FROM_SAMPLE
                    } else {
                        IMAGE_FROM_GALLERY
                    }

                    // Checked so that requireContext is not called once the fragment has left its
                    // activity.
                    if (isAdded && !isDetached) {
                        // A sample image's path may need to be awaited from the view model; a
                        // gallery image's path is null when nothing is selected.
                        val file = if (label == IMAGE_FROM_SAMPLE) viewModel.getSamplePathOrAwait(
                            requireContext()
                        ) else selectedPhoto?.picturePath
                        (activity as PickPhotoCallBack).openNextScreen(
                            file, label
                        )
                    }
                } finally {
                    // The finally block runs on every exit, including the early return and
                    // cancellation, so the lock is always released.
                    navigationMutex.unlock()
                    isNavigating = false
                }
            }

        }
        binding.imgArrow.singleClickListener(debounceTime = 500) {
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }

        binding.imgClose.singleClickListener {
            (activity as PickPhotoCallBack).onClickClose()
        }

    }

    fun setFolder(folderId: Int?) = queryPhotoById(folderId)

    /**
     * Index 0 maps to getOrNull(-1), which is null and therefore means all photos; selectedIndex 2
     * maps to folders[1].bucketId.
     */
    fun loadPhotos() = setFolder(folderAdapter.folders.getOrNull(folderAdapter.selectedIndex - 1)?.bucketId)

    /**
     * A null folder shows the "all photos" label and queries with a null id.
     */
    internal fun onFolderSelected(folder: PhotoFolder?) {
        setFolderListVisible(false)
        binding?.tvFolderName?.text = folder?.name ?: getString(R.string.all_photo_folder)
        setFolder(folder?.bucketId)
    }

    internal fun showPhotos(photos: List<Photo>) =
        photoAdapter.updatePhotos(photos, true, permissionUtil.isReadImagePermissionGranted())

    /**
     * Cancelling first stops results from an older folder overwriting the new list. This uses
     * viewLifecycleOwner, so it must only run while the view exists.
     */
    private fun queryPhotoById(folderId: Int?) {
        queryJob?.cancel()
        queryJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPhotoByIdFolder(folderId).cancellable()
                .collect(PhotoFlowCollector(this@PickPhotoFragment))
        }
    }

    /**
     * Jumps the photo grid to the top on every open or close.
     */
    private fun setFolderListVisible(visible: Boolean) {
        binding?.apply {
            rcvListPhoto.scrollToPosition(0)
            rcvListFolder.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val REQUEST_KEY_IMAGE_CAPTURE = "REQUEST_KEY_IMAGE_CAPTURE"
        const val IMAGE_FROM_SAMPLE = "IMAGE_FROM_SAMPLE"
        const val IMAGE_FROM_GALLERY = "IMAGE_FROM_GALLERY"
    }

    /**
     * Guarded by isAdded because permission and settings results can arrive when the fragment is
     * not attached.
     */
    private fun resetToAllPhotos() {
        if (isAdded) {
            queryPhotoById(null)
            viewModel.loadFolder()
            binding?.tvFolderName?.visibility = View.VISIBLE
            binding?.imgArrow?.visibility = View.VISIBLE
            binding?.tvFolderName?.setText(R.string.all_photo_folder)
        }
    }

    /**
     * Read from the host on each access, so it fails when the fragment has no activity.
     */
    private val pickerConfig: PhotoPickerConfig
        get() = (activity as PickPhotoModuleCallBack).getModuleConfig()

    /**
     * Shows only the sample photos, with the current permission state passed to the adapter.
     */
    private fun updatePhotoList() {
        photoAdapter.updatePhotos(
            viewModel.samplePhotos,
            true,
            permissionUtil.isReadImagePermissionGranted()
        )
    }

    // Keeps rapid taps on "next" from opening the next screen more than once.
    private val navigationMutex = Mutex()
}
