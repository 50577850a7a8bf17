/*
 * Host-supplied module settings; the entry point reads project name, app id and request hash from
 * them.
 */
package com.elrino.enhance.api.config

interface VslEnhanceModuleConfig {
    fun getProjectName(): String
    fun getAppId(): String
    fun getRequestHash(): String
    fun getPackageNameProvider(): String
    fun getEmailReport(): String
    fun getLanguage(): String
    fun getAppName(): Int
    fun getNameStyle(): String
}
