/*
 * Declares Ready, a StatusBarHelper subclass that carries one LoadedAd.
 */
package app.nativead

import app.state.StatusBarHelper

data class Ready(val result: LoadedAd) : StatusBarHelper()
