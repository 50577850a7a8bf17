/*
 * Keeps named bitmap folders under the app cache directory and exports images to shared storage.
 * The folder helpers create a subfolder under cacheDir when it is missing, and the save helpers
 * write PNG-compressed bitmaps into it. download is a coroutine that copies an image at a path
 * into Pictures and reports the outcome through its suspend callbacks. The input stream it opens
 * is closed in its finally step.
 */
package com.elrino.common.util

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
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtil {

    const val CLOTHES_CACHE_FOLDER = "clothes_cache_folder"
    const val EXPAND_CACHE_FOLDER = "expand_cache_folder"
    const val REMOVE_OBJ_CACHE_FOLDER = "remove_obj_cache_folder"
    const val ENHANCE_CACHE_FOLDER = "enhance_cache_folder"
    const val PHOTO_CROPPED_FOLDER_NAME = "image_cropped"

    /**
     * The path is built by string concatenation, so a folderName with slashes gives nested
     * folders, and mkdirs creates every missing parent. Its result is not checked.
     */
    private fun getCacheFolder(context: Context, folderName: String): File {
        val dir = context.cacheDir.toString() + "/$folderName"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * A missing folder is first created by getCacheFolder and then deleted. An existing folder is
     * removed together with the folder itself, not only emptied.
     */
    fun cleanFolderData(context: Context, folderName: String) {
        val dir = getCacheFolder(context, folderName)
        if (dir.isDirectory) {
            deleteDir(dir)
        }
    }

    /**
     * Deletes children before the parent, because File.delete fails on a non-empty directory. The
     * first failing child stops the walk and returns false, and the remaining entries stay in
     * place.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            // list() gives null on an I/O error. The loop is then skipped, and dir.delete() alone
            // decides the result.
            val children = dir.list()
            children?.let {
                for (i in it.indices) {
                    val success = deleteDir(File(dir, it[i]))
                    if (!success) return false
                }
            }

        }
        return dir.delete()
    }

    /**
     * Returns the given file when compression succeeds, and null when opening or writing throws
     * IOException.
     */
    private fun saveBitmapStream(bitmap: Bitmap, file: File): File? {
        try {
            val os = FileOutputStream(file)
            // Kiem tra khuyen bit map hay jpeg nhe
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.flush()
            os.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return file
    }

    fun getImageFolder(context: Context, folderName: String): File {
        val dir = context.cacheDir.toString() + "/$folderName"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String = ""
    ): File? {
        var name = fileName
        // An empty name becomes a random UUID, so repeated unnamed saves go to distinct files.
        if (fileName == "") {
            name = UUID.randomUUID().toString()
        }
        return saveBitmapStream(bitmap, File(getCacheFolder(context, folderName), "$name.png"))
    }

    fun saveObjectRemovalBitmap(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String,
    ): File? {
        return saveBitmapStream(bitmap, File(getImageFolder(context, folderName), "$fileName.jpg"))
    }

    /**
     * Encodes the whole bitmap in memory first. It then writes the bytes to a fixed
     * image_share.png at the external storage root, so each call replaces the previous file. On
     * IOException the file is deleted and null is returned.
     */
    fun createFileImageShare(image: Bitmap): File? {
        val bs = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, bs)

        val path =
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + "image_share" + ".png"
        val image = File(path)
        try {
            image.createNewFile()
            val fo = FileOutputStream(image)
            fo.write(bs.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
            image.delete()
            return null
        }
        return image
    }

    /**
     * Copies the image at [path] into the shared Pictures folder, optionally
     * drawing a watermark, and reports the resulting uri through [onSuccess]
     * or an error message through [onFailed].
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
        // Starts as a no-op so that finally can still run it if opening the input stream throws.
        var freeResourcesBlock: suspend () -> Unit = {}
        try {
            // For "/cache/a/photo.png" at 1234 ms, fileName becomes "photo.png_1234" and
            // fileExtension "png". A path with no "." yields the whole path as the extension.
            var fileName = path.substring(path.lastIndexOf("/") + 1)
            fileName += "_" + System.currentTimeMillis()
            val fileExtension = path.substring(path.lastIndexOf(".") + 1)
            val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)

            val mediaStoreImageExternalContent = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val picturesFolderPath = Environment.DIRECTORY_PICTURES

            val imageInputStream = withContext(Dispatchers.IO) {
                FileInputStream(path)
            }
            freeResourcesBlock = {
                imageInputStream.close()
            }

            var imageOutputStream: OutputStream? = null
            var uri: Uri? = null

            // From API 29 the image is added with a MediaStore insert under RELATIVE_PATH
            // Pictures. Older versions write directly into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, fileMimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, picturesFolderPath)
                }
                uri = context.contentResolver.insert(mediaStoreImageExternalContent, values)
                uri?.let {
                    imageOutputStream = context.contentResolver.openOutputStream(it)
                } ?: onFailed("Uri is null")
            } else {
                val imagePath = Environment.getExternalStoragePublicDirectory(picturesFolderPath)
                val image = File(imagePath.absolutePath, fileName)
                imageOutputStream = withContext(Dispatchers.IO) {
                    FileOutputStream(image)
                }
                // The authority is applicationId, or the package name when that is empty, plus
                // ".provider". If no matching FileProvider exists, getUriForFile throws and the
                // catch reports it.
                uri = FileProvider.getUriForFile(
                    context, applicationId.ifEmpty { context.packageName } + ".provider", image

                )
            }
            // The bitmap is decoded again from path instead of copying bytes from
            // imageInputStream. This lets the optional watermark be drawn before the image is
            // re-encoded.
            imageOutputStream?.let {
                val decoded = withContext(Dispatchers.IO) {
                    BitmapUtil.loadBitmapFromCacheFile(path)?.let { bitmap ->
                        val newBitmap = if (enableWatermark) {
                            BitmapUtil.drawWatermark(bitmap, context, watermarkSource)
                        } else bitmap

                        val compressQuality = if (isStandardQuality) 80 else 100

                        newBitmap.compress(Bitmap.CompressFormat.PNG, compressQuality, it)
                        it.flush()
                        it.close()
                        true
                    } ?: run {
                        onFailed("Bitmap is null")
                        false
                    }
                }
                // onFailed has already been called inside the block, so this returns early.
                // finally still closes the input stream.
                if (!decoded) return

                uri?.let {
                    onSuccess(it)
                } ?: onFailed("Uri is null")
            } ?: onFailed("imageOutStream is null")

        } catch (e: Exception) {
            // Every exception, including those from stream opening or FileProvider, reaches
            // onFailed as its toString text.
            e.printStackTrace()
            onFailed("$e")
        } finally {
            // Closing a file stream is blocking I/O, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) { freeResourcesBlock() }
        }
    }

}
