/*
 * Process-wide entry point over PhotoPickerRepository for listing image folders and streaming
 * photos, holding the application context. The MIME type list lives in the companion so that
 * instances built later use it. Changing the list also replaces the live instance's repository.
 */
package com.elrino.photopicker.util

import android.content.Context
import com.elrino.photopicker.model.Photo
import com.elrino.photopicker.model.PhotoFolder
import com.elrino.photopicker.repository.repoimpl.PhotoPickerRepository
import kotlinx.coroutines.flow.Flow

class PhotoPickerUtils(private val context: Context) {

    companion object {
        private var instance: PhotoPickerUtils? = null

        /**
         * Read only when a repository is built, so calling setDefaultMimeTypes before getInstance
         * changes what the first instance uses.
         */
        private var defaultMimeTypes: Array<String> = arrayOf(
            "image/png",
            "image/jpg",
            "image/jpeg",
            "image/webp",
        )

        @JvmStatic
        fun getInstance(context: Context): PhotoPickerUtils =
            instance ?: synchronized(this) {
                PhotoPickerUtils(
                    context.applicationContext,
                ).also {

                    instance = it
                }
            }

        @JvmStatic
        fun setDefaultMimeTypes(mimeTypes: Array<String>) {
            defaultMimeTypes = mimeTypes
            instance?.updateMimeTypes(mimeTypes)
        }
    }

    private var repository = PhotoPickerRepository(context, defaultMimeTypes)

    suspend fun getAllImageFolders(): List<PhotoFolder> = repository.getAllImageFolders()

    /**
     * Loads the full folder list on every call and returns 0 when no folder has the given bucket
     * id.
     */
    suspend fun getImageCountInFolder(bucketId: Int): Int = repository.getAllImageFolders().firstOrNull { it.bucketId == bucketId }?.imagesCount ?: 0

    /**
     * A null bucketId and the default emit size of 50 are passed to the repository unchanged.
     */
    fun getImagesInFolder(bucketId: Int? = null, emitItemCount: Int = 50): Flow<List<Photo>> =
        repository.getImagesInFolder(bucketId, emitItemCount = emitItemCount)

    fun updateMimeTypes(mimeTypes: Array<String>) {
        // Khởi tạo lại repository với mimeTypes mới
        repository = PhotoPickerRepository(context, mimeTypes)
    }

    fun removeCacheModule() {
        FileUtils.removeCache(context)
    }
}
