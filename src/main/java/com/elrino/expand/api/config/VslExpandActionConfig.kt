/*
 * Callbacks the host supplies so the expand flow can hand off results, back navigation, failures
 * and logging; DIContainer stores one instance from init as actionConfig.
 */
package com.elrino.expand.api.config

import android.app.Activity
import java.lang.ref.WeakReference

interface VslExpandActionConfig {
    /**
     * The activity arrives as a WeakReference, so get() may return null once the activity is
     * collected.
     */
    fun actionAfterApprove(
        pathImageAfterGen: String?,
        pathOriginal: String,
        weakActivity: WeakReference<Activity>,
        styleList: String?,
        sdkVersion: String
    )

    fun backNavigationClick(
        pathOriginal: String,
        weakActivity: WeakReference<Activity>
    )

    fun onFailure(
        activity: Activity,
        originImage: String,
        imagePath: String?
    )

    fun logGenerateResult(
        status: String,
        failReason: String?,
        timeToAction: Long,
        style: String
    )


    fun onExpandGenClick(
        screen: String,
        style: String
    )

    fun onBackClick()

}
