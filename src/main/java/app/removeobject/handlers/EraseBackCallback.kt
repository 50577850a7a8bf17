/*
 * Routes a back press to one of several screens by an integer type fixed at construction, casting
 * target to that screen's activity class or to a lambda. Edit screens with finishOnBack set simply
 * finish. Otherwise most branches log the feature exit and reopen AllFeatureActivity, while the
 * rest call the screen's own back method. Each branch casts target without checking, so the type
 * given to the first constructor must match the activity passed in, or the press throws
 * ClassCastException.
 */
package app.removeobject.handlers

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import app.analytics5.FeatureTracker
import app.aigenerate.di.AiGenerateTracker
import app.art.ArtModule
import app.base.BaseLanguageActivity
import app.expand.ExpandTracker
import com.elrino.art.internal.ui.activity.VslArtActivity
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.elrino.restore.internal.ui.activity.RestoreActivity
import java.lang.ref.WeakReference

internal class EraseBackCallback : OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed. 7 means target is a lambda, and any value not
     * listed falls to the EnhanceEditActivity branch.
     */
    val type: Int
    /**
     * Holds either the activity or the lambda as a strong reference for as long as this callback
     * lives.
     */
    val target: Any

    /**
     * Always created enabled, unlike the lambda form, which takes enabled from its caller.
     */
    constructor(activity: ComponentActivity, type: Int) : super(true) {
        this.type = type
        this.target = activity
    }

    // Callback backed by a lambda that receives this callback
    constructor(function: (OnBackPressedCallback) -> Unit, enabled: Boolean) : super(enabled) {
        // Type 7 makes handleOnBackPressed invoke the stored lambda instead of casting to an
        // activity.
        this.type = 7
        this.target = function
    }

    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                val activity = target as EraseActivity
                // With finishOnBack set, the screen closes with no logging and no navigation.
                if (activity.finishOnBack) {
                    activity.finish()
                } else {
                    AiGenerateTracker.track()
                    val path = activity.viewModel.originalPath
                    // The local activity still holds a strong reference, so get() returns it here
                    // and the navigation below runs.
                    val reference = WeakReference<Activity>(activity)
                    val hostActivity = reference.get()
                    if (hostActivity != null) {
                        FeatureTracker.logFeatureExit()
                        // The start time is reset only when com.facebook.appevents.h_2.a_3 differs
                        // from the string KEY_FEATURE_OPEN_ALL; otherwise the earlier value is
                        // kept.
                        if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                            FeatureTracker.startTime = System.currentTimeMillis()
                        }
                        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing
                        // AllFeatureActivity in the task and hands the intent to that instance
                        // instead of creating a new one.
                        AllFeatureActivity.start(
                            hostActivity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            null,
                            true,
                            false
                        ) {}
                    }
                }
            }

            1 -> (target as BeautifyTemplateActivity).onBackClick()

            2 -> {
                val activity = target as ExpandEditActivity
                if (activity.finishOnBack) {
                    activity.finish()
                } else {
                    ExpandTracker.track()
                    val path = activity.viewModel.originalPath
                    val reference = WeakReference<Activity>(activity)
                    val hostActivity = reference.get()
                    if (hostActivity != null) {
                        // Unlike type 0, exit logging here needs a non-null original path, but
                        // navigation to AllFeatureActivity happens either way.
                        if (path != null) {
                            FeatureTracker.logFeatureExit()
                            if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                                FeatureTracker.startTime = System.currentTimeMillis()
                            }
                        }
                        AllFeatureActivity.start(
                            hostActivity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            null,
                            true,
                            false
                        ) {}
                    }
                }
            }

            3 -> (target as BaseLanguageActivity).onButtonBackPressed()

            4 -> {
                val activity = target as VslElnoNexActivity
                if (activity.finishOnBack) {
                    activity.finish()
                } else {
                    // This branch skips the tracker call and goes straight to exit logging.
                    val hostActivity = WeakReference<Activity>(activity).get()
                    if (hostActivity != null) {
                        FeatureTracker.logFeatureExit()
                        if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                            FeatureTracker.startTime = System.currentTimeMillis()
                        }
                        AllFeatureActivity.start(
                            hostActivity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            null,
                            true,
                            false
                        ) {}
                    }
                }
            }

            5 -> {
                val activity = target as VslArtActivity
                if (activity.finishOnBack) {
                    activity.finish()
                } else {
                    // Throws before any navigation when ArtModule has no actionConfig. This branch
                    // also does no exit logging.
                    if (ArtModule.actionConfig == null) {
                        throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
                    }
                    val styleId = activity.viewModel.uiState.value.styleId
                    val reference = WeakReference<Activity>(activity)
                    val hostActivity = reference.get()
                    if (hostActivity != null) {
                        AllFeatureActivity.start(
                            hostActivity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            null,
                            true,
                            false
                        ) {}
                    }
                }
            }

            6 -> (target as RestoreActivity).openMainScreen()

            7 -> {
                // Generic types are erased at runtime, so the cast only checks that target is a
                // one-argument function.
                @Suppress("UNCHECKED_CAST")
                val func = target as (OnBackPressedCallback) -> Unit
                // The lambda receives this callback, so it can read or change isEnabled or call
                // remove() on it.
                func(this)
            }

            8 -> {
                val activity = target as VslEditClothesActivity
                val onBack = com.bumptech.glide.d.c.actions.onBack
                val reference = WeakReference(activity)
                val value = activity.viewModel.uiState.value
                // uiState.value!! throws NullPointerException when the state holds no value yet.
                // The handler gets a weak reference rather than the activity itself.
                onBack.invoke(reference, value!!, activity.currentData())
            }

            else -> {
                // Any type outside 0 through 8 lands here and must carry an EnhanceEditActivity.
                val activity = target as EnhanceEditActivity
                if (activity.finishOnBack) {
                    activity.finish()
                } else {
                    activity.openAllFeature()
                }
            }
        }
    }
}
