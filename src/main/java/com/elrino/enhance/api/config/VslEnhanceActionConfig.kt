package com.elrino.enhance.api.config

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Callbacks implemented by the host app; the module calls them on clicks, failures and results.
 */
interface VslEnhanceActionConfig {
    fun onGenEnhanceClick(screen: String?)
    fun onBackClick()

    /**
     * Function handles log error when API generate enhance is run error.
     * Function is implemented in the app.
     */
    fun onFailure(activity: Activity?, originImage: String?, imagePath: String?)
    /**
     * The activity comes as a WeakReference so the host does not hold a finished screen; it may be
     * null or cleared.
     */
    fun actionAfterApprove(
        pathImageAfterGen: String?, 
        pathOriginal: String?, 
        weakActivity: WeakReference<Activity>?, 
        feature: String?, 
        optionType: String?, 
        styleList: String?, 
        sdkVersion: String?
    )
    /**
     * timeToAction is a Long duration reported with the result status.
     */
    fun logGenerateResult(status: String?, failReason: String?, timeToAction: Long)
    fun backNavigationClick(pathOriginal: String?, weakActivity: WeakReference<Activity>?)
}
