// Stand-in for Google Mobile Ads (play-services-ads, not usable here): ad request.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Google Mobile Ads, addKeyword keeps nothing; only network extras bundles are stored, one
 * per adapter class.
 */
public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    protected AdRequest(Builder builder) {
        extras = builder.extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) { return extras.get(adapterClass); }

    public static class Builder {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder addKeyword(String keyword) { return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
