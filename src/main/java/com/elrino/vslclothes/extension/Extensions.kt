/*
 * Standalone helpers for formatting names, switching a context's locale, controlling system bars
 * and status-bar colour, checking connectivity, setting fonts and showing toasts. The view helpers
 * also cover a fade-in that hides itself, a click debouncer and a one-shot layout hook. They share
 * no state. Each singleClickListener call keeps its own last-click time in a captured local, and
 * setupLoadingView's listener removes itself after its first useful layout pass.
 */
package com.elrino.vslclothes.extension

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elrino.vslclothes.util.ext.getImageAre
import com.elrino.vslclothes.util.ext.updateLayoutParam
import java.util.Locale

/** "top wear" -> "Top Wear". */
fun String.capitalizeFirstLetter(): String =
    split(" ").joinToString(" ") { w -> w.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }.trim()

/** "red_evening_dress" -> "Red Evening Dress". */
fun String.formatDressName(): String = replace('_', ' ').capitalizeFirstLetter()

/** A context whose resources use [language]; null when there is no base context. */
fun Context?.getContextWithResources(language: String): Context? {
    this ?: return null
    // Copies the configuration so that setting the locale does not change this context's own
    // Resources; createConfigurationContext returns a separate context built from the copy.
    val config = Configuration(resources.configuration)
    config.setLocale(Locale(language))
    return createConfigurationContext(config)
}

fun Activity.hideSystemBar(isHideStatusBar: Boolean, isHideNavigationBar: Boolean, isSticky: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (isHideStatusBar) controller.hide(WindowInsetsCompat.Type.statusBars())
    if (isHideNavigationBar) controller.hide(WindowInsetsCompat.Type.navigationBars())
    if (isSticky) controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

@Suppress("DEPRECATION")
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    // A missing service or a failed cast returns false rather than throwing.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // With no active network, activeNetworkInfo is null and the comparison with true gives false.
    return cm.activeNetworkInfo?.isConnected == true
}

fun TextView.setFont(@FontRes font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Fades the view in, then hides it again 3 s later. */
fun View.showWithAnimation() {
    visibility = View.VISIBLE
    startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
    // The hide runs 3000 ms after the call, long after the 300 ms fade ends; calling again within
    // that time posts a second hide, and the first one still fires on its own schedule.
    postDelayed({ clearAnimation(); visibility = View.GONE }, 3000)
}

/** Drops clicks that come within [time] ms of the last one handled. */
fun View.singleClickListener(time: Long = 500L, onClick: (View) -> Unit) {
    // Each registration captures its own last, and 0 means nothing has been handled yet, so the
    // first click always goes through. With time 500, clicks at 1000 and 1300 ms run only the
    // first, because 300 < 500. A click at 1600 runs, since dropped clicks do not move last and
    // 1600 − 1000 = 600.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < time) return@setOnClickListener
        last = now
        onClick(it)
    }
}

/**
 * Once the first image is laid out, calls [callback] and sizes [vLoading] to the drawn image area.
 */
fun ImageView.setupLoadingView(isFirstShowPreview: Boolean, vLoading: View, targetViewId: Int, callback: () -> Unit) {
    // When this is false, no listener is added, so callback never runs and vLoading keeps its
    // size.
    if (!isFirstShowPreview) return
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes before the image has a drawable return here and keep the listener, so
            // the work waits for a real image.
            val d = drawable ?: return
            callback()
            getImageAre(d.intrinsicWidth, d.intrinsicHeight)?.let { vLoading.updateLayoutParam(it, targetViewId) }
            // Removed only after a drawable was found, so callback and the resize run once; if
            // getImageAre gives null, the resize is skipped but the listener is still removed.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}
