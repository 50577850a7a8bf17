// Stand-in for com.facebook.ads.NativeAdLayout (Audience Network: its only served version, 5.8.0, loads its code from a dex asset at run time, which can't run here): a plain frame the ad layouts hold; no ad ever fills it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
