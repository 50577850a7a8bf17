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
import preview.ProcessState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraXProvider(
    private val context: Context, val previewView: PreviewView
) : DefaultLifecycleObserver {
    /**
     * The back camera is the default until bindCamera checks which cameras exist.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * A single thread runs the capture callbacks, so saved results arrive one at a time in order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var imageCapture: ImageCapture

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            bindCamera()
            // Posted after bindCamera returns, so cameraProvider and cameraSelector are set first.
            previewView.post(ProcessState(2, this@CameraXProvider, owner))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        executor.shutdown()
    }

    // Prefers the back camera and falls back to the front one
    private suspend fun bindCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(context).await()
        cameraSelector = if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            // Thrown inside the lifecycle coroutine when neither default camera exists, so the
            // preview is never posted.
            throw IllegalStateException("Back and front camera are unavailable")
        }
    }
}
