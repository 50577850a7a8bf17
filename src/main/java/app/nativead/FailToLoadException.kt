/*
 * Wraps an ad load failure. toString shows the error's message, or "error" when error is null.
 */
package app.nativead

import v4.AdError

data class FailToLoadException(val error: AdError?, val reason: String?) : Exception(error?.errorMessage()), TextToImageService {

    override fun toString(): String = "FailToLoad(" + (error?.errorMessage() ?: "error") + ")"
}
