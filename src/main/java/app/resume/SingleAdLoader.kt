/*
 * Makes a single request with highFloor false, passing maxRetries as the priority argument, and
 * logs the result.
 */
package app.resume

import android.content.Context
import app.ads6.OnlyId
import app.nativead.LoadResult

class SingleAdLoader(
    private val adUnitId: OnlyId,
    private val maxRetries: Int
) : BaseAdLoader() {
    /**
     * The priority argument becomes maxRetries.
     */
    constructor(adUnitId: String, priority: Int) : this(OnlyId(adUnitId), priority)

    override suspend fun loadAd(context: Context): LoadResult =
        requestAd(context, adUnitId, maxRetries, false)
            .also { logMessage("load native ad single with result: $adUnitId $it") }
}
