package com.ads.control.helper

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ads.control.billing.AppPurchase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base of the banner and native helpers: follows the owner's lifecycle and answers whether ads may
 * be shown, requested and reloaded. Purchasers never see ads.
 */
abstract class AdsHelper<C : IAdsConfig, P>(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val adsConfig: C,
) {
    /**
     * Application context, so the helper does not hold the screen; used for connectivity checks.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Only the screen's class name is kept, for log lines.
     */
    private val contextName: String = context.javaClass.simpleName

    /** Cleared by cancel(); results that arrive while cleared are dropped. */
    protected val flagActive = AtomicBoolean(true)

    /**
     * User switch, on by default; it cannot allow reloads the config forbids.
     */
    private var flagUserEnableReload = true

    /**
     * ON_ANY until the first real lifecycle event arrives.
     */
    private val _lifecycleEventState = MutableStateFlow(Lifecycle.Event.ON_ANY)
    val lifecycleEventState: StateFlow<Lifecycle.Event> = _lifecycleEventState.asStateFlow()

    init {
        val observer = LifecycleEventObserver { _, event -> _lifecycleEventState.value = event }
        // addObserver must run on the main thread; helpers built elsewhere attach on the next frame.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycleOwner.lifecycle.addObserver(observer)
        } else {
            Handler(Looper.getMainLooper()).post { lifecycleOwner.lifecycle.addObserver(observer) }
        }
    }

    abstract fun requestAds(param: P)

    abstract fun cancel()

    /**
     * Purchase state overrides the config: purchasers get false even when the config allows ads.
     */
    fun canShowAds(): Boolean = adsConfig.canShowAds && !AppPurchase.getInstance().isPurchased

    /**
     * Requests also need a connected network; showing a result already in hand does not.
     */
    fun canRequestAds(): Boolean = canShowAds() && isOnline()

    /** Both the config switch and the user's flag must allow reloads. */
    fun canReloadAd(): Boolean = adsConfig.canReloadAds && flagUserEnableReload

    fun setFlagUserEnableReload(isEnable: Boolean) {
        flagUserEnableReload = isEnable
        logZ("setFlagUserEnableReload($isEnable)")
    }

    fun isActiveState(): Boolean = flagActive.get()

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean = runCatching {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo?.isConnected == true
    }.getOrDefault(false)

    protected fun logZ(message: String) {
        Log.d(javaClass.simpleName, "$contextName: $message")
    }

    protected fun logInterruptExecute(message: String) {
        logZ("$message not execute because has called cancel()")
    }
}
