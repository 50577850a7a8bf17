package network

import android.net.ConnectivityManager
import android.net.Network
import com.elrino.perfectme.ui.screen.home.HomeActivity

/** Registered while home is in front: when a network comes up, home reloads its list on the main thread. */
class HomeNetworkCallback(private val activity: HomeActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Network callbacks arrive off the main thread, so the reload is moved to it. A callback
        // that lands while home is finishing is dropped.
        activity.runOnUiThread { if (!activity.isFinishing) activity.onNetworkAvailable() }
    }
}
