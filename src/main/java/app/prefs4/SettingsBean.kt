/*
 * Exposes AdFlagPrefs as a BeanTypeE, and each construction calls AppUtils.getPiInstance().
 */
package app.prefs4

import app.utils.AppUtils
import prefs.AdFlagPrefs
import templates.BeanTypeE

class SettingsBean(val sharePref: AdFlagPrefs) : BeanTypeE {
    init {
        AppUtils.getPiInstance()
    }
}
