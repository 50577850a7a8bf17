/*
 * createFileCaptured builds a new PNG name in the camera cache folder with a random UUID and
 * records its path, but does not create the file on disk. pathImageCaptured stays empty until the
 * first call.
 */
package com.elrino.photopicker.util

import android.content.Context
import java.io.File
import java.util.UUID

const val FILE_NAME_IMAGE_CAPTURED = "image_capture"

class MediaStoreUtil(private val context: Context) {

    internal var pathImageCaptured: String = ""
        private set

    internal fun createFileCaptured(): File {
        return File(FileUtils.getFolderCameraImage(context), "$FILE_NAME_IMAGE_CAPTURED${UUID.randomUUID()}.png").also {
            pathImageCaptured = it.path
        }
    }
}
