/*
 * Callbacks for share-screen actions. The back callbacks receive the image path, and
 * VslBeautyFullBaseShareAction provides logging defaults.
 */
package com.elrino.beauty_full.api.config.callback

import android.app.Activity

interface VslBeautyFullShareAction {
    fun onClickBtnBack(activity: Activity, pathImage: String)

    fun onItemTypeShareClick(activity: Activity, itemType: String)

    fun onEditContinue(activity: Activity)

    fun onClickBtnHome(activity: Activity)

    fun onBackNavigation(activity: Activity, pathImage: String)
}
