/*
 * Hosts the picker fragment in one container and, on demand, adds the camera fragment over it once
 * camera permission is granted. Permission checks and requests go to a lazily built
 * PermissionUtil, and the picker config is built once through setUpConfig. Subclasses supply
 * setupUI, setUpConfig and openNextScreen; setupUI runs in onCreate after the layout is set and
 * before the picker fragment is committed.
 */
package com.elrino.photopicker.ui.basepickphoto

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.elrino.photopicker.R
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.databinding.ActivityPickPhotoBinding
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoCallBack
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.elrino.photopicker.ui.camera.ImageCaptureFragment
import com.elrino.photopicker.ui.dialog.PPPermissionSettingsDialog
import com.elrino.photopicker.ui.photopicker.PickPhotoFragment
import com.elrino.photopicker.util.PermissionUtil

/**
 * Main base activity for the photo picker flow. It hosts [PickPhotoFragment],
 * switches into camera mode on demand, and exposes default camera/photo permission handling.
 */
abstract class BasePickPhotoActivity : AppCompatActivity(), PickPhotoCallBack, PickPhotoModuleCallBack,
    PermissionHandler {

    /**
     * Set in onCreate, and onOpenCamera reads its container id, so the camera cannot be opened
     * before onCreate.
     */
    private lateinit var binding: ActivityPickPhotoBinding
    private val permissionUtil: PermissionUtil by lazy { PermissionUtil(this) }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity is started. The callback re-reads the real camera permission rather than trusting
     * the returned flag alone.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            permissionUtil.callBackRequestCameraPermission(permissionGranted = it)
            if (isCameraPermissionGranted) {
                onOpenCamera()
            }
        }
    private val openSettingRequestCameraPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    /**
     * Defaults for subclasses: no settings dialog for the photo permission, but the photo
     * permission is requested automatically.
     */
    override val enableShowDialogGotoSettingPhoto: Boolean
        get() = false
    override val enableAutoRequestPhotoPermission: Boolean
        get() = true

    /**
     * Cache for getModuleConfig.
     */
    private var pickPhotoConfig: PhotoPickerConfig? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUI()

        // On recreation the FragmentManager restores its fragments, so committing again would add
        // a second picker.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                addToBackStack("PickPhotoFragment")
                setReorderingAllowed(true)
                // The "PickPhotoFragment" tag is the one onOpenCamera looks up to hide this
                // fragment.
                replace(binding.flMain.id, PickPhotoFragment(), "PickPhotoFragment")
            }
        }
    }

    /**
     * Adds the camera over the picker instead of replacing it, so the picker keeps its state. The
     * picker is hidden and held at STARTED. Popping this back stack entry reverses both steps,
     * which shows and resumes the picker again.
     */
    override fun onOpenCamera() {
        supportFragmentManager.commit {
            addToBackStack("ImageCaptureFragment")
            supportFragmentManager.findFragmentByTag("PickPhotoFragment")?.let { oldFragment ->
                hide(oldFragment)
                setMaxLifecycle(oldFragment, Lifecycle.State.STARTED)
            }
            add(binding.flMain.id, ImageCaptureFragment())
        }
    }

    /**
     * If the permission is granted the camera opens. If PermissionUtil says the system prompt can
     * still be shown, the permission is requested. Otherwise a dialog points the user to the app
     * settings.
     */
    override fun clickCamera() {
        if (isCameraPermissionGranted) {
            onOpenCamera()
        } else {
            if (permissionUtil.canShowRequestPermissionCamera()) {
                requestCameraPermission(requestCameraPermissionLauncher)
            } else {
                showDialogSetting()
            }
        }
    }

    private fun openSettingLauncher() {
        openSettingDetail(openSettingRequestCameraPermission)
    }

    /**
     * The title reaches the dialog through the "title" argument key, and its positive button opens
     * the app settings page.
     */
    private fun showDialogSetting() {
        val title = getString(R.string.pick_photo_title_request_permission_camera)
        val dialog = PPPermissionSettingsDialog()
        dialog.arguments = Bundle().apply { putString("title", title) }
        dialog.positiveAction = {
            openSettingLauncher()
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * setUpConfig runs once per activity instance; later calls return the cached value.
     */
    override fun getModuleConfig(): PhotoPickerConfig {
        if (pickPhotoConfig == null) {
            pickPhotoConfig = setUpConfig()
        }
        return pickPhotoConfig!!
    }

    /**
     * Read fresh on each access, so a grant made in settings shows up without any refresh.
     */
    override val isCameraPermissionGranted: Boolean
        get() {
            return permissionUtil.isCameraPermissionGranted()
        }
    override val isPhotoPermissionGranted: Boolean
        get() {
            return permissionUtil.isReadImagePermissionGranted()
        }

    override fun requestImagePermission(
        launcher: ActivityResultLauncher<Array<String>>
    ) {
        permissionUtil.requestPermissionPhoto(launcher)
    }

    override fun requestCameraPermission(
        launcher: ActivityResultLauncher<String>
    ) {
        permissionUtil.requestPermissionCamera(launcher)
    }

    override fun openSettingDetail(launcher: ActivityResultLauncher<Intent>) {
        permissionUtil.openSettingDetail(this, launcher)
    }

    /**
     * Re-fetch images from current Folder
     * If currently inside a folder, reload that folder; otherwise reload all photos.
     */
    fun reFetchCurrentFolder() {
        // Acts only when the first fragment in the manager is an attached PickPhotoFragment and
        // the image permission is granted.
        val fragment = supportFragmentManager.fragments.firstOrNull()
        if (fragment is PickPhotoFragment && fragment.isAdded) {
            if (!fragment.permissionUtil.isReadImagePermissionGranted()) {
                return
            }
            fragment.viewModel.loadFolder()
            if (fragment.permissionUtil.isReadImagePermissionGranted()) {
                if (fragment.binding?.tvFolderName?.isVisible != true) {
                    fragment.binding?.tvFolderName?.isVisible = true
                    fragment.binding?.imgArrow?.isVisible = true
                    fragment.binding?.tvFolderName?.setText(R.string.all_photo_folder)
                }
            }
            val folderSelection = fragment.folderAdapter
            // Index 0 of the selection has no folder entry. For example, selectedIndex 0 looks up
            // index -1, gets null and loads all photos; selectedIndex 2 gives folders[1].
            val folder = folderSelection.folders.getOrNull(folderSelection.selectedIndex - 1)
            fragment.setFolder(folder?.bucketId)

            // Scroll back to the top of the list
            fragment.binding?.rcvListPhoto?.scrollToPosition(0)
        }
    }

    /**
     * Reload images from current folder selection
     */
    fun reFetchImage() {
        // Unlike reFetchCurrentFolder, this checks neither isAdded nor the permission.
        val fragment = supportFragmentManager.fragments.firstOrNull()
        if (fragment is PickPhotoFragment) {
            fragment.loadPhotos()
        }
    }

    /**
     * The back, close and legacy onClose paths all finish the activity.
     */
    override fun onBack() {
        finish()
    }

    override fun onClickClose() {
        finish()
    }

    override fun onClose() {
        finish()
    }
}
