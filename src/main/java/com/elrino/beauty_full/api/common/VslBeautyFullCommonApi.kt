/*
 * Exposes the SDK version string through VslBeautyFullEntry.getCommonApi.
 */
package com.elrino.beauty_full.api.common

interface VslBeautyFullCommonApi {
    val sdkVersion: String
}
