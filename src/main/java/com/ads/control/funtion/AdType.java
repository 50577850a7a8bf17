package com.ads.control.funtion;

/** Ad formats, used in tester messages and revenue/event logs. */
public enum AdType {
    /**
     * Names are logged as ad_format; renaming a constant changes logged values.
     */
    BANNER, NATIVE, INTERSTITIAL, REWARDED, APP_OPEN
}
