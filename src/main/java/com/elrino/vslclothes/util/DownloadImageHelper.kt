/*
 * Saves images to shared storage in two ways: a bitmap into the Pictures gallery, or an existing
 * file copied into a Downloads subfolder. saveImageAndGetUri builds a timestamped name, then uses
 * MediaStore on API 29 and above or a direct file write below it. downloadImage puts a timestamp
 * before the source file's name and copies the file. Every path takes its folder name from the
 * config's string resource, or the default resource, and runs its I/O on Dispatchers.IO. Caught
 * failures return null instead of throwing.
 */
package com.elrino.vslclothes.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.config.modelconfig.VslClothesConfigModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The millisecond field keeps names from two saves in the same second apart.
 */
private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"

/**
 * Class with image saving utility functions.
 */

class DownloadImageHelper(private val context: Context) {
    /**
     * Read on first use; a non-null appNameFolderToSave is a string resource id whose text becomes
     * the save folder name.
     */
    private val uiConfig: VslClothesConfigModel by lazy {
        VslClothesManager.config
    }
    /**
     * Creates only the last level with mkdir and ignores its result, so callers still check the
     * folder afterwards.
     */
    private fun folderChild(parentFolder: File, name: String): File {
        val childFolder = File(parentFolder, name)
        if (!childFolder.exists()) childFolder.mkdir()
        return childFolder
    }

    /**
     *@return Uri? to image or null when it could not be inserted
     *
     * Function for saving a bitmap as an image file in the device's photo gallery.
     */
    private suspend fun saveImageAndGetUriAboveQ(bitmap: Bitmap, filename: String): Uri? =
        withContext(Dispatchers.IO) {
            val resolver = context.applicationContext.contentResolver

            // Declared outside the try so the catch can delete a row that was inserted before a
            // later step threw.
            var imageUri: Uri? = null
            try {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // A pending row stays hidden from other apps until it is set back to 0 after
                    // writing.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        "Pictures/" + context.getString(
                            uiConfig.strings.appNameFolderToSave ?: R.string.vsl_clothes_folder_name_save
                        )
                    )
                }
                // A null insert ends with null before any stream is opened.
                imageUri = resolver.insert(mediaCollection, contentValues) ?: return@withContext null
                val fos = resolver.openOutputStream(imageUri)
                // use closes the stream before the pending flag is cleared, so the image is
                // complete when it becomes visible.
                fos?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }

                // Clearing the values means the update changes only IS_PENDING.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(imageUri, contentValues, null, null)
                return@withContext imageUri
            } catch (e: Exception) {
                // Removes the partly written row so no empty gallery entry is left.
                imageUri?.let { resolver.delete(it, null, null) }
            }
            // Reached only after an exception; the row is gone, so there is no image to return.
            return@withContext null
        }

    /**
     *@return Uri? to image in external storage below Q or null when fail
     */
    private suspend fun saveImageAndGetUriBelowQ(bitmap: Bitmap, filename: String): Uri? =
        withContext(Dispatchers.IO) {
            // Below API 29 the image goes straight into public Pictures/<folder>, which needs the
            // storage write permission.
            val externalPictureFolder =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appFolder = folderChild(
                externalPictureFolder,
                context.getString(uiConfig.strings.appNameFolderToSave ?: R.string.vsl_clothes_folder_name_save)
            )
            val file = File(appFolder, filename)
            if (!appFolder.isDirectory) appFolder.mkdir()
            // If the folder still isn't a directory, nothing is written and the method returns
            // null.
            if (appFolder.isDirectory) {
                try {
                    val outStream = FileOutputStream(file)
                    outStream.use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    return@withContext Uri.fromFile(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return@withContext null
        }

    /**
     * Chosen once when the helper is built; VOLUME_EXTERNAL_PRIMARY exists only from API 29, so
     * older versions use EXTERNAL_CONTENT_URI.
     */
    private val mediaCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        )
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * Copies the bytes at filePathToCut to Downloads/folderSave/filename and returns the new
     * file's path; the source file is not deleted.
     */
    private suspend fun saveImageToFolderDownload(
        filePathToCut: String,
        filename: String,
        folderSave: String
    ): String? = withContext(Dispatchers.IO) {
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val cutFolder = folderChild(externalStoragePublicDirectory, folderSave)

        // mkdirs also creates missing parent folders, which folderChild's mkdir does not.
        if (!cutFolder.exists()) cutFolder.mkdirs()

        val newFile = File(cutFolder, filename)
        try {
            val inStream = FileInputStream(filePathToCut)

            // The nested use blocks close both streams even when copyTo throws.
            inStream.use { input ->
                val outStream = FileOutputStream(newFile)
                outStream.use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The copy failed, so there is no saved file to point to.
            return@withContext null
        }

        return@withContext newFile.path
    }

    /**
     * The name is the timestamp directly followed by the source name, with no separator:
     * "/x/out.png" becomes "<timestamp>out.png".
     */
    suspend fun downloadImage(
        path: String,
    ): String? {
        val timeStamp = SimpleDateFormat(FILENAME_FORMAT, Locale.US)
            .format(System.currentTimeMillis())
        val filename = "$timeStamp${File(path).name}"
        return saveImageToFolderDownload(
            path, filename,
            folderSave = context.getString(uiConfig.strings.appNameFolderToSave ?: R.string.vsl_clothes_folder_name_save)
        )
    }

    /**
     * Builds "<timestamp>.jpeg" and picks the save path from the SDK level; returns a content Uri
     * on API 29 and above, otherwise a file Uri.
     */
    suspend fun saveImageAndGetUri(bitmap: Bitmap): Uri? {
        val timeStamp = SimpleDateFormat(FILENAME_FORMAT, Locale.US)
            .format(System.currentTimeMillis())
        val filename = "$timeStamp.jpeg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageAndGetUriAboveQ(bitmap, filename)
        }
        return saveImageAndGetUriBelowQ(bitmap, filename)
    }
}
