/*
 * Lays the restore screen out as one column: a top row with back and premium buttons, a weighted
 * image area, status text, a row of actions, then an optional banner. The screen holds no state of
 * its own. It reads uiState, the two bitmaps and the view model's serviceNotice flag, and sends
 * every action through the callbacks. The image area shows result when there is one, else
 * original, and only the spinner or nothing when both are null.
 */
package restore.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import app.restore.CacheFailed
import app.restore.Generating
import app.restore.RestoreError
import app.restore.RestoreUiState
import app.restore.RestoreViewModel
import com.elrino.restore.R

/**
 * Restore screen: top bar (back, premium), the result when there is one or else the original,
 * the error of the last attempt, and restore / save / share / rate / new photo actions.
 */
@Composable
internal fun RestoreScreen(
    uiState: RestoreUiState,
    original: Bitmap?,
    result: Bitmap?,
    bannerController: Any?,
    viewModel: RestoreViewModel,
    onBack: () -> Unit,
    onRate: () -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onRestore: () -> Unit,
    onSelectImage: () -> Unit,
    onPremium: () -> Unit,
    banner: (@Composable () -> Unit)?,
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onBack) { Text("Back") }
            TextButton(onPremium) { Text("Premium") }
        }
        // weight(1f) gives the image area whatever height the other rows leave, so the action row
        // stays at the bottom.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            (result ?: original)?.let { Image(it.asImageBitmap(), contentDescription = "restore image") }
            // The spinner is drawn over the image while generating, and also in the CacheFailed
            // state.
            if (uiState.processState == CacheFailed || uiState.processState == Generating) CircularProgressIndicator()
        }
        (uiState.processState as? RestoreError)?.let { Text(it.message) }
        // On for a moment after each failure up to the retry limit (RestoreActivity collects the events).
        if (viewModel.serviceNotice.value) Text(stringResource(R.string.vsl_restore_service_busy))
        Row(Modifier.fillMaxWidth()) {
            // Whether a result bitmap exists picks the row. With none, it offers restore and a new
            // photo; once a result is present, it offers save, share and rate instead, and Restore
            // is no longer offered.
            if (result == null) {
                Button(onRestore) { Text("Restore") }
                TextButton(onSelectImage) { Text("New photo") }
            } else {
                Button(onSave) { Text("Save") }
                TextButton(onShare) { Text("Share") }
                TextButton(onRate) { Text("Rate") }
            }
        }
        // The banner shows only when all three hold: the state allows it, a controller is given,
        // and a banner composable is passed. The controller is only checked for null.
        if (uiState.isCanShowBanner && bannerController != null) banner?.invoke()
    }
}
