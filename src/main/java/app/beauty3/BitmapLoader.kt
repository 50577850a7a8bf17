package app.beauty3

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the original and result bitmaps on the IO dispatcher where they are not already loaded,
 * then hands them to the view model on the main dispatcher.
 */

suspend fun loadBitmapsInBackground(
    original: Pair<String, Bitmap?>,
    viewModel: BeautyFullViewModel,
    applicationContext: Context,
    result: Pair<String, Bitmap?>
) {
    try {
        // A bitmap that is already present is reused. An empty path yields null without any load,
        // and only a non-empty path is decoded on IO.
        val bitmapOrigin = original.second ?: original.first.takeIf { it.isNotEmpty() }
            ?.let { withContext(Dispatchers.IO) { BitmapLoadCoroutine(applicationContext, it) } }
        val bitmapResult = result.second ?: result.first.takeIf { it.isNotEmpty() }
            ?.let { withContext(Dispatchers.IO) { BitmapLoadCoroutine(applicationContext, it) } }
        // Both bitmaps are delivered together on Main, so the state never holds one new bitmap and
        // one stale one from this call.
        withContext(Dispatchers.Main) {
            SetBitmapsCoroutine(
                viewModel = viewModel,
                bitmapOrigin = bitmapOrigin,
                bitmapResult = bitmapResult
            )

        }
        Log.d("Bitmap Loading", "Bitmaps loaded successfully")
    } catch (e: Exception) {
        Log.d("VslBeautyFull_Bitmap Loading", "Error in loadBitmapsInBackground: ${e.message}")
    }

}
