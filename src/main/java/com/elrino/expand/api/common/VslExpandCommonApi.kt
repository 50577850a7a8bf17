/*
 * Contract exposing a single read-only SDK version string.
 */
package com.elrino.expand.api.common

interface VslExpandCommonApi {
    val sdkVersion:String
}
