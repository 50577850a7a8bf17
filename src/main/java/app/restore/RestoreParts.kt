package app.restore

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import billing.purchase.BillingLog
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApRewardAd
import kotlinx.parcelize.Parcelize

/** Stage of the restore screen, kept in the saved "ui_state". */
interface ProcessState : Parcelable

/** The states setStatus writes: the fixed stages and RestoreError. */
typealias CacheStatus = ProcessState

/** Nothing running, no new request. */
@Parcelize data object Idle : ProcessState

/** The user asked for a restore; the screen starts the job. */
@Parcelize data object Generating : ProcessState

/** The job is waiting for the server (replaced by CacheSuccess or RestoreError). */
@Parcelize data object CacheFailed : ProcessState

/** No job running; imageAfterGen, when not empty, holds the last result. */
@Parcelize data object CacheSuccess : ProcessState

/** The module's preferences (use counters, ad switches). */
class AppPrefs(val sharePref: SharedPreferences)

/** Failures after which the service-error event is no longer sent again. */
class UiConfig(private val maxRetry: Int = 2) {
    /**
     * With the default 2, the event is no longer sent after the second failure.
     */
    fun maxRetryCount(): Int = maxRetry
}

/** A reward ad the module loaded, ready once the network filled it. */
class RestoreRewardAd(val ad: ApRewardAd) {
    /**
     * False until the ad network has filled the ad.
     */
    fun isLoaded(): Boolean = ad.isReady
}

/** Reward ad ids of the restore screen and the host's preloaded ad, if any; banner ids of the screen. */
class RestoreAdUnits(
    val primaryId: String, val secondaryId: String, val primaryAd: RestoreRewardAd?,
    val bannerRestore: String = "restore_banner", val bannerRestoreHighFloor: String = "restore_banner_high",
)

/** Module-wide state set by RestoreModule.init. */
object AppModule {
    /**
     * Volatile, so a value set by RestoreModule.init is seen from any thread.
     */
    @Volatile
    var context: Context? = null
    /**
     * Starts with no preloaded ad; the primary id is the high-floor one.
     */
    var adUnits = RestoreAdUnits("restore_reward_high", "restore_reward", null)

    fun adUnitIds(): RestoreAdUnits = adUnits
}

/** Loads the restore reward ad (high floor first when enabled); nothing for paying users. */
class RewardAdUtils(val pref: AppPrefs) {
    var loadedAd: RestoreRewardAd? = null

    /**
     * Forgets the last loaded ad.
     */
    fun reset() {
        loadedAd = null
    }

    /**
     * Paying users, or both flags off, load nothing. When both flags are on, the high id wins, and
     * each load replaces loadedAd.
     */
    fun showAd(activity: Activity, highId: String, normalId: String, showHigh: Boolean, showNormal: Boolean) {
        if (BillingLog.isPurchased() || (!showHigh && !showNormal)) return
        val id = if (showHigh) highId else normalId
        loadedAd = RestoreRewardAd(ElrinoAd.getInstance().getRewardAd(activity, id, object : ElrinoAdCallback() {}))
    }
}
