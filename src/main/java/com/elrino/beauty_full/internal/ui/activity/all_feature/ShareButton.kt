/*
 * Share button styling: start and end colors, a label string resource id and a radius in Dp.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ShareButton(
    val startColor: Color,
    val endColor: Color,
    val text: Int,
    val radius: Dp,
)
