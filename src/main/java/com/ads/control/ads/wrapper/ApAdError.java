package com.ads.control.ads.wrapper;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdError;

/** Error of any network, reduced to a code and a message. */
public class ApAdError {
    private final int code;
    private final String message;

    public ApAdError(String message) {
        // Errors raised by this library itself carry code -1.
        this(-1, message);
    }

    public ApAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** AdMob load or show error (LoadAdError extends AdError). */
    public ApAdError(AdError error) {
        this(error.getCode(), error.getMessage());
    }

    /**
     * Code and message are kept as the network gives them, with no mapping between networks.
     */
    public ApAdError(MaxError error) {
        this(error.getCode(), error.getMessage());
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "ApAdError(" + code + ", " + message + ")";
    }
}
