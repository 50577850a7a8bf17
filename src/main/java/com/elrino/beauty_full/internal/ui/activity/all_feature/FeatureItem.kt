/*
 * Pairs a beauty category with the icon and title resource ids shown for it.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature

data class FeatureItem(
    val categoryBeauty: VslBeautyFullCategoryFeature,
    val iconRes: Int,
    val title: Int,
)
