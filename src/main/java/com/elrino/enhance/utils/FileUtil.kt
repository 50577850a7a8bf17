/*
 * Manages bitmap files: it creates named subfolders under the app cache directory, writes bitmaps
 * into them as PNG, and deletes those folders recursively. It also writes a share image to the
 * external storage root. download copies an image file from a path into the public Pictures
 * collection. On Android Q and later it goes through MediaStore; on earlier versions it writes the
 * file directly and gets a FileProvider URI. The result is reported through the onSuccess or
 * onFailed callback rather than a return value.
 */
package com.elrino.enhance.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.WorkerThread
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

/**
 * The folder constants are meant to be passed as folderName to the cache helpers below.
 */
object FileUtil {
    const val ENHANCE_CACHE_FOLDER = "enhance_cache_folder"
    const val EXPAND_CACHE_FOLDER = "expand_cache_folder"
    const val REMOVE_OBJ_CACHE_FOLDER = "remove_obj_cache_folder"
    const val CLOTHES_CACHE_FOLDER = "clothes_cache_folder"
    const val PHOTO_CROPPED_FOLDER_NAME = "image_cropped"

    /**
     * Deletes depth-first and stops at the first child that fails, returning false and leaving the
     * remaining entries. When list() returns null, no children are visited and only the delete of
     * dir itself is attempted. A plain file is simply deleted.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (aChildren in children) {
                    val success = deleteDir(File(dir, aChildren))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return dir.delete()
    }

    /**
     * The result of mkdirs is not checked, so the path is returned even if the folder could not be
     * created. For example, ENHANCE_CACHE_FOLDER resolves to <cacheDir>/enhance_cache_folder.
     */
    private fun getCacheFolder(context: Context, folderName: String): File {
        val cacheFolder = File("${context.cacheDir}/$folderName")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        return cacheFolder
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Returns null when writing throws
     * an IOException.
     */
    private fun saveBitmapStream(image: Bitmap, imageFile: File): File? {
        try {
            val fout = FileOutputStream(imageFile)
            image.compress(Bitmap.CompressFormat.PNG, 100, fout)
            fout.flush()
            fout.close()
            return imageFile
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * getCacheFolder creates the folder if it is missing, and then the whole folder, including
     * itself, is deleted. The next call to getCacheFolder recreates it empty.
     */
    fun cleanFolderData(context: Context, folderName: String) {
        val cacheFolder = getCacheFolder(context, folderName)
        if (cacheFolder.isDirectory) {
            deleteDir(cacheFolder)
        }
    }

    /**
     * The whole PNG is encoded in memory first, then written to the fixed name image_share.png.
     * Each call therefore overwrites the previous file, because FileOutputStream truncates it. On
     * an IOException the partial file is deleted and null is returned.
     */
    fun createFileImageShare(image: Bitmap): File? {
        // write bitmap to a file
        val bytes = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + "image_share.png"
        val imageFile = File(imagePath)
        try {
            imageFile.createNewFile()
            val fo = FileOutputStream(imageFile)
            fo.write(bytes.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
            imageFile.delete()
            return null
        }
        return imageFile
    }

    @WorkerThread
    suspend fun download(
        context: Context,
        path: String,
        enableWatermark: Boolean,
        watermarkSource: Int,
        applicationId: String,
        isStandardQuality: Boolean = true,
        onSuccess: suspend ((Uri) -> Unit),
        onFailed: suspend ((String) -> Unit)
    ) {
        var imageOutStream: OutputStream? = null
        var inputStream: InputStream? = null
        try {
            val timeStamp = System.currentTimeMillis()

            // For example, path "/c/abc.png" with timestamp 1700 gives imgFileName "abc.png_1700"
            // and suffix "png". A path with no dot makes the suffix the whole path.
            val imgFileName = path.substring(path.lastIndexOf("/") + 1) + "_" + timeStamp
            val suffixFileName = path.substring(path.lastIndexOf(".") + 1)


            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffixFileName)
            val fileNameColumn = MediaStore.Images.Media.DISPLAY_NAME
            val mimeTypeColumn = MediaStore.Images.Media.MIME_TYPE
            val relativePathColumn = MediaStore.Images.Media.RELATIVE_PATH
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val relativePathDefault = Environment.DIRECTORY_PICTURES

            // Opening the stream throws if path cannot be read, and that exception reaches the
            // catch block and onFailed.
            inputStream = withContext(Dispatchers.IO) {
                FileInputStream(path)
            }

            val imageUri: Uri?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val imgValues = ContentValues()
                imgValues.put(fileNameColumn, imgFileName)
                imgValues.put(mimeTypeColumn, mimeType)
                imgValues.put(relativePathColumn, relativePathDefault)
                imageUri = context.contentResolver.insert(contentUri, imgValues)
                if (imageUri == null) {
                    onFailed.invoke("Uri is null")
                } else {
                    imageOutStream = context.contentResolver.openOutputStream(imageUri)
                }
            } else {
                // The authority is the applicationId, or the package name when applicationId is
                // empty, plus ".provider". getUriForFile throws if no configured provider path
                // covers outFile, and that exception goes to onFailed.
                val targetDirectory = Environment.getExternalStoragePublicDirectory(
                    relativePathDefault
                )
                val outFile = File(targetDirectory.absolutePath, imgFileName)
                imageOutStream = withContext(Dispatchers.IO) {
                    FileOutputStream(outFile)
                }

                imageUri = FileProvider.getUriForFile(
                    context,
                    "${if (applicationId.isEmpty()) context.packageName else applicationId}" + ".provider",
                    outFile
                )

            }
            if (imageOutStream != null) {

                // Loads the bitmap from path and draws the watermark only when enableWatermark is
                // set. It then encodes it as PNG, where the 80 or 100 quality is ignored, and
                // closes the output stream only on this path. The block returns whether a bitmap
                // was written.
                val bitmapWritten = withContext(Dispatchers.IO) {
                    val bmp = BitmapUtil.loadBitmapFromCacheFile(path)
                    if (bmp != null) {
                        var tmpBitmap = bmp
                        if (enableWatermark) {
                            tmpBitmap = BitmapUtil.drawWatermark(bmp, context, watermarkSource)
                        }

                        tmpBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            if (isStandardQuality) {
                                80
                            } else {
                                100
                            },
                            imageOutStream!!
                        )
                        imageOutStream?.flush()
                        imageOutStream?.close()
                    } else {
                        // After a null bitmap, only onFailed is reported and onSuccess is skipped.
                        onFailed.invoke("Bitmap is null")
                    }
                    bmp != null
                }
                // Returning here skips both callbacks, but the finally block still closes the
                // input stream.
                if (!bitmapWritten) {
                    return
                }
                // onSuccess receives either the MediaStore content URI or the FileProvider URI,
                // depending on the branch taken.
                if (imageUri != null) {
                    onSuccess.invoke(imageUri)
                } else {
                    onFailed.invoke("Uri is null")
                }
            } else {

                onFailed.invoke("imageOutStream is null")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            onFailed.invoke("$e")
        } finally {
            withContext(
                Dispatchers.IO
            ) {
                inputStream?.close()
            }
        }
    }


    /**
     * Builds the same path and does the same creation as getCacheFolder, but is public.
     */
    fun getImageFolder(context: Context, folderName: String): File {
        val cacheFolder = File("${context.cacheDir}/$folderName")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        return cacheFolder
    }

    /**
     * Writes <cacheDir>/<folderName>/<fileName>.jpg through saveBitmapStream and returns null on
     * an IOException.
     */
    fun saveObjectRemovalBitmap(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String
    ): File? {
        val imageFile = File(getImageFolder(context, folderName), "$fileName.jpg")
        return saveBitmapStream(bitmap, imageFile)
    }

    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String = ""
    ): File? {
        // An empty fileName produces a random UUID name. A repeated fileName overwrites the
        // earlier file in the same folder.
        val name = if (fileName.isEmpty()) UUID.randomUUID().toString() else fileName
        val imageFile = File(getCacheFolder(context, folderName), "$name.png")
        return saveBitmapStream(bitmap, imageFile)
    }
}
