/*
 * Callbacks the host app supplies so the module can hand control back on navigation, on approval
 * of a generated image, and on generation clicks or results. Activities arrive wrapped in
 * WeakReference, so implementations must handle get() returning null.
 */
package com.elrino.removeobject.api.config

import android.app.Activity
import java.lang.ref.WeakReference

interface VslRemoveObjectActionConfig {
    fun onExploreMore(pathOriginal: String, weakActivity: WeakReference<Activity>)

    fun backNavigationClick(pathOriginal: String, weakActivity: WeakReference<Activity>)

    fun actionAfterApprove(
        pathImageAfterGen: String,
        pathOriginal: String,
        activity: WeakReference<Activity>,
        option: String,
        style: String,
        sdkVersion: String,
        startTime: Long
    )

    fun backClick()

    fun onGenRemoveClick(screen: String, style: String)
    
    fun logGenerateResult(status: String, failReason: String?, timeToAction: Long, style: String)
}
