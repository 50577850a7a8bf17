package com.elrino.removeobject.api

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Public surface handed out by getApi; every call relies on initialize having run first.
 */
interface VslModuleRemoveObjectApi {
    /**
     * Opens the SDK Remove Object activity.
     *
     * @param context Activity context to launch the SDK from
     * @param pathImage Path to the image to be processed
     */
    fun openSdkRemoveObject(context: Activity, pathImage: String)
    
    /**
     * Sets up Firebase Remote Config for the module.
     * 
     * @param remoteConfig FirebaseRemoteConfig instance to be used for remote config operations
     */
    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
