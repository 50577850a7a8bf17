/*
 * Holds one native ad unit's settings for the BannerConfigBase contract: the unit id, the
 * auto-refresh flag and the priority, with enabled fixed at true and a 500 ms timeout.
 */
package ads.nativead

import app.ads6.OnlyId
import app.reload.BannerConfigBase

open class NativeAdUnitConfig(
    val adUnit: OnlyId,
    val autoRefresh: Boolean,
    private val priority: Int
) : BannerConfigBase {
    val enabled: Boolean = true
    val timeoutMillis: Long = 500L
    var items: List<Any> = emptyList()

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isAutoRefresh(): Boolean {
        return this.autoRefresh
    }

    fun getPriority(): Int {
        return this.priority
    }

    /**
     * Wraps the raw id string in OnlyId and reorders the arguments into the primary constructor.
     */
    constructor(priority: Int, idAds: String, autoRefresh: Boolean) : this(OnlyId(idAds), autoRefresh, priority)
}
