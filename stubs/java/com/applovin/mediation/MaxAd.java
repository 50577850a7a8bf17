// Stand-in for AppLovin MAX (not served here): a loaded ad (never produced, loads answer no fill).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
