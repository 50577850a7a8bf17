/*
 * Maps aspect-ratio ids to target sizes derived from the device's screen width, and offers Bitmap
 * scaling helpers built on a Matrix. Portrait ratios fix the height at the screen width and shrink
 * the width, while landscape ratios do the reverse. initRatio must run before
 * getResolutionByRatio: the lookup map starts empty, so until it is filled every id falls back to
 * the square size.
 */
package com.elrino.removeobject.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import com.elrino.removeobject.R

object RatioResolution {
    const val RATIO_ID_FREE = "FREE"
    const val RATIO_ID_1_1 = "1:1"
    const val RATIO_ID_2_3 = "2:3"
    const val RATIO_ID_3_1 = "3:1"
    const val RATIO_ID_3_2 = "3:2"
    const val RATIO_ID_3_4 = "3:4"
    const val RATIO_ID_4_3 = "4:3"
    const val RATIO_ID_4_5 = "4:5"
    const val RATIO_ID_5_4 = "5:4"
    const val RATIO_ID_9_16 = "9:16"
    const val RATIO_ID_16_9 = "16:9"

    /**
     * Read from the system display metrics once, when the object is first used, so later rotation
     * or resizing changes neither this value nor the sizes below.
     */
    val widthScreen = Resources.getSystem().displayMetrics.widthPixels
    val SIZE_1_1 = Size(widthScreen, widthScreen)
    /**
     * The factors are rounded decimals and toInt truncates the product: on a 1080 px screen, 1080
     * * 0.67 = 723.6, which gives 723 x 1080.
     */
    val SIZE_2_3 = Size((widthScreen * 0.67f).toInt(), widthScreen)
    val SIZE_3_1 = Size(widthScreen, (widthScreen * 0.33f).toInt())
    val SIZE_3_2 = Size(widthScreen, (widthScreen * 0.67f).toInt())
    val SIZE_3_4 = Size((widthScreen * 0.75f).toInt(), widthScreen)
    val SIZE_4_3 = Size(widthScreen, (widthScreen * 0.75f).toInt())
    val SIZE_4_5 = Size((widthScreen * 0.8f).toInt(), widthScreen)
    val SIZE_5_4 = Size(widthScreen, (widthScreen * 0.8f).toInt())
    /**
     * On a 1080 px screen, 1080 * 0.5625 = 607.5 truncates to 607, which gives 607 x 1080.
     */
    val SIZE_9_16 = Size((widthScreen * 0.5625f).toInt(), widthScreen)
    val SIZE_16_9 = Size(widthScreen, (widthScreen * 0.5625f).toInt())

    val SIZE_1_1_CATEGORY = Size((widthScreen * 0.38F).toInt(), (widthScreen * 0.38F).toInt())

    /**
     * Holds icons for only five ratios, so a lookup for any other id, including 3:4, 9:16 and
     * FREE, returns null.
     */
    val mapExpandRatioIcon = mapOf(
        RATIO_ID_1_1 to R.drawable.vsl_remove_object_ic_expand_ratio_11,
        RATIO_ID_2_3 to R.drawable.vsl_remove_object_ic_expand_ratio_23,
        RATIO_ID_3_2 to R.drawable.vsl_remove_object_ic_expand_ratio_32,
        RATIO_ID_4_5 to R.drawable.vsl_remove_object_ic_expand_ratio_45,
        RATIO_ID_5_4 to R.drawable.vsl_remove_object_ic_expand_ratio_54,
    )

    @Suppress("SameParameterValue")
    fun getPairRatio(ratioId: String) = when (ratioId) {
        RATIO_ID_1_1 -> {
            1 to 1
        }

        RATIO_ID_2_3 -> {
            2 to 3
        }

        RATIO_ID_3_1 -> {
            3 to 1
        }

        RATIO_ID_3_2 -> {
            3 to 2
        }

        RATIO_ID_3_4 -> {
            3 to 4
        }

        RATIO_ID_4_3 -> {
            4 to 3
        }

        RATIO_ID_4_5 -> {
            4 to 5
        }

        RATIO_ID_5_4 -> {
            5 to 4
        }

        RATIO_ID_9_16 -> {
            9 to 16
        }

        RATIO_ID_16_9 -> {
            16 to 9
        }

        else -> {
            1 to 1
        }
    }

    /**
     * Shared mutable state, written by initRatio and read by getResolutionByRatio.
     */
    private val ratioMap = HashMap<String, Size>()

    fun getResolutionByRatio(ratioId: String): Size {
        return ratioMap[ratioId] ?: SIZE_1_1
    }

    /**
     * Returns the same map instance the object keeps, so a caller that edits it changes later
     * lookups. Calling it again only rewrites identical entries, and FREE never gets an entry.
     */
    fun initRatio(): HashMap<String, Size> {
        ratioMap[RATIO_ID_1_1] = SIZE_1_1
        ratioMap[RATIO_ID_2_3] = SIZE_2_3
        ratioMap[RATIO_ID_3_1] = SIZE_3_1
        ratioMap[RATIO_ID_3_2] = SIZE_3_2
        ratioMap[RATIO_ID_3_4] = SIZE_3_4
        ratioMap[RATIO_ID_4_3] = SIZE_4_3
        ratioMap[RATIO_ID_4_5] = SIZE_4_5
        ratioMap[RATIO_ID_5_4] = SIZE_5_4
        ratioMap[RATIO_ID_9_16] = SIZE_9_16
        ratioMap[RATIO_ID_16_9] = SIZE_16_9
        return ratioMap
    }

    /**
     * Scales width and height independently, so the aspect ratio is not kept: 200 x 100 resized to
     * 100 x 100 uses factors 0.5 and 1.0, with filtering on. If either target dimension is zero or
     * negative, the input bitmap itself is returned rather than the copy.
     */
    fun resizeBitmap(bitmap: Bitmap, newSize: Size): Bitmap {
        val bitmapOrigin = bitmap.copy(bitmap.config, false)
        var bitmapResult = bitmap
        if (newSize.width > 0 && newSize.height > 0) {
            val bitmapWidth = bitmapOrigin.width.toFloat()
            val bitmapHeight = bitmapOrigin.height.toFloat()
            val scaleWidth = newSize.width / bitmapWidth
            val scaleHeight = newSize.height / bitmapHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            bitmapResult = Bitmap.createBitmap(
                bitmapOrigin,
                0,
                0,
                bitmapWidth.toInt(),
                bitmapHeight.toInt(),
                matrix,
                true
            )
        }

        return bitmapResult
    }

    /**
     * Scales both axes by the same factor, so a 400 x 300 bitmap with 0.5 yields about 200 x 150.
     */
    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap {
        val courseSourceBitmap = bitmap.copy(bitmap.config, false)
        val matrix = Matrix()
        matrix.postScale(scaleValue, scaleValue)
        return Bitmap.createBitmap(
            courseSourceBitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * Follows the same steps as resizeBitmap, with the target given as two ints.
     */
    fun scaleBitmap(
        bitmap: Bitmap,
        newWidth: Int,
        newHeight: Int,
    ): Bitmap {
        val bitmapOrigin = bitmap.copy(bitmap.config, false)
        var bitmapResult = bitmap
        if (newWidth > 0 && newHeight > 0) {
            val bitmapWidth = bitmapOrigin.width.toFloat()
            val bitmapHeight = bitmapOrigin.height.toFloat()
            val scaleWidth = newWidth.toFloat() / bitmapWidth
            val scaleHeight = newHeight.toFloat() / bitmapHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            bitmapResult = Bitmap.createBitmap(
                bitmapOrigin,
                0,
                0,
                bitmapWidth.toInt(),
                bitmapHeight.toInt(),
                matrix,
                true
            )
        }

        return bitmapResult
    }
}
