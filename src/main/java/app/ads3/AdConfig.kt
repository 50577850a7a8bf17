/*
 * Wraps a high-floor and an all-price ad unit id as one native ad config; the parent class
 * receives only the high-floor unit, and priority reuses the timeout.
 */
package app.ads3

import ads.nativead.NativeAdUnitConfig
import app.ads6.OnlyId

class AdConfig private constructor(
    val highFloorAdUnit: OnlyId,
    val allPriceAdUnit: OnlyId,
    autoRefresh: Boolean,
    timeout: Int,
) : NativeAdUnitConfig(highFloorAdUnit, autoRefresh, timeout) {

    constructor(
        idAdHighFloor: String,
        idAdAllPrice: String,
        autoRefresh: Boolean,
        timeout: Int,
    ) : this(OnlyId(idAdHighFloor), OnlyId(idAdAllPrice), autoRefresh, timeout)

    override val priority: Int = timeout
    override val isAutoRefresh: Boolean = autoRefresh
    override val isEnabled: Boolean = true
}
