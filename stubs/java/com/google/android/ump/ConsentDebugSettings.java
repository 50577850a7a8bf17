// Stand-in for Google User Messaging Platform (UMP, not served here): debug settings (no effect here).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        public Builder(Context context) {}

        /**
         * Ignored in this stub, unlike UMP's builder.
         */
        public Builder setDebugGeography(int geography) { return this; }

        public Builder addTestDeviceHashedId(String id) { return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(); }
    }
}
