/*
 * Reports the SDK version string through the common API.
 */
package com.elrino.beauty_full.di

import com.elrino.beauty_full.api.common.VslBeautyFullCommonApi

class CommonApiImpl : VslBeautyFullCommonApi {
    override val sdkVersion: String = "1.0.0-alpha01"

}
