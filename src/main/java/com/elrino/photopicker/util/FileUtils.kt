/*
 * Keeps two working folders under the app cache directory and creates each one on first access;
 * removeCache deletes both folder trees.
 */
package com.elrino.photopicker.util

import android.content.Context
import java.io.File

object FileUtils {

    fun getFolderCameraImage(context: Context): File {
        return File(context.cacheDir, "cameraImage").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    fun getFolderSampleImage(context: Context): File {
        return File(context.cacheDir, "sampleImage").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * Each getter creates its folder again before the deletion, so after this call both folders
     * are gone until a getter runs again.
     */
    fun removeCache(context: Context) {
        val sampleFolder = getFolderSampleImage(context)
        val cameraFolder = getFolderCameraImage(context)
        sampleFolder.deleteRecursively()
        cameraFolder.deleteRecursively()
    }
}
