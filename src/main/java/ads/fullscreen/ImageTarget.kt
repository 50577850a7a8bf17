/*
 * Receives the result of an image load and handles it by kind. For kind 0 the three constructor
 * values are lambdas: owner takes the bitmap, host runs on failure and callback runs on clear. For
 * any other kind, callback is a coroutine continuation. The bitmap is scaled to fit the screen
 * width, and kinds other than 1 also enlarge very small images. The scaled copy is saved to a file
 * whose path is stored in the view model held in owner, and the continuation resumes with the
 * final bitmap, or with null on failure. host is cast to the matching activity only when a file is
 * saved.
 */
package ads.fullscreen

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import app.beautify.expand.ExpandViewModel
import imaging.ImageLoadTarget
import preview.PreviewSizes
import app.removeobject.handlers.RemoveObjectViewModel
import storage.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * kind decides how owner, host and callback are cast in every handler, so values of other types
 * for a kind fail with ClassCastException when the event arrives.
 */
class ImageTarget(val owner: Any?, val host: Any?, val kind: Int, val callback: Any?) : ImageLoadTarget() {
    /**
     * Only kind 0 reacts to a clear; for other kinds nothing resumes the continuation here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (this.kind) {
            0 -> {
                (this.callback as () -> Unit).invoke()
            }
            else -> {

            }
        }

    }

    /**
     * Kind 0 reports failure by calling host, and other kinds resume the callback with null.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (this.kind) {
            0 -> {
                (this.host as () -> Unit).invoke()
            }
            else -> {
                (this.callback as Continuation<Bitmap?>).resumeWith(Result.success(null))
            }
        }

    }

    /**
     * Every branch casts resource to Bitmap; kind 0 hands it over as is, while the others may
     * scale and save it before resuming the continuation.
     */
    override fun onResourceReady(resource: Any?) {
        when (this.kind) {
            0 -> {
                (this.owner as (Bitmap) -> Unit).invoke(resource as Bitmap)
            }
            1 -> {
                var bitmap = resource as Bitmap
                val viewModel = this.owner as RemoveObjectViewModel
                val w1 = bitmap.width
                val h1 = bitmap.height
                // Float division gives the aspect ratio. Above 1 is treated as landscape, and a
                // square image (ratio exactly 1) takes the portrait branch.
                val ratio = w1 / h1.toFloat()
                // The limit is the system display width, and both sides are checked against it, so
                // a tall image narrower than the screen is still scaled: 800x2000 with a 1080
                // limit becomes 432x1080.
                val sWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                // Images that already fit are resumed unchanged, and originalPath is left as it
                // was.
                if (w1 > sWidth || h1 > sWidth) {
                    // giới hạn chiều rộng ảnh
                    if (ratio > 1) {
                        // resize ảnh ngang
                        val finalBitmap =
                            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        // Landscape: the width becomes the limit and the height follows the ratio,
                        // e.g. 4000x3000 with a 1080 limit gives ratio 1.333 and a 1080x810
                        // result.
                        val width = sWidth
                        val height = sWidth / ratio
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            // The matrix scales the whole source, so the new bitmap has the target
                            // size; filtering is on to smooth the downscale.
                            bitmap = Bitmap.createBitmap(
                                finalBitmap,
                                0,
                                0,
                                srcW.toInt(),
                                srcH.toInt(),
                                matrix,
                                true
                            )
                        }
                    } else {
                        // resize anh doc
                        val finalBitmap =
                            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        // Portrait: the longer side, the height, becomes the limit, e.g. 3000x4000
                        // with a 1080 limit gives ratio 0.75 and 810x1080.
                        val width = sWidth * ratio
                        val height = sWidth
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            bitmap = Bitmap.createBitmap(
                                finalBitmap,
                                0,
                                0,
                                srcW.toInt(),
                                srcH.toInt(),
                                matrix,
                                true
                            )
                        }
                    }
                    val fileName = System.currentTimeMillis().toString()
                    val imageFile = FileUtils.saveBitmapToFile(
                        bitmap,
                        this.host as EraseActivity,
                        fileName
                    )
                    // originalPath gets the saved file's path, or null if saveBitmapToFile
                    // returned null; it is only set when the image was scaled.
                    viewModel.originalPath = imageFile?.absolutePath
                }
                (this.callback as Continuation<Bitmap>).resumeWith(Result.success(bitmap))
            }
            else -> {
                // Other kinds scale the image into the range set by PreviewSizes.screenWidth, save
                // a PNG in the cache and store its path in the ExpandViewModel.
                var bitmap = resource as Bitmap
                var savedFile: File? = null
                var finalW = bitmap.width
                var finalH = bitmap.height
                val ratio = finalW / finalH.toFloat()
                val sWidth = PreviewSizes.screenWidth
                // Images with either side below a quarter of the screen width are enlarged; with a
                // 1080 width, minSize is 270.
                val minSize = sWidth / 4f
                // eb records whether any scaling branch ran, and only then is a file written.
                var eb = false
                if (finalW > sWidth || finalH > sWidth) {
                    eb = true
                    // giới hạn chiều rộng ảnh
                    if (ratio > 1) {
                        // resize ảnh ngang
                        val finalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        val width = sWidth
                        val height = sWidth / ratio
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            bitmap = Bitmap.createBitmap(finalBitmap, 0, 0, srcW.toInt(), srcH.toInt(), matrix, true)
                        }
                    } else {
                        // resize anh doc
                        val finalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        val width = sWidth * ratio
                        val height = sWidth
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            bitmap = Bitmap.createBitmap(finalBitmap, 0, 0, srcW.toInt(), srcH.toInt(), matrix, true)
                        }
                    }
                } else if (finalW < minSize || finalH < minSize) {
                    eb = true
                    // giới hạn kích thước ảnh nho quá nhỏ
                    if (ratio > 1) {
                        // resize ảnh ngang
                        val finalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        // A small landscape image is upscaled so its height reaches minSize, with
                        // its width kept within the screen width: 200x100 with minSize 270 becomes 540x270.
                        val width = minOf(minSize * ratio, sWidth.toFloat())
                        // When the width cap applies, the height can stay under minSize: 1000x100
                        // gives 1080x108.
                        val height = width / ratio
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            bitmap = Bitmap.createBitmap(finalBitmap, 0, 0, srcW.toInt(), srcH.toInt(), matrix, true)
                        }
                    } else {
                        // resize anh doc
                        val finalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        // Portrait or square: the width is set to minSize and the height follows,
                        // uncapped, e.g. 100x200 becomes 270x540 and 50x400 becomes 270x2160.
                        val width = minSize
                        val height = minSize / ratio
                        if (width > 0 && height > 0) {
                            val srcW = finalBitmap.width.toFloat()
                            val srcH = finalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(width / srcW, height / srcH)
                            bitmap = Bitmap.createBitmap(finalBitmap, 0, 0, srcW.toInt(), srcH.toInt(), matrix, true)
                        }
                    }
                }
                if (eb) {
                    // save the resized bitmap as a PNG in the expand cache folder
                    val context: Context = this.host as ExpandEditActivity
                    val name = UUID.randomUUID().toString()
                    // Files go in a subfolder of the app cache, created on first use; the random
                    // UUID name keeps each save distinct.
                    val folder = File("${context.cacheDir}/expand_cache_folder")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    savedFile = File(folder, "$name.png")
                    try {
                        val stream = FileOutputStream(savedFile)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed write clears savedFile so that no path is stored for it.
                        savedFile = null
                    }
                    val viewModel = this.owner as ExpandViewModel
                    // If saving failed, imagePath keeps its previous value instead of becoming
                    // null.
                    viewModel.imagePath = savedFile?.absolutePath ?: viewModel.imagePath
                }

                // The continuation is resumed with the scaled bitmap, or with the loaded one when
                // no scaling branch ran.
                val resultCallback = this.callback as Continuation<Bitmap>
                resultCallback.resumeWith(Result.success(bitmap))
            }
        }

    }
}
