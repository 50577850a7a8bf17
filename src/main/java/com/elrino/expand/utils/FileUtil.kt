/*
 * Writes bitmaps into subfolders of the app cache directory and exports a cached image file to the
 * shared Pictures collection. The cache helpers build `cacheDir/<folder>`, creating it if missing,
 * and hand a target file to saveBitmapStream, which writes PNG data. download decodes the image at
 * a file path through BitmapUtil, can add a watermark, and writes it through MediaStore or a plain
 * file depending on the SDK level. It reports the outcome only through its suspend callbacks.
 * cleanFolderData deletes a cache folder recursively, and the next save recreates it.
 */
package com.elrino.expand.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtil {

    const val CLOTHES_CACHE_FOLDER = "clothes_cache_folder"
    const val EXPAND_CACHE_FOLDER = "expand_cache_folder"
    const val REMOVE_OBJ_CACHE_FOLDER = "remove_obj_cache_folder"
    const val PHOTO_CROPPED_FOLDER_NAME = "image_cropped"
     const val ENHANCE_CACHE_FOLDER = "enhance_cache_folder"

    /**
     * The bitmap is compressed into memory first, so the file is touched only to write finished
     * bytes. The fixed name means each call overwrites the previous share image. On IOException
     * the partial file is deleted and null is returned.
     */
    fun createFileImageShare(image: Bitmap): File? {
        val bytes = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val destination = File(Environment.getExternalStorageDirectory().toString() + File.separator + "image_share.png")
        try {
            destination.createNewFile()
            val fo = FileOutputStream(destination)
            fo.write(bytes.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
            destination.delete()
            return null
        }
        return destination
    }

    /**
     * The result of mkdirs is not checked, so the returned File may name a directory that could
     * not be created.
     */
    fun getImageFolder(context: Context, folderName: String): File {
        val currentDir = File(context.cacheDir.toString() + "/" + folderName)
        if (!currentDir.exists()) {
            currentDir.mkdirs()
        }
        return currentDir
    }

    /**
     * Nothing is returned; the saved image's Uri goes to onSuccess and any failure message goes to
     * onFailed.
     */
    suspend fun download(
        context: Context,
        path: String,
        enableWatermark: Boolean,
        watermarkSource: Int,
        applicationId: String,
        isStandardQuality: Boolean = true,
        onSuccess: suspend (Uri) -> Unit,
        onFailed: suspend (String) -> Unit
    ) {
        var imageInputStream: InputStream? = null
        try {
            val timeStamp = System.currentTimeMillis()
            // For path "/c/x/photo.png" with timeStamp 123, displayName is "photo.png_123" and
            // type is "png". A path with no dot makes lastIndexOf return -1, so type becomes the
            // whole path.
            val displayName = path.substring(path.lastIndexOf("/") + 1) + "_" + timeStamp
            val type = path.substring(path.lastIndexOf(".") + 1)
            val collection =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val picturePath = Environment.DIRECTORY_PICTURES

            var fileUri: Uri? = null
            var imageOutStream: OutputStream? = null

            withContext(Dispatchers.IO) {
                // Opening happens on the IO dispatcher, and the stream is closed in the finally
                // block whatever happens.
                imageInputStream = FileInputStream(path)
            }

            // Android 10+ goes through MediaStore; older versions write straight into the public Pictures directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val value = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                    put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(type))
                    put(MediaStore.Images.Media.RELATIVE_PATH, picturePath)
                }

                // insert returns null when MediaStore refuses the row, and then no output stream
                // is opened.
                fileUri = context.contentResolver.insert(collection, value)
                if (fileUri == null) {
                    onFailed.invoke("Uri is null")
                } else {
                    imageOutStream = context.contentResolver.openOutputStream(fileUri!!)
                }
            } else {
                val imageDir = Environment.getExternalStoragePublicDirectory(picturePath)
                val file = File(imageDir.absolutePath, displayName)

                withContext(Dispatchers.IO) {
                    imageOutStream = FileOutputStream(file)
                }

                // An empty applicationId falls back to the package name. getUriForFile throws if
                // no FileProvider is declared with "<authority>.provider", and the general catch
                // below handles that.
                val authority = applicationId.ifEmpty { context.packageName }
                fileUri = FileProvider.getUriForFile(context, "$authority.provider", file)
            }

            imageOutStream?.let {
                var bitmapSaved = false
                withContext(Dispatchers.IO) {
                    val cachePath = path
                    // The image is decoded again from the path, independently of imageInputStream.
                    var bitmap = BitmapUtil.loadBitmapFromCacheFile(cachePath)

                    bitmap?.let {
                        if (enableWatermark) {
                            bitmap = BitmapUtil.drawWatermark(it, context, watermarkSource)
                        }
                        // PNG is lossless, and Bitmap.compress ignores the quality value for it,
                        // so both settings produce the same data.
                        val quality = if (isStandardQuality) 80 else 100
                        bitmap!!.compress(Bitmap.CompressFormat.PNG, quality, imageOutStream!!)
                        imageOutStream?.flush()
                        imageOutStream?.close()
                        bitmapSaved = true
                    } ?: onFailed.invoke("Bitmap is null")
                }
                // Only reached with a result when the bitmap was written; a null bitmap has
                // already been reported through onFailed.
                if (bitmapSaved) {
                    fileUri?.let { uri -> onSuccess(uri) } ?: onFailed("Uri is null")
                }
            } ?: onFailed("imageOutStream is null")
        } catch (e: Exception) {
            e.printStackTrace()
            // Unit.toString() gives "kotlin.Unit", so this is the message every caught exception
            // reports.
            onFailed(Unit.toString())
        } finally {
            withContext(Dispatchers.IO) {
                imageInputStream?.close()
            }
        }
    }

    /**
     * Despite its name, currentDir is the target file. It always receives PNG data whatever its
     * extension, and the same File is returned on success or null on IOException.
     */
    private fun saveBitmapStream(bitmap: Bitmap, currentDir: File): File? {
        try {
            val fileOutputStream = FileOutputStream(currentDir)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return currentDir
    }

    fun saveObjectRemovalBitmap(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String
    ): File? {
        // The target is `cacheDir/<folderName>/<fileName>.jpg`, so a repeated fileName overwrites
        // the earlier file.
        val currentDir =
            File(getImageFolder(context, folderName), "$fileName.jpg")
        return saveBitmapStream(bitmap, currentDir)
    }

    private fun getCacheFolder(context: Context, folderCachePath: String): File {
        val currentDir = File(context.cacheDir.toString() + "/" + folderCachePath)
        if (!currentDir.exists()) {
            currentDir.mkdirs()
        }
        return currentDir
    }

    /**
     * Deletion is depth-first because a directory can only be deleted once it is empty. The first
     * failure returns false and leaves the remaining entries in place. A null list() is treated as
     * an empty folder.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children: Array<String>? = dir.list()
             if (children != null) {
                 for (i in children.indices) {
                     val success = deleteDir(File(dir, children[i]))
                     if (!success) {
                         return false
                     }
                 }
             }

        }
        return dir.delete()
    }

    fun cleanFolderData(context: Context, folderName: String) {
        // getCacheFolder creates the folder if it is missing, so the check that follows normally
        // passes and the folder itself is deleted along with its contents.
        val firstToolFolder = getCacheFolder(context, folderName)
        if (firstToolFolder.isDirectory) {
            deleteDir(firstToolFolder)
        }
    }


    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String = ""
    ): File? {
        // An empty name is replaced by a random UUID, so unnamed saves do not overwrite each
        // other.
        val fileNameFormat = fileName.ifEmpty {
            UUID.randomUUID().toString()
        }
        val currentDir = File(getCacheFolder(context, folderName), "$fileNameFormat.png")
        return saveBitmapStream(bitmap, currentDir)
    }
}
