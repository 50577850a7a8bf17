/*
 * Handles a one-argument editor callback picked by actionId: id 0 returns to all features with the
 * original image path, id 1 stores the result bitmap and any other id stores the origin bitmap.
 */
package app.fitting.edit

import android.graphics.Bitmap
import app.navigation.AllFeatureNavigator
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import kotlinx.coroutines.flow.update

class EditFittingsCallback(
    private val activity: VslEditFittingsActivity, private val actionId: Int
) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? = when (actionId) {
        0 -> {
            AllFeatureNavigator.backToAllFeatures(
                activity,
                activity.getViewModel().getUiState().value.originalImagePath
            )
            Unit
        }

        1 -> {
            // A null or non-Bitmap argument throws at this cast.
            val bitmap = o as Bitmap
            activity.getViewModel().getMutableUiState().update { it.copy(bitmapResult = bitmap) }
        }

        else -> {
            val bitmap = o as Bitmap
            activity.getViewModel().getMutableUiState().update { it.copy(bitmapOrigin = bitmap) }
        }
    }
}
