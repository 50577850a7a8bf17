/*
 * Acts as a single click listener type whose kind picks the action on the camera screen: close,
 * capture, switch lens, deliver the photo, or show a finished capture. Kind 4 is never wired to a
 * view here; it is created inside the capture branch as the success handler.
 */
package ui.camera

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.lifecycle.Lifecycle
import callback.CaptureErrorCallback
import capture.ImageSavedCallback
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoCallBack
import preview.ProcessState

class ClickHandler(private val kind: Int, private val fragment: CameraFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.parentFragmentManager.popBackStack()
            }
            1 -> {
                val cameraXProvider = fragment.cameraXProvider
                val pictureCreator = fragment.mediaStoreUtil
                val picture = pictureCreator.createPictureFile()
                // Front camera shots are stored mirrored
                cameraXProvider.imageCapture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(picture)
                        .setMetadata(
                            ImageCapture.Metadata().apply {
                                // Any lens other than the default back camera is mirrored, which
                                // matches CameraXProvider.takePicture for the two lenses used
                                // here.
                                isReversedHorizontal = cameraXProvider.cameraSelector != CameraSelector.DEFAULT_BACK_CAMERA
                            }
                        )
                        .build(),
                    cameraXProvider.executor,
                    ImageSavedCallback(
                        CaptureErrorCallback(1),
                        ClickHandler(4, fragment)
                    )
                )
            }
            2 -> {
                fragment.cameraXProvider.apply {
                    // Anything other than the back camera toggles to back. The selector is set
                    // before the post, so the posted ProcessState sees the new lens.
                    cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    } else {
                        CameraSelector.DEFAULT_BACK_CAMERA
                    }
                    previewView.post(
                        ProcessState(2, this, fragment)
                    )
                }
            }
            3 -> {
                val picturePath = fragment.mediaStoreUtil.imagePath
                (fragment.activity as PickPhotoCallBack).onPhotoPicked(
                    picturePath,
                    "IMAGE_FROM_CAMERA"
                )
                // Popping after the host callback closes the camera once the path has been handed
                // over with the IMAGE_FROM_CAMERA tag.
                fragment.parentFragmentManager.popBackStack()
            }
            else -> {
                // Receives the saved image's Uri after a successful capture
                val uri = p1 as Uri?
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    fragment.requireActivity().runOnUiThread(
                        ResultUpdater(0, fragment, uri)
                    )
                }
            }
        }
    }
}
