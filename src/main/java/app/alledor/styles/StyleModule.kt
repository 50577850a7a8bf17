/*
 * Holds the prefs and a shared flow of loaded state for style consumers.
 */
package app.alledor.styles

import app.clothes.ClothesPrefs
import app.utils.AppUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StyleModule(
    private val sharePref: ClothesPrefs
) {

    private val pref = AppUtils.getPiInstance()

    /**
     * With replay = 1, each new collector gets the last value. DROP_LATEST drops an incoming value
     * rather than suspending the sender when a slow collector keeps the buffer full.
     */
    internal val dataState = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
}
