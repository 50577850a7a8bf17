/*
 * Bundles what the feature screen draws into one immutable value: button drawable ids, report
 * flags, share button styling, the feature list and two image strings.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import androidx.compose.ui.graphics.Color

import com.elrino.beauty_full.R
import com.elrino.beauty_full.internal.ui.design_system.pxToDp
import com.elrino.beauty_full.utils.Features

/**
 * Every field has a default, so a no-argument call gives the starting state with both image
 * strings empty; changes go through copy.
 */
data class BeautyFeatureUiState(
    val backButton: Int = R.drawable.vsl_features_ic_arrow_left,
    val downloadButton: Int = R.drawable.vsl_features_ic_download,
    val changeImageButton: Int = R.drawable.vsl_features_ic_img_change,
    val reportButton: Int = R.drawable.vsl_features_ic_report,
    val isReported: Boolean = false,
    val isDisableReport: Boolean = false,
    val shareButton: ShareButton = ShareButton(
        Color.White, Color.White, R.string.vsl_features_btn_share,
        pxToDp(8),
    ),
    val featureItems: List<FeatureItem> = Features.menu,
    val imageOrigin: String = "",
    val imageResult: String = "",
)
