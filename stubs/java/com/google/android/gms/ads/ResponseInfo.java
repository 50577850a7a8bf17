// Stand-in for Google Mobile Ads (play-services-ads, not usable here): response details (never produced, no ad loads).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() { return null; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
}
