/*
 * The preload state that carries the native ad just loaded and queued.
 */
package app.nativeads.preload

import app.admodel.ApNativeAd

data class Consume(val apNativeAd: ApNativeAd) : PreloadState()
