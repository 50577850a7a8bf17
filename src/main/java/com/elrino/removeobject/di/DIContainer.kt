/*
 * Process-wide holder for the host's configs and the module's containers. init stores the
 * application context and the four configs once. Each public property reads a private nullable
 * field and throws IllegalStateException if init has not run. The containers are built lazily on
 * first access, and the repository one needs the stored context.
 */
package com.elrino.removeobject.di

import android.content.Context
import com.elrino.removeobject.api.config.VslRemoveObjectActionConfig
import com.elrino.removeobject.api.config.VslRemoveObjectAdsConfig
import com.elrino.removeobject.api.config.VslRemoveObjectModuleConfig
import com.elrino.removeobject.api.config.VslRemoveObjectUiConfig

object DIContainer {
    private var _appContext: Context? = null
    /**
     * Throws instead of returning null, so code that reads it before init fails where it is used
     * rather than later on.
     */
    val appContext: Context
        get() = _appContext
            ?: throw IllegalStateException("AppContext not initialized. Call init() with required parameters first.")

    private var _actionConfig: VslRemoveObjectActionConfig? = null
    val actionConfig: VslRemoveObjectActionConfig
        get() = _actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init() with required parameters first.")

    private var _adsConfig: VslRemoveObjectAdsConfig? = null
    val adsConfig: VslRemoveObjectAdsConfig
        get() = _adsConfig ?: throw IllegalStateException("adsConfig not initialized. Call init() with required parameters first.")
    private var _moduleConfig: VslRemoveObjectModuleConfig? = null
    val moduleConfig: VslRemoveObjectModuleConfig
        get() = _moduleConfig ?: throw IllegalStateException("moduleConfig not initialized. Call init() with required parameters first.")
    private var _uiConfig: VslRemoveObjectUiConfig? = null
    val uiConfig: VslRemoveObjectUiConfig
        get() = _uiConfig ?: throw IllegalStateException("uiConfig not initialized. Call init() with required parameters first.")

    // Repository Container
    internal val repositoryContainer by lazy { RepositoryContainer(appContext) }

    // ViewModel Container
    val viewModelContainer by lazy { ViewModelContainer() }

    /**
     * Defaults to "en"; init does not set it, so it changes only when other code assigns it.
     */
    var languageCode: String = "en"

    fun init(
        context: Context,
        actionConfig: VslRemoveObjectActionConfig,
        adsConfig: VslRemoveObjectAdsConfig,
        moduleConfig: VslRemoveObjectModuleConfig,
        uiConfig: VslRemoveObjectUiConfig
    ) {
        // Only the context field is checked, so a second init always throws here, before any
        // config is replaced.
        if (_appContext != null) {
            throw IllegalStateException("DIContainer has already been initialized!")
        }
        // Keeps the application context rather than the one passed in, so an Activity given to
        // init is not held for the life of the process.
        _appContext = context.applicationContext
        _uiConfig = uiConfig
        _actionConfig = actionConfig
        _adsConfig = adsConfig
        _moduleConfig = moduleConfig
    }
}
