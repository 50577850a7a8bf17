/*
 * Compose content of the makeup template activity. It collects the view model's uiState, origin
 * and result flows, so any change to one of them recomposes the screen. The image area shows the
 * result bitmap, or the origin until a result exists, with a spinner while processState is
 * Generating. The row below lists style names, and a tap passes the style to
 * activity.generateTemplate.
 */
package beautify.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.beauty2.UiStyleModel
import app.beautify.template.Generating
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity

/**
 * The makeup templates screen: back, the result (or the origin before one), and the template row
 * led by "None"; the selected template is bold. A tap hands the template to the activity.
 */
@Composable
internal fun BeautifyTemplateContent(activity: BeautifyTemplateActivity) {
    val viewModel = activity.viewModel
    val uiState by viewModel.uiState.collectAsState()
    val origin by viewModel.originBitmap.collectAsState()
    val result by viewModel.resultBitmap.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // Going through the dispatcher runs any registered back callbacks instead of finishing the
        // activity directly.
        TextButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) { Text("<") }
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            (result ?: origin)?.let { Image(it.asImageBitmap(), contentDescription = null, Modifier.fillMaxSize()) }
            // Box stacks its children in order, so the spinner draws over the image.
            if (uiState.processState == Generating) CircularProgressIndicator()
        }
        LazyRow(Modifier.padding(8.dp)) {
            // A default UiStyleModel leads the list, so the row has one entry more than dataUi,
            // and it has only that entry when dataUi is empty.
            items(listOf(UiStyleModel()) + uiState.dataUi) { style ->
                val selected = style.styleName == uiState.currentStyleModel.styleName
                // Taps are disabled while Generating, so a second template cannot be requested
                // during a running one.
                Text(
                    style.styleName,
                    Modifier.padding(8.dp).clickable(enabled = uiState.processState != Generating) { activity.generateTemplate(style) },
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
