/*
 * Runs all its MediaStore image reads through one query helper, filtered by the MIME types in
 * mimeTypes and sorted by date added, newest first. getAllImageFolders groups the rows by bucket.
 * getImagesInFolder collects the rows on the IO dispatcher and replays them as growing snapshots.
 */
package com.elrino.photopicker.repository.repoimpl

import android.content.Context
import android.provider.MediaStore
import com.elrino.photopicker.model.Photo
import com.elrino.photopicker.model.PhotoFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Reads the device's images from MediaStore, newest first, limited to [mimeTypes]. */
class PhotoPickerRepository(
    private val context: Context,
    private val mimeTypes: Array<String> = arrayOf("image/png", "image/jpg", "image/jpeg", "image/webp"),
) {
    private val projection = arrayOf(
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    )

    private fun query(bucketId: Int?, block: (id: Long, path: String, bucket: Int, bucketName: String) -> Unit) {
        // Builds one "=?" term per MIME type, joined by OR and put in brackets, so that the
        // optional bucket AND applies to the whole group. For example, two types give (mime_type=?
        // OR mime_type=?).
        val selection = StringBuilder(mimeTypes.joinToString(" OR ", "(", ")") { "${MediaStore.Images.Media.MIME_TYPE}=?" })
        val args = mimeTypes.toMutableList()
        if (bucketId != null) {
            selection.append(" AND ${MediaStore.Images.Media.BUCKET_ID}=?")
            args.add(bucketId.toString())
        }
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection.toString(), args.toTypedArray(),
            "${MediaStore.Images.Media.DATE_ADDED} DESC",
        )?.use { c ->
            while (c.moveToNext()) {
                // Rows without a file path are skipped, and a missing bucket name becomes an empty
                // string.
                val path = c.getString(1) ?: continue
                block(c.getLong(0), path, c.getInt(2), c.getString(3) ?: "")
            }
        }
    }

    suspend fun getAllImageFolders(): List<PhotoFolder> {
        val folders = LinkedHashMap<Int, PhotoFolder>()
        query(null) { _, path, bucket, name ->
            val old = folders[bucket]
            // Rows arrive newest first, so the first row of a bucket sets the cover and later rows
            // only raise the count.
            folders[bucket] = old?.copy(imagesCount = old.imagesCount + 1) ?: PhotoFolder(bucket, name, 1, path)
        }
        return folders.values.toList()
    }

    /** The images of one folder (all when [bucketId] is null), emitted in pages of [emitItemCount], each emission the list so far. */
    fun getImagesInFolder(bucketId: Int?, emitItemCount: Int = 50): Flow<List<Photo>> = flow {
        val photos = ArrayList<Photo>()
        val pages = ArrayList<List<Photo>>()
        query(bucketId) { id, path, _, _ ->
            photos.add(Photo(id, path, path))
            // Takes a snapshot every emitItemCount photos, so emitItemCount must be positive. With
            // 50 and 120 rows, snapshots of 50 and 100 are taken.
            if (photos.size % emitItemCount == 0) pages.add(photos.toList())
        }
        pages.forEach { emit(it) }
        // Emits the full list unless the last snapshot already holds it. With 120 rows the final
        // emission has 120 items, exactly 100 rows add nothing, and no rows emit one empty list.
        if (pages.lastOrNull()?.size != photos.size || pages.isEmpty()) emit(photos.toList())
    }.flowOn(Dispatchers.IO)
}
