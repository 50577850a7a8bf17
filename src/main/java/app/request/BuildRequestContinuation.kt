package app.request

import app.beauty.BeautyViewModelModule
import app.home2.ConfigLambda
import app.model.RemoteConfigSettings
import app.settings.RemoteConfigSettingsBuilder
import fetch.RemoteConfigManager

/**
 * Applies remote-config settings built by ConfigLambda(16) and then starts a fetch-and-activate;
 * the receiver must also be a RemoteConfigManager, or the cast throws.
 */
internal suspend fun BeautyViewModelModule.buildRequest() {
    val manager = this as RemoteConfigManager
    val init = ConfigLambda(16)
    val builder = RemoteConfigSettingsBuilder()
    init.invoke(builder)
    manager.remoteConfig.setConfigSettingsAsync(RemoteConfigSettings(builder))
    manager.fetchAndActivate()
}
