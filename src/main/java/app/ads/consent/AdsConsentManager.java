/*
 * Runs the consent step of app startup and then sets up the ad networks. initAdsIfConsented reads
 * the stored IAB purpose-consent string and turns it into one boolean. It hands that boolean to
 * the waiting callback, then initializes the ad SDKs with it. The UMP listeners all pass the same
 * consentHandled flag, so only the first caller does any work. A second flag, held by the ElrinoAd
 * singleton, means network setup runs at most once however many managers exist. logConsentError is
 * the shared log line for UMP form errors.
 */
package app.ads.consent;

import firstopen.ConsentCheckCallback;

import com.ads.control.ads.Ad_Lifecycle_ExtensionKt;
import com.ads.control.ads.ElrinoAd;
import com.google.android.gms.ads.RequestConfiguration;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsConsentManager {
    /** Extras of the full-screen native ad screen: its ad key and its NativeAdConfig. */
    public static final String KEY_AD_ID_EXTRA = "key_ad_extra";
    public static final String KEY_CONFIG_EXTRA = "key_config_extra";

    public final Activity activity;

    /**
     * Read by ConsentUpdateListener.onConsentInfoUpdateSuccess without a null check, so it must be
     * assigned before that listener fires.
     */
    public ConsentInformation consentInfo;

    /**
     * Shared by every listener built for this manager; the first one to reach initAdsIfConsented
     * sets it, and later calls return at once.
     */
    public final AtomicBoolean consentHandled = new AtomicBoolean(false);

    public AdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    public static void initAdsIfConsented(AtomicBoolean atomicBoolean, Activity activity, ConsentCheckCallback consentCheckCallback) {
        // getAndSet returns the old value, so true means the consent result was already delivered.
        if (atomicBoolean.getAndSet(true)) {
            return;
        }
        // The IAB TCF string holds one '0' or '1' per purpose, and its first character is purpose
        // 1.
        String string = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getString("IABTCF_PurposeConsents", "");
        Log.d("AdsConsentManager", "consentResult: " + string);
        // No stored purpose consents counts as consented
        boolean zEquals = true;
        if (!string.isEmpty()) {
            // For example, "10110" gives true and "0111" gives false.
            zEquals = String.valueOf(string.charAt(0)).equals("1");
        }
        consentCheckCallback.getClass();
        Log.d("FirstOpenSDK", "Check consent manager successfully with isSuccess:" + zEquals);
        Boolean boolValueOf = Boolean.valueOf(zEquals);
        // The callback is resumed before the network guard below, so the caller's wait ends even
        // when the networks were set up earlier.
        Ad_Lifecycle_ExtensionKt.safeResume(consentCheckCallback.continuation, boolValueOf);
        ElrinoAd adManager = ElrinoAd.getInstance();
        AtomicBoolean atomicBoolean2 = adManager.getNetworksInitialized();
        // Process-wide guard kept on the ElrinoAd singleton rather than on this manager.
        if (atomicBoolean2.getAndSet(true)) {
            return;
        }
        Log.d("OrbitAd", "initAdsNetwork :0");
        AdNetworkInitializer initializer = AdNetworkInitializer.getInstance();
        Application app = adManager.getApplication();
        ArrayList arrayList = new ArrayList(adManager.getTestDeviceIds());
        initializer.getClass();
        // From Android 9, WebView data directories cannot be shared across processes, so a
        // secondary process gets a directory suffixed with its own name.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!app.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // These SDKs are told the stored consent result.
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(app, zEquals ? 1 : 0);
        AppLovinPrivacySettings.setHasUserConsent(zEquals, app);
        MobileAds.initialize(app, new AdsInitCompleteListener());
        ArrayList arrayList2 = new ArrayList();
        arrayList2.clear();
        if (arrayList != null) {
            arrayList2.addAll(arrayList);
        }
        // The copied test device IDs become the global AdMob request configuration.
        RequestConfiguration requestSettings = new RequestConfiguration.Builder().setTestDeviceIds(arrayList2).build();
        MobileAds.setRequestConfiguration(requestSettings);
        MetaData metaData = new MetaData(app);
        // Unity receives the same boolean under its GDPR metadata key; commit applies it.
        metaData.set("gdpr.consent", boolValueOf);
        metaData.commit();
        initializer.context = app;
        Log.i("OrbitAd", "initAdmobSuccess");
    }

    /**
     * Used by both the form listener and the update listener before they log their own analytics
     * event.
     */
    public static void logConsentError(FormError formError) {
        Log.w("AdsConsentManager", formError.getErrorCode() + ": " + formError.getMessage());
    }
}
