/*
 * Implements AdUnitConfig by returning fixed identifier strings for banner, rewarded, native,
 * app-open, interstitial and rewarded-interstitial slots, each with main, alternate, dev and test
 * variants. Unset slots return an empty string rather than null. A caller that only checks for
 * null will therefore pass an empty ID along, so callers must also test for emptiness. Several
 * slots share one value.
 */
package app.config9;

import adconfig.AdUnitConfig;

public final class ClipboardHelper implements AdUnitConfig {
    /**
     * The placeholder getters return an empty string for banner, rewarded and native; only the
     * app-open placeholder returns a non-empty string.
     */
    @Override
    public String getBannerPlaceholder() {
        return "";
    }

    @Override
    public String getRewardedPlaceholder() {
        return "";
    }

    @Override
    public String getNativeAdUnitIdPlaceholder() {
        return "";
    }

    @Override
    public String getAppOpenPlaceholder() {
        return "TODO";
    }

    @Override
    public String getRewardedAdUnitId() {
        return "";
    }

    @Override
    public String getRewardedAdUnitIdAlt() {
        return "";
    }

    @Override
    public String getRewardedAdUnitIdDev() {
        return "";
    }

    @Override
    public String getRewardedAdUnitIdTest() {
        return "TODO";
    }

    @Override
    public String getNativeAdUnitId() {
        return "";
    }

    @Override
    public String getNativeAdUnitIdAlt() {
        return "";
    }

    /**
     * The native test and dev IDs are set, while the main and alternate native IDs are empty.
     */
    @Override
    public String getNativeAdUnitIdTest() {
        return "ca-app-pub-0000000000000000/0000000004";
    }

    @Override
    public String getNativeAdUnitIdDev() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    /**
     * The main and alternate banner getters return the same ID, and the banner test and dev
     * getters return empty strings.
     */
    @Override
    public String getBannerAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    @Override
    public String getBannerAdUnitIdAlt() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    @Override
    public String getBannerAdUnitIdTest() {
        return "";
    }

    @Override
    public String getBannerAdUnitIdDev() {
        return "";
    }

    /**
     * The app-open main, alternate and dev getters return three different IDs.
     */
    @Override
    public String getAppOpenAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000003";
    }

    @Override
    public String getAppOpenAdUnitIdAlt() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    @Override
    public String getAppOpenAdUnitIdDev() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public String getAppOpenAdUnitIdTest() {
        return "TODO";
    }

    /**
     * The main and alternate interstitial IDs are identical, while the dev ID returns a different
     * value.
     */
    @Override
    public String getInterstitialAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public String getInterstitialAdUnitIdAlt() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public String getInterstitialAdUnitIdDev() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    @Override
    public String getInterstitialAdUnitIdTest() {
        return "TODO";
    }

    /**
     * Returns the same string as getInterstitialAdUnitIdDev and the banner IDs.
     */
    @Override
    public String getInterstitialPlaceholder() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    /**
     * The app ID and device ID getters both return an empty string.
     */
    @Override
    public String getAdMobAppId() {
        return "";
    }

    @Override
    public String getRewardedInterstitialAdUnitId() {
        return "";
    }

    @Override
    public String getRewardedInterstitialAdUnitIdAlt() {
        return "";
    }

    @Override
    public String getRewardedInterstitialAdUnitIdDev() {
        return "";
    }

    /**
     * Of the four rewarded-interstitial getters, only the test variant returns a non-empty ID.
     */
    @Override
    public String getRewardedInterstitialAdUnitIdTest() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public String getAdMobDeviceId() {
        return "";
    }
}
