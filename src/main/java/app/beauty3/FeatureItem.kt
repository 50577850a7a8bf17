/*
 * Describes one beauty feature entry: its category, icon resource and title string.
 */
package app.beauty3

import androidx.annotation.StringRes
import category.BeautyCategory

data class FeatureItem(
    val categoryBeauty: BeautyCategory,
    val iconRes: Int,
    @param:StringRes val title: Int,
)
