/*
 * Base for Compose activities. onCreate turns on edge-to-edge drawing, then sets the content to a
 * full-size Box painted with the subclass's background colour, with bindContent inside it.
 * Subclasses supply the composable and the colour getter and setter; this class reads only the
 * getter, during composition.
 */
package composebase

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A Compose screen drawn edge to edge over its background colour (a packed Compose colour). */
abstract class BaseComposeActivity : ComponentActivity() {
    @Composable
    abstract fun bindContent()

    abstract fun getBackgroundColor(): Long

    abstract fun setBackgroundColor(color: Long)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContent, so the window is set up edge to edge before
        // any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Color(ULong) reads the value as a packed Compose colour, so the Long must hold
            // Color.value bits rather than an ARGB int; toULong reinterprets the bits without
            // changing them.
            Box(Modifier.fillMaxSize().background(Color(getBackgroundColor().toULong()))) { bindContent() }
        }
    }
}
