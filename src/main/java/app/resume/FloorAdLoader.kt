/*
 * Tries the high-floor unit first and, only when that yields FailToLoadException, requests the
 * all-price unit with highFloor false and returns that result, whether success or failure.
 */
package app.resume

import android.content.Context
import app.ads6.OnlyId
import app.nativead.FailToLoadException
import app.nativead.LoadResult

class FloorAdLoader(
    private val adUnitIdHighFloor: OnlyId,
    private val adUnitIdAllPrice: OnlyId,
    private val priority: Int
) : BaseAdLoader() {
    override suspend fun loadAd(context: Context): LoadResult {
        val result = requestAd(context, adUnitIdHighFloor, priority, true)
        return if (result is FailToLoadException) {
            requestAd(context, adUnitIdAllPrice, priority, false)
        } else {
            result
        }
    }
}
