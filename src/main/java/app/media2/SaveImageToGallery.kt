/*
 * Copies a readable image file into the shared Pictures/<appName> gallery folder and returns its
 * uri, or null on failure. On Android Q and newer it inserts a pending MediaStore row, streams the
 * bytes into it, then clears the pending flag. On older versions it writes the file directly under
 * external storage and asks the media scanner to index it. MediaStoreHelper supplies the resolver,
 * the relative folder and the MIME type chosen from the file extension.
 */
package app.media2

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class SaveImageToGallery(
    val sourceFile: File,
    val fileName: String,
    val mediaStoreHelper: MediaStoreHelper,
    val context: Context
) {

    fun save(): Uri? {
        var resultUri: Uri? = null
        // A missing or unreadable source returns null before any MediaStore row or file is
        // created.
        if (!sourceFile.exists() || !sourceFile.canRead()) {
            return null
        }

        // Any dot counts as an extension, so "photo" becomes "photo.jpg" but "my.photo" is kept,
        // and getMimeType then falls back to image/jpeg for it.
        val fileNameWithExtension = if (fileName.contains(".", ignoreCase = false)) {
            fileName
        } else {
            "$fileName.jpg" // Mặc định là jpg nếu không có đuôi file
        }

        // The RELATIVE_PATH and IS_PENDING columns used below exist only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExtension)
                put(MediaStore.MediaColumns.MIME_TYPE, MediaStoreHelper.getMimeType(fileNameWithExtension))
                put(MediaStore.MediaColumns.RELATIVE_PATH, mediaStoreHelper.picturesDirectory)
                // IS_PENDING = 1 keeps the new entry hidden from other apps until the copy is
                // finished.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val contentResolver = mediaStoreHelper.contentResolver
            val insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (insertedUri != null) {
                try {
                    val outputStream: OutputStream? = contentResolver.openOutputStream(insertedUri)
                    outputStream?.use { os ->
                        FileInputStream(sourceFile).use { it.copyTo(os) }
                    }
                } catch (e: IOException) {
                    // On a copy failure the half-written row is deleted, so no broken entry is
                    // left in the gallery.
                    contentResolver.delete(insertedUri, null, null)
                    Log.e("Lumora_ContentResolver", "Failed to save image: ${e.message}", e)
                    return null
                }

                // The same ContentValues is reused, so it is cleared first; the update then
                // changes only IS_PENDING and leaves the name, path and MIME type as inserted.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                // Setting the flag to 0 publishes the image. If insert returned null, this block
                // is skipped and resultUri stays null.
                contentResolver.update(insertedUri, values, null, null)
                resultUri = insertedUri
            }
        } else {
            // --- Logic cho Android Pre-Q ---
            val picturesDirPath = mediaStoreHelper.picturesDirectory
            // This path is relative, so it is resolved against the shared external storage root.
            val publicDir = File(Environment.getExternalStorageDirectory(), picturesDirPath)
            // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which is
            // an IOException and so is caught.
            if (!publicDir.exists()) {
                publicDir.mkdirs()
            }
            val outputFile = File(publicDir, fileNameWithExtension)

            // Only IOException is caught here, as on the Q path.
            try {
                FileInputStream(sourceFile).use { input ->
                    FileOutputStream(outputFile).use { output ->
                        input.copyTo(output)
                    }
                }
                // scanFile runs asynchronously with no callback, so indexing may finish after save
                // has returned.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputFile.absolutePath),
                    arrayOf(MediaStoreHelper.getMimeType(fileNameWithExtension)),
                    null
                )
                resultUri = Uri.fromFile(outputFile)
            } catch (e: IOException) {
                Log.e("Lumora_ContentResolver", "Failed to save image: ${e.message}", e)
                resultUri = null
            }
        }
        return resultUri
    }
}
