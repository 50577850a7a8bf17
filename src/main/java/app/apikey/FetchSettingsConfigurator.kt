/*
 * Makes remote config fetches give up after 30 seconds and serve cached values fetched within the
 * last hour.
 */
package app.apikey

import remoteconfig.RemoteConfigSettingsBuilder

object FetchSettingsConfigurator : Function1<RemoteConfigSettingsBuilder, Unit> {
    override fun invoke(settings: RemoteConfigSettingsBuilder) {
        settings.setFetchTimeoutInSeconds(30L)
        settings.setMinimumFetchIntervalInSeconds(3600L)
    }
}
