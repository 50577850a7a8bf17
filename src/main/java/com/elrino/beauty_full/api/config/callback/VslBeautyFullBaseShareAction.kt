/*
 * Gives every share-screen callback a default that only writes a fixed info log under the tag
 * "click". Subclasses override only the actions they handle.
 */
package com.elrino.beauty_full.api.config.callback

import android.app.Activity
import com.elrino.beauty_full.utils.BeautyFullLogger

abstract class VslBeautyFullBaseShareAction : VslBeautyFullShareAction {
    override fun onClickBtnBack(activity: Activity, pathImage: String) {
        BeautyFullLogger.i("click", "Back clicked")
    }

    override fun onClickBtnHome(activity: Activity) {
        BeautyFullLogger.i("click", "Home clicked")
    }

    override fun onEditContinue(activity: Activity) {
        BeautyFullLogger.i("click", "Edit continue clicked")
    }

    override fun onBackNavigation(activity: Activity, pathImage: String) {
        BeautyFullLogger.i("click", "Navigation back clicked")
    }

    /**
     * Only a fixed message is logged; the itemType value is not included.
     */
    override fun onItemTypeShareClick(activity: Activity, itemType: String) {
        BeautyFullLogger.i("click", "On Item Type Share Click")
    }

}
