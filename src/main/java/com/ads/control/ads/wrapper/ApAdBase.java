package com.ads.control.ads.wrapper;

/** Common state of the wrapped ads: the unit id and where its load stands. */
public abstract class ApAdBase {
    /**
     * A new ad reads AD_INIT until a load sets its status.
     */
    protected StatusAd status = StatusAd.AD_INIT;
    protected String adUnitId = "";

    public ApAdBase() {}

    public ApAdBase(StatusAd status) {
        this.status = status;
    }

    public StatusAd getStatus() { return status; }

    public void setStatus(StatusAd status) { this.status = status; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    /**
     * False for every other status, AD_INIT included.
     */
    public boolean isLoading() { return status == StatusAd.AD_LOADING; }

    /** Ready only once an ad object was delivered by the network. */
    public abstract boolean isReady();
}
