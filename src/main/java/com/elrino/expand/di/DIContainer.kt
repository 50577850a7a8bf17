package com.elrino.expand.di

import android.content.Context
import com.elrino.expand.api.config.VslExpandActionConfig
import com.elrino.expand.api.config.VslExpandAdsConfig
import com.elrino.expand.api.config.VslExpandModuleConfig
import com.elrino.expand.api.config.VslExpandUiConfig

/**
 * Service locator for the module: every getter throws IllegalStateException until init() has been
 * called once.
 */
internal object DIContainer {

    // Các giá trị chỉ được gán một lần trong init()
    private var _appContext: Context? = null
    private var _uiConfig: VslExpandUiConfig? = null
    private var _actionConfig: VslExpandActionConfig? = null
    private var _adsConfig: VslExpandAdsConfig? = null
    private var _moduleConfig: VslExpandModuleConfig? = null

    /**
     * Holds the application context from init(), never the Activity passed in.
     */
    val appContext: Context
        get() = _appContext ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")

    val uiConfig: VslExpandUiConfig
        get() = _uiConfig ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")

    val actionConfig: VslExpandActionConfig
        get() = _actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    val adsConfig: VslExpandAdsConfig
        get() = _adsConfig ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")

    val moduleConfig: VslExpandModuleConfig
        get() = _moduleConfig ?: throw IllegalStateException("moduleConfig not initialized. Call init(context, moduleApi) first.")

    // Các module.container được khởi tạo lười (lazy)
    // Chúng sẽ chỉ được khởi tạo khi lần đầu tiên được truy cập,
    // vì vậy init() phải được gọi trước thời điểm đó.
    val viewModelContainer by lazy {
        ViewModelContainer()
    }

    /**
     * The first access reads appContext; if init() has not run yet it throws, and a later access
     * retries.
     */
    val repositoryContainer by lazy {
        RepositoryContainer(appContext)
    }

    /**
     * Khởi tạo DIContainer. Phương thức chính để khởi tạo tất cả thành phần.
     * Chỉ được gọi một lần duy nhất; lần gọi thứ hai sẽ ném IllegalStateException.
     */
    fun init(
        context: Context,
        actionConfig: VslExpandActionConfig,
        adsConfig: VslExpandAdsConfig,
        moduleConfig: VslExpandModuleConfig,
        uiConfig: VslExpandUiConfig
    ) {
        // Only _appContext is checked, since every field is set together below.
        if (_appContext != null) {
            throw IllegalStateException("DIContainer đã được khởi tạo trước đó!")
        }
        // Lưu trữ applicationContext để tránh rò rỉ bộ nhớ (memory leak)
        // vì application context tồn tại suốt vòng đời của ứng dụng.
        _appContext = context.applicationContext
        // These assignments run only after the guard, so a second init() leaves the first configs
        // unchanged.
        _uiConfig = uiConfig
        _actionConfig = actionConfig
        _adsConfig = adsConfig
        _moduleConfig = moduleConfig
    }
}
