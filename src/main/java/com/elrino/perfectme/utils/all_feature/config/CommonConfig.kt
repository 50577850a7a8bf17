/*
 * Supplies the beauty-full module's shared settings. The app name, report email and share link are
 * fixed, while the other values are read on each access from SharedPref, the app context and
 * ImageManager.
 */
package com.elrino.perfectme.utils.all_feature.config

import android.content.Context

import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.all_feature.ImageManager

import kotlinx.coroutines.flow.StateFlow

class CommonConfig(
    private val sharedPref: SharedPref,
    private val applicationContext: Context,
) : VslBeautyFullCommonConfig {

    override val emailReport: String 
        get() = "feedback@studio.example"
    /**
     * Falls back to en when no language code is stored.
     */
    override val languageCode: String
        get() = sharedPref.getLanguageCode() ?: "en"
    override val appName: String
        get() = "PerfectMe"
    override val appLinkWithTag: String
        get() = "studio.example/perfectme #Perfectme"
    /**
     * Derived from the package name, e.g. com.a.b gives com.a.b.fileprovider. It must match a
     * FileProvider authority declared for the app.
     */
    override val authority: String
        get() = "${applicationContext.packageName}.fileprovider"
    /**
     * Returns ImageManager's flows, so values set through its setters reach the module without
     * extra wiring.
     */
    override val originalImage: StateFlow<String>
        get() = ImageManager.originalImageFlow
    override val currentImage: StateFlow<String>
        get() = ImageManager.currentImageFlow

}
