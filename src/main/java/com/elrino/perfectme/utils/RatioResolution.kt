/*
 * Maps aspect-ratio ids such as "3:4" to integer ratio pairs, to pixel sizes based on the screen
 * width, and to expand icons, and it resizes bitmaps with a Matrix. The size table fills only when
 * initRatio is called; before that, getResolutionByRatio returns SIZE_1_1 for every id. In each
 * ratio size the longer side equals widthScreen, and the shorter side is that width times a
 * rounded factor, truncated. Unknown ids, FREE included, fall back to 1:1 in both lookups.
 */
package com.elrino.perfectme.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import com.elrino.common.R

object RatioResolution {

    //Ratio
    const val RATIO_ID_1_1 = "1:1"
    const val RATIO_ID_2_3 = "2:3"
    const val RATIO_ID_3_1 = "3:1"
    const val RATIO_ID_3_2 = "3:2"
    const val RATIO_ID_3_4 = "3:4"
    const val RATIO_ID_4_3 = "4:3"
    const val RATIO_ID_4_5 = "4:5"
    const val RATIO_ID_9_16 = "9:16"
    const val RATIO_ID_16_9 = "16:9"
    const val RATIO_ID_5_4 = "5:4"
    const val RATIO_ID_FREE = "FREE"

    /**
     * The width in pixels is read once, when the object first loads. Later changes, such as
     * rotation, reach neither this value nor the sizes below.
     */
    val widthScreen = Resources.getSystem().displayMetrics.widthPixels

    val SIZE_1_1: Size = Size(widthScreen, widthScreen)
    /**
     * Portrait ratios keep the height at the screen width and scale the width. For width 1080, 2:3
     * gives 1080*0.67=723.6, truncated to (723, 1080).
     */
    val SIZE_2_3: Size = Size((widthScreen * 0.67f).toInt(), widthScreen)
    val SIZE_3_1: Size = Size(widthScreen, (widthScreen * 0.33f).toInt())
    val SIZE_3_2: Size = Size(widthScreen, (widthScreen * 0.67f).toInt())
    val SIZE_3_4: Size = Size((widthScreen * 0.75f).toInt(), widthScreen)
    val SIZE_4_3: Size = Size(widthScreen, (widthScreen * 0.75f).toInt())
    val SIZE_4_5: Size = Size((widthScreen * 0.8f).toInt(), widthScreen)
    val SIZE_5_4: Size = Size(widthScreen, (widthScreen * 0.8f).toInt())
    /**
     * 9:16 at width 1080 gives 1080*0.5625=607.5, so the size is (607, 1080).
     */
    val SIZE_9_16: Size = Size((widthScreen * 0.5625f).toInt(), widthScreen)
    val SIZE_16_9: Size = Size(widthScreen, (widthScreen * 0.5625f).toInt())

    /**
     * This is a square at 38% of the screen width, for example 410x410 when the width is 1080.
     */
    val SIZE_1_1_CATEGORTY =
        Size((widthScreen * 0.38f).toInt(), (widthScreen * 0.38f).toInt())

    /**
     * Stays empty until initRatio fills it, and this object only ever adds entries.
     */
    private val ratioMap = HashMap<String, Size>()

    /**
     * Returns the width and height parts of the ratio. Any id not listed, FREE included, gives (1,
     * 1).
     */
    fun getPairRatio(ratioId: String): Pair<Int, Int> {
        return when (ratioId) {
            RATIO_ID_1_1 -> Pair(1, 1)
            RATIO_ID_2_3 -> Pair(2, 3)
            RATIO_ID_3_1 -> Pair(3, 1)
            RATIO_ID_3_2 -> Pair(3, 2)
            RATIO_ID_3_4 -> Pair(3, 4)
            RATIO_ID_4_3 -> Pair(4, 3)
            RATIO_ID_4_5 -> Pair(4, 5)
            RATIO_ID_5_4 -> Pair(5, 4)
            RATIO_ID_9_16 -> Pair(9, 16)
            RATIO_ID_16_9 -> Pair(16, 9)
            else -> Pair(1, 1)
        }
    }

    /**
     * Only five ratios have icons, so a lookup for any other id returns null.
     */
    val mapExpandRatioIcon: Map<String, Int> = mapOf(
        Pair(RATIO_ID_1_1, R.drawable.ic_expand_ratio_11),
        Pair(RATIO_ID_2_3, R.drawable.ic_expand_ratio_23),
        Pair(RATIO_ID_3_2, R.drawable.ic_expand_ratio_32),
        Pair(RATIO_ID_4_5, R.drawable.ic_expand_ratio_45),
        Pair(RATIO_ID_5_4, R.drawable.ic_expand_ratio_54)
    )

    fun getResolutionByRatio(ratioId: String): Size {
        return ratioMap[ratioId] ?: SIZE_1_1
    }

    /**
     * Returns the live map, not a copy, so a caller's writes change what getResolutionByRatio
     * returns. Calling it again puts the same entries back.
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
     * Scales each axis on its own so the result is exactly newSize, and it stretches when the
     * aspect ratio differs. For example, 2000x1000 resized to (1080, 1080) uses scales of 0.54 and
     * 1.08. If either dimension is zero or negative, the input bitmap itself is returned.
     */
    fun resizeBitmap(bitmap: Bitmap, newSize: Size): Bitmap {
        // Scales an immutable copy in the source config, and uses ARGB_8888 when that config is
        // null.
        val mutableBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        var newBitmap = bitmap

        if (newSize.width > 0 && newSize.height > 0) {
            val width = mutableBitmap.width.toFloat()
            val height = mutableBitmap.height.toFloat()

            val scaleWidth = newSize.width / width
            val scaleHeight = newSize.height / height

            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)

            newBitmap = Bitmap.createBitmap(
                mutableBitmap,
                0,
                0,
                width.toInt(),
                height.toInt(),
                matrix,
                true
            )
        }
        return newBitmap
    }

    /**
     * Applies one factor to both axes, so 0.5 turns 800x600 into 400x300. The source rectangle is
     * the whole bitmap, since the copy has the same size.
     */
    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap {
        val mutableBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        val matrix = Matrix()
        matrix.postScale(scaleValue, scaleValue)

        return Bitmap.createBitmap(mutableBitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Works like resizeBitmap but takes the width and height apart. For example, 1000x500 to
     * 500x500 gives scales of 0.5 and 1.0.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val mutableBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        var newBitmap = bitmap

        if (newWidth > 0 && newHeight > 0) {
            val width = mutableBitmap.width.toFloat()
            val height = mutableBitmap.height.toFloat()

            val scaleWidth = newWidth / width
            val scaleHeight = newHeight / height

            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)

            newBitmap = Bitmap.createBitmap(
                mutableBitmap,
                0,
                0,
                width.toInt(),
                height.toInt(),
                matrix,
                true
            )
        }
        return newBitmap
    }

}
