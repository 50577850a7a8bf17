/*
 * Receives the result of a UMP consent-info update for one AdsConsentManager. On failure it logs
 * the error and continues with whatever consent is already stored. On success it shows the consent
 * form when one is available and lets ConsentFormListener finish the flow; otherwise it goes
 * straight to initAdsIfConsented. Every path shares the manager's consentHandled flag.
 */
package app.ads.consent;

import firstopen.ConsentCheckCallback;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AdsConsentManager manager;
    public final ConsentCheckCallback callback;

    public ConsentUpdateListener(AdsConsentManager adsConsentManager, ConsentCheckCallback consentCheckCallback) {
        this.manager = adsConsentManager;
        this.callback = consentCheckCallback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdsConsentManager.logConsentError(formError);
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", formError.getErrorCode());
        bundle.putString("error_msg", formError.getMessage());
        Activity activity = this.manager.activity;
        FirebaseAnalytics.getInstance(activity).logEvent("ump_request_failed", bundle);
        // Startup still continues after a failed request, using the consent strings already saved
        // in preferences.
        AdsConsentManager.initAdsIfConsented(this.manager.consentHandled, activity, this.callback);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdsConsentManager adsConsentManager = this.manager;
        // consentInfo must already be set on the manager, or this call throws.
        ConsentInformation consentInformation = adsConsentManager.consentInfo;
        boolean zIsConsentFormAvailable = consentInformation.isConsentFormAvailable();
        Log.i("AdsConsentManager", "requestUMP: isConsentFormAvailable: " + zIsConsentFormAvailable);
        ConsentCheckCallback consentCheckCallback = this.callback;
        Activity activity = adsConsentManager.activity;
        if (zIsConsentFormAvailable) {
            // The form path reaches initAdsIfConsented later through ConsentFormListener, which
            // uses the same manager and callback.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(adsConsentManager, consentCheckCallback));
        } else {
            AdsConsentManager.initAdsIfConsented(adsConsentManager.consentHandled, activity, consentCheckCallback);
        }
    }
}
