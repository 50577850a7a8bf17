package app.elnonex

import android.graphics.Bitmap
import art.premium.StyleCategory
import art.premium.StyleItem

/**
 * Screen state for the premium art editor; the two selection ids are nullable, so no category or
 * style may be chosen.
 */
data class BeautyState(
    val styleCategories: List<StyleCategory>?,
    val generatedStyle: StyleItem?,
    val displayImagePath: String,
    val originalImagePath: String,
    val status: ElnoNexEvent?,
    val reportState: StyleReportState,
    val initialStyle: StyleItem?,
    val generateSuccessState: Boolean?,
    val bitmapOrigin: Bitmap?,
    val bitmapResult: Bitmap?,
    val idCategorySelected: String?,
    val idStyleSelected: String?
)
