package com.elrino.vslclothes.config.builder

import com.elrino.vslclothes.model.ServiceConfig

/**
 * Mandatory configuration for the base application.
 */
class BaseAppConfig(
    val serviceConfig: ServiceConfig,
    val appName: String
) {
    class Builder {
        private var serviceConfig: ServiceConfig? = null
        private var appName: String = ""

        /**
         * Sets the service configuration.
         * This is a MANDATORY parameter.
         */
        fun setServiceConfig(appName: String, isDebug: Boolean = false) = apply {
            this.serviceConfig = ServiceConfig(
                isDebug = isDebug,
                appName = appName
            )
        }

        /**
         * Sets the application name.
         * This is a MANDATORY parameter.
         */
        fun setAppName(appName: String) = apply {
            this.appName = appName
        }

        fun build(): BaseAppConfig {
            // Fails fast with IllegalStateException when setServiceConfig was never called.
            checkNotNull(serviceConfig) {
                "ServiceConfig is required. Call setServiceConfig() first."
            }
            // Blank names such as "   " are rejected too, not only the empty default.
            check(appName.isNotBlank()) {
                "AppName cannot be empty."
            }

            return BaseAppConfig(
                serviceConfig = serviceConfig!!,
                appName = appName
            )
        }
    }
}
