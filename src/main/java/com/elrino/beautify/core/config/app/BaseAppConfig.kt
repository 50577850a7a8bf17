/*
 * Immutable app configuration holding a service config and an app name. A builder assembles it,
 * requires the service config and leaves the name empty by default.
 */
package com.elrino.beautify.core.config.app

import com.elrino.beautify.core.config.app.service.ServiceConfig

class BaseAppConfig(
    internal val serviceConfig: ServiceConfig, internal val appName: String

) {

    class Builder {
        private var serviceConfig: ServiceConfig? = null
        private var appName: String = ""

        fun setServiceConfig(appName: String, isDebug: Boolean =  false) = apply {
            this.serviceConfig =  ServiceConfig(isDebug, appName)
        }

        fun setAppName(appName: String) = apply {
            this.appName = appName
        }


        /**
         * Throws IllegalStateException if setServiceConfig was never called; skipping setAppName
         * leaves the name empty.
         */
        fun build(): BaseAppConfig {
            return BaseAppConfig(
                serviceConfig ?: throw IllegalStateException("ServiceConfig must be initialized first"),
                appName
            )
        }
    }
}
