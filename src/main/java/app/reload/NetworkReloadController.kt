/*
 * Base for controllers that decide whether content may be reloaded. Reloading needs both the
 * config switch and a user flag, and readiness also checks connectivity. On construction it
 * registers a lifecycle observer. It also keeps an atomic cancel flag and a lifecycle event value,
 * and gives debug logging tagged by controller and host context.
 */
package app.reload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import billing.purchase.BillingLog
import observer.ControllerLifecycleObserver
import sl.t_2
import java.util.concurrent.atomic.AtomicBoolean

abstract class NetworkReloadController(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val config: BannerConfigBase
) {

    /**
     * Captured once at construction and put in front of every log line, so output from different
     * host contexts can be told apart.
     */
    val contextName: String = context.javaClass.simpleName

    /**
     * Atomic, so the cancel state can be read and set from several threads without a lock.
     */
    val cancelFlag = AtomicBoolean(false)

    val eventFlow = t_2.c(Lifecycle.Event.ON_ANY)

    private var userEnableReload = true

    init {
        // Registering in init attaches the observer, which is given this controller, as soon as
        // the controller exists.
        lifecycleOwner.lifecycle.addObserver(ControllerLifecycleObserver(this, 1))
    }

    /**
     * canReload:
     * - config enable
     * - user enable
     */
    fun canReload(): Boolean {
        // Both must hold: if the config enables reloading but the user flag is false, this returns
        // false.
        return config.isReloadEnabled() && userEnableReload
    }

    /**
     * canReloadNow:
     * - forced offline
     * - network is connected
     */
    fun canReloadNow(): Boolean {
        return isForcedOffline() && isNetworkConnected()
    }

    fun isForcedOffline(): Boolean {
        BillingLog.getInstance()
        return false && config.isForcedOffline()
    }

    fun isNetworkConnected(): Boolean {
        // Any failure while getting the service or its network info, including a failed cast,
        // becomes null and so counts as disconnected.
        val networkInfo: NetworkInfo? = runCatching {
            val connMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connMgr.activeNetworkInfo
        }.getOrNull()
        return networkInfo != null && networkInfo.isConnected
    }

    fun logCancelled(message: String) {
        log("$message not execute because has called cancel()")
    }

    fun log(message: String) {
        // The tag is the runtime subclass name, so each concrete controller logs under its own
        // tag.
        Log.d(javaClass.simpleName, "$contextName: $message")
    }

    /**
     * Only canReload reads this flag. It starts as true and changes only here.
     */
    fun setUserEnableReload(reload: Boolean) {
        userEnableReload = reload
        log("setFlagUserEnableReload($reload)")
    }
}
