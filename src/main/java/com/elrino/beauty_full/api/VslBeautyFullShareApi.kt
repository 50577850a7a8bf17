/*
 * Opens the share screen; callers get it from VslBeautyFullEntry.getShareApi.
 */
package com.elrino.beauty_full.api

import android.app.Activity

interface VslBeautyFullShareApi {
    fun openShareActivity(activity: Activity, pathImage: String?, flag: Int)
}
