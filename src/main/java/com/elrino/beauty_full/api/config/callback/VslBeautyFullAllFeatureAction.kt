/*
 * Callbacks the host implements to react to actions on the all-feature screen: feature selection,
 * download, share, report and back navigation. VslBeautyFullBaseAllFeatureAction supplies a
 * default for each one.
 */
package com.elrino.beauty_full.api.config.callback

import android.app.Activity
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature

interface VslBeautyFullAllFeatureAction {
    fun onFeatureItemClick(
        activity: Activity,
        item: VslBeautyFullCategoryFeature,
        currentImage: String,
        timeToAction: Long,
    )

    fun onClickDownload(activity: Activity, image: String?)

    fun onBackStack(activity: Activity)

    fun onClickReport(activity: Activity)

    fun onClickNavigationBack(activity: Activity)

    fun onClickShare(activity: Activity, image: String?)
}
