/*
 * Implements the share API by forwarding the caller's activity, optional image path and flag to
 * ShareActivity.start.
 */
package com.elrino.beauty_full.di

import android.app.Activity
import com.elrino.beauty_full.api.VslBeautyFullShareApi
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity

class ShareApiImpl : VslBeautyFullShareApi {
    override fun openShareActivity(
        activity: Activity,
        pathImage: String?,
        flag: Int
    ) {
        // pathImage may be null, and ShareActivity decides how to handle that case.
        ShareActivity.start(activity, pathImage, flag)
    }


}
