/*
 * Base for Compose activities that fill the whole window, including the area behind the system
 * bars, with one background colour and draw the subclass's Content on top.
 */
package app.base2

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

/** A Compose screen drawn behind the system bars, on [backgroundColor] (a packed Compose colour). */
abstract class EdgeToEdgeActivity : ComponentActivity() {
    open var backgroundColor: Long = Color.Black.value.toLong()

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // backgroundColor is read when the content is composed. It is a plain property, not
            // Compose state, so Compose does not observe a later change.
            Box(Modifier.fillMaxSize().background(Color(backgroundColor.toULong()))) { Content() }
        }
    }
}
