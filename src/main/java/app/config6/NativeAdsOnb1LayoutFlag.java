/*
 * Layout config keyed "layout_native_ads_onb1" whose default provider is AdLayout.LAYOUT_1. The
 * static instance is the one object the rest of the code reads.
 */
package app.config6;

import app.timing.AdLayout;
import app.timing.LayoutConfig;

import app.layout.DefaultValueProvider;

public final class NativeAdsOnb1LayoutFlag extends LayoutConfig {
    public static final NativeAdsOnb1LayoutFlag instance = new NativeAdsOnb1LayoutFlag("layout_native_ads_onb1", AdLayout.LAYOUT_1);

    public NativeAdsOnb1LayoutFlag(String key, DefaultValueProvider defaultValueProvider) {
        super(key, defaultValueProvider);
    }
}
