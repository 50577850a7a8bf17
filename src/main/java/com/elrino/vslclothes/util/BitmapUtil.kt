/*
 * Loads, watermarks and saves bitmaps, with each step run on the IO dispatcher. drawLogoOnBitmap
 * draws a rounded background box with a centered text label near the bottom of a mutable ARGB_8888
 * copy and leaves the input bitmap unchanged. The label text and font come from the manager config
 * when set, or from bundled resources otherwise. loadBitmapFromFile blocks on a Glide request, and
 * saveBitmapToFile writes a JPEG at quality 100.
 */
package com.elrino.vslclothes.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal object BitmapUtil {
  /**
   * Resolved on first access, and the same reference is reused by every later watermark call.
   */
  private val uiConfig by lazy { VslClothesManager.config }

  suspend fun drawLogoOnBitmap(bitmap: Bitmap): Bitmap {
    return withContext(Dispatchers.IO) {
      // size holds the application Context, which supplies the strings, dimensions, colors and
      // font below.
      val size = VslClothesConfig.application
      val watermarkName =
        size.getString(
          uiConfig.strings.titleWaterMark ?: R.string.vsl_clothes_title_watermark
        )
      val boundsText = Rect()
      val padding = size.resources.getDimension(com.intuit.sdp.R.dimen._2sdp)
      val rect =
        RectF().apply {
          set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        }
      val paintBackground =
        Paint().apply {
          isAntiAlias = true
          color = ContextCompat.getColor(size, R.color.vsl_clothes_color_background_watermark)
        }
      val paintText =
        Paint().apply {
          isAntiAlias = true
          val componentWidth = measureText(watermarkName)
          style = Paint.Style.FILL
          // Both gradient stops use the same color, so the text renders as a solid fill.
          shader =
            LinearGradient(
              0f,
              0f,
              componentWidth,
              size.resources.getDimension(com.intuit.ssp.R.dimen._12ssp),
              intArrayOf(
                ContextCompat.getColor(size, R.color.vsl_clothes_color_text_watermark),
                ContextCompat.getColor(size, R.color.vsl_clothes_color_text_watermark),
              ),
              null,
              Shader.TileMode.CLAMP,
            )
          textSize = size.resources.getDimension(com.intuit.ssp.R.dimen._12ssp)
          typeface =
            ResourcesCompat.getFont(
              size,
              uiConfig.fonts.fontWatermark ?: R.font.urbanist_regular,
            )
        }
      // Measured after textSize and typeface are set, so boundsText reflects the final rendering
      // and sizes the box.
      paintText.getTextBounds(watermarkName, 0, watermarkName.length, boundsText)
      val bounds = Rect()
      // The height of a capital F, which has no descender, is used to place the baseline so the
      // glyphs sit vertically centered in the box.
      paintText.getTextBounds("F", 0, 1, bounds)
      val height2 = bounds.height()

      // Padding scales with image width. For width 1000, offset is 40, so the box extends 40 px
      // past the text on each side and 64 px (offset × 1.6) above it.
      val desiredHeight = bitmap.width * 0.08f
      val offset = desiredHeight * 0.5f
      val offsetBottom = size.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
      // Watermark box centered horizontally near the bottom edge of the image
      val rect1 = RectF()
      rect1.set(
        (rect.right / 2 - boundsText.width() / 2f) - offset,
        rect.bottom - boundsText.height() - offsetBottom - offset * .8f * 2,
        rect.right / 2 + boundsText.width() / 2f + offset,
        (rect.bottom - offsetBottom),
      )

      // Canvas needs a mutable bitmap, and drawing on a copy keeps the caller's bitmap untouched.
      val watermarkBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
      val canvas = Canvas(watermarkBitmap)
      // The 2sdp padding dimension doubles as the corner radius.
      canvas.drawRoundRect(rect1, padding, padding, paintBackground)
      canvas.drawText(
        watermarkName,
        rect1.centerX() - boundsText.width().div(2f),
        rect1.centerY() + height2.div(2f),
        paintText,
      )
      return@withContext watermarkBitmap
    }
  }

  suspend fun loadBitmapFromFile(path: String, width: Int): Bitmap {
    return withContext(Dispatchers.IO) {
      // override(width) requests a width × width target, and get() blocks this IO thread until
      // Glide finishes or throws.
      return@withContext Glide.with(VslClothesConfig.application)
        .asBitmap()
        .load(path)
        .override(width)
        .submit()
        .get()
    }
  }

  suspend fun saveBitmapToFile(bitmap: Bitmap, path: String): Boolean {
    return withContext(Dispatchers.IO) {
      // FileOutputStream creates or truncates the file, and use closes it even if compress throws.
      // The result is compress's success flag.
      return@withContext FileOutputStream(File(path)).use { outputStream ->
        bitmap.compress(
          Bitmap.CompressFormat.JPEG,
          100,
          outputStream,
        )
      }
    }
  }
}
