/*
 * Layout config keyed "layout_native_ads_onb2" whose default provider is AdLayout.LAYOUT_1. The
 * static instance is the one object the rest of the code reads.
 */
package app.config6;

import app.timing.AdLayout;
import app.timing.LayoutConfig;

import app.layout.DefaultValueProvider;

public final class NativeAdsOnb2LayoutFlag extends LayoutConfig {
    public static final NativeAdsOnb2LayoutFlag instance = new NativeAdsOnb2LayoutFlag("layout_native_ads_onb2", AdLayout.LAYOUT_1);

    public NativeAdsOnb2LayoutFlag(String key, DefaultValueProvider defaultValueProvider) {
        super(key, defaultValueProvider);
    }
}
