/*
 * Declares the contract for reporting the SDK version as text.
 */
package com.elrino.vslclothes.api.common

interface VslClothesCommonApi {
    fun getSdkVersion(): String
}
