// Stand-in for Google Mobile Ads (play-services-ads, not usable here): adapter of a response.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() { return ""; }

    public String getAdapterClassName() { return ""; }
}
