package com.elrino.beautify.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.elrino.aigenerate.utils.FileHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    fun loadBitmapFromUri(uri: Uri?, context: Context): Bitmap? =
        uri?.let {
            // A missing stream or unreadable image gives null instead of throwing; a null uri also
            // returns null.
            try {
                BitmapFactory.decodeStream(context.contentResolver.openInputStream(it))
            } catch (e: Exception) {
                null
            }
        }

    fun deleteCache() {
        val cacheImage = File(FileHelper.getFolderInCache("face_beauty"))
        cacheImage.delete()
    }

    fun createFileImageShare(image: Bitmap): File? {
        // convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        // Quality 100 keeps the shared JPEG at full quality; the whole image is buffered in memory
        // before writing.
        image.compress(Bitmap.CompressFormat.JPEG, 100, bos)

        // tạo file lưu tạm
        val f = File(Environment.getExternalStorageDirectory().toString() + File.separator + "image_share.jpeg")
        try {
            f.createNewFile()

            // ghi dữ liệu vào file
            val fos = FileOutputStream(f)
            fos.write(bos.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed write removes the partial file and returns null, so nothing is shared.
            f.delete()
            return null
        }

        return f
    }
}
