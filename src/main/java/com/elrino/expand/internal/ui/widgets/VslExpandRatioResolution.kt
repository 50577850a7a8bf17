package com.elrino.expand.internal.ui.widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

import com.elrino.expand.R

object VslExpandRatioResolution {
    /**
     * Read once when the object is first touched; every size below derives from it, so later
     * rotation or width changes are not reflected.
     */
    val widthScreen = Resources.getSystem().displayMetrics.widthPixels
    val SIZE_1_1 = Size(widthScreen, widthScreen)
    /**
     * Portrait sizes keep the height at full screen width and shrink the width; a 1080 px screen
     * gives 723 x 1080.
     */
    val SIZE_2_3 = Size((widthScreen * 0.67F).toInt(), widthScreen) // Chiều cao lớn hơn chiều rộng
    val SIZE_3_1 = Size(widthScreen, (widthScreen * 0.33F).toInt()) // Chiều rộng lớn hơn chiều cao
    val SIZE_3_2 = Size(widthScreen, (widthScreen * 0.67F).toInt()) // Chiều rộng lớn hơn chiều cao
    val SIZE_3_4 = Size((widthScreen * 0.75F).toInt(), widthScreen) // Chiều cao lớn hơn chiều rộng
    val SIZE_4_3 = Size(widthScreen, (widthScreen * 0.75F).toInt()) // Chiều rộng lớn hơn chiều cao
    val SIZE_4_5 = Size((widthScreen * 0.8F).toInt(), widthScreen) // Chiều cao lớn hơn chiều rộng
    val SIZE_5_4 = Size(widthScreen, (widthScreen * 0.8F).toInt()) // Chiều rộng lớn hơn chiều cao
    val SIZE_9_16 = Size((widthScreen * 0.5625F).toInt(), widthScreen) // Chiều cao lớn hơn chiều rộng
    val SIZE_16_9 = Size(widthScreen, (widthScreen * 0.5625F).toInt()) // Chiều rộng lớn hơn chiều cao

    /**
     * Square at 38% of screen width, e.g. 410 x 410 on a 1080 px screen.
     */
    val SIZE_1_1_CATEGORTY = Size((widthScreen * 0.38F).toInt(), (widthScreen * 0.38F).toInt())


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


    private
    /**
     * Empty until initRatio runs; before that every lookup falls back to SIZE_1_1.
     */
    val ratioMap = HashMap<String, Size>()


    fun getResolutionByRatio(ratioId: String): Size {
        // Unknown ids, FREE included, and any lookup made before initRatio resolve to the square
        // size.
        return ratioMap[ratioId] ?: SIZE_1_1
    }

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
            else -> {
                // FREE and unknown ids give 1:1, matching the fallback in getResolutionByRatio.
                Pair(1, 1)
            }
        }
    }


    /**
     * Only five ratios have icons; other ids are absent from this map.
     */
    val mapExpandRatioIcon = mapOf(
        RATIO_ID_1_1 to R.drawable.vsl_expand_ic_ratio_11,
        RATIO_ID_2_3 to R.drawable.vsl_expand_ic_ratio_23,
        RATIO_ID_3_2 to R.drawable.vsl_expand_ic_ratio_32,
        RATIO_ID_4_5 to R.drawable.vsl_expand_ic_ratio_45,
        RATIO_ID_5_4 to R.drawable.vsl_expand_ic_ratio_54
    )

    /**
     * Safe to call repeatedly, since it only overwrites the same keys; it returns the shared
     * backing map, so callers that change it change every lookup.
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
     * Hàm thay đổi tỷ lệ của Bitmap
     * @param bitmap Bitmap cần thay đổi
     * @return Bitmap đã được thay đổi tỷ lệ
     */
    fun resizeBitmap(bitmap: Bitmap, newSize: Size): Bitmap {
        // Tạo một bản sao của Bitmap để tránh thay đổi trực tiếp
        val mutableBitmap = bitmap.copy(bitmap.config, false)
        // A non-positive target returns the input bitmap itself rather than a copy.
        if (newSize.width <= 0F || newSize.height <= 0F) {
            return bitmap
        }
        val width = mutableBitmap.width.toFloat()
        val height = mutableBitmap.height.toFloat()

        // Int divided by Float gives Float, so no integer truncation; 1080 / 2160f gives a scale
        // of 0.5.
        val scaleWidth = newSize.width / width
        val scaleHeight = newSize.height / height

        val matrix = Matrix()

        // Separate X and Y scales stretch the image to the exact target size, ignoring its
        // original aspect.
        matrix.postScale(scaleWidth, scaleHeight)

        // Tạo Bitmap mới và trả về kết quả
        return Bitmap.createBitmap(
            mutableBitmap, 0, 0, width.toInt(), height.toInt(), matrix, true
        )
    }


    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap {
        // Đảm bảo rằng bitmap không bị thay đổi trực tiếp
        val mutableBitmap = bitmap.copy(bitmap.config, false)

        // Tạo một Matrix để thực hiện thao tác scale
        val matrix = Matrix()
        // The same factor on both axes keeps the aspect ratio; there is no guard against zero or
        // negative values.
        matrix.postScale(scaleValue, scaleValue)

        // Tạo Bitmap mới sau khi scale và trả về kết quả
        return Bitmap.createBitmap(
            mutableBitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // Đảm bảo rằng bitmap không bị thay đổi trực tiếp
        val mutableBitmap = bitmap.copy(bitmap.config, false)
        // Same early return as resizeBitmap, which takes the same steps with a Size instead of two
        // ints.
        if (newWidth <= 0F || newHeight <= 0F) {
            return bitmap
        }
        val width = mutableBitmap.width.toFloat()
        val height = mutableBitmap.height.toFloat()

        val scaleWidth = newWidth / width
        val scaleHeight = newHeight / height

        val matrix = Matrix()

        matrix.postScale(scaleWidth, scaleHeight)

        // Tạo Bitmap mới và trả về kết quả
        return Bitmap.createBitmap(
            mutableBitmap, 0, 0, width.toInt(), height.toInt(), matrix, true
        )
    }

}
