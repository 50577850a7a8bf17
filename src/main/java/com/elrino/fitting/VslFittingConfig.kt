/*
 * Holds the fitting module's settings, which are filled through two setters that each return the
 * same instance so the calls can be chained. setBaseConfig must run before apiConfig or
 * integrityConfig is read, because those lateinit fields throw until they are assigned. The UI,
 * photo picker, reward and native ad settings stay null until set.
 */
package com.elrino.fitting

class VslFittingConfig {

    /**
     * Read by VslFittingModule during init, so setBaseConfig has to come before
     * VslFittingModule.init.
     */
    lateinit var apiConfig: Config.ApiConfig
        private set

    lateinit var integrityConfig: Config.IntegrityConfig
        private set

    /**
     * Nullable even though setBaseConfig requires a value, so readers must null-check it;
     * syncRemoteConfig calls its reward callback only when it is set.
     */
    var idAdsRewardConfig: Config.IdAdsRewardConfig? = null
        private set

    var uiConfig: Config.UiConfig? = null
        private set

    var photoPickerUiConfig: Config.PhotoPickerUiConfig? = null
        private set

    var nativeAdsConfig: Config.NativeAdsConfig? = null
        private set

    /**
     * Invoked each time a count is needed, so the value can change after configuration; the
     * default lambda returns 1.
     */
    var genFailedTimes: () -> Int = { 1 }

    var mailReport: String = ""
        private set

    /**
     * nativeAdsConfig defaults to null, so leaving it out clears any value set by an earlier call.
     */
    fun setBaseConfig(
        apiConfig: Config.ApiConfig,
        integrityConfig: Config.IntegrityConfig,
        idAdsRewardConfig: Config.IdAdsRewardConfig,
        nativeAdsConfig: Config.NativeAdsConfig? = null,
        mailReport: String,
        genFailedTimes: () -> Int,
    ): VslFittingConfig {
        this.apiConfig = apiConfig
        this.integrityConfig = integrityConfig
        this.idAdsRewardConfig = idAdsRewardConfig
        this.nativeAdsConfig = nativeAdsConfig
        this.mailReport = mailReport
        this.genFailedTimes = genFailedTimes
        return this
    }

    fun setUiConfig(
        fittingUiConfig: Config.UiConfig,
        photoPickerUiConfig: Config.PhotoPickerUiConfig
    ): VslFittingConfig {
        this.uiConfig = fittingUiConfig
        this.photoPickerUiConfig = photoPickerUiConfig
        return this
    }

}
