/*
 * Lambdas for the hair and outfit generation flow. The first records the feature and resets the
 * start time. It then caches the generated image in ImageCache and returns to AllFeatureActivity
 * with the style list. The second logs a generate_result event. It first updates FeatureTracker
 * and then reads the feature name and style back from it. It adds TimingTracker's elapsed-time
 * parameter.
 */
package app.ads.reward

import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import app.theme4.DefaultsProvider
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import eventlog.AppEventLogger
import eventparams.elapsedParam
import org.koin.core.context.GlobalContext
import sdkstate.SdkState
import java.lang.ref.WeakReference

/**
 * featureKey is "hair" only for an exact "Hair"; "hair" or "Outfit" both give "outfit". The start
 * time is reset unconditionally here, with no h_2.a_3 check. pathOrigin and feature are not read.
 */
fun createGenerateAction(): (WeakReference<Activity>, String, String, String, String, String) -> Unit =
    { weakActivity,
      pathAfterGen,
      pathOrigin,
      feature,
      optionType,
      styleList ->
        val featureKey =
            if (optionType == "Hair")
                "hair"
            else
                "outfit"
        FeatureTracker.addFeature(featureKey)
        FeatureTracker.logApplyClick(featureKey)
        FeatureTracker.startTime = System.currentTimeMillis()
        weakActivity.get()?.let { act ->
            ImageCache.setCurrentImage(
                pathAfterGen to
                        BitmapFactory.decodeFile(pathAfterGen)
            )
            // The bitmap is decoded on the calling thread before navigation. If decoding fails,
            // decodeFile gives null: ImageCache then keeps the old bitmap for an unchanged path,
            // or stores null for a new one.
            AllFeatureActivity.launchWithContext(
                act,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                styleList,
                onLaunched = DefaultsProvider(14),
            )
        }
    }

/**
 * Logs a generate_result event for a named feature. Style comes from the tracker, not the style
 * argument. It throws IllegalStateException if SdkState is not initialized.
 */
fun logGenerateResultAction(): (String, String, String, String, String, Long) -> Unit =
    { featureName,
      option,
      style,
      status,
      failReason,
      timeToAction ->
        FeatureTracker.addFeature(featureName)
        FeatureTracker.addStyle(style)
        val featureNamePair = "feature_name" to FeatureTracker.currentFeatureName()
        check(SdkState.isInitialized) { "Module must be initialized first" }
        GlobalContext.get().get<AppEventLogger>()
        EventLogger.logEvent(
            "generate_result",
            featureNamePair,
            "sdk_version" to "1.3.1-alpha08",
            "option" to option,
            "style" to FeatureTracker.currentStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            TimingTracker.elapsedParam("generate_result_time_to_solution", "time_to_solution")
        )
    }
