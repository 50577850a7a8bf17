/*
 * Gives every all-feature callback a default that only writes an info log under the tag "click".
 * Host configs can extend it and override just the callbacks they need. Item and image values go
 * into the message through string templates, so a null image is logged as "null".
 */
package com.elrino.beauty_full.api.config.callback

import android.app.Activity
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature
import com.elrino.beauty_full.utils.BeautyFullLogger

abstract class VslBeautyFullBaseAllFeatureAction : VslBeautyFullAllFeatureAction {
    override fun onFeatureItemClick(
        activity: Activity,
        item: VslBeautyFullCategoryFeature,
        currentImage: String,
        timeToAction: Long
    ) {
        BeautyFullLogger.i("click", "Feature clicked: $item")
    }

    /**
     * The parameter is renamed to context. Kotlin callers that use named arguments through the
     * interface type still write activity.
     */
    override fun onClickDownload(context: Activity, image: String?) {
        BeautyFullLogger.i("click", "Download clicked isSuccess: $image")
    }

    override fun onBackStack(context: Activity) {
        BeautyFullLogger.i("click", "Backstack clicked")
    }

    override fun onClickReport(context: Activity) {
        BeautyFullLogger.i("click", "Report clicked")
    }

    override fun onClickNavigationBack(activity: Activity) {
        BeautyFullLogger.i("click", "Navigation back clicked")
    }

    override fun onClickShare(context: Activity, image: String?) {
        BeautyFullLogger.i("click", "Share clicked image: $image")
    }
}
