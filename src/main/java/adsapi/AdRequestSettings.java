package adsapi;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

/** AdMob request configuration of the app: the devices that get test ads. */
public class AdRequestSettings extends RequestConfiguration {
    public AdRequestSettings(List<String> testDeviceIds) {
        // Only the device ids in this list receive test ads.
        super(testDeviceIds);
    }
}
