/*
 * Contract with two suspend operations: turning detected object boxes into cropped bitmaps, and
 * rendering object paths into a mask image saved as a file.
 */
package com.elrino.removeobject.internal.data.repository

import android.content.Context
import android.graphics.Bitmap
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedGraphic
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedSelect
import java.io.File

interface ObjectDetectedRepo {
    suspend fun onCreateObjectDetected(
        listObject: List<ObjectDetectedSelect>,
        originalBitmap: Bitmap
    ): List<ObjectDetectedSelect>

    suspend fun onCreateObjectMask(
        bitmapWidth: Int,
        bitmapHeight: Int,
        context: Context,
        listObject: List<ObjectDetectedGraphic>
    ): File?
}
