/*
 * Immutable holder of four string settings, all non-null and defaulted.
 */
package com.elrino.vslclothes.config.modelconfig

data class VslModuleConfigModel(
    val emailReport: String = "",
    val appName: String = "",
    val beautyFullVersion: String = "",
    val packageNameProvider: String = ""
)
