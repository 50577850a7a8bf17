/*
 * Global holder for the host's context and four config objects, plus lazily built repository and
 * view-model containers. init must run once before any getter: appContext and each config getter
 * throw IllegalStateException while unset, and the repository container reads appContext when
 * first built. A second init call throws rather than overwriting, so callers must guard it, as
 * VslModuleEnhanceEntry does with its own flag.
 */
package com.elrino.enhance.di

import android.content.Context
import com.elrino.enhance.api.config.VslEnhanceActionConfig
import com.elrino.enhance.api.config.VslEnhanceAdsConfig
import com.elrino.enhance.api.config.VslEnhanceModuleConfig
import com.elrino.enhance.api.config.VslEnhanceUiConfig

object DIContainer {
    /**
     * If this is first read before init, the appContext getter throws inside the initializer, and
     * Kotlin's lazy retries the initializer on the next access, so a call made after init still
     * succeeds.
     */
    private val repositoryContainerLazy: Lazy<RepositoryContainer> = lazy {
        RepositoryContainer(DIContainer.appContext)
    }

    fun getRepositoryContainer() = repositoryContainerLazy.value

    private var _appContext: Context? = null
    val appContext: Context
        get() = _appContext ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")

    private var _uiConfig: VslEnhanceUiConfig? = null
    val uiConfig: VslEnhanceUiConfig
        get() = _uiConfig ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")

    private var _actionConfig: VslEnhanceActionConfig? = null
    val actionConfig: VslEnhanceActionConfig
        get() = _actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    private var _adsConfig: VslEnhanceAdsConfig? = null
    val adsConfig: VslEnhanceAdsConfig
        get() = _adsConfig ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")
    
    private var _moduleConfig: VslEnhanceModuleConfig? = null
    val moduleConfig: VslEnhanceModuleConfig
        get() = _moduleConfig ?: throw IllegalStateException("moduleConfig not initialized. Call init(context, moduleApi) first.")

    fun init(
        context: Context,
        actionConfig: VslEnhanceActionConfig,
        adsConfig: VslEnhanceAdsConfig,
        moduleConfig: VslEnhanceModuleConfig,
        uiConfig: VslEnhanceUiConfig
    ) {
        if (_appContext != null) {
            throw IllegalStateException("DIContainer đã được khởi tạo trước đó!")
        }

        // Keeps the application context rather than the passed one, so a caller's Activity is not
        // retained by this global object.
        this._appContext = context.applicationContext
        this._uiConfig = uiConfig
        this._actionConfig = actionConfig
        this._adsConfig = adsConfig
        this._moduleConfig = moduleConfig
    }

    /**
     * Container cho các ViewModels
     */
    private val viewModelContainerLazy: Lazy<ViewModelContainer> = lazy {
        ViewModelContainer()
    }

    fun getViewModelContainer() = viewModelContainerLazy.value
}
