/*
 * Layout config keyed "layout_native_ads_onb4" whose default provider is AdLayout.LAYOUT_1. The
 * static instance is the one object the rest of the code reads.
 */
package app.config6;

import app.timing.AdLayout;
import app.timing.LayoutConfig;

import app.layout.DefaultValueProvider;

public final class NativeAdsOnb4LayoutFlag extends LayoutConfig {
    public static final NativeAdsOnb4LayoutFlag instance = new NativeAdsOnb4LayoutFlag("layout_native_ads_onb4", AdLayout.LAYOUT_1);

    public NativeAdsOnb4LayoutFlag(String key, DefaultValueProvider defaultValueProvider) {
        super(key, defaultValueProvider);
    }
}
