/*
 * Host-provided identity and settings; the project name, app id and request hash feed the AI
 * service setup during initialize.
 */
package com.elrino.removeobject.api.config

interface VslRemoveObjectModuleConfig {
    fun getPackageNameProvider(): String

    fun getEmailReport(): String

    fun getLanguageCode(): String

    fun getNameStyle(): String

    fun getAppName(): Int

    fun getRequestHash(): String

    fun getAppId(): String

    fun getProjectName(): String

}
