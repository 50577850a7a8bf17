package app.media2

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import java.io.File
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig as CommonConfig

class MediaStoreHelper(val context: Context, val commonConfig: CommonConfig) {

    val contentResolver: ContentResolver = context.contentResolver

    /**
     * Read each time, so a change to appName affects later saves, e.g. "Pictures/<appName>".
     */
    val picturesDirectory: String
        get() = "${Environment.DIRECTORY_PICTURES}/${commonConfig.appName}"

    /**
     * The MediaStore uri of an image file (content://media/...), or a file uri when the file is not
     * indexed yet.
     */
    fun getImageUriFromPath(path: String): Uri {
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            "${MediaStore.Images.Media.DATA}=?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) }
        return Uri.fromFile(File(path))
    }

    /** Copies [file] into the gallery as [filename] (Pictures/<appName>); the new entry's uri, or null. */
    fun saveImageToGallery(context: Context, file: File, filename: String): Uri? =
        SaveImageToGallery(file, filename, this, context).save()

    /** The gallery folder saves go to, relative to shared storage. */
    fun getFolderImageSave(): String = picturesDirectory

    companion object {
        fun getMimeType(fileName: String): String {
            // Matching ignores case, so "IMG.PNG" gives "image/png"; any other extension, or none,
            // is reported as "image/jpeg".
            return when {
                fileName.endsWith(".jpg", ignoreCase = true) || fileName.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"
                fileName.endsWith(".png", ignoreCase = true) -> "image/png"
                fileName.endsWith(".webp", ignoreCase = true) -> "image/webp"
                fileName.endsWith(".gif", ignoreCase = true) -> "image/gif"
                else -> "image/jpeg" // Mặc định là jpeg
            }
        }
    }
}
