/*
 * Factory functions that return lambdas for the style and option screens. Each lambda records
 * clicks and choices in FeatureTracker, and some of them also navigate. The back handlers return
 * to AllFeatureActivity with CLEAR_TOP and SINGLE_TOP. They reset FeatureTracker.startTime unless
 * h_2.a_3 equals "KEY_FEATURE_OPEN_ALL".
 */
package app.ads.reward

import app.analytics5.FeatureTracker
import android.app.Activity
import android.content.Intent
import app.theme4.DefaultsProvider
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.facebook.appevents.h_2
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * The activity is asked to finish before nextAction runs. pathImageOrigin is not read.
 */
fun onBackToAll(): (AppCompatActivity, String, () -> Unit) -> Unit = { activity, pathImageOrigin, nextAction ->
    FeatureTracker.logBackFromStyle()
    if (h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
        FeatureTracker.startTime = System.currentTimeMillis()
    }
    AllFeatureActivity.launchWithContext(
        activity,
        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
    activity.finish()
    nextAction()
}

/**
 * Logs with an empty option, so the option argument does not reach the tracker.
 */
fun gen(): (String, String, String) -> Unit = { screen, option, style ->
    FeatureTracker.logGenClick(screen)
    FeatureTracker.logChooseStyle("", style, screen)
}

/**
 * Unlike onBackToAll, this keeps the current activity open and passes fromBackTool = true with
 * DefaultsProvider(15) as onLaunched. Logging still happens when the weak reference is cleared,
 * but navigation is skipped.
 */
fun backTool(): (WeakReference<Activity>, String, String) -> Unit =
    { weakActivity, pathOriginal, typeOption ->
        typeOption == "Hair"
        FeatureTracker.logBackFromStyle()
        weakActivity.get()?.let { act ->
            if (h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                FeatureTracker.startTime = System.currentTimeMillis()
            }
            AllFeatureActivity.launchWithContext(
                act,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                fromBackTool = true,
                onLaunched = DefaultsProvider(15)
            )
        }
    }

/**
 * Writes the beautify feature, style and lowercased option into FeatureTracker.
 * GenerateResultTracker later reads these values back, for example joining selectedOptions with
 * "|".
 */
fun beautify(): (String, String, String) -> Unit = { screen, option, style ->
    FeatureTracker.addFeature("beautify")
    FeatureTracker.addStyle(style)
    FeatureTracker.selectedOptions.add(option.lowercase())
    FeatureTracker.logGenClick(screen)
    FeatureTracker.logChooseStyle(option, style, screen)
}

/**
 * nextAction runs before host.finish. The Boolean argument is ignored.
 */
fun backOption(): (AppCompatActivity, Boolean, () -> Unit) -> Unit =
    { host, _, nextAction ->
        FeatureTracker.logOptionView()
        FeatureTracker.logBackFromStyle()
        nextAction()
        host.finish()
    }


/**
 * Passes the received result through to nextAction unchanged, then finishes host.
 */
fun viewOption(): (AppCompatActivity, Boolean, (Boolean) -> Unit) -> Unit =
    { host, result, nextAction ->
        FeatureTracker.logOptionView()
        FeatureTracker.logApplyClick("beautify")
        nextAction(result)
        host.finish()
    }

/**
 * No-op for callers that need a style action but should record nothing.
 */
fun emptyStyleAction(): (String, String, String) -> Unit = { _, _, _ -> }
