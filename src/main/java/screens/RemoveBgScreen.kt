/*
 * Draws the remove-background screen as one column: a top bar, a weighted image area, an error
 * block with retry, and a save/share row. It keeps one remembered value, the decoded original
 * image. Whether a result exists is judged from uiState.imageAfterGen. The bitmap to draw comes
 * from resultBitmap, so the two can disagree briefly; then the Save, Share and Report buttons show
 * while the original is still drawn. All actions are callbacks; the screen changes no state
 * itself.
 */
package screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import app.removebg2.ErrorState
import app.removebg2.RemoveBgUiState
import app.removebg2.RemoveBgViewModel

/**
 * The remove-background screen: top bar (back, report, premium), the result over the original
 * while it is computed, a retry on failure, and save / share once a result is there.
 */
@Composable
fun RemoveBgScreen(
    uiState: RemoveBgUiState,
    loading: Boolean?,
    resultBitmap: Bitmap?,
    bannerController: Any?,
    viewModel: RemoveBgViewModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onReport: () -> Unit,
    onSave: () -> Unit,
    onShare: () -> Unit,
    onOpenPremium: () -> Unit,
    onClose: () -> Unit,
) {
    // Decoded again only when imageOrigin changes. An empty path gives null without decoding, and
    // decodeFile also gives null for an unreadable file.
    val origin = remember(uiState.imageOrigin) { uiState.imageOrigin.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) } }
    // The result takes the place of the original once its bitmap exists; if both are null, the
    // image area holds only the spinner or nothing.
    val shown = resultBitmap ?: origin
    // Based on the result path, not the bitmap, so a saved result path enables Save, Share and
    // Report even before resultBitmap is decoded.
    val hasResult = uiState.imageAfterGen.isNotEmpty()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back") }
            Box(Modifier.weight(1f))
            // Report is hidden once isReportClicked is set, so this screen offers it once per
            // result.
            if (hasResult && !uiState.isReportClicked) TextButton(onClick = onReport) { Text("Report") }
            TextButton(onClick = onOpenPremium) { Text("Pro") }
        }
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (shown != null) {
                // The test tag tells tests whether the result or the original is drawn.
                Image(shown.asImageBitmap(), contentDescription = null, modifier = Modifier.testTag(if (resultBitmap != null) "result" else "origin"))
            }
            // loading is nullable: only true shows the spinner, while null and false both hide it.
            if (loading == true) CircularProgressIndicator()
        }
        val state = uiState.processState
        // Retry is offered only for ErrorState; other states show neither the message nor the
        // button.
        if (state is ErrorState) {
            Text(state.message)
            Button(onClick = onRetry) { Text("Retry") }
        }
        if (hasResult) {
            Row(Modifier.fillMaxWidth()) {
                Button(onClick = onSave) { Text("Save") }
                Button(onClick = onShare) { Text("Share") }
            }
        }
    }
}
