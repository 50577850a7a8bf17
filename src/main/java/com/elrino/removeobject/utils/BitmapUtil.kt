/*
 * BitmapUtil gathers helpers that load, scale, watermark and save bitmaps, with no state beyond
 * one constant. Loading goes through Glide, either as a blocking submit().get() wrapped in
 * Dispatchers.IO or through callbacks, or through BitmapFactory streams. download reads a cached
 * image file, can stamp a watermark through drawWatermark (which uses getBitmapFromDrawable and
 * resizeBitmap), and writes the result into MediaStore on Android Q and later or into the public
 * Pictures folder before that, reporting through its callbacks. resize subsamples a content Uri by
 * powers of two against MAX_RESOLUTION_IMAGE, then fixes orientation through getOrientation and
 * rotateBitmap.
 */
package com.elrino.removeobject.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import com.elrino.removeobject.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtil {
    /**
     * Halving in resize continues only while both halved dimensions would still be at least this
     * many pixels.
     */
    private const val MAX_RESOLUTION_IMAGE = 1280

    fun getBitmapFromDrawable(
        context: Context, resource: Int, size: Size = Size(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        )
    ): Bitmap? {
        // get() blocks the calling thread until Glide finishes or throws, and any exception it
        // raises sends control to the fallback below.
        return try {
            Glide.with(context)
                .asBitmap()
                .load(resource)
                .submit(size.width, size.height)
                .get()
        } catch (e: Exception) {
            // The fallback resolves the resource directly and converts it at its intrinsic size,
            // so the result is null only when the drawable cannot be resolved.
            val drawableError: Drawable? =
                AppCompatResources.getDrawable(context, resource)
            drawableError?.toBitmap()
        }
    }

    fun loadImageBitmapFromPath(
        context: Context, path: String, onResourceReady: (Bitmap) -> Unit = {
        },
        onLoadCleared: () -> Unit = {},
        onLoadFailed: () -> Unit = {}
    ) {
        // The load is asynchronous and its callbacks arrive on the main thread. Glide may reclaim
        // the bitmap passed to onResourceReady once onLoadCleared fires, so callers should stop
        // using it at that point.
        Glide.with(context)
            .asBitmap()
            .load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadCleared.invoke()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadFailed.invoke()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    onResourceReady.invoke(resource)
                }
            })
    }

    suspend fun loadImageFromUrl(
        context: Context,
        url: String,
        size: Size = Size(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        ),
        drawableError: Int? = null
    ): Bitmap? {
        // The blocking get() runs on the IO dispatcher. Failures are logged and turned into a null
        // result.
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .error(drawableError)
                    .submit(
                        size.width,
                        size.height
                    ).get()
            } catch (e: Exception) {
                Log.e("loadImageFromUrl", e.toString())
                null
            }
        }
    }

    suspend fun loadBitmapFromFile(context: Context, path: String): Bitmap {
        // Nothing is caught here, so a failed load reaches the caller as the exception thrown by
        // get().
        return withContext(Dispatchers.IO) {
            Glide.with(context)
                .asBitmap()
                .load(path)
                .submit()
                .get()
        }
    }

    suspend fun loadBitmapFromFile(context: Context, path: String, width: Int): Bitmap {
        return withContext(Dispatchers.IO) {
            Glide.with(context)
                .asBitmap()
                .load(path)
                .override(width)
                .submit()
                .get()
        }
    }

    /**
     * Decoding is synchronous and happens on the caller's thread. The result is null when the file
     * is missing or unreadable, or when decodeStream cannot decode it, and the finally block
     * closes the stream in every case.
     */
    fun loadBitmapFromCacheFile(filePath: String): Bitmap? {
        var stream: FileInputStream? = null
        var bitmap: Bitmap? = null
        try {
            stream = FileInputStream(filePath)
            bitmap = BitmapFactory.decodeStream(stream)
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            stream?.close()
        }
        return bitmap
    }

    fun loadBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
        // A null uri, a null stream or any exception during opening or decoding all give null. use
        // closes the stream after decoding.
        return uri?.let {
            try {
                context.contentResolver.openInputStream(it)
                    ?.use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun download(
        context: Context,
        path: String,
        enableWatermark: Boolean,
        @DrawableRes watermarkSource: Int,
        applicationId: String,
        isStandardQuality: Boolean = true,
        onSuccess: suspend (Uri) -> Unit,
        onFailed: suspend (String) -> Unit
    ) {
        var imageOutStream: OutputStream? = null
        var imageInputStream: InputStream? = null
        try {
            var imageUri: Uri? = null
            // The display name is the last path segment plus the current millis, so repeated saves
            // of the same file get distinct names. For example, "/cache/img.jpg" gives
            // "img.jpg_<millis>" and fileType "jpg". A path without a dot makes fileType the whole
            // path.
            val displayName = "${path.substringAfterLast("/")}_${System.currentTimeMillis()}"
            val fileType = path.substringAfterLast(".")
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val relativePath = Environment.DIRECTORY_PICTURES
            // This stream is opened first so that a missing source path throws
            // FileNotFoundException before any MediaStore row or output file is created. The
            // finally block closes it.
            imageInputStream = withContext(Dispatchers.IO) {
                FileInputStream(path)
            }
            // On Q and later the file goes through a MediaStore insert under RELATIVE_PATH. On
            // older versions it is written straight into the public Pictures directory and exposed
            // through a FileProvider URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType)
                    )
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                }
                imageUri = context.contentResolver.insert(contentUri, values)
                // A null insert result leaves imageOutStream null.
                imageUri?.let {
                    imageOutStream = context.contentResolver.openOutputStream(it)
                } ?: onFailed("Uri is null")
            } else {
                val imagePath = Environment.getExternalStoragePublicDirectory(relativePath).absolutePath
                val file = File(imagePath, displayName)
                imageOutStream = withContext(Dispatchers.IO) {
                    FileOutputStream(file)
                }
                // The authority is applicationId + ".provider", or the package name + ".provider"
                // when applicationId is empty. getUriForFile throws when the file lies outside the
                // provider's configured paths, and the catch below reports that.
                imageUri = FileProvider.getUriForFile(
                    context,
                    applicationId.ifEmpty { context.packageName } + ".provider",
                    file
                )
            }
            // Inside run, this@run is the output stream. Writing only happens when a stream was
            // obtained on either branch.
            imageOutStream?.run {
                withContext(Dispatchers.IO) {
                    // The source is decoded again from path. A null decode throws IOException,
                    // which the outer catch reports as "Bitmap is null".
                    val bitmap = loadBitmapFromCacheFile(path)
                    bitmap?.let {
                        val resultBitmap = if (enableWatermark) {
                            bitmap.drawWatermark(
                                context,
                                watermarkSource
                            )
                        } else {
                            bitmap
                        }
                        val quality = if (isStandardQuality) {
                            80
                        } else {
                            100
                        }
                        resultBitmap.compress(Bitmap.CompressFormat.PNG, quality, this@run)
                        // The stream is flushed and closed before onSuccess runs, so the saved
                        // image is complete when the callback receives the Uri.
                        this@run.flush()
                        this@run.close()
                    } ?: throw IOException("Bitmap is null")
                }
                if (imageUri != null) {
                    onSuccess(imageUri)
                } else {
                    onFailed("Uri is null")
                }
            } ?: onFailed("imageOutStream is null")
        } catch (e: Exception) {
            // Every failure reaches onFailed as message text. That includes a missing source file,
            // FileProvider errors, stream errors and the null-bitmap IOException.
            onFailed(e.message ?: e.toString())
        } finally {
            withContext(Dispatchers.IO) {
                imageInputStream?.close()
            }
        }
    }

    /**
     * Returns a new ARGB_8888 copy with the app name drawn in a rounded translucent box near the
     * bottom center. The input bitmap is left untouched.
     */
    suspend fun drawLogoOnBitmap(context: Context, bitmap: Bitmap): Bitmap = withContext(
        Dispatchers.IO
    ) {
        val logoText = context.getString(R.string.app_name)
        val bounds = Rect()
        val roundRadius = context.resources.getDimension(com.intuit.sdp.R.dimen._8sdp)
        val rectBackground = RectF()
        rectBackground.set(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
        val paintBackground = Paint()
        paintBackground.isAntiAlias = true
        paintBackground.color =
            ContextCompat.getColor(context, R.color.vsl_remove_object_white_50)
        val paintText = Paint()
        paintText.isAntiAlias = true
        val width = paintText.measureText(logoText)
        paintText.style = Paint.Style.FILL
        // The gradient runs horizontally from x = 0 to width, going from the secondary color to
        // the primary color. CLAMP holds the end colors beyond that span.
        paintText.shader = LinearGradient(
            0f, 0f, width,
            context.resources.getDimension(com.intuit.ssp.R.dimen._14ssp),
            intArrayOf(
                ContextCompat.getColor(context, R.color.vsl_remove_object_secondary_color),
                ContextCompat.getColor(context, R.color.vsl_remove_object_primary_color)
            ), null, Shader.TileMode.CLAMP
        )
        paintText.textSize = context.resources.getDimension(com.intuit.ssp.R.dimen._17ssp)
        paintText.typeface = ResourcesCompat.getFont(context, R.font.tilt_neon_regular)
        // These bounds, measured with the final size and typeface, set the box width and center
        // the text horizontally.
        paintText.getTextBounds(logoText, 0, logoText.length, bounds)
        val rectFitStringFontSize = Rect()
        // Capital "F" has no descender, so its height approximates cap height. Putting the
        // baseline at centerY + capHeight/2 centers the visible letters vertically in the box.
        paintText.getTextBounds("F", 0, "F".length, rectFitStringFontSize)
        val heightFitString = rectFitStringFontSize.height()
        //Cal padding X
        val paddingX = bitmap.width * 0.08f * 0.5f
        //Cal padding Y
        val paddingY = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
        val rectF = RectF()
        // Example: a 1000x800 bitmap, 200x30 text bounds and paddingY 16 give left 360 and right
        // 640. Bottom is 800 - 16 = 784 and top is 784 - 30 - 64 = 690, since the extra height is
        // 1.6 × paddingX.
        rectF.set(
            (rectBackground.right / 2f - bounds.width() / 2f - paddingX),
            (rectBackground.bottom - bounds.height() - paddingY - paddingX * 0.8f * 2f),
            (rectBackground.right / 2f + bounds.width() / 2f + paddingX),
            (rectBackground.bottom - paddingY)
        )
        // A Canvas needs a mutable bitmap, and the input may be immutable, so the drawing goes
        // onto a mutable copy.
        val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBitmap)
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paintBackground)
        canvas.drawText(
            logoText,
            (
                    rectF.centerX() - ((bounds.width()) / 2f)),
            (
                    rectF.centerY() + ((heightFitString) / 2f)),
            paintText
        )
        resultBitmap
    }

    fun Bitmap.drawWatermark(context: Context, @DrawableRes watermarkSource: Int): Bitmap {
        // When the watermark cannot be loaded, the receiver itself is returned.
        // getBitmapFromDrawable blocks, so this belongs off the main thread, as in download's IO
        // block.
        val watermark = getBitmapFromDrawable(context, watermarkSource) ?: return this
        // Watermark takes 30% of the image width, placed near the bottom center
        val watermarkWidth = width * 0.3f
        // The height keeps the watermark's aspect ratio. On a 1080 px wide image the watermark is
        // 324 px wide, so a 600x200 watermark becomes 324x108.
        val watermarkHeight = watermark.height * watermarkWidth / watermark.width
        val resultWatermark = resizeBitmap(watermark, watermarkWidth, watermarkHeight)
        // The new bitmap has the receiver's size and config. The receiver is drawn first and the
        // watermark on top of it.
        val resultBitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(this, 0f, 0f, null)
        // x centers the watermark. y leaves a gap of 4.8% of the image height below it, which is
        // about 92 px on a 1920 px tall image.
        canvas.drawBitmap(
            resultWatermark,
            width / 2f - watermarkWidth / 2f,
            height - watermarkHeight - height * 0.048f,
            null
        )
        return resultBitmap
    }

    suspend fun saveBitmapToFile(
        bitmap: Bitmap, path: String
    ): Boolean {
        // The result is compress's success flag. The output is always JPEG at quality 100 whatever
        // the path's extension, and an unwritable path throws out of this call.
        return withContext(Dispatchers.IO) {
            val fOut = FileOutputStream(File(path))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        }
    }

    /**
     * Returns the EXIF orientation tag, ORIENTATION_UNDEFINED (0) when the tag is absent, or 0
     * after an IOException. rotateBitmap leaves the image unchanged for both of these. A null
     * stream makes !! throw NullPointerException, which passes this catch and makes resize return
     * null.
     */
    private fun getOrientation(
        inputStream: InputStream?
    ): Int {
        try {
            val exif = ExifInterface(
                inputStream!!
            )
            val rotate = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            return rotate
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Scale the image to fit inside maxWidth x maxHeight, keeping its aspect ratio
     */
    fun scaleBitmapFitByResolution(image: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var newWidth = maxWidth
        var newHeight = maxHeight
        var finalImage = image
        // Non-positive bounds return the same instance unscaled.
        if (maxHeight > 0 && maxWidth > 0) {
            val width = finalImage.width.toFloat()
            val height = finalImage.height.toFloat()
            val ratioBitmap = width / height
            val ratioMax = maxWidth / maxHeight
            // A box wider than the image means height is the limit. Example: a 4000x3000 image
            // (ratio 1.333) in a 1080x1920 box (ratio 0.5625) takes the else branch, giving 1080 x
            // 810. toInt drops any fractional pixel.
            if (ratioMax > ratioBitmap) {
                newWidth = maxHeight * ratioBitmap
            } else {
                newHeight = maxWidth / ratioBitmap
            }
            finalImage = Bitmap.createScaledBitmap(
                finalImage,
                newWidth.toInt(),
                newHeight.toInt(),
                true
            )
        }
        return finalImage
    }

    fun centerCropBitmap(source: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val bitmapWidth = source.width.toFloat()
        val bitmapHeight = source.height.toFloat()
        // The larger factor makes the image cover the whole target, and the canvas clips the
        // overflow. Example: 4000x3000 into 1000x1000 gives scale 0.333 and a 1333x1000 image at x
        // ≈ -166.5, so about 166 px are cut from each side.
        val scale = maxOf(newWidth / bitmapWidth, newHeight / bitmapHeight)
        val scaledBmWidth = scale * bitmapWidth
        val scaledBmHeight = scale * bitmapHeight
        val x = (newWidth - scaledBmWidth) / 2
        val y = (newHeight - scaledBmHeight) / 2

        val targetRect = RectF(x, y, x + scaledBmWidth, y + scaledBmHeight)
        // The target takes the source's config, and its size is the requested size truncated to
        // whole pixels.
        val targetBitmap = Bitmap.createBitmap(
            newWidth.toInt(),
            newHeight.toInt(),
            source.config
        )
        val canvas = Canvas(targetBitmap)
        canvas.drawBitmap(
            source, null, targetRect, null
        )
        return targetBitmap
    }

    suspend fun resize(context: Context, uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val onlyBoundsOptions = BitmapFactory.Options()
                onlyBoundsOptions.inJustDecodeBounds = true
                // The first pass reads only the dimensions. Every pass opens a fresh stream
                // because a consumed stream cannot be read again.
                BitmapFactory.decodeStream(
                    context.contentResolver.openInputStream(uri),
                    null,
                    onlyBoundsOptions
                )
                var originalWidth = onlyBoundsOptions.outWidth
                var originalHeight = onlyBoundsOptions.outHeight
                var resizeScale = 1
                // Example: 5000x4000 halves once to 2500x2000 with a scale of 2, then stops
                // because 1250 < 1280. An image with either side under 2560 is not subsampled. A
                // failed bounds decode leaves outWidth at -1, which skips the loop.
                while (originalWidth / 2 >= MAX_RESOLUTION_IMAGE && originalHeight / 2 >= MAX_RESOLUTION_IMAGE) {
                    originalWidth /= 2
                    originalHeight /= 2
                    resizeScale *= 2
                }

                val bitmapOptions = BitmapFactory.Options()
                // inSampleSize is always a power of two here, so the decoder divides each
                // dimension by exactly resizeScale.
                bitmapOptions.inSampleSize = resizeScale
                val resizeBitmap = BitmapFactory.decodeStream(
                    context.contentResolver.openInputStream(uri),
                    null,
                    bitmapOptions
                )
                // rotateBitmap may recycle resizeBitmap and return a new bitmap, so only its
                // return value is valid afterwards.
                resizeBitmap?.let {
                    resizeBitmap.rotateBitmap(getOrientation(
                        context.contentResolver.openInputStream(uri)
                    ))
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Uses the same fitting math as scaleBitmapFitByResolution. core-ktx scale filters by default,
     * so for the same arguments the result matches that method's.
     */
    fun centerInsideBitmap(image: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var newWidth = maxWidth
        var newHeight = maxHeight
        var finalImage = image
        if (maxHeight > 0 && maxWidth > 0) {
            val width = finalImage.width.toFloat()
            val height = finalImage.height.toFloat()
            val ratioBitmap = width / height
            val ratioMax = maxWidth / maxHeight
            if (ratioMax > ratioBitmap) {
                newWidth = maxHeight * ratioBitmap
            } else {
                newHeight = maxWidth / ratioBitmap
            }
            finalImage = image.scale(newWidth.toInt(), newHeight.toInt())
        }
        return finalImage
    }

    /**
     * Uses the same fit-inside computation. Non-positive bounds return the input instance itself.
     */
    fun scaleBitmapFitBySize(image: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var newWidth = maxWidth
        var newHeight = maxHeight
        var finalImage = image
        if (maxHeight > 0 && maxWidth > 0) {
            val width = finalImage.width.toFloat()
            val height = finalImage.height.toFloat()
            val ratioBitmap = width / height
            val ratioMax = maxWidth / maxHeight
            if (ratioMax > ratioBitmap) {
                newWidth = maxHeight * ratioBitmap
            } else {
                newHeight = maxWidth / ratioBitmap
            }
            finalImage = Bitmap.createScaledBitmap(image, newWidth.toInt(), newHeight.toInt(), true)
        }
        return finalImage
    }

    /**
     * Rotate and flip the image according to its EXIF orientation
     *
     * @param orientation EXIF orientation value
     * @return Bitmap after rotation
     */
    fun Bitmap.rotateBitmap(orientation: Int): Bitmap {
        val matrix = Matrix()
        // Each case builds the transform that displays the image upright. FLIP_VERTICAL is a 180°
        // rotation followed by a horizontal mirror, which equals a vertical flip. TRANSPOSE and
        // TRANSVERSE combine a ±90° rotation with a mirror.
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> {
                return this
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                matrix.setScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                matrix.setRotate(180f)
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.setRotate(90f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.setRotate(-90f)
            }
            else -> {
                return this
            }
        }
        return try {
            // createBitmap applies the matrix around the full source and computes new bounds, so
            // 90° and 270° cases swap width and height.
            val bmRotated =
                Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            // The receiver is recycled only when a new bitmap was produced, so after a successful
            // rotation callers must use the returned bitmap and not the original. An
            // OutOfMemoryError returns the original unrotated.
            if (bmRotated != this) {
                recycle()
            }
            bmRotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            this
        }
    }

    /**
     * Copy image and multiply by scale
     *
     * @param bitmap image
     * @param scaleValue Scale for image
     * @return Bitmap after zoom
     */
    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap {
        val matrixScale = Matrix()
        // The scaling works from an immutable copy of the input. The result is about width ×
        // scaleValue by height × scaleValue, so 800x600 at 0.5 becomes 400x300.
        val copySourceBitmap = bitmap.copy(bitmap.config, false)
        matrixScale.setScale(
            scaleValue,
            scaleValue
        )
        return Bitmap.createBitmap(
            copySourceBitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrixScale,
            true
        )
    }

    /**
     * Copy image and scale to desired width, height
     *
     * @param bitmap image
     * @param newWidth Desired width
     * @param newHeight Desired Height
     * @return Bitmap after zoom
     */
    fun resizeBitmap(
        bitmap: Bitmap, newWidth: Float, newHeight: Float
    ): Bitmap {
        // Non-positive targets return the input instance. Each axis is scaled separately, so a
        // target with a different aspect ratio stretches the image. drawWatermark passes an
        // aspect-keeping pair, for example 600x200 to 324x108, which is a 0.54 scale on both axes.
        if (newWidth > 0 && newHeight > 0) {
            val matrix = Matrix()
            val copySourceBitmap = bitmap.copy(bitmap.config, false)
            val width = copySourceBitmap.width.toFloat()
            val height = copySourceBitmap.height.toFloat()
            matrix.postScale(newWidth / width, newHeight / height)
            return Bitmap.createBitmap(
                copySourceBitmap,
                0,
                0,
                width.toInt(),
                height.toInt(),
                matrix,
                true
            )
        }
        return bitmap
    }

}
