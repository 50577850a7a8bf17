/*
 * Configures a RemoteConfigSettingsBuilder's fetch throttling and timeout; RemoteConfigFetcher
 * invokes it on each fresh builder.
 */
package app.remoteconfig3

import remoteconfig.RemoteConfigSettingsBuilder

object RemoteConfigSettingsInit : (RemoteConfigSettingsBuilder) -> Unit {

    override fun invoke(builder: RemoteConfigSettingsBuilder) {
        builder.run {
            minimumFetchIntervalSeconds = 3600 // 1 giờ
            fetchTimeoutSeconds = 30 // 30 giây
        }
    }
}
