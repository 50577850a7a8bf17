/*
 * Shows the photo grid and a folder list for a host activity that must implement
 * PickPhotoModuleCallBack and PermissionHandler, since both are cast on use. On view creation it
 * either loads the real gallery, when the activity's checker reports full access, or shows the
 * sample photos and may request permission; the launcher results switch to the gallery once access
 * arrives. Picking a folder hides the folder list and restarts loading for that folder through the
 * activity-scoped view model.
 */
package photopicker.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.c0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.photopicker.R
import com.elrino.photopicker.databinding.FragmentPickPhotoBinding
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.facebook.appevents.h_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import photopicker.adapter.FolderAdapter
import photopicker.adapter.PhotoAdapter
import photopicker.config.PhotoPickerConfig
import photopicker.data.PhotoPickerRepository
import photopicker.helper.PermissionHelper
import photopicker.utils.TypefaceUtils
import sl.F_2
import sl.t_2

class PickPhotoFragment : Fragment() {

    internal var binding: FragmentPickPhotoBinding? = null
    private var resultHandled = false

    private var loadJob: Job? = null

    internal val config: PhotoPickerConfig
        get() = (activity as PickPhotoModuleCallBack).getPhotoPickerConfig()

    private val photoAdapter by lazy { PhotoAdapter(requireContext()) }
    private val nativeAdState by lazy {
        (activity as PickPhotoModuleCallBack).getNativeAdState()
    }
    internal val permissionChecker by lazy { PermissionHelper(requireContext()) }
    private val folderAdapter: FolderAdapter by lazy {
        FolderAdapter { folder ->
            setFolderListVisible(false)
            binding?.tvFolderName?.text = folder.name
            loadFolderPhotos(folder.id)
        }
    }

    /**
     * Scoped to the activity, so this view model, with its folders and sample job, outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private val viewModel: PhotoPickerViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = {
            viewModelFactory {
                initializer {
                    PhotoPickerViewModel(PhotoPickerRepository(requireContext()), config)
                }
            }
        },
    )

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created; without full access afterwards the sample list is shown again.
     */
    internal val galleryLauncher =
        registerForActivityResult(c0_2(3)) {
            if ((activity as PermissionHandler).getPhotoPermissionChecker().hasFullAccess()) {
                showAllPhotos()
            } else {
                updatePhotoList()
            }
        }

    internal val cameraLauncher =
        registerForActivityResult(c0_2(5)) {
            resultHandled = true
            // Also the return from settings: access granted there loads the real gallery.
            if ((activity as PermissionHandler).getPhotoPermissionChecker().hasFullAccess()) {
                showAllPhotos()
            }
        }

    private val mutex = Mutex()

    /**
     * Cancelling the previous job keeps pages of an earlier folder from reaching the adapter after
     * a new pick; the job is tied to the view lifecycle, so calling this while there is no view
     * throws.
     */
    internal fun loadFolderPhotos(folderId: Int?) {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The first-page flag becomes the adapter's reset argument, so only the first page,
            // with the samples in front, is passed with reset true.
            viewModel.loadFolderPhotos(folderId).collect { (photos, reset) ->
                photoAdapter.setPhotos(photos, reset, permissionChecker.hasFullAccess())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPickPhotoBinding.inflate(layoutInflater, container, false)

        // Set before the adapter is attached in onViewCreated; a permission request from the
        // adapter reuses galleryLauncher, so its result takes the same path as the automatic
        // request.
        photoAdapter.apply {
            onRequestPermission = {
                (activity as PermissionHandler).requestPhotoPermission(galleryLauncher)
            }
            onPhotoClick = { photo ->
                (activity as PickPhotoModuleCallBack).onPhotoSelected(photo)
            }
        }

        binding!!.apply {
            // Back press finishes the whole activity instead of popping this fragment.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                requireActivity().finish()
            }
            // Both the folder name and the arrow flip the folder list: visible becomes hidden,
            // anything else becomes visible.
            h_2.t(tvFolderName, 500L) {
                setFolderListVisible(rcvListFolder.visibility != View.VISIBLE)
            }
            h_2.u(txtNext) {
                (activity as PickPhotoModuleCallBack).onNextClick()
            }
            h_2.t(imgArrow, 500L) {
                setFolderListVisible(rcvListFolder.visibility != View.VISIBLE)
            }
            h_2.u(imgClose) {
                requireActivity().finish()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultHandled = false
        // Removes any listener under this key from the parent manager so it does not outlive this
        // view.
        parentFragmentManager.clearFragmentResultListener("REQUEST_KEY_IMAGE_CAPTURE")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        nativeAdState?.let {
            it.show(binding!!.flNativeAd, viewLifecycleOwner)
        }

        // The folder StateFlow starts as an empty list, so the adapter holds no folders until
        // loadFolders publishes the repository result.
        t_2.m(F_2(viewModel.folders, 1))
            .onEach { folders ->
                folderAdapter.submitList(folders)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Runs on every view creation, each call replacing sampleJob with a new write.
        viewModel.prepareSampleImage(requireContext())

        // The load decision uses the activity's checker, while the adapter flags and header
        // visibility below use this fragment's PermissionHelper.
        if ((activity as PermissionHandler).getPhotoPermissionChecker().hasFullAccess()) {
            showAllPhotos()
        } else {
            updatePhotoList()
            // An automatic request happens only when both the activity and the fragment's checker
            // allow it; otherwise the samples stay until the adapter fires onRequestPermission.
            if (
                (activity as PermissionHandler).canRequestPermission() &&
                permissionChecker.shouldRequest()
            ) {
                (activity as PermissionHandler).requestPhotoPermission(galleryLauncher)
            }
        }
        binding?.apply {
            tvFolderName.setTextColor(config.uiConfig.colors.textPrimary)
            tvFolderName.typeface = TypefaceUtils.load(config.uiConfig.font.semiBold, requireContext())
            imgArrow.imageTintList = ColorStateList.valueOf(config.uiConfig.colors.textPrimary)
            txtNext.setTextColor(config.uiConfig.colors.textPrimary)
            txtNext.typeface = TypefaceUtils.load(config.uiConfig.font.bold, requireContext())
            imgClose.setImageResource(config.uiConfig.icons.close)
        }

        binding?.apply {
            rcvListFolder.adapter = folderAdapter
            rcvListPhoto.adapter = photoAdapter
        }
        binding?.apply {
            // Without full access the folder header is hidden; showAllPhotos shows it again once
            // access is granted.
            if (permissionChecker.hasFullAccess()) {
                tvFolderName.visibility = View.VISIBLE
                tvFolderName.setText(R.string.all)
            } else {
                tvFolderName.visibility = View.GONE
                imgArrow.visibility = View.GONE
            }
        }
    }

    internal fun setFolderListVisible(visible: Boolean) {
        binding?.apply {
            rcvListPhoto.g0(0)
            rcvListFolder.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    internal fun showAllPhotos() {
        // Passes a null id for the all-photos view, refreshes the folder list and restores the
        // header with the all label; nothing happens while the fragment is not added.
        if (isAdded) {
            loadFolderPhotos(null)
            viewModel.loadFolders()
            binding?.tvFolderName?.visibility = View.VISIBLE
            binding?.imgArrow?.visibility = View.VISIBLE
            binding?.tvFolderName?.setText(R.string.all)
        }
    }

    // Shows the sample photos until the full photo list can be loaded.
    internal fun updatePhotoList() {
        // Passes true as reset, the same as a first page of a folder load.
        photoAdapter.setPhotos(viewModel.samplePhotos, true, permissionChecker.hasFullAccess())
    }
}
