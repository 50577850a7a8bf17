/*
 * Runs after the UMP consent form closes. It logs any form error to Firebase Analytics. It then
 * reads the stored TCF purpose and vendor strings and logs how many '1' flags each holds, plus
 * whether purpose 1 was granted. Finally it passes control to initAdsIfConsented, which applies
 * the once-only guard and starts the ad networks.
 */
package app.ads.consent;

import firstopen.ConsentCheckCallback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AdsConsentManager manager;
    public final ConsentCheckCallback callback;

    public ConsentFormListener(AdsConsentManager adsConsentManager, ConsentCheckCallback consentCheckCallback) {
        this.manager = adsConsentManager;
        this.callback = consentCheckCallback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean z;
        AdsConsentManager adsConsentManager = this.manager;
        Activity activity = adsConsentManager.activity;
        // formError is null when the form closed without error; an error is only logged, and the
        // flow below still runs.
        if (formError != null) {
            AdsConsentManager.logConsentError(formError);
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", formError.getErrorCode());
            bundle.putString("error_msg", formError.getMessage());
            FirebaseAnalytics.getInstance(activity).logEvent("ump_consent_failed", bundle);
        }
        Bundle bundle2 = new Bundle();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        String string = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        String string2 = sharedPreferences.getString("IABTCF_VendorConsents", "");
        Bundle bundle3 = new Bundle();
        int iCount = 0;
        // Counts granted entries; for example, "1101" gives 3.
        for (char c : string.toCharArray()) {
            if (c == '1') {
                iCount++;
            }
        }
        bundle3.putInt("ump_manage_opt_purpose_consent", iCount);
        int iCount2 = 0;
        for (char c2 : string2.toCharArray()) {
            if (c2 == '1') {
                iCount2++;
            }
        }
        bundle3.putInt("ump_manage_opt_vendor_consent", iCount2);
        FirebaseAnalytics.getInstance(activity).logEvent("ump_consent_result_status", bundle3);
        String firstChar;
        if (!string.isEmpty()) {
            firstChar = String.valueOf(string.charAt(0));
        } else {
            firstChar = null;
        }
        // An empty string maps to -1 and logs false here, while initAdsIfConsented treats an empty
        // string as consented. A non-digit first character would make parseInt throw
        // NumberFormatException.
        if ((firstChar != null ? Integer.parseInt(firstChar) : -1) == 1) {
            z = true;
        } else {
            z = false;
        }
        bundle2.putBoolean("consent", z);
        FirebaseAnalytics.getInstance(activity).logEvent("ump_consent_result", bundle2);
        // Reached on both the error path and the normal path; it does nothing if consentHandled is
        // already set.
        AdsConsentManager.initAdsIfConsented(adsConsentManager.consentHandled, activity, this.callback);
    }
}
