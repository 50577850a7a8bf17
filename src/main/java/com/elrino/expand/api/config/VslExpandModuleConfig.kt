/*
 * Static host settings read through DIContainer.moduleConfig; appName is an Int rather than text.
 */
package com.elrino.expand.api.config

interface VslExpandModuleConfig {
    val appId: String
    val appName: Int
    val emailReport: String
    val projectName: String
    val language: String
    val requestHash: String
    val nameStyle: String
    val packageNameProvider: String
}
