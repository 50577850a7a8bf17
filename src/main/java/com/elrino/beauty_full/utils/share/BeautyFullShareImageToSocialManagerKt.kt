package com.elrino.beauty_full.utils.share

import android.graphics.Bitmap
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun createFileImageShare(image: Bitmap): File? {
    val bytes = ByteArrayOutputStream()
    // Quality 100 gives the largest JPEG; the whole image is held in memory before writing.
    image.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val path =
        Environment.getExternalStorageDirectory().toString() + File.separator + "image_share.jpeg"
    val f = File(path)
    try {
        f.createNewFile()
        val fo = FileOutputStream(f)
        fo.write(bytes.toByteArray())
    } catch (e: IOException) {
        // On failure the partial file is removed and null is returned, so nothing is shared.
        e.printStackTrace()
        f.delete()
        return null
    }
    return f;
}
