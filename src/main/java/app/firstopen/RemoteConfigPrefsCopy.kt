/*
 * Copies the values of a fetched Remote Config into the shared ad-flag preferences, one key at a
 * time under the same name, so screens read them from prefs instead of from the config. Integer
 * values arrive as Long and are narrowed to Int; booleans and strings are stored as read. The
 * update callbacks are created only on the first call. Every call then refreshes their update type
 * and show limit from SharedPref and re-arms the dialog.
 */
package app.firstopen

import android.content.Context
import app.analytics.FirebaseHolder
import app.update.AppUpdateLifecycleCallbacks
import app.update.InAppUpdatePrefs
import com.elrino.common.data.sharedpref.SharedPref
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import prefs.AdFlagPrefs

/**
 * The splash's copy of a successful fetch (RemoteConfigSyncContinuation, kept out of the build) into the
 * shared ad-flag store and the update tracker. The build keeps the art and makeup-template prefs in that
 * store too, so their free times and styles are copied there; Home, FeatureLauncher and the art, art
 * premium, remove background and makeup template screens read them. As in the splash, a key that the
 * fetch lacks is copied as its static default (false, 0 or "").
 */
fun copyRemoteConfigToPrefs(context: Context, remoteConfig: FirebaseRemoteConfig) {
    // Each line below opens and applies its own editor, so every key is written separately and
    // asynchronously rather than in one commit.
    val adSharePref = AdFlagPrefs(context).prefs
    // toInt keeps only the low 32 bits. A config value of 5 stays 5, while one above Int.MAX_VALUE
    // would wrap.
    adSharePref.edit().putInt("beauty_template_gen_free_times", remoteConfig.getLong("beauty_template_gen_free_times").toInt()).apply()
    // The template list is kept as the unparsed string the config holds.
    adSharePref.edit().putString("makeup_template_style", remoteConfig.getString("makeup_template_style")).apply()
    adSharePref.edit().putBoolean("show_beauty_template_gen_o_reward_high", remoteConfig.getBoolean("show_beauty_template_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_beauty_template_gen_o_reward", remoteConfig.getBoolean("show_beauty_template_gen_o_reward")).apply()
    // EditAlleDorViewModel reads this key with a fallback of 3, but that fallback applies only
    // while the key is unwritten. Once this line runs with the key missing from the fetch, 0 is
    // stored, and a count of 0 already reaches the limit.
    adSharePref.edit().putInt("art_gen_free_times", remoteConfig.getLong("art_gen_free_times").toInt()).apply()
    // The ad flags come in pairs, a plain key and a _high variant, each copied on its own, so
    // either one can be on regardless of the other.
    adSharePref.edit().putBoolean("show_421_gen_o_reward_high", remoteConfig.getBoolean("show_421_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_421_gen_o_reward", remoteConfig.getBoolean("show_421_gen_o_reward")).apply()
    adSharePref.edit().putInt("beauty_down_free_times", remoteConfig.getLong("beauty_down_free_times").toInt()).apply()
    adSharePref.edit().putBoolean("show_all_down_o_reward_high", remoteConfig.getBoolean("show_all_down_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_all_down_o_reward", remoteConfig.getBoolean("show_all_down_o_reward")).apply()
    adSharePref.edit().putBoolean("show_all_a_banner_high", remoteConfig.getBoolean("show_all_a_banner_high")).apply()
    adSharePref.edit().putBoolean("show_all_a_banner", remoteConfig.getBoolean("show_all_a_banner")).apply()
    adSharePref.edit().putBoolean("show_share_a_banner_high", remoteConfig.getBoolean("show_share_a_banner_high")).apply()
    adSharePref.edit().putBoolean("show_share_a_banner", remoteConfig.getBoolean("show_share_a_banner")).apply()
    adSharePref.edit().putBoolean("show_style_a_banner_high", remoteConfig.getBoolean("show_style_a_banner_high")).apply()
    adSharePref.edit().putBoolean("show_style_a_banner", remoteConfig.getBoolean("show_style_a_banner")).apply()
    adSharePref.edit().putBoolean("show_beauty_slp_a_native", remoteConfig.getBoolean("show_beauty_slp_a_native")).apply()
    adSharePref.edit().putBoolean("show_beauty_slp_a_native_high", remoteConfig.getBoolean("show_beauty_slp_a_native_high")).apply()
    // Feature visibility switches for the home entries. A key missing from the fetch stores false
    // for that feature alone.
    adSharePref.edit().putBoolean("show_beautify_feature", remoteConfig.getBoolean("show_beautify_feature")).apply()
    adSharePref.edit().putBoolean("show_fitting_feature", remoteConfig.getBoolean("show_fitting_feature")).apply()
    adSharePref.edit().putBoolean("show_enhance_feature", remoteConfig.getBoolean("show_enhance_feature")).apply()
    adSharePref.edit().putBoolean("show_remove_feature", remoteConfig.getBoolean("show_remove_feature")).apply()
    adSharePref.edit().putBoolean("show_expand_feature", remoteConfig.getBoolean("show_expand_feature")).apply()
    adSharePref.edit().putBoolean("show_hair_feature", remoteConfig.getBoolean("show_hair_feature")).apply()
    adSharePref.edit().putBoolean("show_outfit_feature", remoteConfig.getBoolean("show_outfit_feature")).apply()
    adSharePref.edit().putBoolean("show_beauty_template_feature", remoteConfig.getBoolean("show_beauty_template_feature")).apply()
    adSharePref.edit().putBoolean("show_restore_feature", remoteConfig.getBoolean("show_restore_feature")).apply()
    adSharePref.edit().putBoolean("show_elnonex_feature", remoteConfig.getBoolean("show_elnonex_feature")).apply()
    adSharePref.edit().putBoolean("show_442_gen_o_reward", remoteConfig.getBoolean("show_442_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_442_gen_o_reward_high", remoteConfig.getBoolean("show_442_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_outfit_gen_o_reward", remoteConfig.getBoolean("show_outfit_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_outfit_gen_o_reward_high", remoteConfig.getBoolean("show_outfit_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_fitting_gen_o_reward_high", remoteConfig.getBoolean("show_fitting_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_fitting_gen_o_reward", remoteConfig.getBoolean("show_fitting_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_422_gen_o_reward_high", remoteConfig.getBoolean("show_422_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_422_gen_o_reward", remoteConfig.getBoolean("show_422_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_432_gen_o_reward_high", remoteConfig.getBoolean("show_432_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_432_gen_o_reward", remoteConfig.getBoolean("show_432_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_remove_gen_o_reward_high", remoteConfig.getBoolean("show_remove_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_remove_gen_o_reward", remoteConfig.getBoolean("show_remove_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_option_down_o_reward_high", remoteConfig.getBoolean("show_option_down_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_option_down_o_reward", remoteConfig.getBoolean("show_option_down_o_reward")).apply()
    adSharePref.edit().putBoolean("show_beautify_gen_o_reward_high", remoteConfig.getBoolean("show_beautify_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_beautify_gen_o_reward", remoteConfig.getBoolean("show_beautify_gen_o_reward")).apply()
    adSharePref.edit().putInt("failed_times", remoteConfig.getLong("failed_times").toInt()).apply()
    // Like makeup_template_style, this is kept as the config's unparsed string.
    adSharePref.edit().putString("elnonex_template_style", remoteConfig.getString("elnonex_template_style")).apply()
    adSharePref.edit().putBoolean("show_elnonex_gen_o_reward_high", remoteConfig.getBoolean("show_elnonex_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_art_premium_banner", remoteConfig.getBoolean("show_elnonex_gen_o_reward")).apply()
    adSharePref.edit().putBoolean("show_art_premium_banner_high", remoteConfig.getBoolean("show_art_premium_banner_high")).apply()
    // This free-times limit, like the remove background one below, follows the same Long-to-Int
    // narrowing as art_gen_free_times.
    adSharePref.edit().putInt("elnonex_gen_free_times", remoteConfig.getLong("elnonex_gen_free_times").toInt()).apply()
    adSharePref.edit().putBoolean("show_removebg_gen_o_reward_high", remoteConfig.getBoolean("show_removebg_gen_o_reward_high")).apply()
    adSharePref.edit().putBoolean("show_removebg_gen_o_reward", remoteConfig.getBoolean("show_removebg_gen_o_reward")).apply()
    adSharePref.edit().putInt("removebg_gen_free_times", remoteConfig.getLong("removebg_gen_free_times").toInt()).apply()
    adSharePref.edit().putBoolean("show_removebg_feature", remoteConfig.getBoolean("show_removebg_feature")).apply()

    // The update callbacks are made on the first sync of the process; each sync then sets the type and
    // show count that SharedPref holds from the same fetch, and lets the prompt show again.
    if (AppUpdateLifecycleCallbacks.currentInstance == null) {
        // Created only when no instance exists, so later syncs reuse the same callbacks and their
        // state.
        AppUpdateLifecycleCallbacks.currentInstance = AppUpdateLifecycleCallbacks()
        // The update prefs are opened only if nothing has set them yet; mode 0 is MODE_PRIVATE.
        if (InAppUpdatePrefs.updatePrefs == null) {
            InAppUpdatePrefs.updatePrefs = context.getSharedPreferences("in_app_update_prefs", 0)
        }
        // app.analytics.FirebaseHolder.analytics stays null until the first sync reaches this
        // line.
        FirebaseHolder.analytics = FirebaseAnalytics.getInstance(context)
    }
    // Non-null here because the block above assigns it whenever it was missing.
    val updateCallbacks = AppUpdateLifecycleCallbacks.currentInstance!!
    val sharedPref = SharedPref(context)
    // Both values go through SharedPref rather than being read from remoteConfig directly.
    updateCallbacks.updateType = sharedPref.getUpdateAppType()
    updateCallbacks.maxShowTimes = sharedPref.getOptionalUpdateTimesShow()
    updateCallbacks.dialogShown = false
}
