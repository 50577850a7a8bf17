// Stand-in for Google Mobile Ads (play-services-ads, not usable here): paid event listener.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
