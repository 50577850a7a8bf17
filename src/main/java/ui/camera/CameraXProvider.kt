/*
 * Owns CameraX setup for a PreviewView: as a lifecycle observer it looks up the camera provider
 * and a lens on create, then binds a preview and an ImageCapture to the owner. Rebinding replaces
 * the earlier use cases, so the lens can be changed by setting cameraSelector and calling
 * bindCamera(owner) again. Capture results are delivered on the single-thread executor, which is
 * shut down on destroy.
 */
package ui.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraXProvider(
    private val context: Context, val previewView: PreviewView
) : DefaultLifecycleObserver {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var imageCapture: ImageCapture

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The suspend lookup must finish first, because bindCamera(owner) returns early while
        // cameraProvider is uninitialized; the bind is posted to previewView so it runs from the
        // view's message queue. If neither lens exists the lookup throws and no bind is posted.
        owner.lifecycleScope.launch {
            bindCamera()
            previewView.post { bindCamera(owner) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        executor.shutdown()
    }

    // Prefers the back camera and falls back to the front one
    private suspend fun bindCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(context).await()
        // This overwrites any selector set before onCreate.
        cameraSelector = if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            throw IllegalStateException("Back and front camera are unavailable")
        }
    }

    /** Binds the preview and the still capture to [owner] on the selected lens. */
    fun bindCamera(owner: LifecycleOwner) {
        if (!::cameraProvider.isInitialized) return
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        // A new ImageCapture is built on every bind, so takePicture always uses the one bound to
        // the current lens.
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(owner, cameraSelector, preview, imageCapture)
    }

    /** Saves a still into [file], mirrored on the front lens, and reports its uri or the error. */
    fun takePicture(file: File, onSaved: (Uri) -> Unit, onError: (ImageCaptureException) -> Unit) {
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
        }
        val options = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
        imageCapture.takePicture(options, executor, object : ImageCapture.OnImageSavedCallback {
            // CameraX may report a null savedUri, and in that case the uri of the target file is
            // passed on.
            override fun onImageSaved(output: ImageCapture.OutputFileResults) = onSaved(output.savedUri ?: Uri.fromFile(file))
            override fun onError(exception: ImageCaptureException) = onError(exception)
        })
    }

    companion object {
        /** Looks up the camera provider and the lens before the first bind. */
        suspend fun initialize(provider: CameraXProvider) = provider.bindCamera()
    }
}
