/*
 * Reacts to activity lifecycle events in one of two ways, chosen by mode. With any nonzero mode it
 * reports resume and pause to Adjust. With mode 0 it watches for a destroyed full-screen
 * AdActivity instead. It then passes each observer in ListenerRegistry to
 * AnalyticsBundleFactory.notifyListener.
 */
package app.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdActivity
import g6.AnalyticsBundleFactory

class AdActivityLifecycleCallbacks(val mode: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (mode != 0) {
            Adjust.onResume()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (mode != 0) {
            Adjust.onPause()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only mode 0 handles destroyed ad screens; Adjust modes stop here.
        if (mode != 0) return
        if (activity is AdActivity) {
            Log.d("AdmobTrackerDismissAdFullScreenManager", "onActivityDestroyed:${activity::class.java.simpleName}")
            // Walks the registry's current observers in order; non-ad activities never reach this
            // loop.
            val iterator = ListenerRegistry.observers.iterator()
            // Notifies every registered listener
            while (iterator.hasNext()) {
                AnalyticsBundleFactory.notifyListener(iterator.next())
            }
        }
    }
}
