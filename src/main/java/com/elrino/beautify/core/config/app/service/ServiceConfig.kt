/*
 * Value pair of debug flag and app name for the AI service.
 */
package com.elrino.beautify.core.config.app.service

data class ServiceConfig(
    val isDebug: Boolean,
    val appName: String,
)
