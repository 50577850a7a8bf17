/*
 * Maps aspect-ratio ids to display sizes derived from the screen width, to integer ratio pairs and
 * to icons, and rescales bitmaps. Every size is computed once, when the object is first touched,
 * so it follows the screen width at that moment. getResolutionByRatio reads a map that only
 * initRatio fills, so it returns the 1:1 size for every id until initRatio has run. Each bitmap
 * helper copies its input and builds a new bitmap through a scaling matrix.
 */
package com.elrino.enhance.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import com.elrino.enhance.R

/**Xử lý ratio của ảnh để resize lại các image cho đúng với ratio*/
object RatioResolution {
    //Định nghĩa các ratio id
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

    //Kích thước theo từng ratio, tính từ chiều rộng màn hình
    val widthScreen: Int = Resources.getSystem().displayMetrics.widthPixels
    val SIZE_1_1 = Size(widthScreen, widthScreen)
    /**
     * Portrait sizes use the full width as height and shrink the width; with a width of 1080, 2:3
     * gives 1080×0.67=723.6, truncated to 723, so Size(723, 1080).
     */
    val SIZE_2_3 = Size((widthScreen * 0.67f).toInt(), widthScreen)
    val SIZE_3_1 = Size(widthScreen, (widthScreen * 0.33f).toInt())
    val SIZE_3_2 = Size(widthScreen, (widthScreen * 0.67f).toInt())
    val SIZE_3_4 = Size((widthScreen * 0.75f).toInt(), widthScreen)
    val SIZE_4_3 = Size(widthScreen, (widthScreen * 0.75f).toInt())
    val SIZE_4_5 = Size((widthScreen * 0.8f).toInt(), widthScreen)
    val SIZE_5_4 = Size(widthScreen, (widthScreen * 0.8f).toInt())
    /**
     * With a width of 1080, 9:16 gives 607.5, truncated to 607, so Size(607, 1080); 16:9 mirrors
     * it as Size(1080, 607).
     */
    val SIZE_9_16 = Size((widthScreen * 0.5625f).toInt(), widthScreen)
    val SIZE_16_9 = Size(widthScreen, (widthScreen * 0.5625f).toInt())
    /**
     * Square at 38% of the screen width, e.g. 410×410 for a width of 1080; it is not put into
     * ratioMap.
     */
    val SIZE_1_1_CATEGORTY =
        Size((widthScreen * 0.38f).toInt(), (widthScreen * 0.38f).toInt())

    /**
     * Only five ratios have icons; looking up any other id, such as 3:4 or 16:9, yields null.
     */
    val mapExpandRatioIcon =
        mapOf(
            RATIO_ID_1_1 to R.drawable.vsl_enhance_ic_expand_ratio_11,
            RATIO_ID_2_3 to R.drawable.vsl_enhance_ic_expand_ratio_23,
            RATIO_ID_3_2 to R.drawable.vsl_enhance_ic_expand_ratio_32,
            RATIO_ID_4_5 to R.drawable.vsl_enhance_ic_expand_ratio_45,
            RATIO_ID_5_4 to R.drawable.vsl_enhance_ic_expand_ratio_54
        )

    /**
     * Returns the ratio as width-to-height integers; FREE and any unknown id fall through to 1:1.
     */
    fun getPairRatio(ratioId : String) : Pair<Int, Int>{
        return when(ratioId){
            RATIO_ID_1_1 -> Pair(1, 1)
            RATIO_ID_2_3 -> Pair(2, 3)
            RATIO_ID_3_1 -> Pair(3, 1)
            RATIO_ID_3_2 -> Pair(3, 2)
            RATIO_ID_3_4 -> Pair(3, 4)
            RATIO_ID_4_3 -> Pair(4, 3)
            RATIO_ID_4_5 -> Pair(4, 5)
            RATIO_ID_5_4 -> Pair(5, 4)
            RATIO_ID_16_9 -> Pair(16, 9)
            RATIO_ID_9_16 -> Pair(9, 16)
            else -> Pair(1, 1)
        }
    }

    // map with ratio name and ratio size
    private val ratioMap = HashMap<String, Size>()

    /**
     * Falls back to SIZE_1_1 for FREE, for unknown ids, and for every id before initRatio has
     * filled the map.
     */
    fun getResolutionByRatio(ratioId: String): Size {
        return ratioMap[ratioId] ?: SIZE_1_1
    }

    // add default ratio to map
    fun initRatio(): HashMap<String, Size> {
        // Fills the shared map with ten ratios; calling it again only overwrites the same keys.
        // The returned value is the map itself, so changes a caller makes to it show up in
        // getResolutionByRatio.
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

    //resize bitmap
    fun resizeBitmap(bitmap: Bitmap, newSize: Size): Bitmap {
        var bitmapCopy = bitmap.copy(bitmap.config, false)
        // When either target side is zero or negative, the original bitmap is returned rather than
        // the copy.
        return if (newSize.width > 0 && newSize.height > 0) {
            val width = bitmapCopy.width.toFloat()
            val height = bitmapCopy.height.toFloat()
            // Each axis is scaled on its own, so the output takes newSize even if the aspect ratio
            // changes; e.g. 2000×1000 to 1080×607 uses scaleW 0.54 and scaleH 0.607.
            val scaleW = newSize.width / width
            val scaleH = newSize.height / height
            val matrix = Matrix()
            matrix.postScale(scaleW, scaleH)
            Bitmap.createBitmap(bitmapCopy, 0, 0, width.toInt(), height.toInt(), matrix, true)
        } else bitmap
    }

    /**
     * Applies one factor to both axes, keeping the aspect ratio; 0.5 on 1000×800 gives about
     * 500×400, with filtering on.
     */
    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap {
        val bitmapCopy = bitmap.copy(bitmap.config, false)
        val matrix = Matrix()
        matrix.postScale(scaleValue, scaleValue)
        return Bitmap.createBitmap(bitmapCopy, 0, 0, bitmap.width, bitmap.height,matrix,true)
    }

    /**
     * Same per-axis scaling as resizeBitmap, with width and height passed as separate ints.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap{
        val bitmapCopy = bitmap.copy(bitmap.config, false)
        return if (newWidth > 0 && newHeight > 0) {
            val width = bitmapCopy.width.toFloat()
            val height = bitmapCopy.height.toFloat()
            val scaleW = newWidth / width
            val scaleH = newHeight / height
            val matrix = Matrix()
            matrix.postScale(scaleW, scaleH)
            Bitmap.createBitmap(bitmapCopy, 0, 0, width.toInt(), height.toInt(), matrix, true)
        } else bitmap
    }
}
