/*
 * Pairs a display name and target size with an optional drawable icon.
 */
package app.expand

import android.util.Size
import androidx.annotation.DrawableRes

data class ExpandRatio(
    val displayName: String,
    val size: Size,
    @DrawableRes val iconRes: Int?,
)
