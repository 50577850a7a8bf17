package app.expand2

import Pi.h_2

/**
 * Settings applied to the remote config before it is fetched.
 */
object RemoteConfigSettingsBlock : Function1<h_2, Unit> {
    /**
     * Both values are passed as Long to the settings object before the fetch.
     */
    override fun invoke(settings: h_2) {
        settings.b(30L)
        settings.a(3600L)
    }
}
