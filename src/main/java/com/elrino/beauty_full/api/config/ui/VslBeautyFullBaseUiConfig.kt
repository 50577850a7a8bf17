/*
 * Supplies default drawable and string resource IDs for both the all-feature and the share UI
 * configs, so a subclass needs to override only the values it changes.
 */
package com.elrino.beauty_full.api.config.ui

import com.elrino.beauty_full.R

abstract class VslBeautyFullBaseUiConfig : VslBeautyFullAllFeatureUiConfig,
    VslBeautyFullShareUiConfig {
    override val backButton: Int = R.drawable.vsl_features_ic_arrow_left
    override val downloadButton: Int = R.drawable.vsl_features_ic_download
    override val changeImageButton: Int = R.drawable.vsl_features_ic_img_change
    override val reportButton: Int = R.drawable.vsl_features_ic_report
    /**
     * These values fill VslBeautyFullShareUiConfig: title, description and buttonText point at
     * string resources, and the rest point at drawables.
     */
    override val iconBack: Int = R.drawable.vsl_features_ic_back
    override val iconHome: Int = R.drawable.vsl_features_ic_home
    override val iconButton: Int = R.drawable.vsl_features_full_ic_edit
    override val title: Int = R.string.vsl_features_title_share
    override val description: Int = R.string.vsl_features_share_description
    override val buttonText: Int = R.string.vsl_features_edit_text
}
