/*
 * Callback contract for a host to receive the fitting screens' navigation and generation events,
 * with the original and generated image paths passed as strings.
 */
package com.elrino.fitting.listener

import android.app.Activity
import java.lang.ref.WeakReference

interface OnFittingImageSubmitListener {
    fun onBackClick()
    fun onBackNavigation(activity: WeakReference<Activity>, pathOrigin: String)
    fun onExploreMore(activity: Activity, pathOrigin: String, pathAfterGenerated: String)
    fun onGenFittingClick(screen: String, option: String, style: String)

    fun onImageGenerated(activity: WeakReference<Activity>, pathAfterGenerated: String, pathOrigin: String, optionType: String, styleList: String)
}
