/*
 * Immutable value holding a debug flag and an application name string.
 */
package com.elrino.vslclothes.model

data class ServiceConfig(
    val isDebug: Boolean,
    val appName: String,
)
