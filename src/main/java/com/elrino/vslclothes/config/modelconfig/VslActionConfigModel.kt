/*
 * Bundles caller-supplied callbacks for generation results, result logging, explore-more, back
 * navigation and generate clicks; each defaults to a no-op, so callers override only the hooks
 * they need.
 */
package com.elrino.vslclothes.config.modelconfig

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Activity-taking hooks receive a WeakReference, whose get() can return null once the activity is
 * collected.
 */
data class VslActionConfigModel(
    val actionNextAfterGen: (
        activityContext: WeakReference<Activity>,
        imageSourceUri: String,
        imageResultUri: String,
        useCase: String,
        cate: String,
        requestId: String
    ) -> Unit = { _, _, _, _, _, _ -> },

    val logGenerateResult: (useCase: String, status: String, errorReason: String, cate: String, requestId: String, elapsedTimeMillis: Long) -> Unit = { _, _, _, _, _, _ -> },

    val onExploreMore: (activityContext: WeakReference<Activity>, from: String, useCase: String, screenType: String) -> Unit = { _, _, _, _ -> },

    val backNavigationClick: (activityContext: WeakReference<Activity>, from: String, useCase: String) -> Unit = { _, _, _ -> },

    val onBackClick: () -> Unit = {},

    val onGenClothesClick: (requestId: String, category: String, screenType: String) -> Unit = { _, _, _ -> },
)
