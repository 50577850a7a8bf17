/*
 * Holds one immutable snapshot of the beauty screen: button drawable ids, report and banner flags,
 * the feature list, image paths and loaded bitmaps.
 */
package app.beauty3

import android.graphics.Bitmap
import app.button.DownloadButton

data class BeautyFeatureUiState(
    val backButton: Int,
    val shareButton: Int,
    val changeImageButton: Int,
    val reportButton: Int,
    val isReported: Boolean,
    val isDisableReport: Boolean,
    val isCanShowBanner: Boolean,
    val downloadButton: DownloadButton,
    val featureItems: List<FeatureItem>,
    val imageOrigin: String,
    val imageResult: String,
    val bitmapOrigin: Bitmap?,
    val bitmapResult: Bitmap?
)
