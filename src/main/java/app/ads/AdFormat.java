/*
 * Lists the six ad formats, from banner through rewarded interstitial.
 */
package app.ads;

public enum AdFormat {
	BANNER,
	INTERSTITIAL,
	NATIVE,
	REWARDED,
	APP_OPEN,
	REWARDED_INTERSTITIAL;
}
