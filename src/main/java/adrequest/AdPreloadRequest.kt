/*
 * Parcelable settings for one ad preload: the unit, a load count, optional expiry, and test and
 * auto-load flags, under one preloadKey.
 */
package adrequest

import android.os.Parcelable
import app.interstitial.AdUnitId
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdPreloadRequest @JvmOverloads constructor(
    val adUnitId: AdUnitId,
    /** preload number */
    val loadCount: Int,
    val expireSeconds: Int? = null,
    val isTest: Boolean = true,
    val preloadKey: String,
    val isAutoLoad: Boolean

) : Parcelable {
}
