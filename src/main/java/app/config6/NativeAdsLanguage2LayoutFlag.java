/*
 * Layout config keyed "layout_native_ads_language_2" whose default provider is AdLayout.LAYOUT_1.
 * The static instance is the one object the rest of the code reads.
 */
package app.config6;

import app.timing.AdLayout;
import app.timing.LayoutConfig;

import app.layout.DefaultValueProvider;

public final class NativeAdsLanguage2LayoutFlag extends LayoutConfig {
    public static final NativeAdsLanguage2LayoutFlag instance = new NativeAdsLanguage2LayoutFlag("layout_native_ads_language_2", AdLayout.LAYOUT_1);

    public NativeAdsLanguage2LayoutFlag(String key, DefaultValueProvider defaultValueProvider) {
        super(key, defaultValueProvider);
    }
}
