// Stand-in for Google User Messaging Platform (UMP, not served here): request parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAgeOfConsent;

    ConsentRequestParameters(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() { return underAgeOfConsent; }

    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean value) {
            underAgeOfConsent = value;
            return this;
        }

        /**
         * Ignores its argument; UMP uses these settings, such as a debug geography.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAgeOfConsent); }
    }
}
