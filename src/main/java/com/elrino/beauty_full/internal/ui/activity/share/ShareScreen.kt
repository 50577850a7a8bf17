/*
 * Lays out the share screen as one full-size column with 16 dp padding. From top to bottom it
 * holds a row with back and home icons, the saved image, the title and description, three share
 * buttons and a full-width continue-editing button. Its icons and strings come from state as
 * resource ids and the image from state.imageShare. Every tap goes to a callback, and the screen
 * keeps no state of its own. Test tags give UI tests a fixed handle on each tappable element.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The share screen: back and home at the top, the saved image, its title and description, the
 * share targets and "continue editing". [onClickBack] gets 0 for back, 1 for home, 2 for editing on.
 */
@Composable
internal fun ShareScreen(
    state: ShareModel,
    onShareStoryIg: () -> Unit,
    onShareStoryInsta: () -> Unit,
    onShareOtherApp: () -> Unit,
    onClickBack: (Int) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // SpaceBetween pins back to the left edge and home to the right edge, whatever the screen
        // width.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Image(painterResource(state.iconBack), "back", Modifier.size(32.dp).testTag("share_back").clickable { onClickBack(0) })
            Image(painterResource(state.iconHome), "home", Modifier.size(32.dp).testTag("share_home").clickable { onClickBack(1) })
        }
        // weight(1f) gives the image all the height the other rows leave, so on a short screen the
        // image shrinks while the buttons stay visible.
        AsyncImage(state.imageShare, "image", Modifier.weight(1f).fillMaxWidth().padding(vertical = 16.dp))
        Text(stringResource(state.title))
        Text(stringResource(state.description), Modifier.padding(bottom = 16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button labelled Facebook runs onShareStoryIg and the one labelled Instagram runs
            // onShareStoryInsta; the labels and tags, not the callback names, tell which target
            // each button is.
            OutlinedButton(onShareStoryIg, Modifier.testTag("share_facebook")) { Text("Facebook") }
            OutlinedButton(onShareStoryInsta, Modifier.testTag("share_instagram")) { Text("Instagram") }
            OutlinedButton(onShareOtherApp, Modifier.testTag("share_other")) { Text("…") }
        }
        // Continue editing reuses onClickBack with code 2, so the caller tells it from back (0)
        // and home (1) by the number alone.
        Button({ onClickBack(2) }, Modifier.fillMaxWidth().padding(top = 16.dp).testTag("share_edit")) {
            // No content description is given, so accessibility services read only the button text
            // beside the icon.
            Image(painterResource(state.iconButton), null, Modifier.size(20.dp))
            Text(stringResource(state.buttonText), Modifier.padding(start = 8.dp))
        }
    }
}
