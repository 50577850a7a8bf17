/*
 * Keeps app images in named folders under the app cache directory, writes bitmaps there as PNG
 * data, and deletes those folders recursively. The folder helpers build cacheDir/folderName and
 * create it on demand, so callers need no setup before saving. Each cache save goes through one
 * private writer that returns the file, or null on an IOException. download re-encodes a saved
 * image into the shared Pictures collection and reports the result through suspend callbacks.
 */
package com.elrino.removeobject.utils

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
    /**
     * Folder names under the cache directory; each can be passed as folderName to the save and
     * clean methods below.
     */
    const val REMOVE_OBJ_CACHE_FOLDER = "remove_obj_cache_folder"
    const val ENHANCE_CACHE_FOLDER = "enhance_cache_folder"
    const val EXPAND_CACHE_FOLDER = "expand_cache_folder"
    const val CLOTHES_CACHE_FOLDER = "clothes_cache_folder"

    const val PHOTO_CROPPED_FOLDER_NAME = "image_cropped"

    /**
     * Uses mkdirs, so a nested folderName such as "a/b" creates both levels.
     */
    fun getImageFolder(context: Context, folderName: String): File {
        return File("${context.cacheDir}/$folderName").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    private fun getCacheFolder(context: Context, folderName: String): File {
        return File("${context.cacheDir}/$folderName").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Returns output on success and null on an IOException; the finally block closes the stream on
     * both paths. PNG is lossless, so the quality value has no effect.
     */
    private fun saveBitmapStream(bitmap: Bitmap, output: File): File? {
        var out: FileOutputStream? = null
        return try {
            out = FileOutputStream(output)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            output
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            out?.close()
        }
    }

    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String = ""
    ): File? {
        // An empty fileName becomes a random UUID, so repeated unnamed saves never collide;
        // fileName "mask" yields mask.png.
        val name = fileName.ifEmpty { UUID.randomUUID().toString() }
        return saveBitmapStream(
            bitmap,
            File(
                getCacheFolder(context, folderName),
                "$name.png"
            )
        )
    }

    fun saveObjectRemovalBitmap(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String
    ): File? {
        // Writes to cacheDir/folderName/fileName.jpg; FileOutputStream truncates any existing file
        // of that name.
        return saveBitmapStream(bitmap, File(getImageFolder(context, folderName), "$fileName.jpg"))
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. It stops at the
     * first child that cannot be deleted and returns false, leaving the remaining entries in
     * place. If list() returns null, it goes straight to delete.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            children?.let {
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

    @Throws(IOException::class)
    fun createFileImageShare(context: Context, image: Bitmap): File? {
        // Encodes the full PNG in memory, then writes it under the fixed name image_share.png in
        // the app's external Pictures folder, so each call replaces the previous share file.
        val stream = ByteArrayOutputStream()
        var file: File? = null
        try {
            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            file = File(path, "image_share.png")
            FileOutputStream(file).use { it.write(stream.toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
            file = null
        } finally {
            stream.close()
        }
        return file
    }

    suspend fun download(
        context: Context,
        path: String,
        enableWatermark: Boolean,
        watermarkSource: Int,
        applicationId: String,
        isStandardQuality: Boolean = true,
        onSuccess: suspend (uri: Uri) -> Unit,
        onFailed: suspend (message: String) -> Unit
    ) {
        var imageInputStream: InputStream? = null
        try {
            var imageOutStream: OutputStream? = null
            var uri: Uri? = null
            // For path "/x/abc.png" this gives "abc.png_" followed by the current millis, and type
            // "png". A path with no "/" keeps the whole string.
            val fileName =
                path.substring(path.lastIndexOf("/") + 1) + "_" + System.currentTimeMillis()
            val type = path.substring(path.lastIndexOf(".") + 1)
            val directory = Environment.DIRECTORY_PICTURES

            // A missing file throws FileNotFoundException here, which the catch turns into
            // onFailed.
            imageInputStream = withContext(Dispatchers.IO) {
                FileInputStream(path)
            }

            // On Android 10 and above, scoped storage requires inserting a MediaStore row with
            // name, MIME type and relative path before a stream can be opened on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped storage: write through a MediaStore entry
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(type))
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                }
                val resolver = context.contentResolver
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (uri == null) {
                    onFailed("Uri is null")
                } else {
                    imageOutStream = resolver.openOutputStream(uri)
                }
            } else {
                // Below Android 10, it writes straight to the public Pictures directory.
                // getUriForFile needs a provider registered as "<applicationId or
                // packageName>.provider" covering that path; otherwise it throws, and the catch
                // below handles it.
                val imagePath =
                    Environment.getExternalStoragePublicDirectory(directory).absolutePath
                val image = File(imagePath, fileName)
                imageOutStream = withContext(Dispatchers.IO) {
                    FileOutputStream(image)
                }
                val authority = applicationId.ifEmpty {
                    context.packageName
                }
                uri = FileProvider.getUriForFile(
                    context,
                    "$authority.provider",
                    image
                )
            }

            imageOutStream?.let { outStream ->
                val saved = withContext(Dispatchers.IO) {
                    val bitmap = BitmapUtil.loadBitmapFromCacheFile(path)
                    bitmap?.let {
                        val bmp = if (enableWatermark) {
                            with(BitmapUtil) { bitmap.drawWatermark(context, watermarkSource) }
                        } else bitmap
                        val quality = if (isStandardQuality) 80 else 100
                        bmp.compress(Bitmap.CompressFormat.PNG, quality, outStream)
                        outStream.flush()
                        outStream.close()
                        true
                    } ?: run {
                        onFailed("Bitmap is null")
                        false
                    }
                }
                if (!saved) return
            } ?: run {
                onFailed("imageOutStream is null")
                return
            }
            // The URI comes from MediaStore or FileProvider, and is passed on only after the image
            // bytes were written.
            uri?.let {
                onSuccess(it)
            } ?: run {
                onFailed("Uri is null")
            }
        } catch (e: Exception) {
            // Any exception from opening, inserting or writing ends here, with its message or a
            // fallback text.
            onFailed(e.message ?: "Unknown error occurred")
        } finally {
            withContext(Dispatchers.IO) {
                imageInputStream?.close()
            }
        }
    }

    /**
     * getCacheFolder creates the folder if it is missing, so the check always passes and deleteDir
     * removes the folder itself too.
     */
    fun cleanFolderData(context: Context, folderName: String) {
        val folder = getCacheFolder(context, folderName)
        if (folder.isDirectory) {
            deleteDir(folder)
        }
    }
}
