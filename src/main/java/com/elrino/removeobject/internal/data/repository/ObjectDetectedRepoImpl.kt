/*
 * Implements the detected-object contract using plain Bitmap and Canvas work.
 * onCreateObjectDetected crops one bitmap per bounding box from the source image and stores it on
 * each object. onCreateObjectMask draws every object path in white on a black bitmap of the given
 * size. It then hands that bitmap to FileUtil to be saved and returns the resulting file.
 */
package com.elrino.removeobject.internal.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedGraphic
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedSelect
import com.elrino.removeobject.utils.FileUtil
import java.io.File

class ObjectDetectedRepoImpl : ObjectDetectedRepo {
    override suspend fun onCreateObjectDetected(
        listObject: List<ObjectDetectedSelect>,
        originalBitmap: Bitmap
    ): List<ObjectDetectedSelect> =
        listObject.mapNotNull {
            // Float bounds are truncated by toInt: left 10.7 and right 50.2 give 10 and 50, a
            // width of 40. The box must lie inside originalBitmap, or createBitmap throws.
            val newLeft = it.left.toInt()
            val newTop = it.top.toInt()
            val newRight = it.right.toInt()
            val newBottom = it.bottom.toInt()
            val croppedWidth = newRight - newLeft
            val croppedHeight = newBottom - newTop
            // Boxes with zero or negative width or height are dropped from the result by
            // mapNotNull.
            if (croppedWidth > 0 && croppedHeight > 0) {
                val croppedBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    newLeft,
                    newTop,
                    croppedWidth,
                    croppedHeight
                )
                // Mutates and returns the caller's own object, so the input list's items also gain
                // the crop.
                it.bmDetected = croppedBitmap
                it
            } else {
                null
            }
        }

    override suspend fun onCreateObjectMask(
        bitmapWidth: Int,
        bitmapHeight: Int, context: Context, listObject: List<ObjectDetectedGraphic>
    ): File? {
        val maskBitmap = Bitmap.createBitmap(
            bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
        )

        val paintMask = Paint()
        paintMask.color = Color.WHITE
        paintMask.style = Paint.Style.FILL_AND_STROKE

        val canvasMask = Canvas(maskBitmap)
        // Black background with white filled paths: the mask is white exactly where the listed
        // objects lie.
        canvasMask.drawColor(Color.BLACK)
        listObject.forEach {
            canvasMask.drawPath(
                it.pathDetected,
                paintMask
            )
        }
        // The millisecond timestamp keeps names from different calls apart. The returned file, or
        // null, comes straight from FileUtil.
        return FileUtil.saveObjectRemovalBitmap(
            maskBitmap,
            context,
            "maskFile_${System.currentTimeMillis()}",
            "object_removal"
        )
    }
}
