/*
 * An app subclasses this provider to supply callbacks, UI and module configuration, plus the
 * service, reporting, style, language and provider values. createAppConfig turns serviceConfig and
 * appName into a BaseAppConfig through its builder. createModuleConfig only forwards to the
 * subclass's createSpecificModuleConfig.
 */
package com.elrino.beautify.core.config

import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.config.app.service.ServiceConfig
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

abstract class BaseConfigProvider {
    abstract fun buildCallbacks(): BaseCallbacks
    internal abstract fun buildUIConfig(): BaseUIConfig<*, *, *, *, *>
    internal fun createAppConfig(): BaseAppConfig {
        return BaseAppConfig.Builder()
            .setServiceConfig(serviceConfig.appName, serviceConfig.isDebug)
            .setAppName(this.appName)
            .build()
    }

    /**
     * Defaults to "beautify"; an override here becomes BaseAppConfig.appName through
     * createAppConfig.
     */
    open val appName: String
        get() = "beautify"

    internal open fun createModuleConfig(): BaseModuleConfig<*, *, *, *, *> {
        return createSpecificModuleConfig()
    }

    abstract val serviceConfig: ServiceConfig

    abstract val emailReport: String

    abstract val nameStyle: String

    abstract val appNameReport: String

    abstract val language: String

    abstract val packageNameProvider: String
    internal abstract fun createSpecificModuleConfig(): BaseModuleConfig<*, *, *, *, *>
}
