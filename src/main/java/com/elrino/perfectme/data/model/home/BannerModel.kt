/*
 * Parcelable home banner whose text and background are int resources, with a type key and an
 * active-feature flag.
 */
package com.elrino.perfectme.data.model.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerModel(
    val title: Int, val subTitle: Int, val background: Int,
    val type: String, val isActiveFeature: Boolean
) : Parcelable {

    /**
     * String keys for the banner type field.
     */
    companion object {
        const val REMOVE_OBJ_BANNER = "REMOVE_OBJ_BANNER"
        const val ENHANCE_BANNER = "ENHANCE_BANNER"
        const val EXPAND_BANNER = "EXPAND_BANNER"
    }
}
