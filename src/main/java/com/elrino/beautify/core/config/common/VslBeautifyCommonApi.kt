/*
 * Contract for reporting the SDK version string and clearing cached data.
 */
package com.elrino.beautify.core.config.common

interface VslBeautifyCommonApi {
    fun getSdkVersion(): String
    fun deleteCache()
}
