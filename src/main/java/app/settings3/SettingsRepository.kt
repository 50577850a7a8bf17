/*
 * Wraps a shared-preference store as a SettingsSource; construction creates a DROP_LATEST flow and
 * calls j_2.k().
 */
package app.settings3

import com.facebook.appevents.j_2
import flow.FlowLauncher
import overflow.OverflowStrategy
import preferences.SharedPreferenceStore

class SettingsRepository(val sharedPref: SharedPreferenceStore) : SettingsSource {

    init {
        FlowLauncher.createFlow(1, 0, OverflowStrategy.DROP_LATEST, 2)
        j_2.k()
    }
}
