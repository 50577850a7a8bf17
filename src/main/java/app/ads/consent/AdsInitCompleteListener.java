/*
 * Logs, under the tag OrbitAd, which ad adapters Mobile Ads reported once its initialisation
 * finished.
 */
package app.ads.consent;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs the adapters' state once AdMob has initialised. */
public final class AdsInitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Only the adapter names, the status map's keys, are printed.
        Log.i("OrbitAd", "MobileAds initialised: " + status.getAdapterStatusMap().keySet());
    }
}
