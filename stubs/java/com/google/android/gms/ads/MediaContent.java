// Stand-in for Google Mobile Ads (play-services-ads, not usable here): media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
