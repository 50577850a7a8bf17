/*
 * Contract a host implements to supply native ad states, layout ids and price pairs; highFloor
 * defaults to null and canReloadAds to true.
 */
package com.elrino.photopicker.config

import com.ads.control.helper.adnative.params.AdNativeState
import kotlinx.coroutines.flow.SharedFlow

interface PickPhotoNativeAdsConfig {
    val nativeAds: SharedFlow<AdNativeState>
    val layoutAdsId : Int
    val layoutLoadingId: Int
    val allPrice: Pair<String, Boolean>
    val highFloor: Pair<String, Boolean>?
        get() = null
    fun onAdsImpression()
    val canReloadAds : Boolean
        get() = true
}
