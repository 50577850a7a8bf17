package testutil

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.Size
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The device's cameras for tests and the start command: a back ("0") and a front ("1") camera in Robolectric's
 * camera service, each with the output sizes CameraX needs to bind a preview and a still capture. Robolectric's
 * capture session answers no request, so no frame ever comes from them (see README, "Camera").
 */
object FakeCameras {
    fun install(context: Context) {
        // The shadow is taken from this context's camera service, so cameras exist only for code
        // that asks the same context.
        val cameras = shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        cameras.addCamera("0", camera(CameraMetadata.LENS_FACING_BACK))
        cameras.addCamera("1", camera(CameraMetadata.LENS_FACING_FRONT))
    }

    private fun camera(facing: Int) = ShadowCameraCharacteristics.newCameraCharacteristics().also {
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(it)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // Each size is offered for all three outputs, so 640x480 and 320x240 are the only sizes a
        // use case can get.
        for (size in listOf(Size(640, 480), Size(320, 240))) {
            // HAL formats: BLOB (JPEG stills), YCbCr 420 (analysis) and the default (preview surfaces)
            sizes.addOutputSize(HAL_BLOB, size).addOutputSize(HAL_YCBCR_420_888, size).addOutputSize(size)
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
    }

    /**
     * These are HAL codes, not ImageFormat values. 0x21 is BLOB, whereas ImageFormat.JPEG is
     * 0x100; 0x23 is the same number as ImageFormat.YUV_420_888.
     */
    private const val HAL_BLOB = 0x21
    private const val HAL_YCBCR_420_888 = 0x23
}
