/*
 * Manages rewarded ads: it resets daily feature counters kept in shared preferences, caches
 * AdResult objects under keys built from a high-floor id and a normal id, and asks AdManager to
 * load or show rewarded ads. The loadReward* methods read preference flags to decide which id may
 * load, then pass both ids to loadIfNeeded. The load callbacks RewardLoadTask and AdCallbackTask
 * receive this controller and a shared result holder, and RewardLoadTask writes outcomes back into
 * adCache.
 */
package app.ads.reward

import adconfig.AdIds
import admodel.AdResult
import ads.fullscreen.AdCallbackTask
import ads.nativead.AdActionHandler
import android.app.Activity
import androidx.core.content.edit
import app.ads6.AdManager
import app.interstitial.DeferredAction
import constants.Constant
import prefs.AdFlagPrefs
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.jvm.internal.J_2

class AdFlowController(idAds: AdIds, pref: AdFlagPrefs) {
    private val prefs: AdFlagPrefs = pref
    private val adIds: AdIds = idAds
    /**
     * Maps joinKey(highId, normalId) to an AdResult. A fresh AdResult is stored as a placeholder
     * when a load starts, and a failed load sets the entry to null.
     */
    val adCache = LinkedHashMap<String, AdResult?>()

    /**
     * Compares a day/month/year string with pref_last_day. When they differ, including the first
     * run where the stored default is empty, it saves today and sets the three counters to 0.
     * Calendar.MONTH counts from 0, hence the + 1.
     */
    fun resetDailyCounters() {
        val cal = Calendar.getInstance()
        val today = "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
        val sp = prefs.sharePref
        val lastDay = sp.getString("pref_last_day", "") ?: ""
        if (lastDay != today) {
            sp.edit { putString("pref_last_day", today) }
            sp.edit { putInt("count_all_feature_down_free", 0) }
            sp.edit { putInt("count_gen_art_premium", 0) }
            sp.edit { putInt("count_gen_removebg", 0) }
        }
    }

    fun getCachedAd(key: String): AdResult? = adCache[key]

    fun putCachedAd(result: AdResult?, key: String) {
        adCache[key] = result
    }

    /**
     * Returns whatever loadRewardAd hands back immediately. The same resultRef holder goes to
     * AdCallbackTask, so the callback can read that AdResult later.
     */
    fun loadAd(activity: Activity, rewardHighId: String, rewardId: String): AdResult? {
        val actRef = WeakReference(activity)
        val resultRef = J_2<AdResult?>(0)
        if (actRef.get() != null) {
            resultRef.a = AdManager.getInstance().loadRewardAd(
                activity, rewardHighId, AdCallbackTask(this, rewardId, rewardHighId, resultRef, 2)
            )
        }
        return resultRef.a
    }

    /**
     * An entry counts as present when its status is 2 or isReady() is true, and a load starts only
     * when neither holds. The high-floor id loads first through RewardLoadTask, which on failure
     * loads the normal id if loadNormal is set. When loadHigh is off, the normal id loads
     * directly.
     */
    fun loadIfNeeded(activity: Activity, ids: Pair<String, String>, loadHigh: Boolean, loadNormal: Boolean) {
        val (highId, normalId) = ids
        Constant.isStrategyOptimized()
        val isStrategyOptimized = true
        val map = adCache
        val existing = map[joinKey(highId, normalId)]

        val highCached = existing != null && existing.status == 2
        val highAvailable = existing?.isReady() == true

        if (!isStrategyOptimized && !highCached && !highAvailable) {
            map[joinKey(highId, normalId)] = AdResult()
            val resultRef = J_2<AdResult?>(0)
            val act = WeakReference(activity).get()
            if (act != null) {
                if (loadHigh) {
                    resultRef.a = AdManager.getInstance().loadRewardAd(
                        act, highId, RewardLoadTask(this, highId, normalId, resultRef, loadNormal, act)
                    )
                } else if (loadNormal) {
                    // normalId is passed first because loadAd loads its first id argument.
                    resultRef.a = loadAd(act, normalId, highId)
                }
            }
        }
    }

    /**
     * Returns without loading if the activity is gone, finishing or destroyed. Both preference
     * flags default to true when their keys are unset.
     */
    fun loadRewardHighFloor(weakActivity: WeakReference<Activity>) {
        val activity = weakActivity.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val adIdPair = Pair(adIds.elnoNexRewardHighId(), adIds.elnoNexRewardId())
        val sp = prefs.sharePref
        val loadHigh = sp.getBoolean("show_elnonex_gen_o_reward_high", true)
        loadIfNeeded(activity, adIdPair, loadHigh, sp.getBoolean("show_elnonex_gen_o_reward", true))
    }

    fun loadRewardNormal(weakActivity: WeakReference<Activity>) {
        val activity = weakActivity.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val adIdPair = Pair(adIds.rewardHighId(), adIds.rewardId())
        val loadHigh = prefs.isAllDownRewardHighShown()
        loadIfNeeded(activity, adIdPair, loadHigh, prefs.isAllDownRewardShown())
    }

    /**
     * Each side is an OR over many keys, and every key defaults to true, so with no keys stored
     * both loads are allowed. Unlike the other loaders, it checks only that the activity still
     * exists.
     */
    fun loadRewardAll(weakActivity: WeakReference<Activity>) {
        val activity = weakActivity.get() ?: return
        val adIdPair = Pair(adIds.rewardHighId(), adIds.rewardId())
        val sp = prefs.sharePref

        val loadHigh = sp.getBoolean("show_422_gen_o_reward_high", true) ||
                sp.getBoolean("show_432_gen_o_reward_high", true) ||
                sp.getBoolean("show_442_gen_o_reward_high", true) ||
                sp.getBoolean("show_outfit_gen_o_reward_high", true) ||
                sp.getBoolean("show_fitting_gen_o_reward_high", true) ||
                prefs.isAllDownRewardHighShown() ||
                sp.getBoolean("show_option_down_o_reward_high", true) ||
                sp.getBoolean("show_beautify_gen_o_reward_high", true) ||
                sp.getBoolean("show_remove_gen_o_reward_high", true) ||
                sp.getBoolean("PRE_SHOW_REWARD_RESTORE_GEN_RESULT_HIGH", true) ||
                sp.getBoolean("PRE_SHOW_REWARD_TEMPLATE_GEN_RESULT_HIGH", true) ||
                sp.getBoolean("show_removebg_gen_o_reward_high", true)

        val loadNormal = sp.getBoolean("show_422_gen_o_reward", true) ||
                sp.getBoolean("show_432_gen_o_reward", true) ||
                sp.getBoolean("show_442_gen_o_reward", true) ||
                sp.getBoolean("show_outfit_gen_o_reward", true) ||
                sp.getBoolean("show_fitting_gen_o_reward", true) ||
                prefs.isAllDownRewardShown() ||
                sp.getBoolean("show_beautify_gen_o_reward", true) ||
                sp.getBoolean("show_beautify_gen_o_reward", true) ||
                sp.getBoolean("show_remove_gen_o_reward", true) ||
                sp.getBoolean("PRE_SHOW_REWARD_RESTORE_GEN_RESULT", true) ||
                sp.getBoolean("PRE_SHOW_REWARD_TEMPLATE_GEN_RESULT", true) ||
                sp.getBoolean("show_removebg_gen_o_reward", true)

        loadIfNeeded(activity, adIdPair, loadHigh, loadNormal)
    }

    fun runWhenAdReady(activity: Activity, ids: Pair<String, String>, onComplete: () -> Unit, onFailed: () -> Unit) {
        val (highId, normalId) = ids
        Constant.isStrategyOptimized()
        val isStrategyOptimized = true
        if (isStrategyOptimized) {
            onComplete()
            return
        }
        val handler = DeferredAction(this, highId, normalId, onComplete, onFailed)
        // Uses the same joinKey(highId, normalId) key that loadIfNeeded and the load callbacks
        // write.
        val cached = adCache[joinKey(highId, normalId)]
        if (cached?.isReady() == true) {
            val actRef = WeakReference(activity)
            AdManager.getInstance().forceShowRewardAd(activity, cached, AdActionHandler(handler, 8))
        } else {
            handler.invoke()
        }
    }

    companion object {
        /**
         * Joins ids with underscores, so joinKey("h", "n") gives "h_n". Order matters, so every
         * caller must pass the high id before the normal id.
         */
        fun joinKey(vararg id: String): String {
            return id.joinToString("_")
        }
    }
}
