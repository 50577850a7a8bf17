/*
 * Singleton entry point for template 2. initialize builds the module config from a
 * BeautyConfigProviderV2, registers the v2 Koin modules and then initializes the core BeautyApi.
 * launch starts BeautyV2Activity for an image path. commonApi throws until initialize has run, and
 * it creates its object once under a lock and reuses it afterwards.
 */
package com.elrino.beautify.template2

import android.content.Context
import android.content.Intent
import com.elrino.beautify.core.BeautyApi
import com.elrino.beautify.core.config.common.VslBeautifyCommonApi
import com.elrino.beautify.core.utils.FileUtils
import com.elrino.beautify.core.utils.KoinUtils
import com.elrino.beautify.template2.config.BeautyConfigProviderV2
import com.elrino.beautify.template2.di.v2ModuleConfig
import com.elrino.beautify.template2.di.v2RepositoryModule
import com.elrino.beautify.template2.di.v2ViewModelModule
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity

/**
 * Main API entry point for Beautify module
 * 
 * Usage:
 * ```
 * // 1. Initialize with a BeautyConfigProviderV2 implementation
 * BeautyApiV2.initialize(configProvider)
 * 
 * // 2. Launch beautify flow
 * BeautyApiV2.launch(context, imagePath)
 * 
 * // 3. Get common API
 * val commonApi = BeautyApiV2.commonApi
 * commonApi.deleteCache()
 * ```
 */
object BeautyApiV2 {
    
    /**
     * Volatile so that a value written inside the lock is visible to threads that read it outside
     * the lock.
     */
    @Volatile
    private var cachedCommonApi: VslBeautifyCommonApi? = null
    
    /**
     * Set before any setup work runs, so any later call to initialize returns without doing
     * anything.
     */
    @Volatile
    private var initialized = false

    /**
     * Module version
     */
    const val MODULE_VERSION = "1.2.0"
    
    /**
     * Get common API instance
     * @throws IllegalStateException if BeautyApiV2 hasn't been initialized
     */
    val commonApi: VslBeautifyCommonApi
        get() {
            check(initialized) { "BeautyApiV2 must be initialized first. Call BeautyApiV2.initialize(context, config)" }
            // The second null check inside synchronized stops two threads that both saw null from
            // each creating an instance.
            return cachedCommonApi ?: synchronized(this) {
                cachedCommonApi ?: object : VslBeautifyCommonApi {
                    // A fixed string, not read from MODULE_VERSION.
                    override fun getSdkVersion(): String = "1.3.1-alpha05"
                    override fun deleteCache() {
                        FileUtils.deleteCache()
                    }
                }.also { cachedCommonApi = it }
            }
        }


    fun initialize(configProvider: BeautyConfigProviderV2) {
        if (!initialized) {
            initialized = true
            // Calling createSpecificModuleConfig runs the provider's configureAds,
            // configureCallbacks and configureUIConfig hooks.
            val moduleConf = configProvider.createSpecificModuleConfig()
            val config = configProvider.createAppConfig()
            val application = configProvider.application
            KoinUtils.startKoinIfNeeded(
                application,
                listOf(
                    v2RepositoryModule,
                    v2ViewModelModule,
                    v2ModuleConfig(moduleConf)
                )
            )
            BeautyApi.initialize(application, config)
        }
    }


    fun launch(context: Context, imagePath: String) {
        val intent = android.content.Intent(context, BeautyV2Activity::class.java)
        // The path is sent as a String extra under this key, so the receiving screen must read the
        // same key.
        intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", imagePath)
        context.startActivity(intent)
    }
}
