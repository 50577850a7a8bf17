/*
 * Layout config keyed "layout_native_ads_language_1" whose default provider is AdLayout.LAYOUT_1.
 * The static instance is the one object the rest of the code reads.
 */
package app.config6;

import app.timing.AdLayout;
import app.timing.LayoutConfig;

import app.layout.DefaultValueProvider;

public final class NativeAdsLanguage1LayoutFlag extends LayoutConfig {
    public static final NativeAdsLanguage1LayoutFlag instance = new NativeAdsLanguage1LayoutFlag("layout_native_ads_language_1", AdLayout.LAYOUT_1);

    public NativeAdsLanguage1LayoutFlag(String key, DefaultValueProvider defaultValueProvider) {
        super(key, defaultValueProvider);
    }
}
