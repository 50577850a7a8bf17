/*
 * Runs a camera capture screen: once the view exists and camera permission is granted, it creates
 * a CameraXProvider bound to the fragment lifecycle, styles the buttons from the host activity's
 * pick-photo config, and wires clicks to ClickHandler kinds. A capture saves into a file from
 * mediaStoreUtil and then shows the result layout, and Done hands the image path to the host. The
 * host activity must implement PermissionHandler, PickPhotoModuleCallBack and PickPhotoCallBack,
 * since each is cast without a check. Without permission the fragment pops itself off the back
 * stack.
 */
package ui.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.onboarding.flow.ClickCallbackFactory
import com.elrino.photopicker.databinding.FragmentImageCaptureBinding
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.facebook.appevents.h_2
import font.TypefaceUtils
import kotlinx.coroutines.launch
import storage.MediaStoreUtil

class CameraFragment : Fragment() {
    /**
     * Created in onCreate and shared with ClickHandler, which takes the capture file from it and
     * later reads its imagePath, so both steps use this one instance.
     */
    lateinit var mediaStoreUtil: MediaStoreUtil
    /**
     * Initialized only in the permission-granted branch, and ClickHandler reads it only through
     * listeners attached in that same branch.
     */
    lateinit var cameraXProvider: CameraXProvider

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses elsewhere assume the
     * view is still alive.
     */
    var binding: FragmentImageCaptureBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaStoreUtil = MediaStoreUtil(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentImageCaptureBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (
            ContextCompat.checkSelfPermission(
                (activity as PermissionHandler).permissionManager.context,
                Manifest.permission.CAMERA
            )
        ) {
            PackageManager.PERMISSION_GRANTED -> {
                // Adding the observer after onCreate still delivers the missed onCreate event to
                // it, which starts the provider's camera lookup and bind.
                cameraXProvider = CameraXProvider(requireContext(), binding!!.viewFinder).also {
                    lifecycle.addObserver(it)
                }

                binding!!.apply {
                    tvCancel.typeface = TypefaceUtils.getTypeface(
                        (activity as PickPhotoModuleCallBack).pickPhotoConfig.uiConfig.textConfig.fontRes,
                        requireContext()
                    )
                    layoutCameraResultPhoto.apply {
                        txtDone.setBackgroundResource(
                            (activity as PickPhotoModuleCallBack).pickPhotoConfig.uiConfig.buttonConfig.backgroundRes
                        )
                        txtDone.typeface = TypefaceUtils.getTypeface(
                            (activity as PickPhotoModuleCallBack).pickPhotoConfig.uiConfig.textConfig.fontRes,
                            requireContext()
                        )
                        txtBack.typeface = TypefaceUtils.getTypeface(
                            (activity as PickPhotoModuleCallBack).pickPhotoConfig.uiConfig.textConfig.fontRes,
                            requireContext()
                        )
                    }

                    binding!!.viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                    // Kind codes here: 0 pops the back stack, 1 captures, 2 switches the lens and
                    // 3 returns the photo to the host.
                    h_2.u(tvCancel, ClickHandler(0, this@CameraFragment))
                    h_2.u(btnCapture, ClickHandler(1, this@CameraFragment))
                    h_2.u(btnSwitchLen, ClickHandler(2, this@CameraFragment))
                    h_2.u(layoutCameraResultPhoto.txtBack, ClickCallbackFactory(binding!!, 6))

                    h_2.u(
                        layoutCameraResultPhoto.txtDone,
                        ClickHandler(3, this@CameraFragment)
                    )

                    // Back press closes the captured photo preview first, otherwise leaves the screen
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                        // The callback is tied to the view lifecycle owner, so it is removed in
                        // onDestroyView; while it is registered it takes every back press, which
                        // is why kind 0 pops the back stack itself when no result is shown.
                        lifecycleScope.launch {
                            CameraSuspendTask(0, this@CameraFragment, this@apply).run()
                        }
                    }

                }
            }
            else -> {
                parentFragmentManager.popBackStack()
            }
        }
    }
}
