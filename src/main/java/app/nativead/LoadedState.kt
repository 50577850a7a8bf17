/*
 * Declares the Loaded state, which carries one LoadedAd.
 */
package app.nativead

data class Loaded(val nativeResult: LoadedAd) : LoadedState()
