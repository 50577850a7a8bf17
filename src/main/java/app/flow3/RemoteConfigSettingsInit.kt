/*
 * Settings block that sets two long values, 30 and 3600, on its argument.
 */
package app.flow3

import Pi.h_2

object RemoteConfigSettingsInit : Function1<h_2, Unit> {
        override fun invoke(remoteConfigSettings: h_2) {
            remoteConfigSettings.b(30L)
            remoteConfigSettings.a(3600L)
        }
}
