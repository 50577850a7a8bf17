package com.elrino.design_system.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** A text in one of the design system's styles, cut with an ellipsis after [maxLine] lines. */
@Composable
fun ElrinoTextView(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLine: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    // The ellipsis only appears when the line limit is reached. With the default Int.MAX_VALUE the
    // text wraps and is never cut.
    Text(text, modifier, style = style, maxLines = maxLine, overflow = TextOverflow.Ellipsis, textAlign = textAlign)
}
