/*
 * Shows a CameraX preview, captures a photo into a file prepared by MediaStoreUtil, displays it
 * for review and, on confirmation, hands the captured path to the host activity. The host activity
 * is cast to PermissionHandler, PickPhotoModuleCallBack and PickPhotoCallBack, so it must
 * implement all three. onViewCreated builds the provider on the view finder, styles the buttons
 * from the module config and wires clicks to companion functions that receive the fragment
 * explicitly. A capture runs takePhoto, then onCaptureResult, postCaptureResult, showResultPhoto
 * and finally loadCapturedImage. The binding they share is non-null only between onCreateView and
 * onDestroyView.
 */
package com.elrino.photopicker.ui.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.elrino.photopicker.databinding.FragmentImageCaptureBinding
import com.elrino.photopicker.ex.launchOnLifecycle
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoCallBack
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.elrino.photopicker.util.MediaStoreUtil
import com.elrino.photopicker.util.singleClickListener
import ui.camera.CameraXProvider
import com.bumptech.glide.Glide

class ImageCaptureFragment : Fragment() {

    /**
     * Assigned only in onViewCreated when camera permission is granted; the capture and lens
     * listeners that read it are installed only on that same path.
     */
    private lateinit var cameraXProvider: CameraXProvider
    /**
     * Created in onCreate, so it exists before any capture; onDoneClicked later reads
     * pathImageCaptured from it.
     */
    private lateinit var mediaStoreUtil: MediaStoreUtil

    /**
     * Nullable so the view hierarchy is not referenced after onDestroyView.
     */
    private var binding: FragmentImageCaptureBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaStoreUtil = MediaStoreUtil(this@ImageCaptureFragment.requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageCaptureBinding.inflate(layoutInflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without permission the fragment pops itself off the back stack, and no camera or
        // listeners are set up.
        if ((activity as PermissionHandler).isCameraPermissionGranted) {
            // Set up the camera
            cameraXProvider = CameraXProvider(
                this@ImageCaptureFragment.requireContext(),this@ImageCaptureFragment.binding!!.viewFinder
            )
            // Observes the fragment's lifecycle, not the view's, so the provider follows the
            // fragment as a whole.
            lifecycle.addObserver(cameraXProvider)

            binding!!.tvCancel.typeface =
                ResourcesCompat.getFont(
                    this@ImageCaptureFragment.requireContext(),
                    (activity as PickPhotoModuleCallBack).getModuleConfig().uiConfig.font.semiBold
                )
            binding!!.layoutCameraResultPhoto.txtDone.setBackgroundResource((activity as PickPhotoModuleCallBack).getModuleConfig().uiConfig.icons.buttonMain)
            binding!!.layoutCameraResultPhoto.txtDone.typeface =
                ResourcesCompat.getFont(
                    this@ImageCaptureFragment.requireContext(),
                    (activity as PickPhotoModuleCallBack).getModuleConfig().uiConfig.font.semiBold
                )

            binding!!.layoutCameraResultPhoto.txtBack.typeface =
                ResourcesCompat.getFont(
                    this@ImageCaptureFragment.requireContext(),
                    (activity as PickPhotoModuleCallBack).getModuleConfig().uiConfig.font.semiBold
                )

            // COMPATIBLE makes PreviewView render through a TextureView instead of a SurfaceView.
            binding!!.viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            initViewsListener()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun initViewsListener() {

        binding!!.let { binding ->
            binding.tvCancel.singleClickListener { view: View -> onBackClicked(this, view) }

            binding.btnCapture.singleClickListener { view: View ->
                onCaptureClicked(this, view)
            }

            binding.btnSwitchLen.singleClickListener { view: View ->
                onSwitchLensClicked(this, view)
            }

            binding.layoutCameraResultPhoto.txtBack.singleClickListener { view: View ->
                hideCameraResult(binding, view)
            }

            binding.layoutCameraResultPhoto.txtDone.singleClickListener { view: View ->
                onDoneClicked(this, view)
            }

            // Registered with viewLifecycleOwner, so the callback is removed with the view and
            // back presses are intercepted only while the view exists.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                handleBackPressed(this@ImageCaptureFragment, binding, this)
            }
        }
    }

    /**
     * A capture file is requested from MediaStoreUtil on every call, before the provider takes the
     * picture; success delivers the saved Uri to onCaptureResult and failure goes to
     * onCaptureError.
     */
    fun takePhoto() = cameraXProvider.takePicture(
        mediaStoreUtil.createFileCaptured(),
        { uri: Uri ->
            onCaptureResult(
                fragment = this,
                uri = uri
            )
        },
        { onCaptureError() }
    )

    private fun showResultPhoto(uri: Uri) {
        binding!!.let { binding ->
            binding.cslCamera.isVisible = false
            binding.layoutCameraResultPhoto.root.apply {
                isVisible = true
                // post queues the image load on the view's message queue, so it runs after this
                // visibility change has been applied.
                post {
                    loadCapturedImage(
                        fragment = this@ImageCaptureFragment,
                        uri = uri
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Reverses showResultPhoto: hides the review layout and shows the camera layout again,
         * with the same camera binding.
         */
        private fun hideCameraResult(
            binding: FragmentImageCaptureBinding,
            view: View
        ) {
            binding.layoutCameraResultPhoto.root.isVisible = false
            binding.cslCamera.isVisible = true

        }

        private fun onBackClicked(
            fragment: ImageCaptureFragment,
            view: View
        ) {
            fragment.parentFragmentManager.popBackStack()
        }

        private fun onCaptureClicked(
            fragment: ImageCaptureFragment, view: View
        ) {
            fragment.takePhoto()
        }

        private fun onSwitchLensClicked(
            fragment: ImageCaptureFragment, view: View
        ) {
            // Toggle between the back and front camera, then rebind
            val cameraXProvider = fragment.cameraXProvider
            // Selectors are compared by instance: only DEFAULT_BACK_CAMERA switches to front;
            // front, or any other selector, switches to back.
            cameraXProvider.cameraSelector =
                if (cameraXProvider.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
            // Rebinding is what makes the new selector take effect; changing the property alone
            // does not.
            fragment.cameraXProvider.bindCamera(fragment)
        }

        private fun handleBackPressed(
            fragment: ImageCaptureFragment,
            binding: FragmentImageCaptureBinding,
            listener: OnBackPressedCallback
        ) {

            fragment.launchOnLifecycle {
                // Back while the review is visible returns to the camera instead of leaving; with
                // the camera showing, or with no binding, the fragment pops itself.
                fragment.binding?.let { currentBinding ->
                    if (currentBinding.layoutCameraResultPhoto.root.isVisible) {
                        binding.layoutCameraResultPhoto.root.isVisible = false
                        binding.cslCamera.isVisible = true
                    } else {
                        fragment.parentFragmentManager.popBackStack()
                    }
                } ?: run {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
        }

        private fun onDoneClicked(
            fragment: ImageCaptureFragment,
            view: View
        ) {
            // The path comes from MediaStoreUtil rather than the Uri shown in review; it is sent
            // with the "IMAGE_FROM_CAMERA" tag before the fragment pops itself.
            val resultPhoto = fragment.mediaStoreUtil.pathImageCaptured
            (fragment.activity as PickPhotoCallBack).openNextScreen(resultPhoto, "IMAGE_FROM_CAMERA")
            fragment.parentFragmentManager.popBackStack()
        }


        private fun onCaptureResult(
            fragment: ImageCaptureFragment,
            uri: Uri
        ) {
            // A result that arrives when the fragment is below RESUMED, for example after the user
            // has left, is dropped; otherwise the views are updated on the main thread, since the
            // callback's thread is chosen by CameraXProvider.
            fragment.lifecycle.takeIf { it.currentState.isAtLeast(Lifecycle.State.RESUMED) }?.let {
                fragment.requireActivity().runOnUiThread {
                    postCaptureResult(
                        fragment = fragment,
                        uri = uri
                    )
                }
            }
        }

        private fun postCaptureResult(
            fragment: ImageCaptureFragment,
            uri: Uri
        ) {
            fragment.showResultPhoto(uri = uri)
        }

        private fun onCaptureError() {

        }

        private fun loadCapturedImage(
            fragment: ImageCaptureFragment,
            uri: Uri
        ) {
            // Glide.with(fragment) ties the load to the fragment's lifecycle, so it is cancelled
            // when the fragment stops.
            Glide.with(fragment).load(uri).into(fragment.binding!!.layoutCameraResultPhoto.imgContent)
        }
    }
}
