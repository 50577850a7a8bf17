/*
 * Groups language, report email, style name and provider package into one value.
 */
package com.elrino.beautify.core.config.module

data class SystemConfig(
    val language: String,
    val emailReport: String,
    val nameStyle: String,
    val packageNameProvider: String
)
