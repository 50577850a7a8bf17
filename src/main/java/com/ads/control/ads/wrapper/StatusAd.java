package com.ads.control.ads.wrapper;

/** Life cycle of a wrapped full-screen ad. */
public enum StatusAd {
    /**
     * Only AD_LOADED can make a reward ad ready.
     */
    AD_INIT, AD_LOADING, AD_LOADED, AD_LOAD_FAIL, AD_SHOWED
}
