/*
 * Lists the feature entries, each pairing a category with its icon and label resources, in a fixed
 * order, for callers that build a feature menu from it.
 */
package com.elrino.beauty_full.utils

import com.elrino.beauty_full.R
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature
import com.elrino.beauty_full.internal.ui.activity.all_feature.FeatureItem

/**
 * A singleton, so the list is created once and shared by all callers.
 */
object Features {

    /**
     * The seven entries run from OUT_FIT to AI_REMOVE in this order. Each FeatureItem takes its
     * category, drawable and string by position, so a new entry must keep that order.
     */
    val menu: List<FeatureItem> = listOf(
            FeatureItem(
                VslBeautyFullCategoryFeature.OUT_FIT,
                R.drawable.vsl_features_ic_outfits,
                R.string.vsl_features_outfit,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.BEAUTIFY,
                R.drawable.vsl_features_ic_beautify,
                R.string.vsl_features_beautify,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.AI_ENHANCE,
                R.drawable.vsl_features_ic_enhance,
                R.string.vsl_features_ai_enhance,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.AI_EXPAND,
                R.drawable.vsl_features_ic_expand,
                R.string.vsl_features_ai_expand,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.HAIRSTYLE,
                R.drawable.vsl_features_ic_hairstyle,
                R.string.vsl_features_hairstyle,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.AI_FITTING,
                R.drawable.vsl_features_ic_ai_fitting,
                R.string.vsl_features_ai_fitting,
            ),
            FeatureItem(
                VslBeautyFullCategoryFeature.AI_REMOVE,
                R.drawable.vsl_features_ic_remove,
                R.string.vsl_features_ai_remove,
            ),
        )
}
