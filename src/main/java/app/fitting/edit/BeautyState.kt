/*
 * Snapshot of the fitting editor screen: style catalogue, initial and generated styles, image
 * paths, status, report flags and optional origin and result bitmaps.
 */
package app.fitting.edit

import android.graphics.Bitmap
import app.stylemodel.StyleCategory
import app.stylemodel.StyleItem

data class BeautyState(
    val styleCategories: List<StyleCategory>?,
    val generatedStyle: StyleItem?,
    val displayImagePath: String,
    val originalImagePath: String,
    val status: FittingStatus?,
    val reportState: StyleReportState,
    val initialStyle: StyleItem? = null,
    val generateSuccessState: Boolean? = null,
    val bitmapOrigin: Bitmap? = null,
    val bitmapResult: Bitmap? = null
)
